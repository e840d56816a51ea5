/*
 * Declares the client's HTTP endpoints as a Retrofit interface: Retrofit builds the
 * implementation, turns each method call into a request and converts the reply into the declared
 * type. Every method except submitFormData returns an RxJava Single, which sends nothing until it
 * is subscribed and then emits one parsed response or one error. Paths that start with a slash
 * resolve from the host root and ignore any path in the base URL. Paths without one are appended
 * to the base URL, so the two forms reach the same place only when the base URL has no path.
 */
package app.api;

import com.fenlerel.solarmangerenduser.data.model.api.request.AddViewerRequest;
import com.fenlerel.solarmangerenduser.data.model.api.request.MoostNotificationRequestModel;
import com.fenlerel.solarmangerenduser.data.model.api.request.ResendInvitationRequest;
import com.fenlerel.solarmangerenduser.data.model.api.request.ResetPasswordRequest;
import com.fenlerel.solarmangerenduser.data.model.api.request.UpdateWidgetsData;
import com.fenlerel.solarmangerenduser.data.model.api.request.ski.SkiApiRequest;
import com.fenlerel.solarmangerenduser.data.model.api.response.APIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.FileInfoApiResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.GeneralSettingsAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.InitOauth2Response;
import com.fenlerel.solarmangerenduser.data.model.api.response.InviteesApiResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.LoginResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.MaintenanceResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.NotificationSettingsAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.PersonalizationModeAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.SensorAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.SensorTagAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.SkiApiResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.StartScanResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.UrlApiResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.UrlPredictionResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.UserAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.consumptionstatistic.ConsumptionStatisticsAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.payment.LicenseApiResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.subuser.SubUserDashboardResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.viewer.DashboardViewerResponse;
import com.fenlerel.solarmangerenduser.data.model.local.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {
    /**
     * Sends identifier, password and app as form fields in the body, while language goes into the
     * URL query. Retrofit leaves out any field or query parameter whose value is null.
     */
    @POST("auth/local")
    @FormUrlEncoded
    Single<LoginResponse> login(@Field("identifier") String identifier, @Field("password") String password, @Field("app") String app, @Query("language") String language);

    @GET("/mobile/dashboard")
    Single<DashboardViewerResponse> getDashboard();

    @GET("/users-documentation/files")
    Single<List<String>> getDocumentFiles(@Query("filesId") String filesId);

    @GET("/users-documentation/files/{userId}")
    Single<List<FileInfoApiResponse>> getFilesForUser(@Path("userId") String userId);

    @GET("/sensortags/my")
    Single<List<SensorTagAPIResponse>> getSensorTags();

    @GET("/users/{userId}/invitees")
    Single<InviteesApiResponse> getInvitees(@Path("userId") String userId);

    @POST("/signup/resend/verify")
    Single<ResponseBody> resendVerification(@Body ResendInvitationRequest resendInvitationRequest);

    @DELETE("/users/{endUserId}/invitee/{inviteeId}")
    Single<ResponseBody> deleteInvitee(@Path("endUserId") String endUserId, @Path("inviteeId") String inviteeId);

    /**
     * The map goes through the configured converter as the body with its keys unchanged, so the
     * caller chooses the field names.
     */
    @PUT("users/{userId}/update-license")
    Single<ResponseBody> updateLicense(@Path("userId") String userId, @Body Map<String, String> map);

    /**
     * Retrofit adds a fixed header named h with the value Installer to this request only, which
     * differs from the NoAuth value on the password-recovery calls.
     */
    @Headers({"h: Installer"})
    @GET("user/get-license-list")
    Single<List<LicenseApiResponse>> getLicenseList(@Query("type") String type);

    /**
     * Carries the h header set to NoAuth, as resetPassword does. The email travels as a form field
     * and language as a query parameter.
     */
    @Headers({"h: NoAuth"})
    @FormUrlEncoded
    @POST("auth/forgot-password")
    Single<APIResponse> forgotPassword(@Field("email") String email, @Query("language") String language);

    @Headers({"h: NoAuth"})
    @POST("/auth/reset-password")
    Single<APIResponse> resetPassword(@Body ResetPasswordRequest resetPasswordRequest, @Query("language") String language);

    /**
     * All three values go into the query string, and a null value is omitted rather than sent
     * empty.
     */
    @GET("/user/settings/providers/oauth2/init")
    Single<InitOauth2Response> initOauth2(@Query("provider") String provider, @Query("userId") String userId, @Query("uiRedirectUrl") String uiRedirectUrl);

    @GET("/users/end-user-app-base-url/{userId}")
    Single<UrlPredictionResponse> getEndUserAppBaseUrl(@Path("userId") String userId);

    /**
     * getUser and getUserApp both call user/me and differ only in the query parameter. One sends
     * isViewerRedirect as true or false, the other sends an app string.
     */
    @GET("user/me")
    Single<UserAPIResponse.UserApi> getUser(@Query("isViewerRedirect") boolean isViewerRedirect);

    @GET("user/me")
    Single<UserAPIResponse.UserApi> getUserApp(@Query("app") String app);

    /**
     * Each named RequestBody becomes a multipart part under the annotation's name. avatarPart has
     * no name in its annotation, so the MultipartBody.Part must carry its own part headers.
     * Retrofit skips null parts, so a caller can send just the fields it has. changePassword
     * reuses this endpoint with different parts and reads the reply as a User.
     */
    @Multipart
    @PUT("user/update")
    Single<UserAPIResponse.UserApi> updateUser(@Part("first_name") RequestBody firstName, @Part("last_name") RequestBody lastName, @Part MultipartBody.Part avatarPart, @Part("email") RequestBody email, @Part("phone") RequestBody phone, @Part("street") RequestBody street, @Part("city") RequestBody city, @Part("zip") RequestBody zip, @Part("country") RequestBody country, @Part("language") RequestBody language, @Part("company_name") RequestBody companyName, @Part("formerHeatingPump") RequestBody formerHeatingPump, @Part("deepLink") boolean deepLink, @Part("billingAddress") RequestBody billingAddress);

    @Multipart
    @PUT("user/update")
    Single<User> changePassword(@Part("old_password") RequestBody oldPassword, @Part("password") RequestBody password, @Part("passwordConfirmation") RequestBody passwordConfirmation);

    /**
     * Sends token and deviceId as form fields in a PUT. The two DELETE methods below share this
     * path: one deletes by user alone, and the other narrows the request with a deviceId query
     * parameter.
     */
    @FormUrlEncoded
    @PUT("/users/firebase-registration-token/{userId}")
    Single<ResponseBody> registerFirebaseToken(@Path("userId") String userId, @Field("token") String token, @Field("deviceId") String deviceId);

    @DELETE("/users/firebase-registration-token/{userId}")
    Single<ResponseBody> deleteFirebaseRegistrationToken(@Path("userId") String userId);

    @DELETE("/users/firebase-registration-token/{userId}")
    Single<ResponseBody> deleteFirebaseRegistrationTokenForDevice(@Path("userId") String userId, @Query("deviceId") String deviceId);

    @PUT("user/moost/{userId}")
    Single<ResponseBody> updateMoostNotification(@Path("userId") String userId, @Body MoostNotificationRequestModel moostNotificationRequestModel);

    /**
     * Each map entry becomes its own query parameter. Retrofit throws when the request is built if
     * the map holds a null key or value.
     */
    @GET("/devices-statistic")
    Single<ConsumptionStatisticsAPIResponse> getConsumptionStatistics(@QueryMap Map<String, String> map);

    /**
     * sendSupportMessage posts to the same endpoint without the phone part. Each element of
     * attachments is added as a separate part.
     */
    @Multipart
    @POST("/notification/support/request")
    Single<APIResponse> sendSupportRequest(@Part("message") RequestBody message, @Part("phone") RequestBody phone, @Part MultipartBody.Part[] attachments);

    /**
     * The six gateway commands share one shape: the sensor id goes in the path and a map goes in
     * the body. Switcher and smart-plug bodies hold Integer values, while the other four accept
     * any Object. Switcher and appliance read the reply as SensorAPIResponse, and the other four
     * read it as a map of Boolean flags.
     */
    @PUT("/gateway/command/switcher/{sensor_id}")
    Single<SensorAPIResponse> sendSwitcherCommand(@Path("sensor_id") String sensorId, @Body HashMap<String, Integer> hashMap);

    @PUT("/gateway/command/smart-plug/{sensor_id}")
    Single<HashMap<String, Boolean>> sendSmartPlugCommand(@Path("sensor_id") String sensorId, @Body HashMap<String, Integer> hashMap);

    @PUT("/gateway/command/appliance/{sensor_id}")
    Single<SensorAPIResponse> sendApplianceCommand(@Path("sensor_id") String sensorId, @Body HashMap<String, Object> hashMap);

    @PUT("/gateway/command/water-heater/{sensor_id}")
    Single<HashMap<String, Boolean>> sendWaterHeaterCommand(@Path("sensor_id") String sensorId, @Body HashMap<String, Object> hashMap);

    @PUT("/gateway/command/heat-pump/{sensor_id}")
    Single<HashMap<String, Boolean>> sendHeatPumpCommand(@Path("sensor_id") String sensorId, @Body HashMap<String, Object> hashMap);

    @PUT("/gateway/command/battery/{sensor_id}")
    Single<HashMap<String, Boolean>> sendBatteryCommand(@Path("sensor_id") String sensorId, @Body HashMap<String, Object> hashMap);

    @GET("/user/token")
    Single<ResponseBody> getUserToken(@Query("userId") String userId);

    @GET("/account/ip/list")
    Single<HashMap<String, String>> getIpList();

    /**
     * The body is typed as Object, so the converter serializes whatever the caller passes as it
     * stands.
     */
    @POST("/auth/users/demo")
    Single<UserAPIResponse> createDemoUser(@Body Object body);

    @GET("/maintenance-message")
    Single<MaintenanceResponse> getMaintenanceMessage();

    @DELETE("/users/demo")
    Single<ResponseBody> deleteDemoUser();

    @GET("/mobile/subuser/dashboard")
    Single<SubUserDashboardResponse> getSubUserDashboard();

    /**
     * This path has no leading slash, so it resolves under the base URL's path.
     */
    @FormUrlEncoded
    @POST("account/ip/scan")
    Single<StartScanResponse> startIpScan(@Field("type") String type, @Field("name") String name);

    @POST("/account/eebus/scan/{gatewayId}")
    Single<List<SkiApiResponse>> scanEebusSki(@Path("gatewayId") String gatewayId, @Body SkiApiRequest skiApiRequest);

    /**
     * The oem value fills only the front of one path segment, so passing x requests
     * /auth/x-enduser/oauth2/authUrl. Retrofit URL-encodes the value and throws if it is null.
     */
    @GET("/auth/{oem}-enduser/oauth2/authUrl")
    Single<UrlApiResponse> getOauth2AuthUrl(@Path("oem") String oem);

    @PUT("/widget/users/{userId}")
    Single<ResponseBody> updateWidget(@Path("userId") String userId, @Body UpdateWidgetsData updateWidgetsData);

    /**
     * The body is a single map whose values are lists of modes, so several mode lists can travel
     * under different keys in one request.
     */
    @PUT("/users/personalization/{userId}")
    Single<ResponseBody> updatePersonalization(@Path("userId") String userId, @Body HashMap<String, List<PersonalizationModeAPIResponse>> hashMap);

    @Multipart
    @POST("/notification/support/request")
    Single<APIResponse> sendSupportMessage(@Part("message") RequestBody message, @Part MultipartBody.Part[] attachments);

    @PUT("/users/{userId}/notification-settings")
    Single<NotificationSettingsAPIResponse> updateNotificationSettings(@Path("userId") String userId, @Body NotificationSettingsAPIResponse notificationSettingsAPIResponse);

    @POST("/users/{userId}/share-plant")
    Single<User> sharePlant(@Path("userId") String userId, @Body AddViewerRequest addViewerRequest);

    /**
     * Account deletion is sent as a PUT with no body parameter.
     */
    @PUT("/users/delete-account/my")
    Single<ResponseBody> deleteAccount();

    @PUT("/user/settings/my")
    Single<GeneralSettingsAPIResponse> updateGeneralSettings(@Body GeneralSettingsAPIResponse generalSettingsAPIResponse);

    @POST
    Call<ResponseBody> submitFormData(@Url String url, @Body HashMap<String, String> hashMap);
}
