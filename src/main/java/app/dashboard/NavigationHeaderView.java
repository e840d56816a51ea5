/*
 * Declares the setters through which a navigation header receives user details, branding and
 * status, plus a call that hides it.
 */
package app.dashboard;

public interface NavigationHeaderView {
    void hideHeader();

    void setAccess(String str);

    void setErrorsCount(int i);

    void setListener(Object obj);

    void setLogo(int i);

    void setNotificationBadge(boolean z);

    void setUserEmail(String str);

    void setUserName(String str);
}
