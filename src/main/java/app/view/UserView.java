/*
 * Declares the account operations a presenter asks of its view: loading and updating the user,
 * profile, permissions and roles; inviting and removing users; password, email and phone changes;
 * registration; device registration; and saving general, notification and energy recommendation
 * settings. Most members return void and pair a result callback with an error handler whose type
 * varies widely, including PresenterErrorHandler, DownloadErrorCallback, MessageErrorHandler,
 * VersionsErrorHandler, ToastErrorCallback, RefreshErrorHandler and ApiCallback. A few members
 * return or accept values without callbacks, such as isLoggedIn, getAuthToken, setAuthToken,
 * getCurrentUser, getUser and getIndex.
 */
package app.view;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.api.request.ChangePasswordApiModel;
import com.fenlerel.solarmangerenduser.data.model.api.request.UserApiModel;
import com.fenlerel.solarmangerenduser.data.model.api.request.UserRegistrationApiModel;
import com.fenlerel.solarmangerenduser.data.model.local.EnergyRecommendationsSettings;
import com.fenlerel.solarmangerenduser.data.model.local.GeneralSettings;
import com.fenlerel.solarmangerenduser.data.model.local.InvitedUserPermissionModel;
import com.fenlerel.solarmangerenduser.data.model.local.NotificationSettings;
import com.fenlerel.solarmangerenduser.data.model.local.Sensor;
import com.fenlerel.solarmangerenduser.data.model.local.User;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IEnergyRecommendationsSettings;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IGeneralSettings;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.INotificationSettings;

import app.api.ApiCallback;
import app.api.DeviceCallback;
import app.base.PresenterErrorHandler;
import app.base.RefreshErrorHandler;
import app.callbacks.CallbackDispatcher;
import app.callbacks2.CallbackDispatcher2;
import app.callbacks2.ResponseCallback;
import app.callbacks2.ResultHandler;
import app.callbacks3.DispatchingCallback;
import app.cloudstatus.CloudStatusCallback;
import app.dashboard.RealtimeDataHandler;
import documents.DownloadErrorCallback;
import app.ui.endusers.EndUsersResultCallback;
import notifications2.NotificationsLoadedCallback;
import app.registration.RegistrationCallback;
import app.repository.SettingsActionHandler;
import app.support2.MessageErrorHandler;
import app.task.TaskDispatcher;
import app.splash.ToastErrorCallback;
import app.ui.adddevice.SensorCallback;
import app.ui.invite.PushRegistration;
import app.users.FilterResultCallback;
import app.users.UserInviteRequest;
import app.versions.VersionsErrorHandler;

import java.util.ArrayList;
import java.util.List;

