/*
 * Repository behind the presenters: most methods build a request from their arguments and the
 * session, call an endpoint on one of the sources held by configHolder, and hand the result to a
 * ResponseCallback together with the caller's callback and error handler. Requests and their map
 * steps run on the RxJava io scheduler, and the final result is delivered on the Android main
 * thread. Some chains add steps that write the answer back into the local user's gateway or into
 * waterHeaterConfigs, and several methods read that local state directly, so a signed-in user with
 * a gateway is assumed. The state shared between calls lives in session (signed-in and selected
 * user), waterHeaterConfigs (configurations and cached realtime data) and the loading flag of
 * loadingState. The static date helpers turn local day bounds into UTC strings, and fetchFlowData
 * first sets the JVM default zone, which those helpers then read.
 */
package app.repository;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.fenlerel.solarmangerenduser.FenleRelEndUserApp;
import com.fenlerel.solarmangerenduser.data.model.AppUserRole;
import com.fenlerel.solarmangerenduser.data.model.api.request.AddCarRequest;
import com.fenlerel.solarmangerenduser.data.model.api.request.AddSensorRequest;
import com.fenlerel.solarmangerenduser.data.model.api.request.DrasaDexRequest;
import com.fenlerel.solarmangerenduser.data.model.api.request.ConsumptionStatisticAPIRequest;
import com.fenlerel.solarmangerenduser.data.model.api.request.CreateCarRequest;
import com.fenlerel.solarmangerenduser.data.model.api.request.ExternalAuthTypeLoginRequest;
import com.fenlerel.solarmangerenduser.data.model.api.request.HomeConnectOauthRequestModel;
import com.fenlerel.solarmangerenduser.data.model.api.request.RelinkCarRequest;
import com.fenlerel.solarmangerenduser.data.model.api.request.StartScanRequest;
import com.fenlerel.solarmangerenduser.data.model.api.request.UpdateWidgetsData;
import com.fenlerel.solarmangerenduser.data.model.api.response.SensorAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.config.ConfigApiResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.DynamicPricesApiResponse;
import com.fenlerel.solarmangerenduser.data.model.local.DynamicPricesModel;
import com.fenlerel.solarmangerenduser.data.model.local.EnergyValue;
import com.fenlerel.solarmangerenduser.data.model.local.Sensor;
import com.fenlerel.solarmangerenduser.data.model.local.User;
import com.fenlerel.solarmangerenduser.data.model.local.config.SensorsConfig;
import com.fenlerel.solarmangerenduser.data.model.local.config.WaterHeaterDeviceGroupConfig;
import com.fenlerel.solarmangerenduser.data.model.local.config.WaterHeaterSelectConfig;
import com.fenlerel.solarmangerenduser.data.model.local.config.WaterHeaterSettingConfig;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ISensor;
import com.fenlerel.solarmangerenduser.data.model.local.realtime.RealtimeData;
import com.fenlerel.solarmangerenduser.data.model.api.response.TodayDashboardApiResponse;

import app.support.DispatchAdapter;
import com.fenlerel.solarmangerenduser.data.services.RealtimeDataErrorCallback;
import app.callbacks.ChartParams;
import app.callbacks3.TaskCallback;
import app.dashboard.SensorDataHandler;
import app.dashboard.SensorSaveHandler;
import app.dashboard.UserRoleHandler;
import app.editsensor.SensorConsumer2;
import app.profile.ProfileUpdate;
import app.users.UserInviteRequest;
import usecase.ConfigHolder;
import app.energy.DateSpinnerAdapter;
import app.users.FilterResultCallback;
import usecase.LocalCache;
import usecase.MediaDataSource;
import usecase.UserLocalUseCase;
import app.callbacks.CallbackDispatcher;
import app.callbacks.ResponseMapper;
import app.task.TaskDispatcher;
import energy.util.EnergyData;
import energy.util.EnergySeries;
import energy.util.EnergyValueFactory;
import energy.util.LoadState;
import energy.util.WeeklyEnergyData;
import app.base.PresenterErrorHandler;
import app.callbacks2.CommandCallback;
import app.callbacks2.CallbackDispatcher2;
import app.dashboard.SensorDeleteHandler;
import app.dashboard.SensorIdHandler;
import app.dashboard.SensorResultHandler;
import app.callbacks3.DispatchingCallback;
import app.callbacks3.ResponseConverter;
import app.callbacks3.ResponseMapper2;
import app.callbacks3.StoreOperation;
import app.editsensor.SensorPayload;
import app.editsensor.ListConsumer;
import app.editsensor.SensorRefreshConsumer;
import app.support.ValueAdapter;
import app.editsensor.ValueConsumer;
import app.widgets.reorder.WidgetErrorHandler;
import app.api.DeviceCallback;
import app.ipsearch.IpSearchPresenter;
import ui.ipsearch.MutableIpSearchItem;
import com.fenlerel.solarmangerenduser.data.model.OCPPIdResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.SkiApiResponse;
import app.api.ApiCallback;
import app.ui.adddevice.SensorCallback;
import app.view.ApiView;
import app.view.EnergyView;
import app.view.SensorTagView;
import app.util.pairs.BoundPair;
import app.util.pairs.SensorRemoteSource;
import app.dalmebex.ConsumptionStatisticCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * All six fields are final and set once in the constructor, and none is reassigned; the mutable
 * state is inside the objects they point to, such as the session's users, the cached realtime data
 * and the loading flag.
 */
