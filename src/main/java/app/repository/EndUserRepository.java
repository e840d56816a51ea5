/*
 * Serves as the user-side data layer: most methods build a request model or multipart body and
 * call an API handle held by the injected RemoteDataSources (userSource, remoteSource or
 * fileSource). Some replies pass through a mapper first, and every result is delivered through a
 * ResponseCallback built with this repository and the caller's callbacks. Network work is
 * subscribed on the RxJava io scheduler and results are observed on the Android main thread.
 * Session state is shared through sessionStore's user, the preferences and the interceptor's
 * accessToken, and clearSession resets the local parts of it in one step. fetchUser combines the
 * user request with the car-sensor request before anything reaches the caller.
 */
package app.repository;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import android.graphics.Bitmap;


import app.base.PresenterErrorHandler;
import app.base.RefreshErrorHandler;
import app.callbacks.CallbackDispatcher;
import app.callbacks2.CallbackDispatcher2;
import app.callbacks2.ResultHandler;
import app.callbacks3.DispatchingCallback;
import app.callbacks3.ContextEventCheck;
import app.callbacks3.ResponseConverter;
import app.callbacks3.ResponseMapper2;
import app.cloudstatus.CloudStatusCallback;
import app.callbacks3.ConvertingCallback;
import app.callbacks.ResponseMapper;
import app.dashboard.RealtimeDataHandler;
import usecase.LocalCache;
import usecase.MediaDataSource;
import com.fenlerel.solarmangerenduser.data.model.api.response.ViewerApiResponse;
import com.fenlerel.solarmangerenduser.data.model.local.ViewerMappingFunction;
import usecase.RemoteDataSources;
import usecase.UserLocalUseCase;
import documents.DownloadErrorCallback;
import app.users.FilterResultCallback;
import app.users.UserInviteRequest;
import app.network.interceptors.AuthInterceptor;
import app.prefs.AppPreferences;
import app.registration.RegistrationCallback;
import app.api.ApiCallback;
import app.api.DeviceCallback;
import app.profile.ProfileUpdate;
import app.splash.ToastErrorCallback;
import app.support.DispatchAdapter;
import app.support.ValueAdapter;
import app.support2.MessageErrorHandler;
import app.task.TaskDispatcher;
import app.ui.adddevice.SensorCallback;
import app.ui.endusers.EndUsersResultCallback;
import app.ui.invite.PushRegistration;
import app.callbacks2.CommandCallback;
import app.util.pairs.BoundPair;
import app.util.pairs.QuadHolder;
import app.util.pairs.ValuePair;
import app.versions.VersionsErrorHandler;
import app.view.UserView;
import energy.util.LoadState;
import notifications2.NotificationsLoadedCallback;

import app.domain.auth.AppLanguageKt;
import com.fenlerel.solarmangerenduser.data.model.api.response.InviteesApiResponse;
import com.google.gson.Gson;
import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.AppUserRole;
import com.fenlerel.solarmangerenduser.data.model.api.request.AddViewerRequest;
import com.fenlerel.solarmangerenduser.data.model.api.request.ChangePasswordApiModel;
import com.fenlerel.solarmangerenduser.data.model.api.request.MoostNotificationRequestModel;
import com.fenlerel.solarmangerenduser.data.model.api.request.NotificationAsViewedRequest;
import com.fenlerel.solarmangerenduser.data.model.api.request.ResendInvitationRequest;
import com.fenlerel.solarmangerenduser.data.model.api.request.UserApiModel;
import com.fenlerel.solarmangerenduser.data.model.api.request.UserRegistrationApiModel;
import com.fenlerel.solarmangerenduser.data.model.api.request.UserRegistrationCodeApiModel;
import com.fenlerel.solarmangerenduser.data.model.api.request.VerifyEmailRequest;
import com.fenlerel.solarmangerenduser.data.model.api.response.APIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.GeneralSettingsAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.NotificationSettingsAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.PersonalizationModeAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.UpdateFirmwareRequest;
import com.fenlerel.solarmangerenduser.data.model.local.EnergyRecommendationsSettings;
import com.fenlerel.solarmangerenduser.data.model.local.GeneralSettings;
import com.fenlerel.solarmangerenduser.data.model.local.InvitedUserPermissionModel;
import com.fenlerel.solarmangerenduser.data.model.local.NotificationSettings;
import com.fenlerel.solarmangerenduser.data.model.local.Sensor;
import com.fenlerel.solarmangerenduser.data.model.local.User;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IEnergyRecommendationsSettings;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IGeneralSettings;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.INotificationSettings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Implements UserView. Most methods return nothing and report only through the callbacks passed
 * in, so a caller sees the outcome later, on the main thread, not when the method returns.
 */
