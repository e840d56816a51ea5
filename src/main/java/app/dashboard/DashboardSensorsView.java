/*
 * Declares the callbacks that the dashboard presenter and its result handlers use to drive the
 * dashboard screen, on top of the base view and chart contracts. Several handlers in this package
 * call onWidgetUpdated with the affected id and then a change-specific method, passing values
 * captured when the request was made. Loading state, widget lists, totals, and the payment and
 * settings dialogs are pushed through it as well.
 */
package app.dashboard;

import com.fenlerel.solarmangerenduser.data.model.api.response.payment.PaymentActionModel;
import com.fenlerel.solarmangerenduser.data.model.local.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.base.BaseView;
import app.battery.model.BatterySettingsModel;
import app.chart.ChartsView;
import app.field.SelectableValue;
import app.settings2.WidgetModel;

public interface DashboardSensorsView extends BaseView, ChartsView {
    void applyBatterySettings(BatterySettingsModel batterySettingsModel);

    void bindCompanyLogoClick(String str);

    void hideLastUpdate();

    void hideWidgets();

    void loadCompanyLogo(String str);

    void onAutomationChanged(int mode, String sensorId);

    void onBatteryStateChanged(boolean isActive);

    /**
     * SensorDataHandler calls this only on a true result, passing the sensor id, the mode string
     * and the parameter map it was built with.
     */
    void onChargingModeChanged(String str, String str2, HashMap data);

    void onDashboardVisible(boolean isVisible);

    void onDeviceIdReady(String deviceId);

    void onEmptyState();

    void onExtraWidgetsLoaded(boolean shouldOpenSettings, WidgetModel.PredictionModel model);

    void onInverterCommand(int commandType, String deviceId, String deviceName);

    void onLoadingStarted();

    void onOnlineStatusChanged(boolean isOnline);

    void onOperatingModeSelected(int mode, String sensorId);

    /**
     * DeviceSaveHandler calls this only after a successful save, passing the limit type, mode,
     * value, device id and name it captured.
     */
    void onPowerLimitChanged(int limitType, int mode, int value, String deviceId, String deviceName);

    void onRegulationChanged(int regulationMode, String sensorId, String sensorName);

    /**
     * SensorSaveHandler calls this after a successful save and passes the seven values in the
     * order it stores them.
     */
    void onScheduleChanged(String deviceId, int mode, int day, int minute, int scheduledMinute, String name, int type);

    void onNoDataReceived();

    void onSwitchToggled(int switchType, String sensorId);

    void onSyncFinished();

    void onWidgetRemoved(String id);

    /**
     * Several save handlers call this before they check the result, so it fires for failed changes
     * too.
     */
    void onWidgetUpdated(String id);

    void onWidgetsLoaded(List<? extends WidgetModel> widgets);

    void onUserLoaded(User user);

    @Override
    void openPaymentScreen(String str);

    void setErrorsCount(int count);

    /**
     * Receives the same primary and secondary lists from weekly energy data that
     * DashboardResultHandler also hands to the production and consumption chart.
     */
    void onTotalsUpdated(ArrayList arrayList, ArrayList arrayList2);

    void showAskomaSettings(WidgetModel.AskomaModel model, String deviceId, ArrayList<SelectableValue> options, String settingsTitle);

    void showDeviceSettings(WidgetModel.HeatPumpModel model, String deviceId, ArrayList<SelectableValue> options, String settingsTitle);

    void showEnergyDeviceSettings(WidgetModel.WaterHeaterModel model, String deviceId, ArrayList<SelectableValue> options, String settingsTitle);

    void showLastUpdate(String str, long lastUpdateTimestamp);

    void showLogo(int logoResId);
    void showPaymentDialog(PaymentActionModel action, String currency, List<? extends PaymentActionModel> actions);

    void showOptionsDialog(String id, int type, int value, ArrayList options, Integer selectedIndex);

    void showTimePicker(String id, String currentTime);

    void showWidgets(List<? extends WidgetModel> widgets);

    /**
     * Offers the extended-view dialog; the reorder hint and the system-status dialog follow the same way.
     */
    void onNoData();

    void onReorder();

    void showSystemStatusDialog();
}