public final class FenleRelRepository extends BaseRepository implements ApiView {
    /**
     * Entry point to the remote endpoints: the methods reach remoteSource, sensorSource and
     * userSource through it.
     */
    public final LocalCache configHolder;
    /**
     * Supplies the signed-in user and, for installers and viewers, selectedUser; local sensor
     * lookups go through getUser().gateway().
     */
    public final UserLocalUseCase session;
    public final SensorTagView gatewayProvider;
    /**
     * Its loading flag is set to true by clearCache and subscribeRealtime and to false by
     * stopRealtimeUpdates; subscribeRealtime also takes its remote source from the callback it
     * holds.
     */
    public final LoadState loadingState;
    /**
     * Holds the water heater and sensors configurations read by the config lookups, and the
     * realtimeData returned by getRealtimeData.
     */
    public final ConfigHolder waterHeaterConfigs;
    /**
     * Read only by getSensorsByType, which passes it each list before returning that list.
     */
    public final EnergyView dataSource;

    /**
     * Parameter and field names differ: apiClient is stored as configHolder, userData as session,
     * mapper as gatewayProvider, stateHolder as loadingState, and waterHeaterConfig as
     * waterHeaterConfigs.
     */
    public FenleRelRepository(LocalCache apiClient, UserLocalUseCase userData, SensorTagView mapper, LoadState stateHolder, ConfigHolder waterHeaterConfig, EnergyView dataSource) {
        super();
        this.configHolder = apiClient;
        this.loadingState = stateHolder;
        this.session = userData;
        this.gatewayProvider = mapper;
        this.waterHeaterConfigs = waterHeaterConfig;
        this.dataSource = dataSource;
    }

    // Converts the API sensor responses into local sensors.
    public static ArrayList convertSensors(FenleRelRepository repository, List list) {
        ArrayList sensors = new ArrayList<>();
        // Each element must be a SensorAPIResponse or the cast throws a ClassCastException; input
        // order is kept, and an empty list gives an empty list.
        for (SensorAPIResponse response : (List<SensorAPIResponse>) list) {
            sensors.add(response.convertToSensor());
        }
        return sensors;
    }

