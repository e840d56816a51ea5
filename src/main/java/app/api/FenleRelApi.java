/*
 * Declares the app's HTTP endpoints for sensors, cars, users, signup, notifications, firmware,
 * energy data and payments as a Retrofit interface. Each method returns an RxJava Single that
 * emits one parsed reply or an error, and the request is only sent when a caller subscribes. Paths
 * that start with a slash are resolved from the host root. Paths without one are appended to the
 * base URL's own path, so the two kinds can reach different locations when the base URL has a
 * path. Nothing here keeps state, and calls need no set order.
 */
package app.api;

import io.reactivex.Single;

import com.google.gson.JsonObject;
import com.fenlerel.solarmangerenduser.data.model.OCPPIdResponse;
import com.fenlerel.solarmangerenduser.data.model.api.request.AddCarRequest;
import com.fenlerel.solarmangerenduser.data.model.api.request.AddSensorRequest;
import com.fenlerel.solarmangerenduser.data.model.api.request.DrasaDexRequest;
import com.fenlerel.solarmangerenduser.data.model.api.request.CreateCarRequest;
import com.fenlerel.solarmangerenduser.data.model.api.request.ExternalAuthTypeLoginRequest;
import com.fenlerel.solarmangerenduser.data.model.api.request.HomeConnectOauthRequestModel;
import com.fenlerel.solarmangerenduser.data.model.api.request.NotificationAsViewedRequest;
import com.fenlerel.solarmangerenduser.data.model.api.request.RelinkCarRequest;
import com.fenlerel.solarmangerenduser.data.model.api.request.UserRegistrationApiModel;
import com.fenlerel.solarmangerenduser.data.model.api.request.UserRegistrationCodeApiModel;
import com.fenlerel.solarmangerenduser.data.model.api.request.VerifyEmailRequest;
import com.fenlerel.solarmangerenduser.data.model.api.response.CarBrandResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.DrasaDexResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.DynamicPricesApiResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.EnergyValueAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.GetCurrentFirmwareVersionResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.HomeConnectOauthModel;
import com.fenlerel.solarmangerenduser.data.model.api.response.NotificationResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.PredefinedUserRegistrationDataResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.ProviderAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.SensorAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.SupportInfoResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.TodayDashboardApiResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.UpdateFirmwareRequest;
import com.fenlerel.solarmangerenduser.data.model.api.response.UserAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.comparison.ComparisonApiResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.config.SensorPreSettingsApiResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.config.SensorsConfigApiResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.config.WaterHeatersConfigApiResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.welnefen.WelneFenApiResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.payment.PaymentUrlResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.gardetec.GardeTecApiResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.gardetec.GardeTecCustomPeriodApiResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.realtime.RealtimeDataApiResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.viewer.endusers.EndUsersResponse;
import com.fenlerel.solarmangerenduser.data.model.local.Company;
import com.fenlerel.solarmangerenduser.data.model.local.InvitedUserPermissionModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface FenleRelApi {
    /**
     * The List type makes the converter parse a JSON array, giving one entry per car sensor.
     */
    @GET("sensors/cars/my")
    Single<List<SensorAPIResponse>> getMyCarSensors();

    /**
     * Returns the raw ResponseBody unparsed; the caller owns the body and has to close it.
     */
    @DELETE("sensors/devices/my/{device_id}")
    Single<ResponseBody> deleteDevice(
            @Path("device_id") String deviceId
    );

    /**
     * The leading slash resolves from the host root; the reply stays a generic JsonObject for the
     * caller to read fields from.
     */
    @POST("/email-verify")
    Single<JsonObject> verifyEmail(
            @Body VerifyEmailRequest request
    );

    @POST("sensors/inverters/my")
    Single<SensorAPIResponse> addInverter(
            @Body AddSensorRequest request
    );

    /**
     * Retrofit URL-encodes the id into the path, so characters like a slash cannot split the
     * segment.
     */
    @GET("users/solar-managers-users/{id}")
    Single<UserAPIResponse.UserApi> getUser(
            @Path("id") String id
    );

    @GET("oem/support-info")
    Single<SupportInfoResponse> getSupportInfo();

    /**
     * If limit is null, Retrofit leaves the query out entirely rather than sending an empty value.
     */
    @GET("notification-center")
    Single<NotificationResponse> getNotifications(
            @Query("limit") Integer limit
    );

    /**
     * Needs both the path id and the full AddSensorRequest body; addInverter posts the same body
     * type without an id.
     */
    @PUT("sensors/inverters/my/{sensor_id}")
    Single<SensorAPIResponse> updateInverter(
            @Path("sensor_id") String id,
            @Body AddSensorRequest request
    );

    /**
     * A Single of Response emits for any HTTP status, so the caller must check isSuccessful; a
     * Single of a plain body type would fail with an HttpException on a non-2xx reply.
     */
    @DELETE("sensors/car/my/{sensorId}")
    Single<Response<Void>> deleteCarSensor(@Path("sensorId") String sensorId);

    /**
     * Declared as Single of Object, so callers get no typed fields from the reply.
     */
    @POST("/signup/complete")
    Single<Object> completeSignup(@Body UserRegistrationApiModel registrationData);

    @GET("sensors/car/brands")
    Single<List<CarBrandResponse>> getCarBrands();

    /**
     * Priority travels as a path segment: device "7" with priority "2" gives
     * /sensors/devices/my/7/custom/2 from the host root.
     */
    @PUT("/sensors/devices/my/{device_id}/custom/{new_priority}")
    Single<ResponseBody> updateDevicePriority(
            @Path("device_id") String id,
            @Path("new_priority") String priority
    );

    /**
     * Each map entry becomes one query parameter; Retrofit throws on a null map, key or value, so
     * callers must drop empty entries first.
     */
    @GET("/data/get-my-hour-points")
    Single<EnergyValueAPIResponse> getHourPoints(
            @QueryMap Map<String, String> queryParams
    );

    @GET("data/mobile/comparison-screen/{view}")
    Single<List<ComparisonApiResponse>> getComparison(
            @Path("view") String view
    );

    @PUT("/firmware/latest")
    Single<JsonObject> updateFirmware(
            @Body UpdateFirmwareRequest request
    );

    /**
     * The redirect target is sent as a URL-encoded query value, and the raw reply body is returned
     * unparsed.
     */
    @GET("/zoho/redirect")
    Single<ResponseBody> getZohoRedirect(
            @Query("redirectUrl") String url
    );

    /**
     * The version is sent in an api-version header, and a null version leaves the header out.
     */
    @GET("user/settings/providers")
    Single<List<ProviderAPIResponse>> getProviders(
            @Header("api-version") Integer version
    );

    /**
     * Returns the field description unparsed; decoding the body is up to the caller.
     */
    @GET("sensors/fields/v3")
    Single<ResponseBody> getFields(@Query("licenseCode") String licenseCode);

    @GET("sensor-types/inverters")
    Single<List<SensorAPIResponse>> getInverterTypes(
            @Query("userId") String userId
    );

    /**
     * Same path as getGardeTec. The from and to queries select the custom-period response.
     */
    @GET("/data/plant/performance/{gatewayId}")
    Single<GardeTecCustomPeriodApiResponse> getGardeTecCustom(
            @Path("gatewayId") String gatewayId,
            @Query("from") String from,
            @Query("to") String to
    );

    /**
     * Follows the same QueryMap rule as getHourPoints, with no null keys or values allowed; the v1
     * prefix sits under the host root, not under the base URL path.
     */
    @GET("/v1/users/end-users/mobile")
    Single<EndUsersResponse> getEndUsers(@QueryMap Map<String, String> queryParams);

    @GET("sensor-types/devices")
    Single<List<SensorAPIResponse>> getDeviceTypes(
            @Query("userId") String userId
    );

    /**
     * Posts the code and returns the predefined registration data tied to it.
     */
    @POST("/signup/verify")
    Single<PredefinedUserRegistrationDataResponse> verifySignupCode(
            @Body UserRegistrationCodeApiModel data
    );

    @POST("sensors/smart-meter/my")
    Single<SensorAPIResponse> addSmartMeter(
            @Body AddSensorRequest request
    );

    /**
     * The deviceInstaSolarId argument is sent as the type query alongside the from and to bounds;
     * any of the three that is null is omitted.
     */
    @GET("/device-obnofen")
    Single<WelneFenApiResponse> getWelneFen(
            @Query("type") String deviceInstaSolarId,
            @Query("from") String from,
            @Query("to") String to
    );


    @DELETE("sensors/inverters/my/{device_id}")
    Single<ResponseBody> deleteInverter(
            @Path("device_id") String deviceId
    );

    /**
     * Posts a request to start an oauth2 authorization; the GET on the same path,
     * getHomeConnectOauth, lists existing entries.
     */
    @POST("sensors/auth/oauth2")
    Single<JsonObject> requestHomeConnectOauth(
            @Body HomeConnectOauthRequestModel request
    );

    @PUT("sensors/car/my/{sensorId}")
    Single<SensorAPIResponse> updateCar(
            @Path("sensorId") String sensorId,
            @Body AddCarRequest request
    );

    /**
     * Both car logins return DrasaDexResponse: this one posts a DrasaDexRequest, while
     * loginCarExternal posts an external auth type request.
     */
    @POST("v2/sensors/car/login")
    Single<DrasaDexResponse> loginCar(
            @Body DrasaDexRequest request
    );

    @GET("/mobile/locale")
    Single<ResponseBody> getLocale();

    /**
     * A PUT that changes the read state of the notifications whose ids are in the request.
     */
    @PUT("/notification-center/read-by-ids")
    Single<JsonObject> markNotificationsRead(
            @Body NotificationAsViewedRequest request
    );

    @POST("sensors/car/webviewCode")
    Single<DrasaDexResponse> loginCarExternal(
            @Body ExternalAuthTypeLoginRequest request
    );

    @GET("/sensors/widgets/water-heaters")
    Single<WaterHeatersConfigApiResponse> getWaterHeaterConfig();

    /**
     * The command map is serialized as the body, and the reply maps keys to Boolean results, the
     * same shape sendCarChargerCommand uses.
     */
    @PUT("/gateway/command/v2x/{device_id}")
    Single<HashMap<String, Boolean>> setV2xCommand(
            @Path("device_id") String deviceId,
            @Body HashMap<String, Object> v2xSet
    );

    /**
     * The fixed resolutionMinutes=15 stays in the URL and start is appended after it, giving
     * ?resolutionMinutes=15&start=<date>.
     */
    @GET("/user/settings/dynamic-prices-v2?resolutionMinutes=15")
    Single<DynamicPricesApiResponse> getDynamicPrices(
            @Query("start") String date
    );

    @GET("sensors/parent-fields/{parent}")
    Single<ResponseBody> getParentFields(
            @Path("parent") String parent
    );

    @GET("/data/real-time")
    Single<RealtimeDataApiResponse> getRealtimeData();

    @POST("sensors/devices/my")
    Single<SensorAPIResponse> addDevice(
            @Body AddSensorRequest request
    );

    /**
     * The version goes in a header literally named version; a null value omits it.
     */
    @GET("/firmware/current/{gatewayId}")
    Single<GetCurrentFirmwareVersionResponse> getFirmwareVersion(
            @Path("gatewayId") String gatewayId,
            @Header("version") Integer version
    );

    @GET("data/mobile/today-dashboard-widget")
    Single<TodayDashboardApiResponse> getTodayDashboard();

    @GET("sensor-types/smart-meter")
    Single<List<SensorAPIResponse>> getSmartMeterTypes(
            @Query("userId") String userId
    );

    @GET("payments/web-url")
    Single<PaymentUrlResponse> getPaymentUrl();

    @PUT("/gateway/command/car-charger/{device_id}")
    Single<HashMap<String, Boolean>> sendCarChargerCommand(
            @Path("device_id") String deviceId,
            @Body HashMap<String, Object> commandSet
    );

    @PUT("sensors/set-device-id/my/{device_id}")
    Single<SensorAPIResponse> setDeviceId(
            @Path("device_id") String deviceId,
            @Body HashMap<String, Object> body
    );

    @GET("sensors/auth/oauth2")
    Single<List<HomeConnectOauthModel>> getHomeConnectOauth();

    /**
     * Sends no body; only the path id selects the sensor.
     */
    @POST("/sensors/identify/{sensor_id}")
    Single<ResponseBody> identifySensor(@Path("sensor_id") String sensorId);

    @GET("v1/sensors/pre-settings")
    Single<SensorPreSettingsApiResponse> getPreSettings();

    @GET("company/list")
    Single<List<Company>> getCompanies();

    @PUT("sensors/smart-meter/my/{sensor_id}")
    Single<SensorAPIResponse> updateSmartMeter(
            @Path("sensor_id") String sensorId,
            @Body AddSensorRequest request
    );

    /**
     * No period parameters; shares its path with getGardeTecCustom.
     */
    @GET("/data/plant/performance/{gatewayId}")
    Single<GardeTecApiResponse> getGardeTec(
            @Path("gatewayId") String gatewayId
    );

    @DELETE("sensors/smart-meter/my/{device_id}")
    Single<ResponseBody> deleteSmartMeter(
            @Path("device_id") String deviceId
    );

    /**
     * Like createCar and deleteCarSensor, returns Response of Void, so the status code is the only
     * result.
     */
    @POST("sensors/car-relink/my/{sensorId}")
    Single<Response<Void>> relinkCar(
            @Path("sensorId") String sensorId,
            @Body RelinkCarRequest data
    );

    @GET("/sensors/widgets")
    Single<SensorsConfigApiResponse> getSensorsConfig();

    @POST("sensors/car/my")
    Single<Response<Void>> createCar(@Body CreateCarRequest request);

    @PUT("sensors/devices/my/{sensor_id}")
    Single<SensorAPIResponse> updateDevice(
            @Path("sensor_id") String sensorId,
            @Body AddSensorRequest request
    );

    /**
     * Parameter order does not matter to Retrofit: the path id fills {userId} and the model
     * becomes the body.
     */
    @PUT("users/permission/{userId}")
    Single<JsonObject> updateUserPermission(
            @Body InvitedUserPermissionModel request,
            @Path("userId") String id
    );

    /**
     * Returns the OCPP ids found for the given smId as a list.
     */
    @GET("/chargers/scan/{smId}")
    Single<List<OCPPIdResponse>> getOcppIds(@Path("smId") String smId);
}
