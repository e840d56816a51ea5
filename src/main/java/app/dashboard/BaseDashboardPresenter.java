/*
 * Drives the dashboard screen for the attached DashboardSensorsView. onRefresh and refreshRealtime
 * feed onRealtimeData. It hides loading, updates the notification badge and last-update time,
 * builds the widget list through buildWidgetList, asks for dynamic prices again on a dynamic
 * tariff and may open the maintenance dialog. The on...Result methods read extras from the
 * returned Intent, remove the affected widget from the view and send an API request whose handler
 * gets the same values. The shared state is the nullable view, dynamicPrices and allWidgets, and
 * user info must be loaded before widgets are built, because the language lookup throws without
 * it.
 */
package app.dashboard;

import android.content.Context;
import android.content.Intent;

import android.util.Log;
import com.google.firebase.messaging.FirebaseMessaging;
import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.AppUserRole;
import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.config.ConfigApiResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.payment.PaymentActionModel;
import com.fenlerel.solarmangerenduser.data.model.api.response.realtime.RealtimeNotificationResponse;
import com.fenlerel.solarmangerenduser.data.model.local.DynamicPricesModel;
import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowData;
import com.fenlerel.solarmangerenduser.data.model.local.Prediction;
import com.fenlerel.solarmangerenduser.data.model.local.User;
import com.fenlerel.solarmangerenduser.data.model.local.config.WaterHeaterSelectConfig;
import com.fenlerel.solarmangerenduser.data.model.local.config.WaterHeaterSettingConfig;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IGateway;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IGeneralSettings;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IOEM;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ISensor;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IUserInfo;
import com.fenlerel.solarmangerenduser.data.model.local.payments.Restrictions;
import com.fenlerel.solarmangerenduser.data.model.local.payments.SubscriptionType;
import com.fenlerel.solarmangerenduser.data.model.local.realtime.WelneFenWidgetModel;
import com.fenlerel.solarmangerenduser.data.model.local.realtime.RealtimeData;
import com.fenlerel.solarmangerenduser.helion.R;

import app.api.ApiCallback;
import app.base.BasePresenter;
import app.base.PresenterErrorHandler;
import app.battery.model.BatterySettingsModel;
import app.callbacks.CallbackDispatcher;
import app.callbacks.ChartParams;
import converters.SensorMapper;
import app.jaltalio.ApplianceMode;
import app.jaltalio.ChargingMode;
import app.sensor.SensorWidgetData;
import app.field.SelectableValue;
import app.users.FilterResultCallback;
import app.callbacks2.TaskCallback;
import app.widget.switches.WidgetItemFactory;
import app.widget.switches.BatteryWidgetMapper;
import app.widget.switches.BiDirectionalChargerWidgetMapper;
import app.widget.switches.CarChargerWidgetMapper;
import app.widget.switches.CarsWidgetMapperKt;
import app.widget.switches.ChartWidgetMapperKt;
import app.widget.switches.CurrentFlowWidgetMapperKt;
import app.widget.switches.WelneFenWidgetMapperKt;
import app.widget.switches.DetailItemFactory;
import app.widget.switches.HomeApplianceWidgetMapper;
import app.widget.switches.PredictionWidgetMapperKt;
import app.widget.switches.SmartPlugWidgetMapper;
import app.widget.switches.SwitchItemFactory;
import app.widget.switches.WaterHeaterItemFactory;
import widget.ordering.WidgetListBuilder;
import widget.ordering.WidgetValueComparator;
import app.prefs.AppPreferences;
import app.profile.ProfileUpdate;
import app.repository.CarChargerSettingsUpdater;
import app.subscription.SubscriptionStatus;
import app.view.ApiView;
import app.view.SensorTagView;
import app.view.UserView;
import app.network.RequestBodyFactory;
import app.settings2.WidgetModel;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * This is the base presenter for the dashboard. It turns realtime data, user info and subscription
 * state into widget models and routes activity results to API calls. Every view call is
 * null-checked because the view can detach while requests are pending.
 */
