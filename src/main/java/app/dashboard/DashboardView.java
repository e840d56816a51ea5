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
    void clearWidgets();
    String getCurrentTitle();
    int invitedUsersCount();
    boolean isExpertMode();
    boolean isReadOnly();
    boolean isSyncing();
    void loadDashboard();
    void openLogoScreen();
    void openSettings();
    void refreshData();
    void refreshEmptyState();
    void refreshOnBackStack();
    void saveBatterySettings(String str, BatterySettingsModel batterySettingsModel);
    void saveRegulation(int regulationType, String deviceId, String name, boolean enabled);
    void saveSensorData(String str, String str2, HashMap hashMap);
    void saveTime(int timeType, int startHour, int endHour, String id, String name);
    /**
     * TimePickListener calls this with type 1 and a zero-padded hour:minute string, for example
     * hour 7 and minute 5 give "07:05".
     */
    void saveTimePick(int type, String id, String time);
    void setFeedbackEnabled(boolean isEnabled);
    void showAddDevice();
    void showAskomaSettings(WidgetModel.AskomaModel model);
    void showChartSettings(WidgetModel.ChartModel model);
    void showConfirmation(String str, int i, String str2, int i2);
    void showWelneFenSettings(WidgetModel.WelneFenModel2 model);
    void showFeedback();
    void showHeatPumpSettings(WidgetModel.HeatPumpModel model);
    void showLoading();
    void showPredictionSettings(WidgetModel.PredictionModel model);
    void showScheduleDialog(String str, int i, int i2, int i3, int i4, String str2, int i5);
    void showSelectableDialog(String str, List<SelectableValue> list);
    void showTutorial();
    void showUpdateDialog();
    void showWaterHeaterSettings(WidgetModel.WaterHeaterModel model);
    void startBatteryActivity(Intent intent, int requestCode);
    void startChargingActivity(Intent intent, int requestCode);
    void startDeviceActivity(Intent intent, int requestCode);
    void startHelpActivity(Intent intent, int requestCode);
    void startProfileActivity(Intent intent, int requestCode);
    void startSensorActivity(Intent intent, int requestCode);
    void startSettingsActivity(Intent intent, int requestCode);
    void showRestrictedDialog();
    void showUpgradeDialog();
    boolean hasPendingUpdate();
    AppUserRole getUserRole();
    void showPremiumFeatureDialog();
    void showPaymentActions(List<PaymentActionModel> actions);
    void updateToolbar();
    void hideFab();
    int uploadedFiles();
    void reloadWidgets();
    void reloadSettings();
}
