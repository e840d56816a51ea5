/*
 * Implements the app settings on one SharedPreferences file, with most values under fixed
 * "helion_" keys and session tokens passed to SessionStore together with AuthRepository. The user
 * role lives only in a field, not in the file, so it is null after construction and after
 * resetSession until updateSession or setUserRole sets it. The session getters depend on that role
 * to choose which SessionStore slot to read. Every write uses apply(), which updates the in-memory
 * values at once and writes to disk in the background.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.AppUserRole;

import app.auth.SessionStore;

import app.data.AuthRepository;

public final class SharedAppPreferences implements AppPreferences {
    public final AuthRepository appStorage;
    public final SharedPreferences prefs;
    /**
     * Not persisted; see setUserRole and updateSession for when it changes.
     */
    public AppUserRole userRole;

    public SharedAppPreferences(Context context, AuthRepository appStorage) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.prefs = context.getSharedPreferences("helion_solar_manager", 0);
        this.appStorage = appStorage;
    }

    @Override
    public final void setErrorsCount(int newCount) {
        this.prefs.edit().putInt("helion_errors_count", newCount).apply();
    }

    @Override
    public final void setExtendedViewDialogShown() {
        this.prefs.edit().putBoolean("helion_extended_view_dialog", true).apply();
    }

    @Override
    public final void setPredictionDialogShown() {
        this.prefs.edit().putBoolean("helion_prediction_dialog", true).apply();
    }

    @Override
    public final void setDynamicPriceTimestamp(long timestamp) {
        this.prefs.edit().putLong("helion_dynamic_price_timestamp", timestamp).apply();
    }

    @Override
    public final void setStoredInt(int newValue, String key) {
        // When the key is absent, reads through getStoredInt default to 0.
        this.prefs.edit().putInt(key, newValue).apply();
    }

    @Override
    public final void setStoredString(String key, String value) {
        this.prefs.edit().putString(key, value).apply();
    }

    @Override
    public final void setExpertModeWarningShown() {
        this.prefs.edit().putBoolean("helion_expert_mode_warning_dialog", true).apply();
    }

    @Override
    public final void setHasSubscriptionRights(boolean rights) {
        this.prefs.edit().putBoolean("helion_has_subscription_rights", rights).apply();
    }

    @Override
    public final void setViewerId(String viewerId) {
        this.prefs.edit().putString("helion_viewer_id", viewerId).apply();
    }

    @Override
    public final void setDeviceId(String deviceId) {
        this.prefs.edit().putString("helion_device_id", deviceId).apply();
    }

    public final void setSavedBaseUrl(String baseUrl) {
        this.prefs.edit().putString("helion_saved_base_url", baseUrl).apply();
    }

    @Override
    public final void setWebViewOpened(boolean isOpened) {
        this.prefs.edit().putBoolean("is_web_view_opened", isOpened).apply();
    }

    @Override
    public final boolean isPredictionDialogShown() {
        return this.prefs.getBoolean("helion_prediction_dialog", false);
    }

    @Override
    public final String getEmail() {
        return this.prefs.getString("helion_email", "");
    }

    @Override
    public final boolean isWebViewOpened() {
        return this.prefs.getBoolean("is_web_view_opened", false);
    }

    @Override
    public final AppUserRole getUserRole() {
        return this.userRole;
    }

    @Override
    public final void setOpenedFromInstaller(boolean openedFromInstaller) {
        this.prefs.edit().putBoolean("helion_opened_from_installer", openedFromInstaller).apply();
    }

    @Override
    public final void setReadOnlyRights(boolean readOnly) {
        this.prefs.edit().putBoolean("helion_read_only_rights", readOnly).apply();
    }

    @Override
    public final int getErrorsCount() {
        return this.prefs.getInt("helion_errors_count", 0);
    }

    @Override
    public final void setConsumptionStatisticDialogShown() {
        this.prefs.edit().putBoolean("helion_consumption_statistic_dialog", true).apply();
    }

    @Override
    public final boolean isExpertModeWarningShown() {
        return this.prefs.getBoolean("helion_expert_mode_warning_dialog", false);
    }

    @Override
    public final boolean isExtendedViewDialogShown() {
        return this.prefs.getBoolean("helion_extended_view_dialog", false);
    }

    @Override
    public final void setLanguage(AppLang appLang) {
        this.prefs.edit().putString("helion_language", appLang.getLanguageApiKey()).apply();
    }

    @Override
    public final int getStoredInt(String key) {
        return this.prefs.getInt(key, 0);
    }

    @Override
    public final Long getMaintenanceMessageId() {
        // Returns 0, boxed, when no id has been stored, so the result is never null.
        return this.prefs.getLong("helion_maintenance_message_id", 0);
    }

    @Override
    public final String getStoredString(String key) {
        return this.prefs.getString(key, "");
    }

    @Override
    public final boolean hasSubscriptionRights() {
        return this.prefs.getBoolean("helion_has_subscription_rights", false);
    }

    @Override
    public final boolean isOpenedFromInstaller() {
        return this.prefs.getBoolean("helion_opened_from_installer", false);
    }

    @Override
    public final String getSessionToken() {
        // Only INSTALLER reads the true slot here; DEMO reads the false slot, unlike
        // getUserSessionToken.
        boolean isInstaller = this.userRole == AppUserRole.INSTALLER;
        return SessionStore.loadSession(this.prefs, this.appStorage, isInstaller, false);
    }

    @Override
    public final String getViewerId() {
        return this.prefs.getString("helion_viewer_id", "");
    }

    @Override
    public final boolean isReadOnlyRights() {
        return this.prefs.getBoolean("helion_read_only_rights", false);
    }

    @Override
    public final void setReorderDialogShown() {
        this.prefs.edit().putBoolean("helion_reorder_dialog", true).apply();
    }

    @Override
    public final void setMaintenanceMessageId(Long messageId) {
        // messageId is unboxed for putLong, so a null argument throws NullPointerException.
        this.prefs.edit().putLong("helion_maintenance_message_id", messageId).apply();
    }

    @Override
    public final boolean isReorderDialogShown() {
        return this.prefs.getBoolean("helion_reorder_dialog", false);
    }

    @Override
    public final boolean isConsumptionStatisticDialogShown() {
        return this.prefs.getBoolean("helion_consumption_statistic_dialog", false);
    }

    @Override
    public final boolean hasSession() {
        String token = SessionStore.loadSession(this.prefs, this.appStorage, false, false);
        // && binds tighter than ||, so the test is (token empty and role DEMO) or role INSTALLER.
        // Example: DEMO with nothing in the false slot reads the true slot instead, while END_USER
        // keeps the first token. The result only says whether the chosen token is non-null, so an
        // empty string still counts as a session.
        return (TextUtils.isEmpty(token) && this.userRole == AppUserRole.DEMO || this.userRole == AppUserRole.INSTALLER
                ? SessionStore.loadSession(this.prefs, this.appStorage, true, false)
                : token) != null;
    }

    @Override
    public final void saveSession(String token) {
        // Stores with the last flag true; the session tokens are read from the slots updateSession
        // writes, with it false.
        SessionStore.storeSession(token, this.prefs, this.appStorage, true, true);
    }

    @Override
    public final String getUserSessionToken() {
        // DEMO and INSTALLER share the true slot, which matches where updateSession stores their
        // tokens.
        boolean z = this.userRole == AppUserRole.DEMO || this.userRole == AppUserRole.INSTALLER;
        return SessionStore.loadSession(this.prefs, this.appStorage, z, false);
    }

    @Override
    public final void resetSession() {
        // These values are read before clearing so they survive the reset; a missing base URL
        // reads as null and a missing device id as an empty string.
        String baseUrl = this.prefs.getString("helion_saved_base_url", null);
        String deviceId = getDeviceId();
        int updateCreditCard = this.prefs.getInt("updateCreditCard", 0);
        int addCreditCard = this.prefs.getInt("addCreditCard", 0);
        android.content.SharedPreferences.Editor editor;
        // Any role other than END_USER, including a null role, wipes the whole file.
        if (this.userRole != AppUserRole.END_USER) {
            editor = this.prefs.edit().clear();
        } else {
            // End users keep the prediction dialog flag and the last maintenance message id
            boolean isPredictionDialogShown = this.prefs.getBoolean("helion_prediction_dialog", false);
            long messageId = this.prefs.getLong("helion_maintenance_message_id", 0);
            // Three separate apply calls: the clear is queued first, then the two kept values are
            // written back.
            this.prefs.edit().clear().apply();
            this.prefs.edit().putBoolean("helion_prediction_dialog", isPredictionDialogShown).apply();
            editor = this.prefs.edit().putLong("helion_maintenance_message_id", messageId);
        }
        editor.apply();
        setSavedBaseUrl(baseUrl);
        // Cleared after the file, so later session getters stop picking the DEMO or INSTALLER slot
        // until a role is set again.
        this.userRole = null;
        // The credit card counters are written back even when they were absent, as 0.
        this.prefs.edit().putInt("updateCreditCard", updateCreditCard).apply();
        this.prefs.edit().putInt("addCreditCard", addCreditCard).apply();
        setDeviceId(deviceId);
    }

    @Override
    public final void updateSession(AppUserRole role, String token) {
        this.userRole = role;
        // The role is assigned before storing, so getters called afterwards read the same slot;
        // DEMO and INSTALLER go to the true slot, all other roles to the false one.
        if (role == AppUserRole.DEMO || role == AppUserRole.INSTALLER) {
            SessionStore.storeSession(token, this.prefs, this.appStorage, true, false);
        } else {
            SessionStore.storeSession(token, this.prefs, this.appStorage, false, false);
        }
    }

    @Override
    public final AppLang getLanguage() {
        // Falls back to the EN key when nothing is stored; getLanguageByApiKey then maps the key
        // back to an AppLang.
        String lang = this.prefs.getString("helion_language", AppLang.EN.getLanguageApiKey());
        return lang != null ? AppLang.getLanguageByApiKey(lang) : AppLang.EN;
    }

    @Override
    public final String getDeviceId() {
        return this.prefs.getString("helion_device_id", "");
    }

    @Override
    public final void setEmail(String email) {
        this.prefs.edit().putString("helion_email", email).apply();
    }

    @Override
    public final void setUsername(String username) {
        this.prefs.edit().putString("helion_username", username).apply();
    }

    @Override
    public final void setUserRole(AppUserRole role) {
        // Only the first role sticks: once set, later calls leave userRole unchanged until
        // resetSession clears it or updateSession overwrites it.
        if (this.userRole == null) {
            this.userRole = role;
        }
        // Read-only rights are reset to false unless the new or the current role is VIEWER or
        // INSTALLER. Example: a current END_USER with a new DEMO clears the flag, while a new
        // VIEWER leaves the stored flag as it is.
        if (!(role == AppUserRole.VIEWER || this.userRole == AppUserRole.VIEWER || role == AppUserRole.INSTALLER || this.userRole == AppUserRole.INSTALLER)) {
            setReadOnlyRights(false);
        }
    }
}
