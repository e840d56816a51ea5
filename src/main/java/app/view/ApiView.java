/*
 * Declares the data operations a presenter asks of its view layer. These cover fetching flow,
 * realtime, profile, price, history, chart and statistics data; adding, updating, replacing and
 * removing sensors and cars; and sending commands, settings and widget changes. Most members
 * return void and take a result callback paired with an error handler, usually
 * PresenterErrorHandler, though the pairing varies by call. A few hand back values directly
 * instead: the two water heater configs, getSensorById, getSensorsByType, getSensorIndexes,
 * getRealtimeData and fetchConfig. Through BaseView, every implementer must also provide showError
 * and hideLoading.
 */
package app.view;


import com.fenlerel.solarmangerenduser.data.model.api.request.AddCarRequest;
import com.fenlerel.solarmangerenduser.data.model.api.request.AddSensorRequest;
import com.fenlerel.solarmangerenduser.data.model.api.request.DrasaDexRequest;
import com.fenlerel.solarmangerenduser.data.model.api.request.CreateCarRequest;
import com.fenlerel.solarmangerenduser.data.model.api.request.HomeConnectOauthRequestModel;
import com.fenlerel.solarmangerenduser.data.model.api.request.RelinkCarRequest;
import com.fenlerel.solarmangerenduser.data.model.api.request.StartScanRequest;
import com.fenlerel.solarmangerenduser.data.model.api.request.UpdateWidgetsData;
import com.fenlerel.solarmangerenduser.data.model.api.response.config.ConfigApiResponse;
import com.fenlerel.solarmangerenduser.data.model.local.DynamicPricesModel;
import com.fenlerel.solarmangerenduser.data.model.local.Sensor;
import com.fenlerel.solarmangerenduser.data.model.local.config.WaterHeaterSelectConfig;
import com.fenlerel.solarmangerenduser.data.model.local.config.WaterHeaterSettingConfig;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ISensor;
import com.fenlerel.solarmangerenduser.data.model.local.realtime.RealtimeData;
import com.fenlerel.solarmangerenduser.data.services.RealtimeDataErrorCallback;

import app.api.ApiCallback;
import app.api.DeviceCallback;
import app.base.PresenterErrorHandler;
import app.callbacks.CallbackDispatcher;
import app.callbacks.ChartParams;
import app.callbacks2.CallbackDispatcher2;
import app.callbacks2.CommandCallback;
import app.callbacks3.DispatchingCallback;
import app.callbacks3.StoreOperation;
import app.callbacks3.TaskCallback;
import app.dalmebex.ConsumptionStatisticCallback;
import app.dashboard.SensorDataHandler;
import app.dashboard.SensorDeleteHandler;
import app.dashboard.SensorIdHandler;
import app.dashboard.SensorResultHandler;
import app.dashboard.SensorSaveHandler;
import app.dashboard.UserRoleHandler;
import app.editsensor.ListConsumer;
import app.editsensor.SensorConsumer2;
import app.editsensor.SensorRefreshConsumer;
import app.editsensor.SensorPayload;
import app.editsensor.ValueConsumer;
import app.energy.DateSpinnerAdapter;
import app.ipsearch.IpSearchPresenter;
import app.profile.ProfileUpdate;
import app.repository.CarChargerSettingsUpdater;
import app.task.TaskDispatcher;
import app.ui.adddevice.SensorCallback;
import app.users.FilterResultCallback;
import app.users.UserInviteRequest;
import app.widgets.reorder.WidgetErrorHandler;

