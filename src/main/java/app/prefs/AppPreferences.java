/*
 * Declares the app's settings: session tokens and user role, one-shot dialog flags, rights flags,
 * device and viewer ids, language, an errors counter, a maintenance message id, a dynamic price
 * timestamp, and generic int and string entries stored under caller-chosen keys.
 */
package app.prefs;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.AppUserRole;

public interface AppPreferences {
    String getSessionToken();

    void setHasSubscriptionRights(boolean rights);

    void setExpertModeWarningShown();

    void setOpenedFromInstaller(boolean openedFromInstaller);

    AppUserRole getUserRole();

    void setLanguage(AppLang appLang);

    void setConsumptionStatisticDialogShown();

    void setWebViewOpened(boolean isOpened);

    boolean hasSubscriptionRights();

    boolean isExpertModeWarningShown();

    String getStoredString(String key);

    /**
     * Takes a boxed Long; the shown implementation unboxes it, so it must not be null.
     */
    void setMaintenanceMessageId(Long messageId);

    Long getMaintenanceMessageId();

    boolean isWebViewOpened();

    void setDynamicPriceTimestamp(long timestamp);

    void setReadOnlyRights(boolean readOnly);

    int getStoredInt(String key);

    String getEmail();

    boolean hasSession();

    void setPredictionDialogShown();

    String getUserSessionToken();

    void resetSession();

    String getDeviceId();

    void saveSession(String token);

    boolean isExtendedViewDialogShown();

    void setEmail(String email);

    /**
     * Sets the role and stores the token; the role decides which session slot is written.
     */
    void updateSession(AppUserRole role, String token);

    int getErrorsCount();

    void setReorderDialogShown();

    /**
     * The value comes before the key here, unlike setStoredString.
     */
    void setStoredInt(int newValue, String key);

    void setExtendedViewDialogShown();

    boolean isOpenedFromInstaller();

    boolean isReorderDialogShown();

    String getViewerId();

    boolean isPredictionDialogShown();

    boolean isReadOnlyRights();

    void setUserRole(AppUserRole role);

    AppLang getLanguage();

    void setUsername(String username);

    void setDeviceId(String deviceId);

    void setStoredString(String key, String value);

    void setErrorsCount(int newCount);

    void setViewerId(String viewerId);

    boolean isConsumptionStatisticDialogShown();
}
