package app.dashboard;

import android.content.Intent;

import com.fenlerel.solarmangerenduser.data.model.AppUserRole;
import com.fenlerel.solarmangerenduser.data.model.api.response.payment.PaymentActionModel;

import java.util.HashMap;
import java.util.List;

import app.base.BasePresenterContract;
import app.battery.model.BatterySettingsModel;
import app.field.SelectableValue;
import app.settings2.WidgetModel;

/**
 * Presenter contract the dashboard fragment calls into. The listeners reach it through the
 * fragment's presenter field, which they null-check before each call.
 */
public interface DashboardView extends BasePresenterContract {
    void clearCache();
    void stopRealtimeUpdates();
    String getPermission();
    int invitedUsersCount();
    boolean isHelionEndUserApp();
    boolean isCancelledSubscription();
    boolean isFreeTier();
    void loadUserInfo();
    void loadOemLogo();
    void checkExtendedViewDialog();
    void onRefresh();
    void refreshRealtime();
    void updateErrorsCount();
    void onBatterySettings(String sensorId, BatterySettingsModel battery);
    void setSensorFieldValue(int sensorType, String sensorId, String fieldKey, boolean value);
    void updateSensorConfig(String sensorId, String title, HashMap params);
    void updateCarCharger(int type, int current, int desiredSoc, String id, String transitionKey);
    /**
     * TimePickListener calls this with type 1, the id and a zero-padded hour:minute string, for example
     * hour 7 and minute 5 give "07:05".
     */
    void loadReport(int sensorType, String sensorTag, String startDate);
    void setWebViewOpened(boolean opened);
    void loadItems();
    void onAskomaClick(WidgetModel.AskomaModel device);
    void onChartModelClick(WidgetModel.ChartModel model);
    void loadSensorModes(String sensorId, int sensorSettingsType, String mode, int sensorSettingValue);
    void onWelneFenClick(WidgetModel.WelneFenModel2 welneFen);
    void fetchPushToken();
    void onHeatPumpClick(WidgetModel.HeatPumpModel device);
    void loadUserAndTags();
    void onPredictionClick(WidgetModel.PredictionModel model);
    void saveAutomation(String deviceId, int automationChargingMode, int chargingLevel, int minSoc, int maxSoc, String endDate, int repeatEndDate);
    void onSensorModesChanged(String sensorId, List<SelectableValue> modes);
    void showReorderDialogIfNeeded();
    void checkMaintenanceMessage();
    void onWaterHeaterClick(WidgetModel.WaterHeaterModel device);
    void onBiDirectionalChargerResult(Intent data, int resultCode);
    void onCarChargerSettingsResult(Intent data, int resultCode);
    void onSensorConfigResult(Intent data, int resultCode);
    void onIntelligentTimeResult(Intent data, int resultCode);
    void onSensorTypeResult(Intent data, int resultCode);
    void onSensorIdResult(Intent data, int resultCode);
    void onSensorSettingsResult(Intent data, int resultCode);
    void onExtendedViewDialogShown();
    void onReorderDialogShown();
    boolean isWebViewOpened();
    AppUserRole getUserRole();
    void showPremiumFeatureDialog();
    void onPaymentActions(List<PaymentActionModel> paymentActionModels);
    void updateSubscriptionIcon();
    void refreshDynamicPrices();
    void loadUser();
    void openLogoLink();
    void requestAuthorization();
    int uploadedFiles();
    void loadProfiles();
    void loadUserData();
    void updateLanguage();
}