public interface UserView extends BaseView {
    /**
     * Takes the concrete settings class, while saveSettings takes the
     * IEnergyRecommendationsSettings interface.
     */
    void updateEnergyRecommendations(EnergyRecommendationsSettings settings, DeviceCallback callback, PresenterErrorHandler errorHandler);
    void updateSettings(IGeneralSettings settings);
    void fetchUserDetails(String email, ResponseCallback callback, DownloadErrorCallback errorCallback);
    void uploadAvatar(String email, ResultHandler resultHandler, PresenterErrorHandler errorHandler);
    /**
     * Takes only an error handler and a raw ArrayList, with no success callback.
     */
    void fetchUsers(ArrayList notificationIds, PresenterErrorHandler errorHandler);
    void resetPassword(String email, String reason, DeviceCallback callback, PresenterErrorHandler errorHandler);
    void inviteUser(InvitedUserPermissionModel user, String email, DeviceCallback callback, PresenterErrorHandler errorHandler);
    /**
     * The error handler comes first; notificationEnabled is a String here, not a boolean, so it
     * sits among three Strings whose order the compiler cannot check.
     */
    void submitFeedback(PresenterErrorHandler errorHandler, ResponseCallback callback, String subject, String notificationEnabled, String commandName);
    void removeUser(FilterResultCallback filterResultCallback, PresenterErrorHandler errorHandler);
    void fetchUserPermissions(DeviceCallback callback, PresenterErrorHandler errorHandler);
    /**
     * accountList is a raw ArrayList, and failures go to a MessageErrorHandler.
     */
    void updateUserRoles(String userId, String roleId, ArrayList accountList, DispatchingCallback dispatchingCallback, MessageErrorHandler errorHandler);
    void updateUserProfile(UserApiModel payload, DeviceCallback callback, PresenterErrorHandler errorHandler);
    void checkVersion(String version, DispatchingCallback dispatchingCallback, VersionsErrorHandler errorHandler);
    void acceptTerms(NotificationsLoadedCallback notificationsLoadedCallback, PresenterErrorHandler errorHandler);
    void fetchUserPicture(String userId, EndUsersResultCallback resultCallback, DownloadErrorCallback errorCallback);
    void clearUserSession(TaskDispatcher taskDispatcher);
    /**
     * The error handler comes first, then the callback, then a raw List.
     */
    void fetchUserAccounts(PresenterErrorHandler errorHandler, CallbackDispatcher callback, List accountList);
    void fetchAccountInfo(String accountId, CallbackDispatcher callback, ToastErrorCallback errorCallback);
    /**
     * Takes the IGeneralSettings interface with a DeviceCallback, while sendGeneralSettings takes
     * the concrete GeneralSettings with a TaskDispatcher.
     */
    void updateGeneralSettings(IGeneralSettings settings, DeviceCallback callback, PresenterErrorHandler errorHandler);
    /**
     * Takes the concrete NotificationSettings, while saveNotificationSettings takes the
     * INotificationSettings interface.
     */
    void updateNotificationSettings(NotificationSettings settings, CallbackDispatcher2 callback, PresenterErrorHandler errorHandler);
    /**
     * Addresses its target by int position, not by key.
     */
    void updateField(int index, String value);
    /**
     * Takes only an error callback, so success is not signalled through this call.
     */
    void createUser(String name, String surname, UserInviteRequest user, ToastErrorCallback errorCallback);
    int getIndex(String key);
    void setNotificationEnabled(String key, boolean value, DeviceCallback deviceCallback, PresenterErrorHandler errorHandler);
    boolean isLoggedIn();
    /**
     * changeEmail and verifyEmail both take an invite code and report through a
     * DispatchingCallback.
     */
    void changeEmail(String inviteCode, String email, DispatchingCallback dispatchingCallback, PresenterErrorHandler errorHandler);
    void logout();
    void updateUserPhone(String email, ResponseCallback callback, PresenterErrorHandler errorHandler);
    void refreshUser();
    void loadUserSettings(CallbackDispatcher2 callbackDispatcher2, RefreshErrorHandler refreshErrorHandler);
    void sendGeneralSettings(GeneralSettings settings, TaskDispatcher taskDispatcher, PresenterErrorHandler errorHandler);
    void clearSettings();
    void changePassword(ChangePasswordApiModel request, DispatchingCallback dispatchingCallback, PresenterErrorHandler errorHandler);
    void fetchUser(DeviceCallback<User> callback, ApiCallback apiCallback);
    /**
     * Four Strings in a row (language, deviceId, deviceName, osVersion), so a swapped pair still
     * compiles; the last argument is the DeviceTokenHolder nested in PushRegistration.
     */
    void registerDevice(String language, String deviceId, String deviceName, String osVersion, CallbackDispatcher deliverCallback, PushRegistration.DeviceTokenHolder deviceTokenHolder);
    void fetchCurrentUser(DeviceCallback callback, PresenterErrorHandler errorHandler);
    /**
     * saveUser and clearAccount take only a DeviceCallback, with no error handler.
     */
    void saveUser(DeviceCallback callback);
    /**
     * Same signature as ApiView.saveSensor, so one method satisfies both interfaces.
     */
    void saveSensor(Sensor sensor);
    /**
     * Takes the error handler first and has no success callback.
     */
    void inviteUsers(PresenterErrorHandler errorHandler, UserInviteRequest user, String inviteCode, ArrayList accountList);
    void verifyEmail(String inviteCode, DispatchingCallback dispatchingCallback, PresenterErrorHandler errorHandler);
    /**
     * Success goes to a RealtimeDataHandler, and failures go to an ApiCallback.
     */
    void updateLanguage(AppLang lang, RealtimeDataHandler callback, ApiCallback errorHandler);
    /**
     * getAuthToken and setAuthToken form the only getter/setter pair declared here.
     */
    String getAuthToken();
    void clearAccount(DeviceCallback callback);
    void saveSettings(IEnergyRecommendationsSettings settings);
    void saveNotificationSettings(INotificationSettings settings);
    /**
     * Takes a CallbackDispatcher2 together with a RegistrationCallback rather than one of the
     * error handler types.
     */
    void registerAccount(UserRegistrationApiModel request, CallbackDispatcher2 callback, RegistrationCallback registrationCallback);
    /**
     * Takes a UserInviteRequest and a single CloudStatusCallback.
     */
    void fetchBillingInfo(UserInviteRequest user, CloudStatusCallback statusCallback);
    /**
     * showLoginDialog and fetchUser are the only members here whose DeviceCallback is typed, both
     * to User.
     */
    void showLoginDialog(DeviceCallback<User> callback, PresenterErrorHandler errorHandler);
    void loadUserPreferences(String userId, SettingsActionHandler settingsActionHandler, DownloadErrorCallback downloadErrorCallback);
    void fetchUserAddressList(ResponseCallback callback, PresenterErrorHandler errorHandler);
    void setAuthToken(String token);
    /**
     * getCurrentUser and getUser share a return type and take no arguments, so callers must choose
     * between them by name.
     */
    User getCurrentUser();
    /**
     * Uses SensorCallback from the add-device package as its success callback.
     */
    void requestPasswordRecovery(String id, SensorCallback callback, PresenterErrorHandler errorHandler);

    User getUser();
}