public abstract class BaseDashboardPresenter
        extends BasePresenter<DashboardSensorsView>
        implements DashboardView {

    /**
     * The collaborators are set once in the constructor and never reassigned. sensorsApi serves
     * sensors, realtime data, prices and configs. userApi serves the cached user and user
     * requests. subscriptions answers the tier and restriction questions asked below.
     */
    public final AppPreferences preferences;
    public final ApiView sensorsApi;
    public final SensorTagView tagApi;
    public final WidgetListBuilder widgetBuilder;
    public final UserView userApi;
    public final SubscriptionStatus subscriptions;
    /**
     * This starts null and is what buildWidgetList receives from onRealtimeData.
     */
    public DynamicPricesModel dynamicPrices;

    /** Every card of the last list built, the hidden ones too, for the widget order. */
    public List<WidgetModel> allWidgets = new ArrayList<>();

    public BaseDashboardPresenter(@ApplicationContext Context appContext,
                              AppPreferences preferenceHelper,
                              ApiView sensorsInteractor,
                              SensorTagView tagInteractor,
                              WidgetListBuilder converter,
                              UserView userInteractor,
                              SubscriptionStatus subscriptionsInfoUseCase) {
        // userInteractor goes both to the superclass and to userApi, so this class and
        // BasePresenter work with the same user source instance.
        super(appContext, preferenceHelper, userInteractor);

        this.preferences = preferenceHelper;
        this.sensorsApi = sensorsInteractor;
        this.tagApi = tagInteractor;
        this.widgetBuilder = converter;
        this.userApi = userInteractor;
        this.subscriptions = subscriptionsInfoUseCase;
    }

    /**
     * An empty widget list leaves the widgets already on screen unchanged. The language must be
     * present or requireNonNull throws. The user id, user and tariff lookups after it are not
     * null-checked.
     */
    public void loadWidgets(ArrayList<SensorWidgetData> sensors, List<? extends Prediction> predictions, PowerFlowData powerFlowData, List<WelneFenWidgetModel> welneFenWidget, DynamicPricesModel dynamicPrices) {
        // Gathers the same inputs as buildWidgetList but leaves mapping and ordering to
        // WidgetListBuilder.buildWidgets. Unlike buildWidgetList, it does not replace allWidgets.
        Log.d(BaseDashboardPresenter.class.getSimpleName(), "getall");

        WidgetListBuilder builder = getWidgetListBuilder();
        ApiView sensorsApi = this.sensorsApi;
        IUserInfo info = userApi.getUser();
        AppLang lang = info != null ? info.language() : null;
        Objects.requireNonNull(lang);
        String userId = userApi.getUser().id();
        Restrictions restrictions = subscriptions.getRestrictionsOrNull();
        boolean endUser = userApi.getUser().isEndUser();
        boolean fullAccess = preferences.hasSubscriptionRights();
        Map<String, Map<String, List<Integer>>> modeRestrictions = this.sensorsApi.getSensorIndexes();
        String tariffType = userApi.getUser().generalSettings().getTariffType();
        // The builder gets the raw sensors plus the sensor API itself. The list it returns is
        // shown as it is, with no hidden-widget filter or comparator sort applied in this method.
        List widgets = builder.buildWidgets(
                sensors,
                sensorsApi,
                lang,
                predictions,
                powerFlowData,
                userId,
                welneFenWidget,
                dynamicPrices,
                restrictions,
                endUser,
                fullAccess,
                modeRestrictions,
                tariffType
        );
        // buildWidgetList hides the widgets when nothing is left, but here an empty result returns
        // without calling the view at all.
        if (!widgets.isEmpty()) {
            DashboardSensorsView view = this.view;
            if (view != null) view.showWidgets(widgets);
        }
    }

    /**
     * This never returns null. A missing user or a missing entry for the permission key yields "".
     */
    @Override
    public final String getPermission() {
        User user = this.userApi.getUser();
        String permission = null;
        if (user != null) {
            // The permission is keyed by the viewer id kept in preferences, so the answer depends
            // on which viewer id is stored when this runs.
            permission = user.permission(this.preferences.getViewerId());
        }

        if (permission == null) {
            permission = "";
        }

        return permission;
    }

    @Override
    public final AppUserRole getUserRole() {
        // A role never stored in preferences maps to UNKNOWN_ROLE, so callers can compare the
        // result with == or switch on it without a null check.
        AppUserRole role = this.preferences.getUserRole();
        AppUserRole result;
        if (role == null) {
            result = AppUserRole.UNKNOWN_ROLE;
        } else {
            result = role;
        }

        return result;
    }

    @Override
    public final void onRefresh() {
        // Loading is shown before either request starts. The realtime request always runs, while
        // refreshDynamicPrices sends nothing unless the user's tariff type is dynamic.
        DashboardSensorsView view = this.view;
        if (view != null) view.showLoading();

        this.refreshDynamicPrices();

        // RealtimeDataHandler kind 0 gets the realtime result; updateLanguage uses kind 1 of the
        // same handler. Failures go through PresenterErrorHandler.
        this.sensorsApi.fetchRealtimeData(new RealtimeDataHandler(this, 0), new PresenterErrorHandler(this));
    }

    @Override
    public final void refreshRealtime() {
        this.updateErrorsCount();
        // No request is made here: the realtime data last cached by the API is passed on, and
        // onRealtimeData ignores it when it is null.
        RealtimeData realtimeData = this.sensorsApi.getRealtimeData();
        onRealtimeData(realtimeData);
    }

    @Override
    public final void updateErrorsCount() {
        DashboardSensorsView view = this.view;
        if (view != null) view.setErrorsCount(this.preferences.getErrorsCount());
    }

    @Override
    public final void onSensorModesChanged(String sensorId, List<SelectableValue> modes) {
        // The id must resolve to a sensor, because name() and getData() are called on the lookup
        // result without a check.
        ISensor sensor = this.sensorsApi.getSensorById(sensorId);
        // The sensor's raw data becomes the parameter map that BatterySettingsModel carries,
        // together with the sensor name and the chosen modes. The view receives the finished
        // model.
        HashMap data = SensorMapper.toParameterMap(sensor.getData());
        BatterySettingsModel model = new BatterySettingsModel(data, sensor.name(), modes);
        DashboardSensorsView view = this.view;
        if (view != null) view.applyBatterySettings(model);
    }

    @Override
    public final void refreshDynamicPrices() {
        IUserInfo info = userApi.getUser();
        String tariffType = null;
        IGeneralSettings settings;
        // A missing user or missing general settings leaves the tariff type null, which fails the
        // dynamic check below, so no price request is sent.
        if (info != null && (settings = info.generalSettings()) != null) {
            tariffType = settings.getTariffType();
        }

        if (Objects.equals(tariffType, "dynamic")) {
            Calendar cal = Calendar.getInstance();
            // Calendar field 11 is HOUR_OF_DAY. From 20:00 local time the next day's prices are
            // requested: 19:59 loads today's prices, 20:00 loads tomorrow's.
            boolean isTomorrow = cal.get(11) >= 20;
            // DashboardResultHandler kind 1 receives the prices; loadItems uses kind 0 of the same
            // handler for flow data. Errors go to DashboardErrorCallback rather than
            // PresenterErrorHandler.
            sensorsApi.fetchDynamicPrices(isTomorrow, new DashboardResultHandler(this, 1), new DashboardErrorCallback(this));
        }
    }

    @Override
    public void fetchPushToken() {
        // The same completion listener handles the token whether it was cached or newly requested.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            // A failed task or a null token leaves the stored token unchanged.
            if (task.isSuccessful() && task.getResult() != null) {
                userApi.setAuthToken(task.getResult());
            }
        });
    }

    @Override
    public final void onChartModelClick(WidgetModel.ChartModel model) {
        // Full access overrides the chart's own restricted flag.
        boolean isVisible = this.preferences.hasSubscriptionRights() || !model.isRestricted;
        DashboardSensorsView view = this.view;
        if (view != null) view.onBatteryStateChanged(isVisible);
    }

    @Override
    public final boolean isCancelledSubscription() {
        // Read-only accounts are never reported as cancelled, even when the subscription itself
        // is. Cancelled and read-only gives false; cancelled and not read-only gives true.
        boolean isReadOnly = this.preferences.isReadOnlyRights();
        return this.subscriptions.isCancelled() && !isReadOnly;
    }

    @Override
    public final void showPremiumFeatureDialog() {
        // This override only delegates, and because it is final every subclass keeps the
        // superclass dialog.
        super.showPremiumFeatureDialog();
    }

    @Override
    public final void onPredictionClick(WidgetModel.PredictionModel model) {
        // Without restrictions or a restricted-widgets list the view is not called at all, so the
        // click has no visible effect.
        Restrictions restrictions = this.subscriptions.getRestrictionsOrNull();
        if (restrictions != null) {
            List<String> restrictedWidgets = restrictions.getRestrictedWidgets();
            if (restrictedWidgets != null) {
                // Full subscription rights win over the list; otherwise the widget is visible only
                // when its type is not listed. A listed type without full rights gives false.
                boolean isVisible = this.preferences.hasSubscriptionRights() || !restrictedWidgets.contains(model.type);
                DashboardSensorsView view = this.view;
                if (view != null) {
                    view.onExtraWidgetsLoaded(isVisible, model);
                }
            }
        }
    }

    @Override
    public final boolean isFreeTier() {
        return this.subscriptions.isFreeTier();
    }

    @Override
    public final void onHeatPumpClick(WidgetModel.HeatPumpModel device) {
        // A sensor with a null name is looked up with an empty model name. The id must resolve to
        // a sensor, since name() is called on the result unchecked.
        String modelName = this.sensorsApi.getSensorById(device.id).name();
        if (modelName == null) {
            modelName = "";
        }

        // When a view is attached, getFieldKey and getLabel are called on this config without a
        // check, so a config must exist for the pump type and model name.
        ConfigApiResponse config = this.sensorsApi.fetchConfig(device.pumpType, modelName);
        DashboardSensorsView view = this.view;
        if (view != null) {
            String fieldKey = config.getFieldKey();
            // The view gets a new list holding the device's charging modes, plus the label
            // resolved in the app language.
            view.showDeviceSettings(device, fieldKey, new ArrayList<>(device.chargingModes), config.getLabel(this.getAppLang()));
        }
    }

    @Override
    public final void onWaterHeaterClick(WidgetModel.WaterHeaterModel device) {
        WaterHeaterSelectConfig selectConfig = device.modesConfig;
        ConfigApiResponse config = new ConfigApiResponse(selectConfig);
        // The wrapper is created first, but the view is called only when the device has a select
        // config, so a water heater without one opens nothing.
        if (selectConfig != null) {
            DashboardSensorsView view = this.view;
            if (view != null) {
                String fieldKey = config.getFieldKey();
                view.showEnergyDeviceSettings(device, fieldKey, new ArrayList<>(device.waterHeaterModes), config.getLabel(this.getAppLang()));
            }
        }
    }

    @Override
    public final void onAskomaClick(WidgetModel.AskomaModel device) {
        WaterHeaterSelectConfig selectConfig = device.modesConfig;
        ConfigApiResponse config = new ConfigApiResponse(selectConfig);
        // Follows onWaterHeaterClick step for step, ending in showAskomaSettings with the device's
        // water-heater modes.
        if (selectConfig != null) {
            DashboardSensorsView view = this.view;
            if (view != null) {
                String fieldKey = config.getFieldKey();
                view.showAskomaSettings(device, fieldKey, new ArrayList<>(device.waterHeaterModes), config.getLabel(this.getAppLang()));
            }
        }
    }

    @Override
    public final void onSensorConfigResult(Intent data, int resultCode) {
        // -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED. A cancelled result opens the premium
        // dialog, and any other code is ignored.
        if (resultCode == -1) {
            int type = data.getIntExtra("sensor_settings_type", 3);
            String fieldKey = data.getStringExtra("sensor_config_field_key");
            String sensorId = data.getStringExtra("sensor_id");
            // Type 1 with field key "mode" gives {mode=1, powerSettingPercent=100}. No type and no
            // key gives {powerSettingPercent=0}, because the type defaults to 3.
            HashMap params = new HashMap();
            if (fieldKey != null) params.put(fieldKey, type);

            // A missing settings type defaults to 3. powerSettingPercent is 100 only for type 1
            // and 0 otherwise, and it is sent even when there is no field key.
            params.put("powerSettingPercent", type == 1 ? 100 : 0);
            // Without a sensor id nothing is sent.
            if (sensorId != null) this.updateSensorConfig(sensorId, data.getStringExtra("title"), params);

        } else if (resultCode == 0) super.showPremiumFeatureDialog();

    }

    @Override
    public final void updateSensorConfig(String sensorId, String title, HashMap params) {
        // The handler is built with the same sensor id, parameters and title that are sent to
        // saveSensorSettings.
        SensorDataHandler dataHandler = new SensorDataHandler(this, sensorId, params, title);
        this.sensorsApi.saveSensorSettings(sensorId, params, dataHandler, new PresenterErrorHandler(this));
    }

    @Override
    public final void onCarChargerSettingsResult(Intent data, int resultCode) {
        if (resultCode == -1) {
            // A missing type or current defaults to 0, and a missing charger id becomes the empty
            // string, which is still sent.
            int type = data.getIntExtra("car_charger_settings_type", 0);
            int current = data.getIntExtra("car_constant_current_setting", 0);
            String chargerId = data.getStringExtra("car_charger_id");
            String id;
            if (chargerId != null) {
                id = chargerId;
            } else {
                id = "";
            }

            String targetTime;
            String amountKey;
            int defaultAmount;
            // Type 6 reads its target time and amount from the minimum-charge extras, with the
            // amount defaulting to 20. Every other type reads the target date and SoC extras,
            // defaulting to 80. So type 6 without an amount sends 20, and type 2 without one sends
            // 80.
            if (type == 6) {
                targetTime = data.getStringExtra("min_charge_quantity_target_time");
                amountKey = "min_charge_quantity_amount";
                defaultAmount = 20;
            } else {
                targetTime = data.getStringExtra("charging_target_date_and_time");
                amountKey = "charging_target_soc";
                defaultAmount = 80;
            }

            // The target time goes into the transitionKey position of updateCarCharger, and the
            // amount into the desiredSoc position.
            this.updateCarCharger(type, current, data.getIntExtra(amountKey, defaultAmount), id, targetTime);
        } else {
            if (resultCode == 0) {
                super.showPremiumFeatureDialog();
            }

        }
    }

    @Override
    public final void updateCarCharger(int type, int current, int desiredSoc, String id, String transitionKey) {
        // The widget is removed from the view before the request is sent. DeviceSaveHandler and
        // fetchPowerData both get the same id, type, current, key and SoC.
        DashboardSensorsView view = this.view;
        if (view != null) view.onWidgetRemoved(id);

        DeviceSaveHandler dataHandler = new DeviceSaveHandler(this, id, type, current, transitionKey, desiredSoc);
        PresenterErrorHandler errorCallback = new PresenterErrorHandler(this);

        this.sensorsApi.fetchPowerData(id, type, current, transitionKey, desiredSoc, dataHandler, errorCallback);
    }

    @Override
    public final void onBatterySettings(String sensorId, BatterySettingsModel battery) {
        DashboardSensorsView view = this.view;
        if (view != null) view.onWidgetRemoved(sensorId);

        // ChartParams kind 2 receives the sensor id and the whole model, while only the model's
        // parametersMap is sent to syncSensorMap.
        ChartParams dataHandler = new ChartParams(this, sensorId, battery, 2);
        PresenterErrorHandler errorCallback = new PresenterErrorHandler(this);

        this.sensorsApi.syncSensorMap(sensorId, battery.parametersMap, dataHandler, errorCallback);
    }

    @Override
    public final void onPaymentActions(List<PaymentActionModel> paymentActionModels) {
        // Only END_USER sees payment dialogs. A role missing from preferences is not END_USER, so
        // it also returns here.
        if (this.preferences.getUserRole() != AppUserRole.END_USER) return;

        Calendar cal = Calendar.getInstance();
        // Calendar field 5 is DAY_OF_MONTH. A daily action is skipped when the value getIndex
        // returns for its type equals this day.
        int day = cal.get(5);
        Iterator<PaymentActionModel> iterator = paymentActionModels.iterator();

        while (iterator.hasNext()) {
            PaymentActionModel action = iterator.next();
            String shownKey = action.getType();
            int shownDay = this.userApi.getIndex(shownKey);
            String url;
            // The first action in list order that is either shown each time the app opens or not
            // yet shown today is the one displayed. Each-time actions skip both the day check and
            // the day record.
            if (Objects.equals(action.getPopupFrequency(), "eachTimeAppOpens")) {
                // Helion builds always get a web URL that carries the user id, which is null when
                // user info is missing. Other OEMs get a URL only on a premium, basic, trial,
                // standard or pro subscription. All other tiers get an empty URL but still see the
                // action.
                if (Oem.HELION.isCurrent()) {
                    String webUrl = action.getWebUrl();
                    String token = this.preferences.getSessionToken();
                    IUserInfo info = this.userApi.getUser();
                    url = RequestBodyFactory.buildInstallerWebViewUrl(webUrl, token, info != null ? info.id() : null);
                } else if (this.subscriptions.hasFeatureAccess() || this.subscriptions.hasAds() || this.subscriptions.isPaymentPending() || this.subscriptions.isBillingActive() || this.subscriptions.isGracePeriod()) {
                    url = RequestBodyFactory.buildWebViewUrl(action.getWebUrl(), this.preferences.getSessionToken());
                } else url = "";

                // The shown action is taken out of the caller's list, and the view receives the
                // remaining actions with it. The method returns straight after the removal, so the
                // iterator is never advanced over the modified list.
                paymentActionModels.remove(action);
                DashboardSensorsView view = this.view;
                if (view != null) view.showPaymentDialog(action, url, paymentActionModels);

                return;
            }

            // A daily action already shown today is skipped, and the loop moves on to the next
            // one. When every action is skipped, or the list is empty, no dialog is shown.
            if (shownDay == day) continue;

            // The URL is chosen exactly as for the each-time actions above.
            if (Oem.HELION.isCurrent()) {
                String webUrl = action.getWebUrl();
                String token = this.preferences.getSessionToken();
                IUserInfo info = this.userApi.getUser();
                url = RequestBodyFactory.buildInstallerWebViewUrl(webUrl, token, info != null ? info.id() : null);
            } else if (this.subscriptions.hasFeatureAccess() || this.subscriptions.hasAds() || this.subscriptions.isPaymentPending() || this.subscriptions.isBillingActive() || this.subscriptions.isGracePeriod()) {
                url = RequestBodyFactory.buildWebViewUrl(action.getWebUrl(), this.preferences.getSessionToken());
            } else url = "";

            // Only this one action is shown per call, and the view gets the rest of the list with
            // it.
            paymentActionModels.remove(action);
            DashboardSensorsView view = this.view;
            if (view != null) {
                view.showPaymentDialog(action, url, paymentActionModels);
            }

            // Today's day is passed to updateField with the action type. The day check above
            // compares against the value getIndex returns for that type.
            this.userApi.updateField(day, action.getType());
            return;
        }

    }

    @Override
    public final void onWelneFenClick(WidgetModel.WelneFenModel2 welneFen) {
        // Uses the same visibility rule as onPredictionClick, keyed on the WelneFen widget type,
        // but reports the result through onOnlineStatusChanged.
        Restrictions restrictions = this.subscriptions.getRestrictionsOrNull();
        if (restrictions != null) {
            List<String> restrictedWidgets = restrictions.getRestrictedWidgets();
            if (restrictedWidgets != null) {
                boolean isVisible = this.preferences.hasSubscriptionRights() || !restrictedWidgets.contains(welneFen.type);
                DashboardSensorsView view = this.view;
                if (view != null) view.onOnlineStatusChanged(isVisible);
            }
        }
    }

    @Override
    public final void onSensorIdResult(Intent data, int resultCode) {
        // A missing type defaults to 0 and the name may stay null. Only a sensor id is required
        // before the widget is removed and the request is sent.
        if (resultCode == -1) {
            int type = data.getIntExtra("sensor_settings_type", 0);
            String id = data.getStringExtra("sensor_id");
            String name = data.getStringExtra("sensor_settings_name");
            if (id != null) {
                DashboardSensorsView view = this.view;
                if (view != null) {
                    view.onWidgetRemoved(id);
                }

                // The handler gets the id, type and name, while only the id and type are sent to
                // fetchSensorHistory.
                SensorIdHandler dataHandler = new SensorIdHandler(this, id, type, name);
                PresenterErrorHandler errorCallback = new PresenterErrorHandler(this);
                this.sensorsApi.fetchSensorHistory(id, type, dataHandler, errorCallback);
            }
        } else if (resultCode == 0) {
            super.showPremiumFeatureDialog();
        }

    }

    @Override
    public final void onSensorTypeResult(Intent data, int resultCode) {
        // An OK result with a sensor id removes that widget and sends the id and type to
        // fetchChartData. A cancelled result opens the premium dialog.
        if (resultCode == -1) {
            int type = data.getIntExtra("sensor_settings_type", 0);
            String id = data.getStringExtra("sensor_id");
            if (id != null) {
                DashboardSensorsView view = this.view;
                if (view != null) view.onWidgetRemoved(id);

                CarChargerSettingsUpdater dataHandler = new CarChargerSettingsUpdater(type, this, id);
                PresenterErrorHandler errorCallback = new PresenterErrorHandler(this);
                this.sensorsApi.fetchChartData(id, type, dataHandler, errorCallback);
            }
        } else if (resultCode == 0) {
            super.showPremiumFeatureDialog();
        }
    }

    @Override
    public final void loadSensorModes(String sensorId, int sensorSettingsType, String mode, int sensorSettingValue) {
        // batteryModeDbName is the key used below to look up allowed values in the feature limits.
        // Switches and unknown modes keep the empty key, and unknown modes also get a null title.
        String batteryModeDbName = "";
        Integer title;
        // mode must not be null, because switching on a null String throws NullPointerException.
        switch (mode) {
            case "type_smart_plug":
                title = R.string.choose_smart_plug_settings;
                batteryModeDbName = "smartPlugChargingType";
                break;
            case "type_battery":
                title = R.string.battery_widget_choose_settings_title;
                batteryModeDbName = "batteryMode";
                break;
            case "type_home_appliance":
                title = R.string.home_appliance_widget_choose_settings_title;
                batteryModeDbName = "homeApplianceChargingMode";
                break;
            case "type_bi_directional_charger":
                title = R.string.bi_directional_charger_widget_choose_settings_title;
                batteryModeDbName = "chargingMode";
                break;
            case "type_switches":
                title = R.string.choose_switches_settings;
                break;
            default:
                title = null;
                break;
        }

        ArrayList<SelectableValue> modes;
        // The order of each list is the order the options are offered in. Home appliances get
        // START_UNTIL, START, PAUSE and NO_CONTROL.
        if (Objects.equals(mode, "type_home_appliance")) {
            ArrayList<ApplianceMode> applianceModes = new ArrayList<>();
            applianceModes.add(ApplianceMode.START_UNTIL);
            applianceModes.add(ApplianceMode.START);
            applianceModes.add(ApplianceMode.PAUSE);
            applianceModes.add(ApplianceMode.NO_CONTROL);
            modes = new ArrayList<>(applianceModes.size());
            for (ApplianceMode applianceMode : applianceModes) {
                int code = applianceMode.code;
                // The mode code is used both as the id and as the value. The value is what the
                // allowed-modes check compares.
                modes.add(new SelectableValue(code, code, null, Integer.valueOf(applianceMode.labelRes), false, 4));
            }
        } else {
            // Every mode other than home appliances, switches and unknown modes included, gets a
            // charging-mode list.
            boolean isSmartPlug = Objects.equals(mode, "type_smart_plug");
            // Thermondo smart plugs list SOLAR_AND_LOW_TARIFF last. Every other case lists it
            // right after ONLY_SOLAR.
            if (isSmartPlug && Oem.THERMONDO.isCurrent()) {
                List<ChargingMode> chargingModes = Arrays.asList(ChargingMode.ONLY_SOLAR, ChargingMode.ON, ChargingMode.OFF, ChargingMode.NO_CONTROL, ChargingMode.SOLAR_AND_LOW_TARIFF);
                modes = new ArrayList<>(chargingModes.size());
                for (ChargingMode chargingMode : chargingModes) {
                    int code = chargingMode.code;
                    modes.add(new SelectableValue(code, code, null, Integer.valueOf(chargingMode.labelRes), false, 4));
                }
            } else {
                List<ChargingMode> chargingModes = Arrays.asList(ChargingMode.ONLY_SOLAR, ChargingMode.SOLAR_AND_LOW_TARIFF, ChargingMode.ON, ChargingMode.OFF, ChargingMode.NO_CONTROL);
                modes = new ArrayList<>(chargingModes.size());
                for (ChargingMode chargingMode : chargingModes) {
                    int code = chargingMode.code;
                    modes.add(new SelectableValue(code, code, null, Integer.valueOf(chargingMode.labelRes), false, 4));
                }
            }
        }

        // Modes missing from the subscription's allowed values are marked as restricted
        Map<String, List<Integer>> allowedModes = this.subscriptions.getFeatureLimits();
        if (allowedModes != null) {
            // When the map or the list for this key is missing, every mode stays selectable.
            List<Integer> allowedValues = allowedModes.get(batteryModeDbName);
            if (allowedValues != null) {
                // Restricted modes stay in the list but are flagged. With allowed values [1, 2]
                // under the key, a mode whose code is 3 gets isRestricted set, while codes 1 and 2
                // stay as built.
                for (SelectableValue item : modes) {
                    if (!allowedValues.contains(item.value)) {
                        item.isRestricted = true;
                    }
                }
            }
        }

        DashboardSensorsView view = this.view;
        // The view gets a new copy of the list, the setting type and value passed in, and the
        // title resource, which is null for unknown modes.
        if (view != null) view.showOptionsDialog(sensorId, sensorSettingsType, sensorSettingValue, new ArrayList<>(modes), title);
    }

    @Override
    public final void onSensorSettingsResult(Intent data, int resultCode) {
        // Same shape as the other result handlers: cancel opens the premium dialog, other non-OK
        // codes are ignored, and OK needs a sensor id.
        if (resultCode != -1) {
            if (resultCode == 0) {
                super.showPremiumFeatureDialog();
            }

        } else {
            int type = data.getIntExtra("sensor_settings_type", 0);
            String id = data.getStringExtra("sensor_id");
            if (id != null) {
                DashboardSensorsView view = this.view;
                if (view != null) view.onWidgetRemoved(id);

                // SensorDeleteHandler gets the same id and type that are sent to fetchSensorStats.
                SensorDeleteHandler dataHandler = new SensorDeleteHandler(this, id, type);
                PresenterErrorHandler errorCallback = new PresenterErrorHandler(this);

                this.sensorsApi.fetchSensorStats(id, type, dataHandler, errorCallback);
            }
        }
    }

    @Override
    public final void setSensorFieldValue(int sensorType, String sensorId, String fieldKey, boolean value) {
        // Unlike the other setters, this removes no widget and shows no loading; ProfileUpdate
        // kind 8 receives the result.
        this.sensorsApi.updateProfile(sensorId, fieldKey, value, sensorType, new ProfileUpdate(8), new PresenterErrorHandler(this));
    }

    @Override
    public final void saveAutomation(final String deviceId, final int automationChargingMode, final int chargingLevel, final int minSoc, final int maxSoc, final String endDate, final int repeatEndDate) {

        // The widget is removed while the save runs. Each error path below hides loading and then
        // calls onWidgetUpdated with the same id.
        DashboardSensorsView view = this.view;
        if (view != null) view.onWidgetRemoved(deviceId);

        // SensorSaveHandler gets all seven values that are sent, and the error callback below
        // keeps the device id for its widget update.
        sensorsApi.fetchSensorValues(deviceId, automationChargingMode, chargingLevel, minSoc, maxSoc, endDate, repeatEndDate,
                new SensorSaveHandler(this, deviceId, automationChargingMode, chargingLevel, minSoc, maxSoc, endDate, repeatEndDate),

                new ApiCallback() {
                    @Override
                    public final void onNetworkError() {
                        DashboardSensorsView view = BaseDashboardPresenter.this.view;
                        if (view != null) view.hideLoading();

                        view = BaseDashboardPresenter.this.view;
                        if (view != null) view.onWidgetUpdated(deviceId);
                    }

                    @Override
                    public final void onApiError(ErrorAPIResponse errorResponse) {
                        DashboardSensorsView view = BaseDashboardPresenter.this.view;
                        if (view != null) view.hideLoading();

                        view = BaseDashboardPresenter.this.view;
                        if (view != null) view.onWidgetUpdated(deviceId);

                        // A 403 shows no snackbar, but loading is still hidden and the widget is
                        // still reported as updated. Other API errors show the server's message.
                        if (errorResponse.getStatusCode() != 403) {
                            view = BaseDashboardPresenter.this.view;
                            if (view != null) view.showSnackBar(errorResponse.getMessage());
                        }

                    }

                    @Override
                    public final void onError(Throwable throwable) {
                        DashboardSensorsView view = BaseDashboardPresenter.this.view;
                        if (view != null) view.hideLoading();

                        view = BaseDashboardPresenter.this.view;
                        if (view != null) view.onWidgetUpdated(deviceId);

                        // For any other failure the throwable's message is shown, which can be
                        // null.
                        view = BaseDashboardPresenter.this.view;
                        if (view != null) {
                            view.showSnackBar(throwable.getMessage());
                        }

                    }
                });
    }

    @Override
    public final void loadReport(int sensorType, String sensorTag, String startDate) {
        // The widget is keyed by the sensor tag here. The handler gets the same tag, type and
        // start date that are sent to fetchReport.
        DashboardSensorsView view = this.view;
        if (view != null) view.onWidgetRemoved(sensorTag);

        this.sensorsApi.fetchReport(sensorTag, sensorType, startDate, new SensorResultHandler(
                this, sensorTag, sensorType, startDate
        ), new PresenterErrorHandler(this));
    }

    @Override
    public void loadProfiles() {
        // FilterResultCallback kind 10 receives the profiles. The language update starts right
        // after, without waiting for the profiles response.
        FilterResultCallback resultCallback = new FilterResultCallback(10, this);
        PresenterErrorHandler errorCallback = new PresenterErrorHandler(this);
        this.sensorsApi.fetchProfiles(resultCallback, errorCallback);
        // The pending payment actions: updateLanguage fetches them for onPaymentActions.
        updateLanguage();
    }

    /**
     * Only Helion builds change the icon. A null or unlisted subscription type falls back to the
     * same resource as the default case.
     */
    @Override
    public final void updateSubscriptionIcon() {
        int iconRes;

        if (Oem.HELION.isCurrent()) {
            SubscriptionType type = this.subscriptions.getSubscriptionType();
            if (type == null) {
                iconRes = 2131231059;
            } else {
                switch (type) {
                    case HELION_FREE:
                        iconRes = R.drawable.app_logo_helion_free;
                        break;
                    case HELION_BASIC:
                        iconRes = R.drawable.app_logo_helion_basic;
                        break;
                    case HELION_PRO:
                        iconRes = R.drawable.app_logo_helion_pro;
                        break;
                    default:
                        iconRes = 2131231059;
                        break;
                }
            }

            DashboardSensorsView view = this.view;
            if (view != null) view.showLogo(iconRes);
        }

    }

    @Override
    public final boolean isHelionEndUserApp() {
        boolean isReadOnly = this.preferences.isReadOnlyRights();
        boolean fullAccess = this.preferences.hasSubscriptionRights();
        // Starts false, and every condition must hold. Full rights and not read-only, but a null
        // identifier list, still gives false.
        boolean result = false;
        if (fullAccess && !isReadOnly) {
            // Once the rights test passes, getUser() and license() are dereferenced without
            // checks, so both must be present.
            List<String> editableAppIdentifiers = userApi
                    .getUser()
                    .license()
                    .getEditableAppIdentifiersOrNull();
            if (editableAppIdentifiers != null ? editableAppIdentifiers.contains("helionEndUserApp") : false) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public final boolean isWebViewOpened() {
        return this.preferences.isWebViewOpened();
    }

    @Override
    public final void setWebViewOpened(boolean opened) {
        this.preferences.setWebViewOpened(opened);
    }

    @Override
    public final void loadUserData() {
        // UserDataHandler kind 0 receives the user. loadUserAndTags uses kind 1, and loadUserInfo
        // uses UserRoleHandler for the same fetchUser call.
        UserDataHandler dataHandler = new UserDataHandler(this, 0);
        PresenterErrorHandler errorCallback = new PresenterErrorHandler(this);
        this.userApi.fetchUser(dataHandler, errorCallback);
    }

    @Override
    public final void checkExtendedViewDialog() {
        // The view's onNoData is called until onExtendedViewDialogShown sets the shown flag.
        if (!preferences.isExtendedViewDialogShown()) {
            DashboardSensorsView view = this.view;
            if (view != null) view.onNoData();
        }

    }

    @Override
    public final void onExtendedViewDialogShown() {
        // The flag is set first, so the dialog is not requested again. A cancelled subscription
        // then reloads the user through loadUserInfo.
        this.preferences.setExtendedViewDialogShown();
        if (this.subscriptions.isCancelled()) this.loadUserInfo();
    }

    @Override
    public final void showReorderDialogIfNeeded() {
        // Viewers never get the reorder dialog. Other roles get it until onReorderDialogShown sets
        // the flag.
        if (this.preferences.getUserRole() == AppUserRole.VIEWER) return;

        if (!this.preferences.isReorderDialogShown()) {
            DashboardSensorsView view = this.view;
            if (view != null) view.onReorder();
        }

    }

    @Override
    public final void onReorderDialogShown() {
        // Mirrors onExtendedViewDialogShown: the flag is set first, then the user is reloaded only
        // for a cancelled subscription.
        preferences.setReorderDialogShown();
        if (subscriptions.isCancelled()) loadUserInfo();

    }

    @Override
    public final void checkMaintenanceMessage() {
        // This requires cached realtime data with a maintenance message. The stored createdAt is
        // what onRealtimeData compares against.
        Long createdAt = this.sensorsApi.getRealtimeData().getMaintenanceMessage().getCreatedAt();
        this.preferences.setMaintenanceMessageId(createdAt);
    }

    @Override
    public final void loadUserInfo() {
        // UserRoleHandler kind 0 receives the reloaded user. requestAuthorization and both
        // dialog-shown methods reach the API through here.
        UserRoleHandler dataHandler = new UserRoleHandler(this, 0);
        PresenterErrorHandler errorCallback = new PresenterErrorHandler(this);
        this.userApi.fetchUser(dataHandler, errorCallback);
    }

    @Override
    public final void loadOemLogo() {
        // isLogo records whether the OEM logo went to the view. Only when it did not, and the view
        // is attached, is the company logo tried.
        boolean isLogo = false;
        IUserInfo info = userApi.getUser();
        IOEM oem = info != null ? info.oem() : null;
        if (oem != null) {
            String logoUrl = userApi.getUser().oem().logoUrl();
            // The OEM's logo URL must be non-null, since length() is called on it. An empty URL
            // falls through to the company logo.
            if (logoUrl.length() > 0) {
                DashboardSensorsView view = this.view;
                if (view != null) {
                    view.loadCompanyLogo(userApi.getUser().oem().logoUrl());
                    // The link is bound only when it is non-empty, while the logo itself is shown
                    // either way.
                    if (userApi.getUser().oem().linkForLogo() != null &&
                            userApi.getUser().oem().linkForLogo() != null) {
                        String link = userApi.getUser().oem().linkForLogo();
                        if (link.length() > 0) {
                            DashboardSensorsView linkView = this.view;
                            if (linkView != null) {
                                linkView.bindCompanyLogoClick(userApi.getUser().oem().linkForLogo());
                            }
                        }
                    }

                    // isLogo is set only when a view was present. With no view, the company branch
                    // is reached and stopped by isViewAttached.
                    isLogo = true;
                }
            }
        }

        if (!isLogo && this.isViewAttached()) {
            IUserInfo companyInfo = userApi.getUser();
            // The company branch needs a company with a non-null logo URL, and an empty URL shows
            // nothing. With an OEM logo of "" and a company logo set, the company logo is shown.
            if ((companyInfo != null ? companyInfo.company() : null) != null && userApi.getUser().company().logoUrl() != null) {
                String logoUrl = userApi.getUser().company().logoUrl();
                if (logoUrl.length() > 0) {
                    DashboardSensorsView view = this.view;
                    if (view != null) {
                        view.loadCompanyLogo(userApi.getUser().company().logoUrl());
                    }

                    if (userApi.getUser().company().linkForLogo() != null) {
                        String link = userApi.getUser().company().linkForLogo();
                        if (link.length() > 0) {
                            view = this.view;
                            if (view != null) {
                                view.bindCompanyLogoClick(userApi.getUser().company().linkForLogo());
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Opens the link of the logo loadOemLogo shows: the OEM's when the OEM has a logo, otherwise
     * the company's. Without a link nothing opens.
     */
    @Override
    public final void openLogoLink() {
        IUserInfo info = userApi.getUser();
        String link = null;
        if (info != null && info.oem() != null && info.oem().logoUrl() != null && info.oem().logoUrl().length() > 0) {
            link = info.oem().linkForLogo();
        } else if (info != null && info.company() != null) {
            link = info.company().linkForLogo();
        }
        DashboardSensorsView view = this.view;
        // The link opens through the view's openPaymentScreen. A null or empty link does nothing,
        // even when a logo is on screen.
        if (view != null && link != null && link.length() > 0) view.openPaymentScreen(link);
    }

    /**
     * Access rights come with the user, so they are asked for again by reloading the user.
     */
    @Override
    public final void requestAuthorization() {
        loadUserInfo();
    }

    @Override
    public final void loadUser() {
        // TaskCallback kind 6 receives the current user; loadUserAndTags uses the same kind for
        // the tags result.
        TaskCallback userCallback = new TaskCallback(6, this);
        PresenterErrorHandler errorCallback = new PresenterErrorHandler(this);
        this.userApi.fetchCurrentUser(userCallback, errorCallback);
    }

    @Override
    public void loadUserAndTags() {
        DashboardSensorsView view = this.view;
        if (view != null) view.showLoading();

        // Both requests are started here one after the other. Loading is shown first and is not
        // hidden in this method.
        UserDataHandler userHandler = new UserDataHandler(this, 1);
        PresenterErrorHandler userErrorCallback = new PresenterErrorHandler(this);
        this.userApi.fetchUser(userHandler, userErrorCallback);
        TaskCallback tagsCallback = new TaskCallback(6, this);
        PresenterErrorHandler tagsErrorCallback = new PresenterErrorHandler(this);
        this.tagApi.fetchTags(tagsCallback, tagsErrorCallback);
    }

    @Override
    public void loadItems() {
        // DashboardResultHandler kind 0 receives the flow data, and kind 1 is the dynamic-prices
        // path.
        DashboardResultHandler dataHandler = new DashboardResultHandler(this, 0);
        PresenterErrorHandler errorCallback = new PresenterErrorHandler(this);

        sensorsApi.fetchFlowData(dataHandler, errorCallback);
    }

    @Override
    public int invitedUsersCount() {
        // Returns zero when user info is not loaded; uploadedFiles follows the same rule.
        IUserInfo info = this.userApi.getUser();
        return info != null ? info.invitedUsersCount() : 0;
    }

    @Override
    public int uploadedFiles() {
        IUserInfo info = this.userApi.getUser();
        return info != null ? info.uploadedFiles() : 0;
    }

    @Override
    public final void clearCache() {
        this.sensorsApi.clearCache();
    }

    @Override
    public final void stopRealtimeUpdates() {
        this.sensorsApi.stopRealtimeUpdates();
    }

    /**
     * Null data is ignored entirely, so a loading indicator shown by onRefresh stays visible. The
     * badge logic reads the cached realtime data from the API, not the data passed in.
     */
    public final void onRealtimeData(RealtimeData data) {
        if (data != null) {
            DashboardSensorsView view = this.view;
            if (view != null) view.hideLoading();

            ApiView sensorsApi = this.sensorsApi;
            RealtimeData cachedData = sensorsApi.getRealtimeData();
            if (cachedData != null) {
                RealtimeNotificationResponse notificationCenterViewData = cachedData.getNotificationCenterViewData();
                if (notificationCenterViewData != null) {
                    Boolean topItemViewed = notificationCenterViewData.isTopItemViewed();
                    // A null topItemViewed counts as unseen, so the badge shows new notifications.
                    boolean hasNewNotifications = topItemViewed == null || !topItemViewed;
                    boolean notificationsAvailable = this.subscriptions.hasFeatureAccess() || this.subscriptions.isAutoRenewing();
                    // Demo accounts need only a premium or plus subscription for the badge. All
                    // other roles also need the notification center to be available.
                    if (getUserRole() == AppUserRole.DEMO && notificationsAvailable) {
                        view = this.view;
                        if (view != null) view.onDashboardVisible(hasNewNotifications);
                    } else if (notificationsAvailable && this.subscriptions.isNotificationCenterAvailable()) {
                        view = this.view;
                        if (view != null) view.onDashboardVisible(hasNewNotifications);
                    }
                }
            }

            // Any non-null data must carry power flow data, since lastUpdateTime is read before
            // the view check.
            long lastUpdateTime = data.getPowerFlowData().lastUpdateTime();
            if (isViewAttached()) {
                // A zero last-update timestamp shows the no-data state instead of a time. The time
                // is formatted in the gateway's time zone, or with a null zone when there is no
                // gateway.
                if (lastUpdateTime == 0L) {
                    view = this.view;
                    if (view != null) view.hideLastUpdate();
                } else {
                    view = this.view;
                    if (view != null) {
                        IUserInfo info = userApi.getUser();
                        IGateway gateway;
                        String timeZone;
                        if (info != null && (gateway = info.gateway()) != null) {
                            timeZone = gateway.getTimeZone();
                        } else {
                            timeZone = null;
                        }
                        view.showLastUpdate(timeZone, lastUpdateTime);
                    }
                }
            }

            ArrayList sensors = SensorMapper.getSensors(data);
            // Widgets are built first with whatever dynamicPrices this presenter holds, which may
            // still be null. For a dynamic tariff, prices are then fetched again. Both the success
            // and the error handler receive the same sensors, predictions, power flow and obnofen
            // inputs.
            buildWidgetList(sensors, data.getPredictions(), data.getPowerFlowData(), data.getWelneFenWidget(), dynamicPrices);

            // Only a dynamic tariff triggers the second price request. A missing user, settings or
            // tariff type skips it.
            if (userApi.getUser() != null && userApi.getUser().generalSettings() != null
                    && userApi.getUser().generalSettings().getTariffType() != null
                    && Objects.equals(userApi.getUser().generalSettings().getTariffType(), "dynamic")) {
                // getSensors is called a second time, and its result goes to both price handlers.
                ArrayList dynamicSensors = SensorMapper.getSensors(data);
                List<Prediction> predictions = data.getPredictions();
                PowerFlowData powerFlowData = data.getPowerFlowData();
                List<WelneFenWidgetModel> welneFen = data.getWelneFenWidget();
                // This uses the same rule as refreshDynamicPrices: tomorrow's prices from 20:00
                // on.
                sensorsApi.fetchDynamicPrices(Calendar.getInstance().get(11) >= 20,
                        new PricesHandler(this, dynamicSensors, predictions, powerFlowData, welneFen),
                        new PredictionErrorCallback(this, dynamicSensors, predictions, powerFlowData, welneFen));
            }

            // The maintenance message must be present on any non-null data, because isDefault is
            // called on it unchecked.
            if (!data.getMaintenanceMessage().isDefault()) {
                boolean extendedViewDialogShown = preferences.isExtendedViewDialogShown();
                boolean reorderDialogShown = preferences.isReorderDialogShown();
                // A maintenance message is shown only after both the extended-view and the reorder
                // dialogs have been seen. It also needs a non-null createdAt that differs from the
                // stored one. A default message is never shown. checkMaintenanceMessage stores the
                // timestamp, which stops the same message from reappearing.
                if (extendedViewDialogShown && reorderDialogShown
                        && !Objects.equals(preferences.getMaintenanceMessageId(), data.getMaintenanceMessage().getCreatedAt())
                        && data.getMaintenanceMessage().getCreatedAt() != null) {
                    view = this.view;
                    if (view != null) view.showSystemStatusDialog();
                }
            }
        }
    }

    /**
     * Widget types and device types are matched as exact strings, and unknown or null values
     * produce no widget. The language must be present or requireNonNull throws. The later
     * getUserInfo() and generalSettings() calls rely on that having passed.
     */
    public final void buildWidgetList(List<? extends SensorWidgetData> sensors, List<? extends Prediction> prediction, PowerFlowData powerFlowData, List<? extends WelneFenWidgetModel> welneFen, DynamicPricesModel dynamicPrice) {
        WidgetListBuilder builder = this.getWidgetListBuilder();
        IUserInfo info = this.userApi.getUser();
        AppLang lang = info != null ? info.language() : null;
        Objects.requireNonNull(lang);
        String userId = this.userApi.getUser().id();
        Restrictions restrictions = this.subscriptions.getRestrictionsOrNull();
        boolean endUser = this.userApi.getUser().isEndUser();
        boolean fullAccess = this.preferences.hasSubscriptionRights();
        ApiView sensorsApi = this.sensorsApi;
        Map<String, Map<String, List<Integer>>> modeRestrictions = sensorsApi.getSensorIndexes();
        String tariffType = this.userApi.getUser().generalSettings().getTariffType();

        ArrayList<WidgetModel> widgets = new ArrayList<>();
        // All cars share one widget group, mapped ahead of the other widgets
        ArrayList<SensorWidgetData> cars = new ArrayList<>();
        // All "Car" sensors are collected first, so the cars widgets are added before every other
        // widget. They still reach the comparator sort below.
        for (SensorWidgetData sensor : sensors) {
            if (Objects.equals(sensor.type(), "Car")) {
                cars.add(sensor);
            }
        }
        if (!cars.isEmpty()) {
            widgets.addAll(CarsWidgetMapperKt.toWidgets(userId, cars));
        }

        // The second pass visits every sensor again, cars included. A Car sensor is mapped again
        // only when its widget type matches one of the cases below.
        for (SensorWidgetData device : sensors) {
            String widgetType = device.getWidgetType();
            if (widgetType == null) {
                continue;
            }
            switch (widgetType) {
                case "device_obnofen":
                    widgets.add(WelneFenWidgetMapperKt.toWidget(device, welneFen, lang, userId));
                    break;
                case "7d_chart":
                    widgets.add(ChartWidgetMapperKt.toChartWidget(device, userId, restrictions, endUser, fullAccess));
                    break;
                case "sensor": {
                    String type = device.type();
                    // A sensor widget without a device type produces nothing.
                    if (type == null) {
                        break;
                    }
                    // Each sensor mapper gets the builder's tag interactor, not the presenter's
                    // tagApi.
                    SensorTagView tagInteractor = builder.interactor;
                    switch (type) {
                        case "Water Heater": {
                            // Both water-heater configs are fetched for every water heater, before
                            // the group is checked.
                            WaterHeaterSettingConfig settingConfig = sensorsApi.fetchWaterHeaterSettings(device.group(), device.getData());
                            WaterHeaterSelectConfig selectConfig = sensorsApi.fetchWaterHeaterSelectConfig(device.group(), device.getData());
                            // group() is dereferenced here, so every water heater must have a
                            // group. "ASKOHEAT SM" uses the Askoheat mapper, whose null result is
                            // skipped. Other water heaters get a widget only when a setting config
                            // exists.
                            if (device.group().equals("ASKOHEAT SM")) {
                                WidgetModel askoheat = new WidgetItemFactory(tagInteractor)
                                        .createWidgetItem(device, userId, selectConfig, lang, restrictions, false);
                                if (askoheat != null) {
                                    widgets.add(askoheat);
                                }
                            } else if (settingConfig != null) {
                                widgets.add(new WaterHeaterItemFactory(tagInteractor)
                                        .createWaterHeaterItem(device, settingConfig, lang, userId, selectConfig, restrictions));
                            }
                            break;
                        }
                        case "Heatpump": {
                            ConfigApiResponse config = sensorsApi.fetchConfig(device.type(), device.group());
                            // A heat pump without a config for its type and group produces no
                            // widget.
                            if (config != null) {
                                widgets.add(new DetailItemFactory(tagInteractor)
                                        .createDetailItem(device, config, lang, userId, restrictions, false));
                            }
                            break;
                        }
                        case "Switches":
                            // Switches, V2X, smart plugs, car chargers, batteries and appliances
                            // add their mapper's result directly.
                            widgets.add(new SwitchItemFactory(tagInteractor).createSwitchItem(device, userId));
                            break;
                        case "V2X":
                            widgets.add(new BiDirectionalChargerWidgetMapper(tagInteractor).toWidget(device, userId));
                            break;
                        case "Smart Plug":
                            widgets.add(new SmartPlugWidgetMapper(tagInteractor).toWidget(device, userId));
                            break;
                        case "Car Charging":
                            widgets.add(new CarChargerWidgetMapper(tagInteractor).toWidget(device, userId));
                            break;
                        case "Battery":
                            // Only the battery mapper takes the tariff type and the per-sensor
                            // mode restrictions.
                            widgets.add(new BatteryWidgetMapper(tagInteractor).toWidget(device, lang, userId, tariffType, modeRestrictions, restrictions));
                            break;
                        case "Appliances":
                            widgets.add(new HomeApplianceWidgetMapper(tagInteractor).toWidget(device, userId));
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case "dynamic_tariff": {
                    String id = device.id();
                    boolean widgetHidden = device.isWidgetHidden();
                    int widgetSequenceNumber = device.getWidgetSequenceNumber();
                    int widgetSequenceNumberLandscape = device.getWidgetSequenceNumberLandscape();
                    String deviceWidgetType = device.getWidgetType();
                    // The dynamic tariff widget always gets the fixed name "dynamic tariff" and
                    // the dynamicPrice passed in, which may be null before prices load.
                    widgets.add(new WidgetModel.DynamicPriceLineChartModel(id, "dynamic tariff", widgetHidden, widgetSequenceNumber,
                            widgetSequenceNumberLandscape, dynamicPrice, userId, deviceWidgetType, null, null));
                    break;
                }
                // "new_current_flow" and "current_flow" are mapped identically.
                case "new_current_flow":
                    widgets.add(CurrentFlowWidgetMapperKt.toCurrentFlowWidget(device, powerFlowData, userId, restrictions, endUser, fullAccess));
                    break;
                case "prediction":
                    widgets.add(PredictionWidgetMapperKt.toWidget(device, prediction, lang, userId));
                    break;
                case "current_flow":
                    widgets.add(CurrentFlowWidgetMapperKt.toCurrentFlowWidget(device, powerFlowData, userId, restrictions, endUser, fullAccess));
                    break;
                default:
                    break;
            }
        }

        // allWidgets is replaced before filtering, so it keeps hidden cards and holds them in
        // insertion order, not sorted order.
        allWidgets = widgets;
        ArrayList<WidgetModel> filtered = new ArrayList<>();
        for (WidgetModel widget : widgets) {
            if (!widget.isHidden()) {
                filtered.add(widget);
            }
        }
        List<WidgetModel> sorted = new ArrayList<>(filtered);
        // Order comes from WidgetValueComparator, not from the order in which widgets were added.
        // An empty result shows the no-widgets state instead of an empty list.
        sorted.sort(new WidgetValueComparator<>());

        if (sorted.isEmpty()) {
            DashboardSensorsView view1 = this.view;
            if (view1 != null) view1.hideWidgets();

        } else {
            DashboardSensorsView view2 = this.view;
            if (view2 != null) view2.showWidgets(sorted);
        }
    }

    public final void updateLanguage() {
        // The current language is sent back, so user info must be loaded. A failed API response
        // only hides loading.
        UserView userApi = this.userApi;
        // RealtimeDataHandler kind 1 gets the response; onRefresh uses kind 0 of the same handler.
        userApi.updateLanguage(userApi.getUser()
                .language(), new RealtimeDataHandler(this, 1), new ApiCallback() {
            @Override
            public final void onNetworkError() {
                DashboardSensorsView view = BaseDashboardPresenter.this.view;
                if (view != null) view.hideLoading();

                view = BaseDashboardPresenter.this.view;
                if (view != null) {
                    // A network error shows the fixed connection message instead of a server text.
                    view.showSnackBar(R.string.check_internet_connection);
                }
            }

            @Override
            public final void onApiError(ErrorAPIResponse errorResponse) {
                DashboardSensorsView view = BaseDashboardPresenter.this.view;
                if (view != null) view.hideLoading();

            }

            @Override
            public final void onError(Throwable throwable) {
                DashboardSensorsView view = BaseDashboardPresenter.this.view;
                if (view != null) view.hideLoading();

                view = BaseDashboardPresenter.this.view;
                if (view != null) view.showSnackBar(throwable.getMessage());

            }
        });
    }

    @Override
    public final void onIntelligentTimeResult(Intent data, int resultCode) {
        // Cancel opens the premium dialog, and other non-OK codes are ignored.
        if (resultCode != -1) {
            if (resultCode == 0) {
                super.showPremiumFeatureDialog();
            }

        } else {
            int type = data.getIntExtra("sensor_settings_type", 0);
            String sensorId = data.getStringExtra("sensor_id");
            // A missing id or time becomes the empty string.
            String id = sensorId != null ? sensorId : "";
            String time = data.getStringExtra("intelligent_time");
            String intelligentTime = time != null ? time : "";
            // Type 1 opens the time picker first, but only while the view is attached.
            if (type == 1 && isViewAttached()) {
                DashboardSensorsView view = this.view;
                if (view != null) view.showTimePicker(intelligentTime, id);
            }

            // Any non-empty id then loads a report with the time as its start date. Type 1, id
            // "s1" and no time open the picker with "" and call loadReport(1, "s1", "").
            if (id.length() != 0) loadReport(type, id, intelligentTime);

        }
    }

    @Override
    public final void onBiDirectionalChargerResult(Intent data, int resultCode) {
        if (resultCode != -1) {
            if (resultCode == 0) {
                super.showPremiumFeatureDialog();
            }

        } else {
            // Missing ints default to 0, except the minimum energy amount, which defaults to 20.
            int type = data.getIntExtra("bi_directional_charging_settings_type", 0);
            int current = data.getIntExtra("bi_directional_charging_constant_current_setting", 0);
            int minSoc = data.getIntExtra("bi_directional_charging_min_soc_available", 0);
            int maxSoc = data.getIntExtra("bi_directional_charging_max_soc_available", 0);
            String targetTime = data.getStringExtra("min_charge_quantity_target_time");
            int minEnergy = data.getIntExtra("min_charge_quantity_amount", 20);
            String id = data.getStringExtra("bi_directional_charging_id");
            // The values fill saveAutomation by position: the type becomes the charging mode, the
            // current the charging level, the target time endDate and the minimum energy
            // repeatEndDate. A missing id becomes the empty string.
            this.saveAutomation(id != null ? id : "", type, current, minSoc, maxSoc, targetTime, minEnergy);

        }
    }

    /**
     * This is non-final, and widget building always goes through it instead of the field, so
     * subclasses can supply another builder.
     */
    public WidgetListBuilder getWidgetListBuilder() {
        return this.widgetBuilder;
    }
}
