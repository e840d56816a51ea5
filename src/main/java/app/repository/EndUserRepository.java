package app.repository;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.analytics.c0_2;
import app.analytics.d0_2;

import android.graphics.Bitmap;

import androidx.fragment.app.z_2;

import app.base.PresenterErrorHandler;
import app.base.RefreshErrorHandler;
import app.callbacks.CallbackDispatcher;
import app.callbacks2.CallbackDispatcher2;
import app.callbacks.RestoreUserCallback;
import app.callbacks2.ResultHandler;
import app.callbacks3.AccountCallback;
import app.callbacks3.ApiResultMapper;
import app.callbacks3.DispatchingCallback;
import app.callbacks3.EnergySettingsCallback;
import app.callbacks3.ModesResponseMapper;
import app.callbacks3.ResponseConverter;
import app.callbacks3.ResponseMapper2;
import app.callbacks3.ResponseParser;
import app.cloudstatus.CloudStatusCallback;
import app.callbacks3.ConvertingCallback;
import app.converters.ResultConverter;
import app.dashboard.LanguagePresenter;
import app.dashboard.RealtimeDataHandler;
import usecase.LocalCache;
import usecase.MediaDataSource;
import app.datasource.NotificationToggleMapper;
import usecase.RemoteDataSources;
import usecase.UserLocalUseCase;
import documents.DownloadErrorCallback;
import app.users.FilterResultCallback;
import app.users.UserInviteRequest;
import app.network.interceptors.AuthInterceptor;
import app.prefs.AppPreferences;
import app.profile.ProfileUpdate;
import app.registration.RegistrationCallback;
import app.api.ApiCallback;
import app.api.DeviceCallback;
import app.splash.ToastErrorCallback;
import app.support.DispatchAdapter;
import app.support.ValueAdapter;
import app.support2.MessageErrorHandler;
import app.task.TaskDispatcher;
import app.ui.adddevice.SensorCallback;
import app.ui.endusers.EndUsersResultCallback;
import app.ui.invite.InvitePresenter;
import app.util.pairs.BoundPair;
import app.util.pairs.QuadHolder;
import app.util.pairs.ValuePair;
import app.versions.VersionsErrorHandler;
import app.view.UserView;
import energy.util.LoadState;
import notifications2.NotificationsLoadedCallback;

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
 * Repository for end-user account, profile, settings and device requests. Each request is handed
 * to a ResponseCallback built from this repository and the two callbacks passed in.
 */
public final class EndUserRepository extends BaseRepository implements UserView {
   public final LoadState sensorCache;
   public final LocalCache cacheStore;
   public final RemoteDataSources dataSources;
   public final UserLocalUseCase sessionStore;
   public final AppPreferences preferences;
   public final AuthInterceptor tokenStore;
   /**
    * These three subjects are not set by the constructor. They must be assigned before any store*
    * method runs, because those methods call b() on them directly.
    */
   public me.f_2<? super IGeneralSettings> generalSettingsSubject;
   public me.f_2<? super INotificationSettings> notificationSettingsSubject;
   public me.f_2<? super IEnergyRecommendationsSettings> energyRecommendationsSubject;


   public EndUserRepository(AuthInterceptor tokenStore, AppPreferences preferences, LocalCache cacheStore, RemoteDataSources dataSources, UserLocalUseCase sessionStore, LoadState sensorCache) {
      this.dataSources = dataSources;
      this.sessionStore = sessionStore;
      this.preferences = preferences;
      this.cacheStore = cacheStore;
      this.sensorCache = sensorCache;
      this.tokenStore = tokenStore;
   }