public final class EndUserRepository extends BaseRepository implements UserView {
   /**
    * Only its loading flag is touched in this class: clearSession sets it to false.
    */
   public final LoadState sensorCache;
   public final LocalCache cacheStore;
   /**
    * Source of every API handle used here: userSource's second member (and its fourth in
    * updateLanguage), remoteSource's second and fileSource's second; it also carries its own
    * preferences and a clearCache method.
    */
   public final RemoteDataSources dataSources;
   /**
    * Holds the signed-in user. Ids are read through getUser(), while clearSession writes the user
    * field directly and showLoginDialog and clearSettings test that field for null.
    */
   public final UserLocalUseCase sessionStore;
   /**
    * Role, session token and stored ints are read from this instance; fetchUser, setAuthToken and
    * isLoggedIn instead go through dataSources.preferences.
    */
   public final AppPreferences preferences;
   /**
    * Its accessToken is overwritten by showLoginDialog and clearSettings, and logout asks it to
    * reload its token.
    */
   public final AuthInterceptor tokenStore;
   /**
    * These three subjects are not set by the constructor. They must be assigned before any store*
    * method runs, because those methods call onSuccess() on them directly.
    */
   public io.reactivex.SingleObserver<? super IGeneralSettings> generalSettingsSubject;
   public io.reactivex.SingleObserver<? super INotificationSettings> notificationSettingsSubject;
   public io.reactivex.SingleObserver<? super IEnergyRecommendationsSettings> energyRecommendationsSubject;


   /**
    * Only stores the six dependencies; the three observer fields above stay null until assigned
    * from outside.
    */
   public EndUserRepository(AuthInterceptor tokenStore, AppPreferences preferences, LocalCache cacheStore, RemoteDataSources dataSources, UserLocalUseCase sessionStore, LoadState sensorCache) {
      this.dataSources = dataSources;
      this.sessionStore = sessionStore;
      this.preferences = preferences;
      this.cacheStore = cacheStore;
      this.sensorCache = sensorCache;
      this.tokenStore = tokenStore;
   }

   /**
    * Sends the settings wrapped in a MoostNotificationRequestModel for the session user's id and
    * maps the reply with ValueAdapter(5). The id is read at call time, so a session user must
    * exist.
    */
   @Override
   public void updateEnergyRecommendations(EnergyRecommendationsSettings settings, DeviceCallback callback, PresenterErrorHandler errorCallback) {
      String userId = this.sessionStore.getUser().id();
      QuadHolder holder = this.dataSources.userSource;
      MoostNotificationRequestModel model = new MoostNotificationRequestModel(settings);
      Single request = holder.second.updateMoostNotification(userId, model).subscribeOn(Schedulers.io());
      ValueAdapter mapper = new ValueAdapter(5);
      request.map(mapper).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   /**
    * Fetches the file list for the given value from userSource and passes the reply unmapped to
    * callback; failures go to the download error callback.
    */
   @Override
   public void fetchUserDetails(String value, app.callbacks2.ResponseCallback callback, DownloadErrorCallback errorCallback) {
      QuadHolder holder = this.dataSources.userSource;
      holder.second.getFilesForUser(value).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   /**
    * Posts a support request: sessionId and userId become text parts and each File in imageFiles
    * becomes an "images" part. Example: files of 6, 5 and 5 MB sum to 16,777,216 bytes, above the
    * 15,728,640-byte limit, so the Single errors and nothing is sent. An empty list sends the
    * request with no image parts.
    */
   @Override
   public void updateUserRoles(String sessionId, String userId, ArrayList imageFiles, DispatchingCallback resultCallback, MessageErrorHandler errorCallback) {
      MediaDataSource ds = this.dataSources;

      // One slot per list element. Entries are cast to File one by one, so a non-File entry throws
      // ClassCastException while the parts are built.
      MultipartBody.Part[] parts = new MultipartBody.Part[imageFiles.size()];
      long totalBytes = 0;
      for (int i = 0; i < imageFiles.size(); ++i) {
         // Sizes are summed in bytes, so every file counts toward the limit, including files
         // under one megabyte.
         long size = ((File) imageFiles.get(i)).length();
         totalBytes += size;
         // The wildcard image type is used for every file, whatever its real format.
         MediaType mediaType = MediaType.get("image/*");
         File file = (File) imageFiles.get(i);
         RequestBody body = RequestBody.create(mediaType, file);
         // Every part shares the field name "images" and keeps the file's own name, in list order.
         parts[i] = MultipartBody.Part.createFormData("images", ((File) imageFiles.get(i)).getName(), body);
      }
      Single<APIResponse> call;
      // more than 15 MB of images fails without sending a request
      if (totalBytes > 15L * 1024 * 1024) {
         // The size error travels through the same subscribe chain below, so it reaches
         // errorCallback on the main thread just as a failed request would.
         RemoteDataSources.FileSizeErrorSupplier errorSupplier = new RemoteDataSources.FileSizeErrorSupplier();
         call = Single.error(errorSupplier);
      } else {
         // sessionId fills the first text part and userId the second, in the order
         // sendSupportRequest takes them.
         RequestBody userIdBody = RequestBody.create(MediaType.get("text/plain"), sessionId);
         RequestBody roleBody = RequestBody.create(MediaType.get("text/plain"), userId);
         QuadHolder holder = ds.userSource;
         call = holder.second.sendSupportRequest(userIdBody, roleBody, parts);
      }
      // Both branches share this subscription, so the caller handles a size error and a server
      // error in one place.
      call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, resultCallback, errorCallback));
   }

