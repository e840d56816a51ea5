/*
 * Callbacks through which profile logic tells the screen to show a user, navigate back or report
 * profile, language, logout, deletion or password outcomes.
 */
package app.ui.userdetailed;

import com.fenlerel.solarmangerenduser.data.model.local.User;

import app.base.BaseView;

public interface ProfileNavigator extends BaseView {
    void showUser(User user);

    void navigateBack();

    void onUserUpdated();

    void onLanguageChanged();

    void showLogoutPrompt();

    void showAccountDeleted();

    void showPasswordChanged();
}