   @Override
   public void updateEnergyRecommendations(EnergyRecommendationsSettings settings, EnergySettingsCallback callback, PresenterErrorHandler errorCallback) {
      String userId = this.sessionStore.getUser().id();
      QuadHolder holder = this.dataSources.userSource;
      MoostNotificationRequestModel model = new MoostNotificationRequestModel(settings);
      we.n_2 request = holder.second.updateMoostNotifications(userId, model).subscribeOn(Schedulers.io());
      ApiResultMapper mapper = new ApiResultMapper(5);
      request.map(mapper).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   @Override
   public void sendUserRequest(String value, CallbackDispatcher callback, DownloadErrorCallback errorCallback) {
      QuadHolder holder = this.dataSources.userSource;
      holder.second.sendRequest(value).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   @Override
   public void updateUserRoles(String sessionId, String userId, ArrayList imageFiles, DispatchingCallback resultCallback, MessageErrorHandler errorCallback) {
      MediaDataSource ds = this.dataSources;

      // One multipart entry per file, all under the field name "images". An empty list gives an
      // empty array, a total of 0, and a request with no image parts.
      ag.w.c_2[] parts = new ag.w.c_2[imageFiles.size()];
      int totalMb = 0;
      for (int i = 0; i < imageFiles.size(); ++i) {
         // Sizes are counted in whole megabytes, and integer division drops the remainder. A
         // 1,900,000-byte file counts as 1 MB, and any file under 1,048,576 bytes counts as 0.
         // Twenty 0.9 MB files therefore total 0, while sixteen 1.5 MB files total 16 and are
         // rejected.
         long size = ((File) imageFiles.get(i)).length() / 1024 / 1024;
         totalMb += Integer.parseInt(String.valueOf(size));
         ag.v_2 mediaType = ag.v_2.a_2.b("image/*");
         File file = (File) imageFiles.get(i);
         ag.a0_2 body = new ag.a0_2(file, mediaType);
         // The parts are built for every file before the size check, so they also exist when the
         // limit is exceeded and nothing is sent.
         parts[i] = ag.w.c_2.a("images", ((File) imageFiles.get(i)).getName(), body);
      }
      Single<APIResponse> call;
      // more than 15 MB of images fails without sending a request
      if (totalMb > 15) {
         RemoteDataSources.FileSizeErrorSupplier errorSupplier = new RemoteDataSources.FileSizeErrorSupplier();
         se.a_2.e_2 supplier = new se.a_2.e_2<>(errorSupplier);
         // The failure comes from a deferred supplier, so the limit error reaches errorCallback
         // through the same chain as a server error.
         call = new we.c_2<>(supplier);
      } else {
         // Both values go as plain-text parts: sessionId first, then userId, matching the
         // uploadFiles parameter order.
         c0_2 userIdBody = d0_2.c(ag.v_2.a_2.b("text/plain"), sessionId);
         c0_2 roleBody = d0_2.c(ag.v_2.a_2.b("text/plain"), userId);
         QuadHolder holder = ds.userSource;
         call = holder.second.uploadFiles(userIdBody, roleBody, parts);
      }
      call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, resultCallback, errorCallback));
   }