import energy.util.EnergySeries;
import energy.util.WeeklyEnergyData;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface ApiView extends BaseView {
    /**
     * These four fetches are the only members here whose DeviceCallback is typed by its payload,
     * and each pairs it with an ApiCallback rather than PresenterErrorHandler; every other
     * DeviceCallback in this interface is raw, so its result type is not checked at compile time.
     */
    void fetchFlowData(DeviceCallback<WeeklyEnergyData> callback, ApiCallback apiCallback);
    void fetchRealtimeData(DeviceCallback<RealtimeData> callback, ApiCallback apiCallback);
    void fetchProfiles(DeviceCallback<EnergySeries> callback, ApiCallback apiCallback);
    /**
     * The boolean comes first, ahead of the same callback pair the other typed fetches use.
     */
    void fetchDynamicPrices(boolean hasEnergyData, DeviceCallback<DynamicPricesModel> callback, ApiCallback apiCallback);
    /**
     * Sensor data is delivered through CallbackDispatcher2, the same dispatcher type that
     * subscribeRealtime and updateWidgets take.
     */
    void fetchSensorData(CallbackDispatcher2 callbackDispatcher2, PresenterErrorHandler errorHandler);
    void linkHomeConnect(HomeConnectOauthRequestModel homeConnectAction, DeviceCallback deviceCallback, PresenterErrorHandler errorHandler);
    /**
     * removeItem and deleteItem have identical parameter lists, so only the method name decides
     * which one runs.
     */
    void removeItem(FilterResultCallback callback, PresenterErrorHandler errorHandler);
    /**
     * Unlike most members, the error handler comes first and the strings come last; inviteCode,
     * email and phone are all Strings, so passing them in the wrong order still compiles.
     */
    void sendInvite(PresenterErrorHandler errorHandler, DeviceCallback callback, String inviteCode, String email, String phone);

    /**
     * updateSensor, addSensorToPlant, addSensor, registerSensor, replaceSensor and submitNewSensor
     * all take an AddSensorRequest; they differ in the leading id or json string and in the
     * callback type.
     */
    void updateSensor(String id, AddSensorRequest request, DeviceCallback deviceCallback, PresenterErrorHandler errorHandler);

    void addSensorToPlant(String plantId, AddSensorRequest request, DeviceCallback callback, PresenterErrorHandler errorHandler);
    void addSensor(AddSensorRequest request, DeviceCallback callback, PresenterErrorHandler errorHandler);
    void registerSensor(AddSensorRequest request, DeviceCallback callback, PresenterErrorHandler errorHandler);
    void addCar(String id, AddCarRequest request, ListConsumer successHandler, PresenterErrorHandler errorHandler);
    /**
     * Four String parameters sit in a row (code, vin, name, id), so a swapped pair compiles
     * without complaint.
     */
    void authenticateCar(String code, String vin, String name, String id, SensorCallback successHandler, PresenterErrorHandler errorHandler);
    /**
     * Car login reports success through a StoreOperation rather than a DeviceCallback.
     */
    void loginCar(DrasaDexRequest request, StoreOperation callback, PresenterErrorHandler errorHandler);

    /**
     * postSettings, downloadFile and uploadAttachment each take one json String, but each uses a
     * different success consumer type, so their handlers are not interchangeable.
     */
    void postSettings(String json, ValueConsumer successHandler, PresenterErrorHandler errorHandler);
    void downloadFile(String json, SensorConsumer2 successHandler, PresenterErrorHandler errorHandler);
    void uploadAttachment(String json, SensorRefreshConsumer successHandler, PresenterErrorHandler errorHandler);
    /**
     * Takes no callback or error handler, so through this interface the caller gets neither a
     * result nor a failure signal.
     */
    void removeSensor(String code);
    void postEnergyRecord(String json, SensorPayload payload, ValueConsumer successHandler, PresenterErrorHandler errorHandler);
    void replaceSensor(String json, AddSensorRequest request, DeviceCallback callback, PresenterErrorHandler errorHandler);
    /**
     * Both water heater lookups return their config directly rather than through a callback;
     * options maps String to Object, so option values are untyped.
     */
    WaterHeaterSelectConfig fetchWaterHeaterSelectConfig(String json, HashMap<String, Object> options);
    WaterHeaterSettingConfig fetchWaterHeaterSettings(String json, HashMap<String, Object> options);

    /**
     * Takes no target id, unlike sendChargeCommand and sendControlCommand, which share its
     * CommandCallback but also take a chargerId.
     */
    void sendCommand(CommandCallback taskCallback, PresenterErrorHandler errorHandler);

    /**
     * Shares its name with UserView.updateSettings, but the parameter lists differ, so a class
     * implementing both keeps them as separate overloads.
     */
    void updateSettings(String json, TaskDispatcher taskDispatcher, PresenterErrorHandler errorHandler);
    /**
     * UserView declares the same saveSensor(Sensor) signature, so a class implementing both
     * interfaces satisfies both with one method.
     */
    void saveSensor(Sensor sensor);
    void saveSensorSettings(String json, HashMap settings, SensorDataHandler dataHandler, PresenterErrorHandler errorHandler);

    void startSensorScan(StartScanRequest request, DispatchingCallback dispatchingCallback, PresenterErrorHandler errorHandler);
    /**
     * Takes a raw Map, so key and value types are unchecked at compile time.
     */
    void syncSensorMap(String json, Map stringStringMap, ChartParams data, PresenterErrorHandler errorHandler);

    /**
     * fetchSensorHistory, fetchReport, fetchSensorStats and fetchChartData all take a json String
     * followed by an int flags argument, and each uses its own handler type.
     */
    void fetchSensorHistory(String json, int flags, SensorIdHandler idHandler, PresenterErrorHandler errorHandler);
    /**
     * fetchHistory and fetchEnergyData take the start Date before the end Date; both are plain
     * Dates, so a swapped pair still compiles.
     */
    void fetchHistory(String json, Date startDate, Date endDate, CallbackDispatcher callback, PresenterErrorHandler errorHandler);
    void fetchEnergyData(String json, Date startDate, Date endDate, DeviceCallback callback, PresenterErrorHandler errorHandler);
    void fetchReport(String json, int flags, String value, SensorResultHandler resultHandler, PresenterErrorHandler errorHandler);
    void fetchSensorStats(String json, int flags, SensorDeleteHandler deleteHandler, PresenterErrorHandler errorHandler);
    /**
     * The int parameters are positional, so a swapped order still compiles. Errors go to an
     * ApiCallback, not PresenterErrorHandler.
     */
    void fetchSensorValues(String json, int first, int second, int third, int fourth, String type, int count, SensorSaveHandler saveHandler, ApiCallback errorHandler);
    void submitNewSensor(AddSensorRequest request, TaskCallback callback, PresenterErrorHandler errorHandler);

    void fetchChartData(String json, int flags, CarChargerSettingsUpdater carChargerSettingsUpdater, PresenterErrorHandler errorHandler);
    void fetchAlerts(DeviceCallback callback, PresenterErrorHandler errorHandler);
    void relinkCar(String json, RelinkCarRequest request, DispatchingCallback dispatchingCallback, PresenterErrorHandler errorHandler);
    void submitRating(UserRoleHandler userRoleHandler, PresenterErrorHandler errorHandler);

    void fetchUpdates(DeviceCallback callback, PresenterErrorHandler errorHandler);

    /**
     * Failures go to a RealtimeDataErrorCallback here instead of PresenterErrorHandler.
     */
    void subscribeRealtime(CallbackDispatcher2 callback, RealtimeDataErrorCallback errorCallback);

    void createCar(CreateCarRequest request, TaskCallback callback, PresenterErrorHandler errorHandler);

    void fetchMeterData(String json, DeviceCallback callback, PresenterErrorHandler errorHandler);

    /**
     * SubUserView.fetchSubUserPower has the same shape, with a sensorId in place of json.
     */
    void fetchPowerData(String json, int from, int to, String unit, int scale, DeviceCallback deviceCallback, PresenterErrorHandler errorHandler);

    /**
     * enabled is a boxed Boolean, so a caller can pass null, which a primitive boolean would not
     * allow.
     */
    void updateProfile(String name, String value, Boolean enabled, int position, ProfileUpdate profileUpdate, PresenterErrorHandler errorHandler);

    void fetchPlantList(DeviceCallback deviceCallback, PresenterErrorHandler errorHandler);
    void fetchStatistics(Date start, Date end, DateSpinnerAdapter.Granularity granularity, ConsumptionStatisticCallback consumptionStatisticCallback, PresenterErrorHandler errorHandler);
    ISensor getSensorById(String sensorId);
    /**
     * Through the wildcard element type, callers can read ISensor values but cannot add elements
     * other than null.
     */
    List<? extends ISensor> getSensorsByType(String type);
    /**
     * Returns a two-level map of String keys ending in integer lists.
     */
    Map<String, Map<String, List<Integer>>> getSensorIndexes();

    void stopRealtimeUpdates();

    RealtimeData getRealtimeData();

    void clearCache();

    ConfigApiResponse fetchConfig(String key, String value);

    /**
     * sendChargeCommand and sendControlCommand have identical signatures, so the method name alone
     * selects the command.
     */
    void sendChargeCommand(String chargerId, CommandCallback callback, PresenterErrorHandler errorHandler);

    void sendControlCommand(String chargerId, CommandCallback callback, PresenterErrorHandler errorHandler);

    void fetchStatus(DeviceCallback deviceCallback, PresenterErrorHandler errorHandler);

    void fetchSensorDetails(String json, DeviceCallback deviceCallback, PresenterErrorHandler errorHandler);

    void fetchWidgets(String json, DeviceCallback deviceCallback, PresenterErrorHandler errorHandler);

    void fetchSensorTypes(TaskCallback taskCallback, PresenterErrorHandler errorHandler);

    void sendMessage(String subject, CallbackDispatcher callbackDispatcher, PresenterErrorHandler errorHandler);

    void deleteItem(FilterResultCallback filterResultCallback, PresenterErrorHandler errorHandler);

    /**
     * Takes a WidgetErrorHandler instead of PresenterErrorHandler, plus a user id and the widget
     * data.
     */
    void updateWidgets(String userId, UpdateWidgetsData widgets, CallbackDispatcher2 callbackDispatcher2, WidgetErrorHandler widgetErrorHandler);

    /**
     * scanSki and fetchOcppIds both hand their results to an IpSearchPresenter.
     */
    void scanSki(IpSearchPresenter presenter, PresenterErrorHandler errorHandler);

    void fetchOcppIds(IpSearchPresenter presenter, PresenterErrorHandler errorHandler);
}
