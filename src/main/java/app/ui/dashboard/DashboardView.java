/*
 * Lists the requests the dashboard screen can make of its presenter: loading and refreshing data,
 * subscribing to live values, handling results sent back from other screens, and saving device and
 * sensor settings. DashboardPresenter implements it, and TimePickedListener reaches it through a
 * fragment's presenter field.
 */
package app.ui.dashboard;

import android.content.Intent;

import com.fenlerel.solarmangerenduser.data.model.AppUserRole;

import app.base.BasePresenterContract;
import app.battery.model.BatterySettingsModel;
import app.field.SelectableValue;
import app.settings2.WidgetModel;

import java.util.HashMap;
import java.util.List;

public interface DashboardView extends BasePresenterContract {
    void onBatterySettings(String sensorId, BatterySettingsModel battery);

    boolean isHelionEndUserApp();

    void subscribeLive();

    boolean isCancelledSubscription();

    void loadUsers();

    /**
     * startDate is a time string; TimePickedListener passes it as two-digit hour and minute, for
     * example "09:05".
     */
    void loadReport(int sensorType, String sensorTag, String startDate);

    AppUserRole getUserRole();

    int invitedUsersCount();

    boolean isFreeTier();

    /**
     * Each of these result methods takes the Intent and the result code handed back by another
     * screen.
     */
    void onSensorConfigResult(Intent data, int resultCode);

    void onSensorIdResult(Intent data, int resultCode);

    void onBiDirectionalChargerResult(Intent data, int resultCode);

    void onCarChargerSettingsResult(Intent data, int resultCode);

    void onIntelligentTimeResult(Intent data, int resultCode);

    void onSensorSettingsResult(Intent data, int resultCode);

    void onSensorTypeResult(Intent data, int resultCode);

    void refreshRealtime();

    void refresh();

    void refreshTokens();

    void setOnboardingShown();

    void onAskomaClick(WidgetModel.AskomaModel device);

    void loadSensorModes(String sensorId, int sensorSettingsType, String mode, int sensorSettingValue);

    void onWaterHeaterClick(WidgetModel.WaterHeaterModel device);

    void saveAutomation(String deviceId, int automationChargingMode, int chargingLevel, int minSoc, int maxSoc, String endDate, int repeatEndDate);

    void onSensorModesChanged(String sensorId, List<SelectableValue> modes);

    void updateSensorConfig(String sensorId, String title, HashMap params);

    void updateCarCharger(int type, int current, int desiredSoc, String id, String transitionKey);

    void onHeatPumpClick(WidgetModel.HeatPumpModel device);

    /**
     * In DashboardPresenter this loads the user and tags before it fetches the viewer.
     */
    void startObserving();

    int uploadedFiles();

    /**
     * DashboardPresenter never returns null here; it throws instead.
     */
    String getViewerId();
}