   @Override
   public void saveUser(TaskDispatcher callback) {
      new SaveUserSingle(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, null));
   }

   @Override
   public void updateUserProfile(UserApiModel userData, DeviceCallback callback, PresenterErrorHandler errorCallback) {
      MediaDataSource ds = this.dataSources;
      ag.w.c_2 avatar = null;

      // The photo is encoded to PNG fully in memory before the request is built. Large bitmaps
      // cost a full byte copy here.
      if (userData.getPhoto() != null) {
         ag.v_2 mediaType = ag.v_2.a_2.b("image/png");
         Bitmap bitmap = userData.getPhoto();
         byte[] imageBytes = null;

         if (bitmap != null) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // PNG is lossless, so Android ignores the quality argument of 100 for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, buffer);
            imageBytes = buffer.toByteArray();
            try {buffer.close();} catch (IOException ignored) {}
         }

         int length = imageBytes.length;
         avatar = ag.w.c_2.a("avatar", "avatar", d0_2.a_2.a(imageBytes, mediaType, 0, length));
      }

      // Each field becomes a plain-text part only when it is non-null. Fields left null are passed
      // to updateProfile as null rather than as empty strings.
      c0_2 firstName = null;
      if (userData.getFirstName() != null) {
         firstName = d0_2.c(ag.v_2.a_2.b("text/plain"), userData.getFirstName());
      }

      c0_2 lastName = null;
      if (userData.getLastName() != null) {
         lastName = d0_2.c(ag.v_2.a_2.b("text/plain"), userData.getLastName());
      }

      c0_2 email = null;
      if (userData.getEmail() != null) {
         email = d0_2.c(ag.v_2.a_2.b("text/plain"), userData.getEmail());
      }

      c0_2 phone = null;
      if (userData.getPhone() != null) {
         phone = d0_2.c(ag.v_2.a_2.b("text/plain"), userData.getPhone());
      }

      c0_2 language = null;
      if (userData.getLanguage() != null) {
         language = d0_2.c(ag.v_2.a_2.b("text/plain"), userData.getLanguage());
      }

      c0_2 city = null;
      if (userData.getCity() != null) {
         city = d0_2.c(ag.v_2.a_2.b("text/plain"), userData.getCity());
      }

      c0_2 street = null;
      if (userData.getStreet() != null) {
         street = d0_2.c(ag.v_2.a_2.b("text/plain"), userData.getStreet());
      }

      c0_2 zip = null;
      if (userData.getZip() != null) {
         zip = d0_2.c(ag.v_2.a_2.b("text/plain"), userData.getZip());
      }

      c0_2 country = null;
      if (userData.getCountry() != null) {
         country = d0_2.c(ag.v_2.a_2.b("text/plain"), userData.getCountry());
      }

      c0_2 company = null;
      if (userData.getCompany() != null) {
         company = d0_2.c(ag.v_2.a_2.b("text/plain"), userData.getCompany());
      }

      c0_2 heatingType = null;
      if (userData.getFormerHeatingType() != null) {
         heatingType = d0_2.c(ag.v_2.a_2.b("text/plain"), userData.getFormerHeatingType());
      }

      // The billing address is the only structured field. It is serialized with Gson and sent as
      // application/json, while every other field is text/plain.
      c0_2 billingAddress = null;
      if (userData.getBillingAddress() != null) {
         String json = new Gson().toJson(userData.getBillingAddress());
         billingAddress = d0_2.c(ag.v_2.a_2.b("application/json"), json);
      }

      // Create request to update user profile with updated data
      QuadHolder holder = ds.userSource;
      // The arguments must stay in this order because updateProfile takes them positionally. Note
      // that street comes before city here, unlike the order in which the parts are built.
      Single call = holder.second.updateProfile(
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
      TaskDispatcher mapper = new TaskDispatcher(5, ds);
      call.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   @Override
   public void updateGeneralSettings(IGeneralSettings settings, DeviceCallback callback, PresenterErrorHandler errorCallback) {
      GeneralSettingsAPIResponse apiResponse = new GeneralSettingsAPIResponse(settings, true);
      QuadHolder holder = this.dataSources.userSource;
      Single call = holder.second.updateGeneralSettings(apiResponse);
      ProfileUpdate mapper = new ProfileUpdate(4);
      call.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   @Override
   public void requestPasswordReset(String pin, DispatchingCallback callback, VersionsErrorHandler errorCallback) {
      BoundPair holder = this.dataSources.accountSource;

      // The request always carries exactly one entry, the given pin, together with the fixed label
      // "release".
      UpdateFirmwareRequest request = new UpdateFirmwareRequest(Collections.singletonList(pin), "release");
      holder.second.updateFirmware(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   @Override
   public void acceptTerms(NotificationsLoadedCallback callback, PresenterErrorHandler errorCallback) {
      BoundPair holder = this.dataSources.accountSource;

      Integer termsVersion = 190000;
      Single call = holder.second.acceptTerms(termsVersion);
      ResponseParser mapper = new ResponseParser(6);
      call.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
              .subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   /**
    * The value is written to the session settings before it is emitted, so subscribers reading the
    * settings see the new value.
    */
   @Override
   public void storeRecommendations(IEnergyRecommendationsSettings settings) {
      this.sessionStore.settings.setEnergyRecommendationsSettings(settings);
      this.energyRecommendationsSubject.b(settings);
   }

   /**
    * Persist first, then emit, for the same reason as the other store methods. A null subject here
    * throws after the settings have already been changed.
    */
   @Override
   public void storeNotificationSettings(INotificationSettings settings) {
      this.sessionStore.settings.setNotificationSettings(settings);
      this.notificationSettingsSubject.b(settings);
   }

   @Override
   public void fetchUserPicture(String url, EndUsersResultCallback callback, DownloadErrorCallback errorCallback) {
      ValuePair responseHolder = this.dataSources.fileSource;

      Single fileResponse = responseHolder.second.downloadFile(url);
      ResponseMapper2 mapper = new ResponseMapper2(6);
      fileResponse.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   @Override
   public void fetchBillingInfo(UserInviteRequest resultCallback, CloudStatusCallback errorCallback) {
      QuadHolder holder = dataSources.userSource;
      holder.second.fetchBillingInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, resultCallback, errorCallback));
   }

   @Override
   public void fetchAccountInfo(String accountId, ConvertingCallback resultCallback, ToastErrorCallback errorCallback) {
      BoundPair apiHolder = dataSources.accountSource;

      VerifyEmailRequest verifyEmailRequest = new VerifyEmailRequest(accountId);
      apiHolder.second.sendVerificationEmail(verifyEmailRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, resultCallback, errorCallback));
   }

   @Override
   public void fetchUserAddressList(CallbackDispatcher resultCallback, PresenterErrorHandler errorCallback) {
      BoundPair bp = dataSources.accountSource;
      bp.second.fetchAddresses().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, resultCallback, errorCallback));
   }

   @Override
   public void updateUserPhone(String userId, CallbackDispatcher callback, PresenterErrorHandler errorCallback) {
      QuadHolder holder = dataSources.userSource;
      ResendInvitationRequest inviteRequest = new ResendInvitationRequest(userId);
      Single apiCall = holder.second.resendInvitation(inviteRequest);
      ValueAdapter mapper = new ValueAdapter(5);
      apiCall.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
              .subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   @Override
   public void fetchCurrentUser(DeviceCallback callback, PresenterErrorHandler errorCallback) {
      BoundPair dataProvider = dataSources.accountSource;
      Integer type = 3;
      Single response = dataProvider.second.fetchCurrentUser(type);

      RepositoryMapper profileConverter = new RepositoryMapper(this, 1);
      response.map(profileConverter).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   @Override
   public void fetchUserPermissions(DeviceCallback callback, PresenterErrorHandler errorCallback) {
      BoundPair holder = dataSources.accountSource;
      holder.second.fetchPermissions().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   @Override
   public void inviteUser(InvitedUserPermissionModel invitedUser, String gatewayId, FilterResultCallback callback, PresenterErrorHandler errorCallback) {
      BoundPair bp = dataSources.accountSource;

      Single apiCall = bp.second.inviteUser(invitedUser, gatewayId);
      ResponseConverter mapper = new ResponseConverter(6);
      apiCall.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   @Override
   public void verifyEmail(String emailToken, DispatchingCallback verifyCallback, PresenterErrorHandler errorCallback) {
      QuadHolder dp = dataSources.userSource;
      dp.second.verifyEmail(emailToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, verifyCallback, errorCallback));
   }

   @Override
   public void setLanguage(AppLang appLang, RealtimeDataHandler feedCallback, LanguagePresenter.LanguageCallback updateCallback) {
      QuadHolder holder = dataSources.userSource;
      String selectedLang = appLang.getLanguageKey();
      holder.languageApi.fetchTranslations(selectedLang).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, feedCallback, updateCallback));
   }

   @Override
   public void uploadAvatar(String fileName, ResultHandler callback, PresenterErrorHandler errorCallback) {
      BoundPair holder = dataSources.accountSource;

      Integer type = 2;
      Single observable = holder.second.uploadAvatar(fileName, type);
      ResultConverter mapper = new ResultConverter(6);
      observable.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   @Override
   public void submitFeedback(PresenterErrorHandler errorCallback, CallbackDispatcher callback, String feedback, String source, String timestamp) {
      QuadHolder holder = dataSources.userSource;
      holder.second.submitFeedback(feedback, source, timestamp).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   @Override
   public void registerAccount(UserRegistrationApiModel newUser, CallbackDispatcher2 callback, RegistrationCallback errorCallback) {
      BoundPair holder = dataSources.accountSource;
      holder.second.registerAccount(newUser).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   @Override
   public void resetPassword(String email, String confirmToken, DeviceCallback callback, PresenterErrorHandler errorCallback) {
      QuadHolder holder = dataSources.userSource;

      Single call = holder.second.resetPassword(email, confirmToken);
      DispatchAdapter adapter = new DispatchAdapter(7);
      call.map(adapter).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   @Override
   public void removeUser(FilterResultCallback callback, PresenterErrorHandler errorCallback) {
      QuadHolder holder = dataSources.userSource;
      holder.second.removeUser().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   @Override
   public void loadAccount(AccountCallback callback) {
      new LoadAccountSingle(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, null));
   }

   /**
    * This drops all stored preferences, clears the sensor loading flag, resets the session cache
    * and forgets the in-memory user. Afterwards getUser-based calls have no user to read.
    */
   public void clearSession() {
      this.preferences.clear();
      this.sensorCache.loading.set(false);
      this.dataSources.sessionCache.reset();
      this.sessionStore.user = null;
   }

   @Override
   public void refreshUser() {
      UserLocalUseCase useCase = this.sessionStore;
      boolean demo = useCase.getUser().isDemo();
      RemoteDataSources sources = this.dataSources;
      // A demo session is cleared locally first, and then a logout request is sent. Its result is
      // not delivered anywhere, since both callbacks are null.
      if (demo) {
         this.clearSession();
         QuadHolder holder = sources.userSource;
         holder.second.logout().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, null, null));
      } else {
         AppUserRole role = this.preferences.getUserRole();
         // Only end users and viewers reload their data from the server. Every other role simply
         // loses its session.
         if (role == AppUserRole.END_USER || role == AppUserRole.VIEWER) {
            Single call = sources.loadUserData(useCase.getUser().id()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            DispatchingCallback userUpdater = new DispatchingCallback(2, this);
            z_2 errorHandler = new z_2(5, this);
            call.subscribe(new ResponseCallback(this, userUpdater, errorHandler));
         } else {
            this.clearSession();
         }
      }
   }

   @Override
   public void fetchUser(DeviceCallback<User> callback, ApiCallback apiCallback) {
      RemoteDataSources sources = this.dataSources;
      AppPreferences prefs = sources.preferences;
      AppUserRole role = prefs.getUserRole();
      QuadHolder coreHolder = sources.userSource;
      Single userModelObservable;
      io.reactivex.functions.Function userMapper;
      // Every role except viewer and property management fetches the user with the fixed app
      // identifier. Those two roles use fetchUserDetails(true) with a different mapper.
      if (role != AppUserRole.VIEWER && prefs.getUserRole() != AppUserRole.PROPERTY_MANAGEMENT) {
         userModelObservable = coreHolder.second.fetchUser("exampleEndUserApp");
         userMapper = new CallbackDispatcher2(7, sources);
      } else {
         userModelObservable = coreHolder.second.fetchUserDetails(true);
         userMapper = new ConvertingCallback(6, sources);
      }
      Single mappedUser = userModelObservable.map(userMapper);
      // The mapped user passes through two further steps: a session mapper, and then
      // RepositoryMapper(this, 0).
      CallbackDispatcher2 sessionMapper = new CallbackDispatcher2(5, this);
      Single userWithSession = mappedUser.map(sessionMapper).b(new RepositoryMapper(this, 0));
      BoundPair localHolder = sources.deviceSource;
      Single localApi = localHolder.second.fetchDevices();
      ProfileUpdate extractUsers = new ProfileUpdate(7);
      Single localUserObservable = localApi.map(extractUsers);
      // the user and the device list are combined into one result
      TaskDispatcher combiner = new TaskDispatcher(3, this);
      se.a_2.a_3 combineFunc = new se.a_2.a_3<>(combiner);
      int bufferSize = me.b_2.a;
      // The first source is the user with its session and the second is the device list. The
      // combiner is built from TaskDispatcher(3, this).
      me.e_2[] userSources = {userWithSession, localUserObservable};
      vf.d0_2.v(bufferSize, "bufferSize");
      new we.p_2<>(userSources, combineFunc, bufferSize).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, apiCallback));
   }

   @Override
   public void loadUserSettings(CallbackDispatcher2 callback, RefreshErrorHandler redirectCallback) {
      // This is the same request chain as fetchUser. The callback types only narrow what the
      // caller receives.
      this.fetchUser(callback, redirectCallback);
   }

   @Override
   public void sendGeneralSettings(GeneralSettings settings, TaskDispatcher saveCallback, PresenterErrorHandler errorCallback) {
      // Unlike updateGeneralSettings, this builds the request model without the extra true flag
      // and maps the reply with ResponseConverter(5).
      GeneralSettingsAPIResponse apiResponse = new GeneralSettingsAPIResponse(settings);
      QuadHolder holder = this.dataSources.userSource;
      Single call = holder.second.updateGeneralSettings(apiResponse);
      ResponseConverter updater = new ResponseConverter(5);
      call.map(updater).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, saveCallback, errorCallback));
   }

   @Override
   public void loadUserPreferences(String userId, AddDevicePresenter resultCallback, DownloadErrorCallback errorCallback) {
      QuadHolder holder = dataSources.userSource;
      holder.second.fetchPreferences(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, resultCallback, errorCallback));
   }

   @Override
   public void setNotificationEnabled(String notificationId, boolean isEnabled, DeviceCallback callback, PresenterErrorHandler errorCallback) {
      QuadHolder dp = dataSources.userSource;

      // Only the notification id is sent. isEnabled never reaches the server and is given to the
      // mapper alone.
      Single response = dp.second.toggleNotification(notificationId);
      NotificationToggleMapper mapper = new NotificationToggleMapper(isEnabled);
      response.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   @Override
   public void setRole(int role, String clusterName) {
      this.preferences.setRole(role, clusterName);
   }

   @Override
   public int getIntPreference(String key) {
      return this.preferences.getInt(key);
   }

   @Override
   public void changePassword(ChangePasswordApiModel passwordModel, DispatchingCallback callback, PresenterErrorHandler errorCallback) {
      MediaDataSource ds = this.dataSources;
      c0_2 oldPasswordBody = d0_2.c(ag.v_2.a_2.b("text/plain"), passwordModel.getOldPassword());
      c0_2 newPasswordBody = d0_2.c(ag.v_2.a_2.b("text/plain"), passwordModel.getNewPassword());
      c0_2 confirmationBody = d0_2.c(ag.v_2.a_2.b("text/plain"), passwordModel.getConfirmationPassword());
      QuadHolder dp = ds.userSource;
      dp.second.changePassword(oldPasswordBody, newPasswordBody, confirmationBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   @Override
   public void restoreUser(RestoreUserCallback callback) {
      new RestoreUserSingle(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, null));
   }

   @Override
   public void updateNotificationSettings(NotificationSettings newNotificationSettings, CallbackDispatcher2 resultCallback, PresenterErrorHandler errorCallback) {
      String userId = this.sessionStore.getUser().id();
      NotificationSettingsAPIResponse apiResponse = new NotificationSettingsAPIResponse(newNotificationSettings);
      QuadHolder holder = this.dataSources.userSource;
      Single call = holder.second.updateNotificationSettings(userId, apiResponse);
      ResponseMapper2 converter = new ResponseMapper2(3);
      call.map(converter).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, resultCallback, errorCallback));
   }

   @Override
   public void showLoginDialog(z_2 callback, PresenterErrorHandler errorCallback) {
      // For viewers and property management with a user in session, the interceptor token is
      // swapped to the stored viewer token before fetchUser runs. The fetch therefore goes out
      // under that token. Reordering these steps would send it with the previous token.
      AppPreferences tokenStore2 = this.preferences;
      if ((tokenStore2.getUserRole() == AppUserRole.VIEWER || tokenStore2.getUserRole() == AppUserRole.PROPERTY_MANAGEMENT)
              && this.sessionStore.user != null) {
         String token = tokenStore2.getViewerToken();
         this.tokenStore.token = token;
      }

      this.fetchUser(callback, errorCallback);
   }

   @Override
   public void logout() {
      this.tokenStore.clearToken();
   }

   @Override
   public void fetchUserAccounts(PresenterErrorHandler errorCallback, ConvertingCallback resultCallback, List modes) {
      HashMap<String, List<PersonalizationModeAPIResponse>> carChargingModesMap = new HashMap<>();
      // The modes are sent as a single-key map under "carChargingModes". Each element is converted
      // by ModeMapper(0) first.
      carChargingModesMap.put("carChargingModes", (List) modes.stream().map(new ModeMapper(0)).collect(Collectors.toList()));

      String userId = this.sessionStore.getUser().id();
      QuadHolder holder = this.dataSources.userSource;

      Single apiCall = holder.second.updateChargingModes(userId, carChargingModesMap);
      ModesResponseMapper converter = new ModesResponseMapper(6);
      apiCall.map(converter).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, resultCallback, errorCallback));
   }

   @Override
   public void storeGeneralSettings(IGeneralSettings settings) {
      this.sessionStore.settings.setGeneralSettings(settings);
      this.generalSettingsSubject.b(settings);
   }

   @Override
   public void clearSettings() {
      // This puts the session user's own token back into the interceptor. The interceptor is left
      // untouched when no user is held.
      User user = this.sessionStore.user;
      if (user != null) {
         String token = user.getToken();
         this.tokenStore.token = token;
      }
   }

   @Override
   public void inviteUsers(PresenterErrorHandler errorCallback, UserInviteRequest callback, String email, ArrayList files) {
      MediaDataSource ds = this.dataSources;

      // This uses the same per-file whole-megabyte counting as updateUserRoles. The parts are
      // built before the check, and the attachments go out together with the email as a plain-text
      // part.
      ag.w.c_2[] parts = new ag.w.c_2[files.size()];
      int sizeSum = 0;
      for (int i = 0; i < files.size(); ++i) {
         long length = ((File) files.get(i)).length() / 1024 / 1024;
         sizeSum += Integer.parseInt(String.valueOf(length));
         ag.v_2 mediaType = ag.v_2.a_2.b("image/*");
         File file = (File) files.get(i);
         ag.a0_2 requestBody = new ag.a0_2(file, mediaType);
         parts[i] = ag.w.c_2.a("images", ((File) files.get(i)).getName(), requestBody);
      }
      Single<APIResponse> call;
      // more than 15 MB of images fails without sending a request
      if (sizeSum > 15) {
         RemoteDataSources.FileSizeErrorSupplier errorSupplier = new RemoteDataSources.FileSizeErrorSupplier();
         se.a_2.e_2 supplier = new se.a_2.e_2<>(errorSupplier);
         call = new we.c_2<>(supplier);
      } else {
         c0_2 emailBody = d0_2.c(ag.v_2.a_2.b("text/plain"), email);
         QuadHolder holder = ds.userSource;
         call = holder.second.uploadAttachments(emailBody, parts);
      }
      call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   @Override
   public void setAuthToken(String pin) {
      // Only end users and viewers register a device token. Other roles make no request at all.
      AppUserRole role = this.preferences.getUserRole();
      if (role == AppUserRole.END_USER || role == AppUserRole.VIEWER) {
         String userId = this.sessionStore.getUser().id();
         RemoteDataSources sources = this.dataSources;
         QuadHolder holder = sources.userSource;
         AppPreferences prefs = sources.preferences;
         String deviceId = prefs.getDeviceId();
         // The device id is generated once and persisted, so later registrations from this install
         // reuse the same id.
         if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString();
            prefs.setDeviceId(deviceId);
         }
         // This is fire-and-forget: both callbacks are null, so neither success nor failure is
         // reported to a caller.
         holder.second.registerDeviceToken(userId, pin, deviceId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, null, null));
      }
   }

   @Override
   public void registerDevice(String pin, String deviceId, String registrationCode, String gatewayId, ConvertingCallback callback, InvitePresenter.DeviceTokenHolder deviceTokenHolder) {
      QuadHolder holder = this.dataSources.userSource;
      // This sends the same fixed app identifier that fetchUser uses for end users.
      AddViewerRequest addViewerRequest = new AddViewerRequest(
              deviceId,
              "exampleEndUserApp",
              registrationCode,
              gatewayId
      );
      holder.second.addViewer(pin, addViewerRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, deviceTokenHolder));
   }

   @Override
   public String getAuthToken() {
      return this.preferences.getAuthToken();
   }

   @Override
   public boolean isLoggedIn() {
      RemoteDataSources sources = this.dataSources;
      // Checking the login state resets the session cache each time as a side effect, even when
      // the answer is true.
      sources.sessionCache.reset();
      return sources.preferences.isLoggedIn();
   }

   @Override
   public void assignSensor(Sensor sensor) {
      this.sessionStore.getUser().gateway().addSensor(sensor);
   }

   @Override
   public void changeEmail(String newEmail, String oldEmail, DispatchingCallback callback, PresenterErrorHandler errorCallback) {
      BoundPair bp = this.dataSources.accountSource;
      bp.second.changeEmail(newEmail, oldEmail).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   @Override
   public void fetchUsers(ArrayList cachedEmoonUsers, PresenterErrorHandler errorCallback) {
      BoundPair bp = this.dataSources.accountSource;

      NotificationAsViewedRequest request = new NotificationAsViewedRequest(cachedEmoonUsers);
      // Only errors are reported. The success callback is null.
      bp.second.markNotificationsViewed(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
              .subscribe(new ResponseCallback(this, null, errorCallback));
   }

   @Override
   public User getUser() {
      return this.sessionStore.getUser();
   }

   @Override
   public User getCurrentUser() {
      // This returns the same object as getUser.
      return this.sessionStore.getUser();
   }

   @Override
   public void requestPasswordRecovery(String emailOrUsername, SensorCallback callback, PresenterErrorHandler errorCallback) {
      QuadHolder holder = this.dataSources.userSource;

      // The recovery request uses the current app language's API key, not the language key used
      // for translations.
      AppLang lang = ag.n_2.l();
      String languageApiKey = lang.getLanguageApiKey();
      holder.second.requestPasswordRecovery(emailOrUsername, languageApiKey).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callback, errorCallback));
   }

   @Override
   public void createUser(String name, String surname, UserInviteRequest resultCallback, ToastErrorCallback errorCallback) {
      RemoteDataSources sources = this.dataSources;
      UserRegistrationCodeApiModel model = new UserRegistrationCodeApiModel(name, surname);
      BoundPair bp = sources.accountSource;
      bp.second.registerWithCode(model).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, resultCallback, errorCallback));
   }
}