   /**
    * Subscribes a GeneralSettingsObservable bound to this repository and delivers its value to
    * callback on the main thread; no error callback is passed.
    */
   @Override
   public void saveUser(DeviceCallback callback) {
      new GeneralSettingsObservable(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, null));
   }

   /**
    * Builds a multipart profile update. The photo becomes a PNG "avatar" part, each non-null text
    * field becomes a text/plain part, the billing address is sent as JSON, and fields that are
    * null stay null. The reply is mapped by TaskDispatcher(5, dataSources) before it reaches
    * callback.
    */
   @Override
   public void updateUserProfile(UserApiModel userData, DeviceCallback callback, PresenterErrorHandler errorCallback) {
      MediaDataSource ds = this.dataSources;
      MultipartBody.Part avatar = null;

      if (userData.getPhoto() != null) {
         MediaType mediaType = MediaType.get("image/png");
         Bitmap bitmap = userData.getPhoto();
         byte[] imageBytes = null;

         // getPhoto() was checked non-null just above, so this branch fills imageBytes before its
         // length is read.
         if (bitmap != null) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // Quality 100 is passed, but PNG is lossless and Android ignores the quality value for
            // it, so the full image is encoded.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, buffer);
            imageBytes = buffer.toByteArray();
            // Closing a ByteArrayOutputStream has no effect, so ignoring the IOException loses no
            // data; the bytes were already copied out.
            try {buffer.close();} catch (IOException ignored) {}
         }

         int length = imageBytes.length;
         // The whole array, from offset 0 to its length, becomes the part body; both the field
         // name and the file name are "avatar".
         avatar = MultipartBody.Part.createFormData("avatar", "avatar", RequestBody.create(mediaType, imageBytes, 0, length));
      }

      RequestBody firstName = null;
      if (userData.getFirstName() != null) {
         firstName = RequestBody.create(MediaType.get("text/plain"), userData.getFirstName());
      }

      RequestBody lastName = null;
      if (userData.getLastName() != null) {
         lastName = RequestBody.create(MediaType.get("text/plain"), userData.getLastName());
      }

      RequestBody email = null;
      if (userData.getEmail() != null) {
         email = RequestBody.create(MediaType.get("text/plain"), userData.getEmail());
      }

      RequestBody phone = null;
      if (userData.getPhone() != null) {
         phone = RequestBody.create(MediaType.get("text/plain"), userData.getPhone());
      }

      RequestBody language = null;
      if (userData.getLanguage() != null) {
         language = RequestBody.create(MediaType.get("text/plain"), userData.getLanguage());
      }

      RequestBody city = null;
      if (userData.getCity() != null) {
         city = RequestBody.create(MediaType.get("text/plain"), userData.getCity());
      }

      RequestBody street = null;
      if (userData.getStreet() != null) {
         street = RequestBody.create(MediaType.get("text/plain"), userData.getStreet());
      }

      RequestBody zip = null;
      if (userData.getZip() != null) {
         zip = RequestBody.create(MediaType.get("text/plain"), userData.getZip());
      }

      RequestBody country = null;
      if (userData.getCountry() != null) {
         country = RequestBody.create(MediaType.get("text/plain"), userData.getCountry());
      }

      RequestBody company = null;
      if (userData.getCompany() != null) {
         company = RequestBody.create(MediaType.get("text/plain"), userData.getCompany());
      }

      RequestBody heatingType = null;
      if (userData.getFormerHeatingType() != null) {
         heatingType = RequestBody.create(MediaType.get("text/plain"), userData.getFormerHeatingType());
      }

      RequestBody billingAddress = null;
      if (userData.getBillingAddress() != null) {
         // A new Gson serialises the address object with default rules, and the JSON string is
         // sent with an application/json type.
         String json = new Gson().toJson(userData.getBillingAddress());
         billingAddress = RequestBody.create(MediaType.get("application/json"), json);
      }

      // Create request to update user profile with updated data
      QuadHolder holder = ds.userSource;
      // Arguments are positional: avatar is third, language tenth, and the literal true is sent
      // just before billingAddress. Any change here must keep updateUser's parameter order.
      Single call = holder.second.updateUser(
        firstName,
        lastName,
        avatar,
        email,
        phone,
        street,
        city,
        zip,
        country,
        language,
        company,
        heatingType,
        true,
        billingAddress
      );
      // map is placed before subscribeOn, but subscribeOn still moves the whole upstream,
      // including this mapping, onto the io scheduler.
      TaskDispatcher mapper = new TaskDispatcher(5, this.dataSources);
      call.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   /**
    * Sends the settings with the extra true flag, then turns the returned
    * GeneralSettingsAPIResponse back into local settings before callback. The cast inside the
    * lambda expects updateGeneralSettings to emit that type.
    */
   @Override
   public void updateGeneralSettings(IGeneralSettings settings, DeviceCallback callback, PresenterErrorHandler errorCallback) {
      GeneralSettingsAPIResponse apiResponse = new GeneralSettingsAPIResponse(settings, true);
      QuadHolder holder = this.dataSources.userSource;
      Single call = holder.second.updateGeneralSettings(apiResponse);
      call.map(response -> ((GeneralSettingsAPIResponse) response).convertToGeneralSettings()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   /**
    * Sends an UpdateFirmwareRequest holding only the pin, as a one-element list, together with the
    * literal "release"; the reply reaches callback unmapped.
    */
   @Override
   public void checkVersion(String pin, DispatchingCallback callback, VersionsErrorHandler errorCallback) {
      BoundPair holder = this.dataSources.remoteSource;

      UpdateFirmwareRequest request = new UpdateFirmwareRequest(Collections.singletonList(pin), "release");
      holder.second.updateFirmware(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   /**
    * Requests notifications with the fixed Integer 190000 and maps the reply with the callbacks3
    * ResponseMapper(6). That is a different class from the app.callbacks ResponseMapper used by
    * uploadAvatar.
    */
   @Override
   public void acceptTerms(NotificationsLoadedCallback callback, PresenterErrorHandler errorCallback) {
      BoundPair holder = this.dataSources.remoteSource;

      Integer termsVersion = 190000;
      Single call = holder.second.getNotifications(termsVersion);
      app.callbacks3.ResponseMapper mapper = new app.callbacks3.ResponseMapper(6);
      call.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
              .subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   /**
    * Stores the settings on the session user first, then emits them to
    * energyRecommendationsSubject. If the subject is null, the user has already been updated when
    * the NullPointerException is thrown.
    */
   @Override
   public void saveSettings(IEnergyRecommendationsSettings settings) {
      this.sessionStore.getUser().setEnergyRecommendationsSettings(settings);
      this.energyRecommendationsSubject.onSuccess(settings);
   }

   /**
    * Same two steps as saveSettings, for notification settings and notificationSettingsSubject.
    */
   @Override
   public void saveNotificationSettings(INotificationSettings settings) {
      this.sessionStore.getUser().setNotificationSettings(settings);
      this.notificationSettingsSubject.onSuccess(settings);
   }

   /**
    * Uses fileSource rather than userSource: fetches raw data at url, maps it with
    * ResponseMapper2(6) and hands the result to callback.
    */
   @Override
   public void fetchUserPicture(String url, EndUsersResultCallback callback, DownloadErrorCallback errorCallback) {
      ValuePair responseHolder = this.dataSources.fileSource;

      Single fileResponse = responseHolder.second.fetchRaw(url);
      ResponseMapper2 mapper = new ResponseMapper2(6);
      fileResponse.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   /**
    * Requests the maintenance message from userSource and passes it unmapped; the
    * UserInviteRequest argument serves as the success callback.
    */
   @Override
   public void fetchBillingInfo(UserInviteRequest resultCallback, CloudStatusCallback errorCallback) {
      QuadHolder holder = dataSources.userSource;
      holder.second.getMaintenanceMessage().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, resultCallback, errorCallback));
   }

   /**
    * Wraps accountId in a VerifyEmailRequest and posts it through remoteSource; failures go to the
    * toast error callback.
    */
   @Override
   public void fetchAccountInfo(String accountId, CallbackDispatcher resultCallback, ToastErrorCallback errorCallback) {
      BoundPair apiHolder = dataSources.remoteSource;

      VerifyEmailRequest verifyEmailRequest = new VerifyEmailRequest(accountId);
      apiHolder.second.verifyEmail(verifyEmailRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, resultCallback, errorCallback));
   }

   /**
    * Calls getSupportInfo on remoteSource; the reply is delivered unmapped.
    */
   @Override
   public void fetchUserAddressList(app.callbacks2.ResponseCallback resultCallback, PresenterErrorHandler errorCallback) {
      BoundPair bp = dataSources.remoteSource;
      bp.second.getSupportInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, resultCallback, errorCallback));
   }

   /**
    * Wraps userId in a ResendInvitationRequest for resendVerification, then maps the reply with
    * ValueAdapter(5), the same mapper used by updateEnergyRecommendations and inviteUser.
    */
   @Override
   public void updateUserPhone(String userId, app.callbacks2.ResponseCallback callback, PresenterErrorHandler errorCallback) {
      QuadHolder holder = dataSources.userSource;
      ResendInvitationRequest inviteRequest = new ResendInvitationRequest(userId);
      Single apiCall = holder.second.resendVerification(inviteRequest);
      ValueAdapter mapper = new ValueAdapter(5);
      apiCall.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
              .subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   /**
    * Requests providers with the fixed type 3 and maps them with UserTariffMapper(this, 1);
    * fetchUser uses the same class with 0 inside a flatMap.
    */
   @Override
   public void fetchCurrentUser(DeviceCallback callback, PresenterErrorHandler errorCallback) {
      BoundPair dataProvider = dataSources.remoteSource;
      Integer type = 3;
      Single response = dataProvider.second.getProviders(type);

      UserTariffMapper profileConverter = new UserTariffMapper(this, 1);
      response.map(profileConverter).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   /**
    * Calls getPaymentUrl on remoteSource; there is no mapper, so callback receives the raw reply.
    */
   @Override
   public void fetchUserPermissions(DeviceCallback callback, PresenterErrorHandler errorCallback) {
      BoundPair holder = dataSources.remoteSource;
      holder.second.getPaymentUrl().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   /**
    * Sends the permission model together with gatewayId and maps the reply with ValueAdapter(5).
    */
   @Override
   public void inviteUser(InvitedUserPermissionModel invitedUser, String gatewayId, DeviceCallback callback, PresenterErrorHandler errorCallback) {
      BoundPair bp = dataSources.remoteSource;

      Single apiCall = bp.second.updateUserPermission(invitedUser, gatewayId);
      ValueAdapter mapper = new ValueAdapter(5);
      apiCall.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   /**
    * Passes emailToken to getEndUserAppBaseUrl on userSource; the result is not mapped.
    */
   @Override
   public void verifyEmail(String emailToken, DispatchingCallback verifyCallback, PresenterErrorHandler errorCallback) {
      QuadHolder dp = dataSources.userSource;
      dp.second.getEndUserAppBaseUrl(emailToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, verifyCallback, errorCallback));
   }

   /**
    * The only call on userSource's fourth member. It sends getLanguageKey, whereas
    * requestPasswordRecovery sends getLanguageApiKey.
    */
   @Override
   public void updateLanguage(AppLang appLang, RealtimeDataHandler feedCallback, ApiCallback updateCallback) {
      QuadHolder holder = dataSources.userSource;
      String selectedLang = appLang.getLanguageKey();
      holder.fourth.getPaymentActions(selectedLang).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, feedCallback, updateCallback));
   }

   /**
    * Calls getFirmwareVersion with fileName and the fixed type 2, mapped by the app.callbacks
    * ResponseMapper(6).
    */
   @Override
   public void uploadAvatar(String fileName, ResultHandler callback, PresenterErrorHandler errorCallback) {
      BoundPair holder = dataSources.remoteSource;

      Integer type = 2;
      Single observable = holder.second.getFirmwareVersion(fileName, type);
      ResponseMapper mapper = new ResponseMapper(6);
      observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   /**
    * Forwards the three strings unchanged, in this order, to initOauth2. The error callback is the
    * first parameter here, unlike most methods.
    */
   @Override
   public void submitFeedback(PresenterErrorHandler errorCallback, app.callbacks2.ResponseCallback callback, String feedback, String source, String timestamp) {
      QuadHolder holder = dataSources.userSource;
      holder.second.initOauth2(feedback, source, timestamp).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   /**
    * Posts the registration model to completeSignup on remoteSource; failures go to the
    * RegistrationCallback.
    */
   @Override
   public void registerAccount(UserRegistrationApiModel newUser, CallbackDispatcher2 callback, RegistrationCallback errorCallback) {
      BoundPair holder = dataSources.remoteSource;
      holder.second.completeSignup(newUser).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   /**
    * Calls deleteInvitee with email and confirmToken and maps the reply with DispatchAdapter(7).
    */
   @Override
   public void resetPassword(String email, String confirmToken, DeviceCallback callback, PresenterErrorHandler errorCallback) {
      QuadHolder holder = dataSources.userSource;

      Single call = holder.second.deleteInvitee(email, confirmToken);
      DispatchAdapter adapter = new DispatchAdapter(7);
      call.map(adapter).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   /**
    * Calls deleteAccount only; this method does not clear the local session itself.
    */
   @Override
   public void removeUser(FilterResultCallback callback, PresenterErrorHandler errorCallback) {
      QuadHolder holder = dataSources.userSource;
      holder.second.deleteAccount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   /**
    * Subscribes an EnergyRecommendationsSettingsObservable bound to this repository; like
    * saveUser, it passes no error callback.
    */
   @Override
   public void clearAccount(DeviceCallback callback) {
      new EnergyRecommendationsSettingsObservable(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, null));
   }

   /**
    * Resets local session state: the preference session, the loading flag, the data-source cache
    * and the cached user. It makes no network call and leaves tokenStore.accessToken as it was.
    */
   public void clearSession() {
      this.preferences.resetSession();
      this.sensorCache.loading.set(false);
      this.dataSources.clearCache();
      this.sessionStore.user = null;
   }

   /**
    * Ends the session in one of three ways. A demo user is cleared locally at once and then
    * deleted on the server. END_USER or VIEWER first asks the server to drop its registration
    * token, with success going to DispatchingCallback(2, this) and failure clearing the session.
    * Any other role is cleared locally only.
    */
   @Override
   public void refreshUser() {
      UserLocalUseCase useCase = this.sessionStore;
      // getUser() must return a user here, since isDemo is called on it directly.
      boolean demo = useCase.getUser().isDemo();
      RemoteDataSources sources = this.dataSources;
      if (demo) {
         // The demo deletion takes no user id, so clearing first does not affect it; its result is
         // dropped because both callbacks are null.
         this.clearSession();
         QuadHolder holder = sources.userSource;
         holder.second.deleteDemoUser().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, null, null));
      } else {
         AppUserRole role = this.preferences.getUserRole();
         // Only end users and viewers, who register a push token, delete it on the server first.
         // Every other role simply loses its session.
         if (role == AppUserRole.END_USER || role == AppUserRole.VIEWER) {
            // The user id is read here, before any clearing, while the session user still exists.
            Single call = sources.userSource.second.deleteFirebaseRegistrationToken(useCase.getUser().id()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            DispatchingCallback userUpdater = new DispatchingCallback(2, this);
            // The session is cleared when the request fails too.
            app.api.ErrorCallback errorHandler = throwable -> this.clearSession();
            call.subscribe(new ResponseCallback(this, userUpdater, errorHandler));
         } else {
            this.clearSession();
         }
      }
   }

   /**
    * Loads the full user. Roles other than VIEWER and PROPERTY_MANAGEMENT, for example END_USER,
    * call getUserApp with the app literal and map with CallbackDispatcher2(7, sources). VIEWER and
    * PROPERTY_MANAGEMENT call getUser(true) and map with CallbackDispatcher(6, sources).
    */
   @Override
   public void fetchUser(DeviceCallback<User> callback, ApiCallback apiCallback) {
      RemoteDataSources sources = this.dataSources;
      AppPreferences prefs = sources.preferences;
      AppUserRole role = prefs.getUserRole();
      QuadHolder coreHolder = sources.userSource;
      Single userModelObservable;
      io.reactivex.functions.Function userMapper;
      // The role is read twice, once through the local and once through prefs again; both reads go
      // to the same preferences object.
      if (role != AppUserRole.VIEWER && prefs.getUserRole() != AppUserRole.PROPERTY_MANAGEMENT) {
         userModelObservable = coreHolder.second.getUserApp("exampleEndUserApp");
         userMapper = new CallbackDispatcher2(7, sources);
      } else {
         userModelObservable = coreHolder.second.getUser(true);
         userMapper = new CallbackDispatcher(6, sources);
      }
      Single mappedUser = userModelObservable.map(userMapper);
      // The mapped user passes through two further steps: a session mapper, and then
      // UserTariffMapper(this, 0).
      CallbackDispatcher2 sessionMapper = new CallbackDispatcher2(5, this);
      Single userWithSession = mappedUser.map(sessionMapper).flatMap(new UserTariffMapper(this, 0));
      BoundPair localHolder = sources.remoteSource;
      // The car-sensor request does not depend on the user request; zip below subscribes to both,
      // and ProfileUpdate(7) turns the reply into the list the zip function iterates.
      Single localApi = localHolder.second.getMyCarSensors();
      Single localUserObservable = localApi.map(new ProfileUpdate(7));
      // the user and the car list are combined into one result: the cars join the user's gateway
      // sensors, where carExists looks for them.
      Single.zip(userWithSession, localUserObservable, (userObject, cars) -> {
         User user = (User) userObject;
         if (user.gateway() != null) {
            for (Object car : (List) cars) {
               user.gateway().addSensor((Sensor) car);
            }
         }
         return user;
      }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, apiCallback));
   }

   /**
    * Delegates to fetchUser unchanged, so the CallbackDispatcher2 receives the combined user and
    * the RefreshErrorHandler receives failures.
    */
   @Override
   public void loadUserSettings(CallbackDispatcher2 callback, RefreshErrorHandler redirectCallback) {
      this.fetchUser(callback, redirectCallback);
   }

   /**
    * Maps the reply with ProfileUpdate(4) instead of converting it inline as updateGeneralSettings
    * does.
    */
   @Override
   public void sendGeneralSettings(GeneralSettings settings, TaskDispatcher saveCallback, PresenterErrorHandler errorCallback) {
      // Unlike updateGeneralSettings, this builds the request model without the extra true flag.
      GeneralSettingsAPIResponse apiResponse = new GeneralSettingsAPIResponse(settings);
      QuadHolder holder = this.dataSources.userSource;
      Single call = holder.second.updateGeneralSettings(apiResponse);
      ProfileUpdate updater = new ProfileUpdate(4);
      call.map(updater).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, saveCallback, errorCallback));
   }

   /**
    * Fetches the document files for userId from userSource and passes them unmapped to
    * resultCallback.
    */
   @Override
   public void loadUserPreferences(String userId, SettingsActionHandler resultCallback, DownloadErrorCallback errorCallback) {
      QuadHolder holder = dataSources.userSource;
      holder.second.getDocumentFiles(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, resultCallback, errorCallback));
   }

   /**
    * Loads the invitees for notificationId and keeps one of their two lists: true keeps viewers,
    * false keeps companies. Each kept entry is converted by ViewerMappingFunction(0), and callback
    * receives a new list, which is empty when the chosen list is empty.
    */
   @Override
   public void setNotificationEnabled(String notificationId, boolean isEnabled, DeviceCallback callback, PresenterErrorHandler errorCallback) {
      QuadHolder dp = dataSources.userSource;

      Single<InviteesApiResponse> response = dp.second.getInvitees(notificationId);
      response.map(invitees -> (isEnabled ? invitees.getViewers() : invitees.getCompanies()).stream().map(new ViewerMappingFunction(0)).collect(Collectors.toList())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   /**
    * Passes role and clusterName, in that order, to setStoredInt; getIndex reads values back
    * through getStoredInt.
    */
   @Override
   public void updateField(int role, String clusterName) {
      this.preferences.setStoredInt(role, clusterName);
   }

   @Override
   public int getIndex(String key) {
      return this.preferences.getStoredInt(key);
   }

   /**
    * Sends the old, new and confirmation passwords as three text/plain parts in that order. Unlike
    * updateUserProfile there are no null checks, so each value must be non-null before
    * RequestBody.create runs.
    */
   @Override
   public void changePassword(ChangePasswordApiModel passwordModel, DispatchingCallback callback, PresenterErrorHandler errorCallback) {
      MediaDataSource ds = this.dataSources;
      RequestBody oldPasswordBody = RequestBody.create(MediaType.get("text/plain"), passwordModel.getOldPassword());
      RequestBody newPasswordBody = RequestBody.create(MediaType.get("text/plain"), passwordModel.getNewPassword());
      RequestBody confirmationBody = RequestBody.create(MediaType.get("text/plain"), passwordModel.getConfirmationPassword());
      QuadHolder dp = ds.userSource;
      dp.second.changePassword(oldPasswordBody, newPasswordBody, confirmationBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   /**
    * Subscribes a NotificationSettingsObservable bound to this repository and delivers its value
    * to callback; no error callback is passed.
    */
   @Override
   public void clearUserSession(TaskDispatcher callback) {
      new NotificationSettingsObservable(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, null));
   }

   /**
    * Posts the wrapped settings for the session user's id and maps the reply with
    * ResponseMapper2(3). The local user and notificationSettingsSubject are not updated here.
    */
   @Override
   public void updateNotificationSettings(NotificationSettings newNotificationSettings, CallbackDispatcher2 resultCallback, PresenterErrorHandler errorCallback) {
      String userId = this.sessionStore.getUser().id();
      NotificationSettingsAPIResponse apiResponse = new NotificationSettingsAPIResponse(newNotificationSettings);
      QuadHolder holder = this.dataSources.userSource;
      Single call = holder.second.updateNotificationSettings(userId, apiResponse);
      ResponseMapper2 converter = new ResponseMapper2(3);
      call.map(converter).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, resultCallback, errorCallback));
   }

   /**
    * For VIEWER or PROPERTY_MANAGEMENT with a cached user, copies the stored session token into
    * the interceptor before fetching; every role then goes through fetchUser. The check reads the
    * user field directly, so nothing calls getUser() when no user is cached.
    */
   @Override
   public void showLoginDialog(DeviceCallback<User> callback, PresenterErrorHandler errorCallback) {
      AppPreferences tokenStore2 = this.preferences;
      if ((tokenStore2.getUserRole() == AppUserRole.VIEWER || tokenStore2.getUserRole() == AppUserRole.PROPERTY_MANAGEMENT)
              && this.sessionStore.user != null) {
         String token = tokenStore2.getSessionToken();
         this.tokenStore.accessToken = token;
      }

      this.fetchUser(callback, errorCallback);
   }

   /**
    * Only asks the interceptor to reload its token; preferences and the cached user are left in
    * place.
    */
   @Override
   public void logout() {
      this.tokenStore.reloadToken();
   }

   /**
    * Sends the converted modes for the session user's id to updatePersonalization and maps the
    * reply with ConvertingCallback(6). An empty modes list still sends the key, holding an empty
    * list.
    */
   @Override
   public void fetchUserAccounts(PresenterErrorHandler errorCallback, CallbackDispatcher resultCallback, List modes) {
      HashMap<String, List<PersonalizationModeAPIResponse>> carChargingModesMap = new HashMap<>();
      // The modes are sent as a single-key map under "carChargingModes". Each element is converted
      // by ModeResponseMapper(0) first.
      carChargingModesMap.put("carChargingModes", (List) modes.stream().map(new ModeResponseMapper(0)).collect(Collectors.toList()));

      String userId = this.sessionStore.getUser().id();
      QuadHolder holder = this.dataSources.userSource;

      Single apiCall = holder.second.updatePersonalization(userId, carChargingModesMap);
      ConvertingCallback converter = new ConvertingCallback(6);
      apiCall.map(converter).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, resultCallback, errorCallback));
   }

   /**
    * Same two steps as saveSettings, for general settings and generalSettingsSubject.
    */
   @Override
   public void updateSettings(IGeneralSettings settings) {
      this.sessionStore.getUser().setGeneralSettings(settings);
      this.generalSettingsSubject.onSuccess(settings);
   }

   /**
    * Copies the cached user's token into the interceptor when both the user and its token exist;
    * otherwise the current accessToken stays unchanged.
    */
   @Override
   public void clearSettings() {
      User user = this.sessionStore.user;
      if (user != null && user.getToken() != null) {
         String token = user.getToken();
         this.tokenStore.accessToken = token;
      }
   }

   /**
    * Sends a support message: email becomes a text/plain part and each File becomes an "images"
    * part. Example: two files of 8 MB each give 16,777,216 bytes, above 15,728,640, so the Single
    * errors and nothing is sent.
    */
   @Override
   public void inviteUsers(PresenterErrorHandler errorCallback, UserInviteRequest callback, String email, ArrayList files) {
      MediaDataSource ds = this.dataSources;

      // This uses the same byte-based size counting as updateUserRoles. The parts are
      // built before the check, and the attachments go out together with the email as a plain-text
      // part.
      MultipartBody.Part[] parts = new MultipartBody.Part[files.size()];
      long sizeSum = 0;
      for (int i = 0; i < files.size(); ++i) {
         long length = ((File) files.get(i)).length();
         sizeSum += length;
         MediaType mediaType = MediaType.get("image/*");
         File file = (File) files.get(i);
         RequestBody requestBody = RequestBody.create(mediaType, file);
         parts[i] = MultipartBody.Part.createFormData("images", ((File) files.get(i)).getName(), requestBody);
      }
      Single<APIResponse> call;
      // more than 15 MB of images fails without sending a request
      if (sizeSum > 15L * 1024 * 1024) {
         RemoteDataSources.FileSizeErrorSupplier errorSupplier = new RemoteDataSources.FileSizeErrorSupplier();
         call = Single.error(errorSupplier);
      } else {
         RequestBody emailBody = RequestBody.create(MediaType.get("text/plain"), email);
         QuadHolder holder = ds.userSource;
         // Unlike updateUserRoles, only one text part goes with the images, and it carries the
         // email.
         call = holder.second.sendSupportMessage(emailBody, parts);
      }
      call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   /**
    * Registers pin through registerFirebaseToken together with the session user's id and a device
    * id, for END_USER and VIEWER only; for any other role it does nothing.
    */
   @Override
   public void setAuthToken(String pin) {
      AppUserRole role = this.preferences.getUserRole();
      if (role == AppUserRole.END_USER || role == AppUserRole.VIEWER) {
         String userId = this.sessionStore.getUser().id();
         RemoteDataSources sources = this.dataSources;
         QuadHolder holder = sources.userSource;
         AppPreferences prefs = sources.preferences;
         String deviceId = prefs.getDeviceId();
         // The device id is created once: an empty stored id is replaced by a random UUID and
         // saved, so later calls send the same id. getDeviceId must not return null, since isEmpty
         // is called on it.
         if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString();
            prefs.setDeviceId(deviceId);
         }
         // The result is dropped; both callbacks are null.
         holder.second.registerFirebaseToken(userId, pin, deviceId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, null, null));
      }
   }

   /**
    * Calls sharePlant with pin and an AddViewerRequest built from deviceId, the app literal,
    * registrationCode and gatewayId; failures go to deviceTokenHolder.
    */
   @Override
   public void registerDevice(String pin, String deviceId, String registrationCode, String gatewayId, CallbackDispatcher callback, PushRegistration.DeviceTokenHolder deviceTokenHolder) {
      QuadHolder holder = this.dataSources.userSource;
      AddViewerRequest addViewerRequest = new AddViewerRequest(
              deviceId,
              "exampleEndUserApp",
              registrationCode,
              gatewayId
      );
      holder.second.sharePlant(pin, addViewerRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, deviceTokenHolder));
   }

   /**
    * Reads the stored session token from preferences, not the interceptor's accessToken.
    */
   @Override
   public String getAuthToken() {
      return this.preferences.getSessionToken();
   }

   /**
    * Clears the data-source cache on every call before checking for a session, so even this check
    * has a side effect.
    */
   @Override
   public boolean isLoggedIn() {
      RemoteDataSources sources = this.dataSources;
      sources.clearCache();
      return sources.preferences.hasSession();
   }

   /**
    * Adds the sensor straight to the session user's gateway. Unlike fetchUser there is no null
    * check, so the user must have a gateway.
    */
   @Override
   public void saveSensor(Sensor sensor) {
      this.sessionStore.getUser().gateway().addSensor(sensor);
   }

   /**
    * Passes both strings, newEmail first, to updateDevicePriority on remoteSource and delivers the
    * reply unmapped.
    */
   @Override
   public void changeEmail(String newEmail, String oldEmail, DispatchingCallback callback, PresenterErrorHandler errorCallback) {
      BoundPair bp = this.dataSources.remoteSource;
      bp.second.updateDevicePriority(newEmail, oldEmail).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   /**
    * Wraps the list in a NotificationAsViewedRequest and posts it through markNotificationsRead.
    * Only failures are reported, since the success callback is null.
    */
   @Override
   public void fetchUsers(ArrayList cachedEmoonUsers, PresenterErrorHandler errorCallback) {
      BoundPair bp = this.dataSources.remoteSource;

      NotificationAsViewedRequest request = new NotificationAsViewedRequest(cachedEmoonUsers);
      bp.second.markNotificationsRead(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
              .subscribe(new ResponseCallback(this, null, errorCallback));
   }

   /**
    * getUser and getCurrentUser both return sessionStore.getUser().
    */
   @Override
   public User getUser() {
      return this.sessionStore.getUser();
   }

   @Override
   public User getCurrentUser() {
      return this.sessionStore.getUser();
   }

   /**
    * The language key is taken from the current app language at call time, so the key sent follows
    * whatever language is active then.
    */
   @Override
   public void requestPasswordRecovery(String emailOrUsername, SensorCallback callback, PresenterErrorHandler errorCallback) {
      QuadHolder holder = this.dataSources.userSource;

      AppLang lang = AppLanguageKt.currentAppLang();
      String languageApiKey = lang.getLanguageApiKey();
      holder.second.forgotPassword(emailOrUsername, languageApiKey).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   /**
    * Builds a UserRegistrationCodeApiModel from name and surname and checks it through
    * verifySignupCode; the reply reaches resultCallback unmapped.
    */
   @Override
   public void createUser(String name, String surname, UserInviteRequest resultCallback, ToastErrorCallback errorCallback) {
      RemoteDataSources sources = this.dataSources;
      UserRegistrationCodeApiModel model = new UserRegistrationCodeApiModel(name, surname);
      BoundPair bp = sources.remoteSource;
      bp.second.verifySignupCode(model).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, resultCallback, errorCallback));
   }
}