    @Override
    public final void fetchStatus(DeviceCallback callbackIn, PresenterErrorHandler errorHandler) {
        UserLocalUseCase sessionManager = this.session;
        // Installers and viewers act on behalf of the selected user
        final String selectedUserId = sessionManager.getUser().getRole() == AppUserRole.INSTALLER || sessionManager.getUser().getRole() == AppUserRole.VIEWER ? sessionManager.selectedUser.id() : sessionManager.getUser().id();
        BoundPair pair = this.configHolder.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        // For an installer or viewer, session.selectedUser must already be set, or the id() call
        // above throws a NullPointerException before any request starts.
        Single call = pair.second.getDeviceTypes(selectedUserId);
        RealtimePowerFlowHandler sensorSaveHandler = new RealtimePowerFlowHandler(this, 1);
        // subscribeOn applies to the whole upstream chain, so both the request and the map step
        // run on the io scheduler; only the delivery to ResponseCallback moves to the main thread.
        // The remaining remote methods follow the same pattern.
        call.map(sensorSaveHandler).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void fetchPlantList(DeviceCallback callbackIn, PresenterErrorHandler errorHandler) {
        BoundPair pair = this.configHolder.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        Single call = pair.second.getPreSettings();
        ResponseConverter mapper = new ResponseConverter(3);
        call.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void fetchWidgets(String siteId, DeviceCallback callbackIn, PresenterErrorHandler errorHandler) {
        BoundPair pair = this.configHolder.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        pair.second.getParentFields(siteId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void fetchPowerData(String siteId, int filterType, int filterValue, String dateStr, int timeVal, DeviceCallback callbackIn, PresenterErrorHandler errorHandler) {
        MediaDataSource mediaDataSource = this.configHolder;
        HashMap<String, Object> body = new HashMap<>();
        body.put("chargingMode", filterType);
        Integer value;
        String key;
        // Example: filterType 4 with filterValue 16 sends {"chargingMode": 4,
        // "constantCurrentSetting": 16}.
        if (filterType == 4) {
            value = filterValue;
            key = "constantCurrentSetting";
            body.put(key, value);
        } else if (filterType == 6) {
            // A null target date defaults to the current moment; the formatter is put in UTC so
            // the literal Z at the end matches the printed time.
            if (dateStr == null) {
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                dateStr = dateFormat.format(new Date());
            }
            body.put("minimumChargeQuantityTargetDateTime", dateStr);
            key = "minimumChargeQuantityTargetAmount";
            value = timeVal;
            body.put(key, value);
        } else if (filterType == 7) {
            body.put("chargingTargetSocDateTime", dateStr);
            key = "chargingTargetSoc";
            value = timeVal;
            body.put(key, value);
        }
        BoundPair pair = mediaDataSource.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        Single call = pair.second.sendCarChargerCommand(siteId, body);
        // After the command succeeds, the response goes through a CarChargerSettingsUpdater that
        // receives the same filterType and siteId as the request.
        CarChargerSettingsUpdater updater = new CarChargerSettingsUpdater(filterType, this, siteId);
        call.map(updater).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void fetchSensorDetails(String sensorId, DeviceCallback callbackIn, PresenterErrorHandler errorHandler) {
        BoundPair pair = this.configHolder.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        pair.second.getFields(sensorId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void fetchUpdates(DeviceCallback callbackIn, PresenterErrorHandler errorHandler) {
        BoundPair pair = this.configHolder.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        Single call = pair.second.getHomeConnectOauth();
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void fetchChartData(String siteId, int smartPlugChargingType, CarChargerSettingsUpdater callbackIn, PresenterErrorHandler errorHandler) {
        MediaDataSource mediaDataSource = this.configHolder;
        HashMap<String, Integer> body = new HashMap<>();
        body.put("smartPlugChargingType", smartPlugChargingType);
        SensorRemoteSource sensorSource = mediaDataSource.sensorSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        Single call = sensorSource.api.sendSmartPlugCommand(siteId, body);
        ResponseMapper mapper = new ResponseMapper(5);
        call.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void fetchSensorHistory(String sensorId, int value, SensorIdHandler callbackIn, PresenterErrorHandler errorHandler) {
        ISensor sensor = this.getSensorById(sensorId);
        String type = sensor.type();
        String name = sensor.name();
        String fieldKey = this.waterHeaterConfigs.getConfig(type, name).getFieldKey();
        MediaDataSource mediaDataSource = this.configHolder;
        HashMap<String, Object> body = new HashMap<>();
        // Example: if the config's field key is k and value is 55, the body is {k: 55}; the same
        // key and value are given to the updater so the stored sensor can be changed to match.
        body.put(fieldKey, value);
        SensorRemoteSource sensorSource = mediaDataSource.sensorSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        Single call = sensorSource.api.sendHeatPumpCommand(sensorId, body);
        SensorIntegerUpdater updater = new SensorIntegerUpdater(this, sensor, fieldKey, value);
        call.map(updater).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void syncSensorMap(String sensorId, Map body, ChartParams callbackIn, PresenterErrorHandler errorHandler) {
        SensorRemoteSource sensorSource = this.configHolder.sensorSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        HashMap requestBody = new HashMap<>(body);
        Single call = sensorSource.api.sendBatteryCommand(sensorId, requestBody);
        ResponseMapper mapper = new ResponseMapper(5);
        call.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void removeItem(FilterResultCallback callbackIn, PresenterErrorHandler errorHandler) {
        UserLocalUseCase sessionManager = this.session;
        final String selectedUserId = sessionManager.getUser().getRole() == AppUserRole.INSTALLER || sessionManager.getUser().getRole() == AppUserRole.VIEWER ? sessionManager.selectedUser.id() : sessionManager.getUser().id();
        BoundPair pair = this.configHolder.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        Single call = pair.second.getSmartMeterTypes(selectedUserId);
        ProviderListMapper mapper = new ProviderListMapper(this, 1);
        call.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void deleteItem(FilterResultCallback callbackIn, PresenterErrorHandler errorHandler) {
        UserLocalUseCase sessionManager = this.session;
        final String selectedUserId = sessionManager.getUser().getRole() == AppUserRole.INSTALLER || sessionManager.getUser().getRole() == AppUserRole.VIEWER ? sessionManager.selectedUser.id() : sessionManager.getUser().id();
        BoundPair pair = this.configHolder.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        Single call = pair.second.getInverterTypes(selectedUserId);
        ProviderListMapper dispatcher = new ProviderListMapper(this, 1);
        call.map(dispatcher).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void fetchAlerts(DeviceCallback callbackIn, PresenterErrorHandler errorHandler) {
        BoundPair pair = this.configHolder.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        pair.second.getCarBrands().map(new ResponseMapper(4)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void replaceSensor(String sensorId, AddSensorRequest body, DeviceCallback callbackIn, PresenterErrorHandler errorHandler) {
        BoundPair pair = this.configHolder.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        Single call = pair.second.updateInverter(sensorId, body);
        DispatchAdapter mapper = new DispatchAdapter(4);
        Single mapped = call.map(mapper);
        StoreOperation storeOperation = new StoreOperation(this, sensorId, body, 2);
        mapped.map(storeOperation).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void loginCar(DrasaDexRequest body, StoreOperation callbackIn, PresenterErrorHandler errorHandler) {
        BoundPair pair = this.configHolder.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        Single call = pair.second.loginCar(body);
        ResponseConverter mapper = new ResponseConverter(4);
        call.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void submitRating(UserRoleHandler callbackIn, PresenterErrorHandler errorHandler) {
        BoundPair pair = this.configHolder.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        Single call = pair.second.getSensorsConfig();
        TaskDispatcher handler = new TaskDispatcher(2, this);
        call.map(handler).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void fetchDynamicPrices(boolean forTomorrow, DeviceCallback<DynamicPricesModel> callbackIn, ApiCallback errorHandler) {
        BoundPair pair = this.configHolder.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        String dateStr;
        if (forTomorrow) {
            // Calendar is lenient by default, so stepping past the last day rolls over: on a 31
            // December in a common year, day 365 plus 1 becomes 1 January of the next year.
            calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            Date time = calendar.getTime();
            // Only the hour and minute are set to zero; seconds and milliseconds keep the values
            // they had when the Calendar was created.
            dateStr = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).format(time);
        } else {
            dateStr = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).format(date);
        }
        Single call = pair.second.getDynamicPrices(dateStr);
        // The cast assumes the endpoint returns a DynamicPricesApiResponse; convertToLocal builds
        // the model handed to the callback.
        call.map(response -> DynamicPricesApiResponse.convertToLocal((DynamicPricesApiResponse) response)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void sendCommand(CommandCallback callbackIn, PresenterErrorHandler errorHandler) {
        // The scan runs on the gateway; its list of found addresses is read a second later.
        Single.timer(1, TimeUnit.SECONDS).flatMap(tick -> this.configHolder.userSource.second.getIpList()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void linkHomeConnect(HomeConnectOauthRequestModel body, DeviceCallback callbackIn, PresenterErrorHandler errorHandler) {
        BoundPair pair = this.configHolder.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        pair.second.requestHomeConnectOauth(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void removeSensor(String sensorId) {
        this.session.getUser().gateway().deleteSensorById(sensorId);
    }

    @Override
    public final void addSensor(AddSensorRequest body, DeviceCallback callbackIn, PresenterErrorHandler errorHandler) {
        BoundPair pair = this.configHolder.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        Single call = pair.second.addDevice(body);
        DispatchAdapter mapper = new DispatchAdapter(4);
        call.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void updateSensor(String sensorId, AddSensorRequest body, DeviceCallback callbackIn, PresenterErrorHandler errorHandler) {
        BoundPair pair = this.configHolder.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        Single call = pair.second.updateSmartMeter(sensorId, body);
        DispatchAdapter transformer = new DispatchAdapter(4);
        Single mapped = call.map(transformer);
        StoreOperation updateOperation = new StoreOperation(this, sensorId, body, 1);
        mapped.map(updateOperation).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void submitNewSensor(AddSensorRequest body, TaskCallback callbackIn, PresenterErrorHandler errorHandler) {
        BoundPair pair = this.configHolder.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        Single call = pair.second.addSmartMeter(body);
        DispatchAdapter mapper = new DispatchAdapter(4);
        call.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void fetchSensorTypes(TaskCallback callbackIn, PresenterErrorHandler errorHandler) {
        BoundPair pair = this.configHolder.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        Single call = pair.second.getWaterHeaterConfig();
        WaterHeaterConfigMapper updater = new WaterHeaterConfigMapper(this, 1);
        call.map(updater).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void postEnergyRecord(String siteId, SensorPayload body, ValueConsumer callbackIn, PresenterErrorHandler errorHandler) {
        BoundPair pair = this.configHolder.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        Single call = pair.second.setDeviceId(siteId, body);
        DispatchAdapter mapper = new DispatchAdapter(6);
        call.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void uploadAttachment(String siteId, SensorRefreshConsumer callbackIn, PresenterErrorHandler errorHandler) {
        BoundPair pair = this.configHolder.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        pair.second.deleteCarSensor(siteId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void fetchHistory(String siteId, Date from, Date to, CallbackDispatcher callbackIn, PresenterErrorHandler errorHandler) {
        BoundPair pair = this.configHolder.remoteSource;
        Single call;
        io.reactivex.functions.Function mapper;
        // Both dates must be given for a range; if only one is non-null, the else branch sends
        // neither.
        if (from != null && to != null) {
            int state = FenleRelEndUserApp.INITIAL_STATE;
            // The bounds are whole local days converted to UTC: 00:00 on the from day in a zone
            // two hours ahead of UTC becomes 22:00:00.000Z on the previous date, and to ends at
            // 23:59:59.999 local on its day.
            String fromStr = formatDate(startOfDay(from));
            String toStr = formatDate(endOfDay(to));
            call = pair.second.getGardeTecCustom(siteId, fromStr, toStr);
            mapper = new DispatchAdapter(0);
        } else {
            int state = FenleRelEndUserApp.INITIAL_STATE;
            // Null from and to are passed through to the endpoint.
            call = pair.second.getGardeTecCustom(siteId, null, null);
            mapper = new DispatchAdapter(0);
        }
        call.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void clearCache() {
        this.loadingState.loading.set(true);
    }

    /**
     * The zone of the end user a viewer or installer has opened, else of the signed-in user. Falls
     * back to the device default zone when there is no user, no gateway, or no zone on the
     * gateway. The result is never null.
     */
    public final String getGatewayTimeZone() {
        UserLocalUseCase sessionManager = this.session;
        User user = sessionManager.selectedUser != null ? sessionManager.selectedUser : sessionManager.getUser();
        if (user == null || user.gateway() == null || user.gateway().getTimeZone() == null) {
            return TimeZone.getDefault().getID();
        } else {
            return user.gateway().getTimeZone();
        }
    }

    @Override
    public final void fetchFlowData(DeviceCallback<WeeklyEnergyData> callbackIn, ApiCallback errorHandler) {
        String gatewayTimeZone = this.getGatewayTimeZone();
        MediaDataSource mediaDataSource = this.configHolder;
        // TimeZone.setDefault changes the default zone for the whole JVM, not just this call;
        // startOfDay and endOfDay read it, so it must be set before they run.
        TimeZone.setDefault(TimeZone.getTimeZone(gatewayTimeZone));
        Date date = startOfDay(new Date());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Example: if today starts at 00:00, minus 6 days gives 00:00 six days earlier, so with
        // the end of today the range covers seven calendar days.
        calendar.add(Calendar.DAY_OF_YEAR, -6);
        Date from = calendar.getTime();
        // Here Z is a pattern letter, not a quoted literal, so the text ends in a numeric offset
        // such as +0200 instead of the UTC form formatDate produces.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
        dateFormat.setTimeZone(TimeZone.getTimeZone(gatewayTimeZone));
        String fromStr = dateFormat.format(from);
        Date date2 = endOfDay(new Date());
        DateFormat dateFormat2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
        dateFormat2.setTimeZone(TimeZone.getTimeZone(gatewayTimeZone));
        String toStr = dateFormat2.format(date2);
        BoundPair pair = mediaDataSource.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        // The query parameters go in a TreeMap, so they are kept in key order, from before to.
        TreeMap<String, String> query = new TreeMap<>();
        query.put("from", fromStr);
        query.put("to", toStr);
        Single call = pair.second.getHourPoints(query);
        ValueAdapter mapper = new ValueAdapter(6);
        call.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void fetchSensorData(CallbackDispatcher2 callbackIn, PresenterErrorHandler errorHandler) {
        BoundPair pair = this.configHolder.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        Single call = pair.second.getMyCarSensors();
        ProviderListMapper mapper = new ProviderListMapper(this, 0);
        call.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void relinkCar(String carId, RelinkCarRequest body, DispatchingCallback callbackIn, PresenterErrorHandler errorHandler) {
        BoundPair pair = this.configHolder.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        pair.second.relinkCar(carId, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void createCar(CreateCarRequest body, TaskCallback callbackIn, PresenterErrorHandler errorHandler) {
        BoundPair pair = this.configHolder.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        pair.second.createCar(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void addCar(String siteId, AddCarRequest body, ListConsumer callbackIn, PresenterErrorHandler errorHandler) {
        BoundPair pair = this.configHolder.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        Single call = pair.second.updateCar(siteId, body);
        DispatchAdapter mapper = new DispatchAdapter(4);
        Single mapped = call.map(mapper);
        SensorUpdater storeOperation = new SensorUpdater(this, siteId, body);
        mapped.map(storeOperation).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void sendMessage(String text, CallbackDispatcher callbackIn, PresenterErrorHandler errorHandler) {
        BoundPair pair = this.configHolder.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        pair.second.identifySensor(text).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void addSensorToPlant(String siteId, AddSensorRequest body, DeviceCallback callbackIn, PresenterErrorHandler errorHandler) {
        BoundPair pair = this.configHolder.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        Single call = pair.second.updateDevice(siteId, body);
        ResponseMapper mapper = new ResponseMapper(3);
        Single mapped = call.map(mapper);
        StoreOperation recordMapper = new StoreOperation(this, siteId, body, 1);
        mapped.map(recordMapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void updateWidgets(String sensorId, UpdateWidgetsData body, CallbackDispatcher2 callbackIn, WidgetErrorHandler errorHandler) {
        SensorRemoteSource sensorSource = this.configHolder.sensorSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        sensorSource.api.updateWidget(sensorId, body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void saveSensorSettings(String sensorId, HashMap body, SensorDataHandler callbackIn, PresenterErrorHandler errorHandler) {
        SensorRemoteSource sensorSource = this.configHolder.sensorSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        Single call = sensorSource.api.sendWaterHeaterCommand(sensorId, body);
        ResponseMapper mapper = new ResponseMapper(5);
        call.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void fetchSensorStats(String sensorId, int value, SensorDeleteHandler callbackIn, PresenterErrorHandler errorHandler) {
        MediaDataSource mediaDataSource = this.configHolder;
        HashMap<String, Integer> body = new HashMap<>();
        body.put("switchChargingType", value);
        SensorRemoteSource sensorSource = mediaDataSource.sensorSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        Single call = sensorSource.api.sendSwitcherCommand(sensorId, body);
        DispatchAdapter mapper = new DispatchAdapter(4);
        Single mapped = call.map(mapper);
        CallbackDispatcher2 dispatcher = new CallbackDispatcher2(4, this);
        mapped.map(dispatcher).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void fetchRealtimeData(DeviceCallback<RealtimeData> callbackIn, ApiCallback errorHandler) {
        BoundPair pair = this.configHolder.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        Single call = pair.second.getRealtimeData();
        FilterResultCallback filterResultCallback = new FilterResultCallback(1, this);
        Single mapped = call.map(filterResultCallback);
        WaterHeaterConfigMapper updater = new WaterHeaterConfigMapper(this, 0);
        Single updated = mapped.map(updater);
        RealtimePowerFlowHandler sensorSaveHandler = new RealtimePowerFlowHandler(this, 0);
        updated.map(sensorSaveHandler).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void downloadFile(String carId, SensorConsumer2 callbackIn, PresenterErrorHandler errorHandler) {
        BoundPair pair = this.configHolder.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        pair.second.deleteSmartMeter(carId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final RealtimeData getRealtimeData() {
        return this.waterHeaterConfigs.realtimeData;
    }

    @Override
    public final void subscribeRealtime(CallbackDispatcher2 callbackIn, RealtimeDataErrorCallback errorHandler) {
        LoadState stateHolder = this.loadingState;
        stateHolder.loading.set(true);
        // The remote source is taken from loadingState.callback, not from configHolder as in
        // fetchRealtimeData.
        BoundPair pair = stateHolder.callback.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        Single call = pair.second.getRealtimeData();
        FilterResultCallback filterResultCallback = new FilterResultCallback(1, this);
        Single mapped = call.map(filterResultCallback);
        // Compared with fetchRealtimeData, this chain only caches the data: it neither updates the
        // gateway's sensors nor translates the power-flow groups.
        RealtimePowerFlowHandler sensorSaveHandler = new RealtimePowerFlowHandler(this, 2);
        Single saved = mapped.map(sensorSaveHandler);
        saved.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void updateSettings(String siteId, TaskDispatcher callbackIn, PresenterErrorHandler errorHandler) {
        BoundPair pair = this.configHolder.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        pair.second.deleteDevice(siteId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void postSettings(String siteId, ValueConsumer callbackIn, PresenterErrorHandler errorHandler) {
        BoundPair pair = this.configHolder.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        pair.second.deleteInverter(siteId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void fetchMeterData(String source, DeviceCallback callbackIn, PresenterErrorHandler errorHandler) {
        MediaDataSource mediaDataSource = this.configHolder;
        BoundPair pair = mediaDataSource.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        Single call = pair.second.getComparison(source);
        call.map(responses -> new EnergyData((List) responses)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void sendInvite(PresenterErrorHandler errorHandler, DeviceCallback callbackIn, String role, String resourceId, String name) {
        Single.timer(1, TimeUnit.SECONDS).flatMap(new SkiRequestFunction(this, role, resourceId, name)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void sendChargeCommand(String body, CommandCallback callbackIn, PresenterErrorHandler errorHandler) {
        BoundPair pair = this.configHolder.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        Single call = pair.second.getZohoRedirect(body);
        DispatchAdapter mapper = new DispatchAdapter(7);
        call.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void sendControlCommand(String body, CommandCallback callbackIn, PresenterErrorHandler errorHandler) {
        BoundPair pair = this.configHolder.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        Single call = pair.second.getGardeTec(body);
        ResponseMapper2 mapper = new ResponseMapper2(5);
        call.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void fetchStatistics(Date from, Date to, DateSpinnerAdapter.Granularity type, ConsumptionStatisticCallback callbackIn, PresenterErrorHandler errorHandler) {
        ConsumptionStatisticAPIRequest apiRequest = new ConsumptionStatisticAPIRequest(from, to, type);
        this.getGatewayTimeZone();
        MediaDataSource mediaDataSource = this.configHolder;
        String fromStr = formatDate(startOfDay(apiRequest.getFrom()));
        Date toDate = apiRequest.getTo();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(toDate);
        // Sets the same 23:59:59.999 local end of day that endOfDay produces, then formatDate
        // converts it to UTC.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        String toStr = formatDate(calendar.getTime());
        String requestType = apiRequest.getType();
        SensorRemoteSource sensorSource = mediaDataSource.sensorSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        HashMap<String, String> query = new HashMap<>();
        query.put("from", fromStr);
        query.put("to", toStr);
        query.put("type", requestType);
        Single call = sensorSource.api.getConsumptionStatistics(query);
        // Written with its full name because the plain name ResponseMapper refers to the
        // app.callbacks class imported above; the two classes are different.
        app.callbacks3.ResponseMapper mapper = new app.callbacks3.ResponseMapper(5);
        call.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void fetchEnergyData(String sensorId, Date from, Date to, DeviceCallback callbackIn, PresenterErrorHandler errorHandler) {
        BoundPair pair = this.configHolder.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        // The "all" period has no bounds: Retrofit leaves the null queries out.
        String fromStr = from != null ? formatDate(startOfDay(from)) : null;
        String toStr = to != null ? formatDate(endOfDay(to)) : null;
        Single call = pair.second.getWelneFen(sensorId, fromStr, toStr);
        ResponseMapper mapper = new ResponseMapper(7);
        call.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void startSensorScan(StartScanRequest body, DispatchingCallback callbackIn, PresenterErrorHandler errorHandler) {
        SensorRemoteSource sensorSource = this.configHolder.sensorSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        String sensorType = body.sensorType;
        String sensorDeviceGroup = body.sensorDeviceGroup;
        sensorSource.api.startIpScan(sensorType, sensorDeviceGroup).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void authenticateCar(String codeVerifier, String clientId, String redirectUri, String username, SensorCallback callbackIn, PresenterErrorHandler errorHandler) {
        BoundPair pair = this.configHolder.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        ExternalAuthTypeLoginRequest loginRequest = new ExternalAuthTypeLoginRequest(codeVerifier, clientId, redirectUri, username);
        Single call = pair.second.loginCarExternal(loginRequest);
        ResponseConverter mapper = new ResponseConverter(4);
        call.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void fetchSensorValues(String sensorId, int chargingType, int constantCurrent, int minimalSoc, int maximalSoc, String targetDateTime, int targetAmount, SensorSaveHandler callbackIn, ApiCallback errorHandler) {
        MediaDataSource mediaDataSource = this.configHolder;
        HashMap<String, Object> body = new HashMap<>();
        body.put("chargingMode", chargingType);
        Integer value;
        String key;
        if (chargingType == 4) {
            value = constantCurrent;
            key = "constantCurrentSetting";
            body.put(key, value);
        } else if (chargingType == 6) {
            if (targetDateTime == null) {
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                targetDateTime = dateFormat.format(new Date());
            }
            body.put("minimumChargeQuantityTargetDateTime", targetDateTime);
            value = targetAmount;
            key = "minimumChargeQuantityTargetAmount";
            body.put(key, value);
        }
        // Example: chargingType 4, constantCurrent 10, minimalSoc 20, maximalSoc 80 sends
        // {"chargingMode": 4, "constantCurrentSetting": 10, "minimalSocAvailable": 20,
        // "maximalSocAvailable": 80}.
        body.put("minimalSocAvailable", minimalSoc);
        body.put("maximalSocAvailable", maximalSoc);
        BoundPair pair = mediaDataSource.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        Single call = pair.second.setV2xCommand(sensorId, body);
        // The updater receives sensorId and chargingType, so it can match the answer to the sensor
        // and mode that were sent.
        BiDirectionalSettingsUpdater updater = new BiDirectionalSettingsUpdater(this, sensorId, chargingType);
        call.map(updater).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void registerSensor(AddSensorRequest body, DeviceCallback callbackIn, PresenterErrorHandler errorHandler) {
        BoundPair pair = this.configHolder.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        Single call = pair.second.addInverter(body);
        DispatchAdapter mapper = new DispatchAdapter(4);
        call.map(mapper).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void fetchReport(String sensorId, int status, String timeStr, SensorResultHandler callbackIn, PresenterErrorHandler errorHandler) {
        MediaDataSource mediaDataSource = this.configHolder;
        HashMap<String, Object> body = new HashMap<>();
        // Example: status 1 with a time sends both keys; status 0 sends
        // {"homeApplianceChargingMode": 0}, and timeStr is ignored.
        if (status == 1) {
            body.put("homeApplianceChargingMode", status);
            body.put("intelligentStartTime", timeStr);
        } else {
            body.put("homeApplianceChargingMode", status);
        }
        SensorRemoteSource sensorSource = mediaDataSource.sensorSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        Single call = sensorSource.api.sendApplianceCommand(sensorId, body);
        DispatchAdapter transformer = new DispatchAdapter(4);
        Single mapped = call.map(transformer);
        // The returned sensor replaces the stored one.
        mapped.map(new CallbackDispatcher2(4, this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void saveSensor(Sensor body) {
        this.session.save(body);
    }

    @Override
    public final ISensor getSensorById(String sensorId) {
        return this.session.getUser().gateway().getSensorById(sensorId);
    }

    @Override
    public final void updateProfile(String sensorId, String target, Boolean value, int value2, ProfileUpdate callbackIn, PresenterErrorHandler errorHandler) {
        // The stored sensor is read before the request, so SensorBooleanUpdater receives that
        // object together with the key and value that were sent.
        ISensor sensor = this.getSensorById(sensorId);
        MediaDataSource mediaDataSource = this.configHolder;
        HashMap<String, Object> body = new HashMap<>();
        body.put(target, value);
        body.put("heatPumpChargingMode", value2);
        SensorRemoteSource sensorSource = mediaDataSource.sensorSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        Single call = sensorSource.api.sendHeatPumpCommand(sensorId, body);
        SensorBooleanUpdater updater = new SensorBooleanUpdater(this, sensor, target, value);
        call.map(updater).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final List<? extends ISensor> getSensorsByType(String type) {
        List sensors = session.getUser().gateway() == null ? new ArrayList() : session.getUser().gateway().getSensorsByType(type);
        dataSource.showSensorDetails(sensors, session.getUser().language());
        return sensors;
    }

    @Override
    public final Map<String, Map<String, List<Integer>>> getSensorIndexes() {
        SensorsConfig config = waterHeaterConfigs.sensorsConfig;
        return config != null ? config.getAvailableModes() : new HashMap<>();
    }

    @Override
    public final WaterHeaterSettingConfig fetchWaterHeaterSettings(String deviceGroup, HashMap<String, Object> condition) {
        ConfigHolder configHolder = this.waterHeaterConfigs;
        if (configHolder.waterHeatersConfig != null && configHolder.waterHeatersConfig.getDeviceGroups() != null) {
            WaterHeaterSettingConfig result = null;
            for (WaterHeaterDeviceGroupConfig deviceGroupConfig : configHolder.waterHeatersConfig.getDeviceGroups()) {
                // Every matching group overwrites result, so if several groups have the same
                // device group and qualify, the last one in the list wins.
                if (deviceGroupConfig.getDeviceGroup().equals(deviceGroup)) {
                    if (deviceGroupConfig.getFieldToMatch() == null || (condition != null && condition.containsKey(deviceGroupConfig.getFieldToMatch()) && condition.get(deviceGroupConfig.getFieldToMatch()) != null)) {
                        // Example: for a group with fieldToMatch "mode" and condition {"mode":
                        // "eco"}, the lookup key is "eco"; for a group without fieldToMatch, the
                        // key is "default". A key missing from the map also gives null.
                        result = deviceGroupConfig.getFieldToMatch() != null ? deviceGroupConfig.getSliderFieldConfig().get(condition.get(deviceGroupConfig.getFieldToMatch())) : deviceGroupConfig.getSliderFieldConfig().get("default");
                    } else {
                        continue;
                    }
                }
            }
            return result;
        }
        return null;
    }

    @Override
    public final WaterHeaterSelectConfig fetchWaterHeaterSelectConfig(String deviceGroup, HashMap<String, Object> condition) {
        ConfigHolder configHolder = this.waterHeaterConfigs;
        if (configHolder.waterHeatersConfig != null && configHolder.waterHeatersConfig.getDeviceGroups() != null) {
            WaterHeaterSelectConfig result = null;
            for (WaterHeaterDeviceGroupConfig deviceGroupConfig : configHolder.waterHeatersConfig.getDeviceGroups()) {
                if (deviceGroupConfig.getDeviceGroup().equals(deviceGroup)) {
                    if (deviceGroupConfig.getFieldToMatch() == null || (condition != null && condition.containsKey(deviceGroupConfig.getFieldToMatch()) && condition.get(deviceGroupConfig.getFieldToMatch()) != null)) {
                        result = deviceGroupConfig.getFieldToMatch() != null ? deviceGroupConfig.getSelectFieldConfig().get(condition.get(deviceGroupConfig.getFieldToMatch())) : deviceGroupConfig.getSelectFieldConfig().get("default");
                    } else {
                        continue;
                    }
                }
            }
            return result;
        }
        return null;
    }

    @Override
    public final ConfigApiResponse fetchConfig(String sensorType, String sensorName) {
        return this.waterHeaterConfigs.getConfig(sensorType, sensorName);
    }

    @Override
    public final void fetchProfiles(DeviceCallback<EnergySeries> callbackIn, ApiCallback errorHandler) {
        BoundPair pair = this.configHolder.remoteSource;
        int state = FenleRelEndUserApp.INITIAL_STATE;
        Single call = pair.second.getTodayDashboard();
        call.map(response -> {
            TodayDashboardApiResponse today = (TodayDashboardApiResponse) response;
            // The EnergySeries arguments are positional: production, consumption, battery
            // charging, battery discharging, import, export and total state of charge, in that
            // order.
            return new EnergySeries(energyValues(today.getProductionList()), energyValues(today.getConsumptionList()), energyValues(today.getBatteryChargingList()), energyValues(today.getBatteryDisChargingList()), energyValues(today.getImportList()), energyValues(today.getExportList()), energyValues(today.getTotalSocList()));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, callbackIn, errorHandler));
    }

    @Override
    public final void stopRealtimeUpdates() {
        this.loadingState.loading.set(false);
    }

    /**
     * Makes one EnergyValue per array through EnergyValueFactory.fromArray and keeps their order;
     * an empty list gives an empty list, and a null list throws a NullPointerException.
     */
    private static ArrayList<EnergyValue> energyValues(List<Double[]> arrays) {
        ArrayList<EnergyValue> values = new ArrayList<>();
        for (Double[] array : arrays) {
            values.add(EnergyValueFactory.fromArray(array));
        }
        return values;
    }

    /** The date at 00:00:00.000 of its day, in the default time zone. */
    public static Date startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** The date at 23:59:59.999 of its day, in the default time zone. */
    public static Date endOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    /** The date in UTC as the backend's ISO form, e.g. 2024-05-01T22:00:00.000Z. */
    public static String formatDate(Date date) {
        // Locale.US keeps the digits ASCII whatever the device locale is, and the UTC zone makes
        // the quoted Z match the printed time.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return dateFormat.format(date);
    }

    @Override
    public final void scanSki(IpSearchPresenter presenter, PresenterErrorHandler errorHandler) {
        // The gateway's EEBUS scan (sendInvite); each device found shows its brand and SKI.
        sendInvite(errorHandler, result -> {
            List<MutableIpSearchItem> items = new ArrayList<>();
            // The result must be a list of SkiApiResponse, or the cast throws.
            for (SkiApiResponse response : (List<SkiApiResponse>) result) {
                MutableIpSearchItem item = new MutableIpSearchItem();
                item.sensorGroupName = response.getBrand();
                item.ipValue = response.getSki();
                items.add(item);
            }
            // The presenter gets 2 here, where fetchOcppIds passes 3, with the same item type.
            presenter.showResult(2, items);
        }, session.getUser().getSmId(), "", "");
    }

    @Override
    public final void fetchOcppIds(IpSearchPresenter presenter, PresenterErrorHandler errorHandler) {
        // The chargers the gateway found, each shown by its name and OCPP id tag.
        configHolder.remoteSource.second.getOcppIds(session.getUser().getSmId()).map(list -> {
            List<MutableIpSearchItem> items = new ArrayList<>();
            for (OCPPIdResponse response : list) {
                MutableIpSearchItem item = new MutableIpSearchItem();
                item.sensorGroupName = response.getName();
                item.ipValue = response.getIdTag();
                items.add(item);
            }
            return items;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseCallback(this, items -> presenter.showResult(3, (List<MutableIpSearchItem>) items), errorHandler));
    }
}
