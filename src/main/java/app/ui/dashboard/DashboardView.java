package app.ui.dashboard;

import android.content.Intent;

import com.fenlerel.solarmangerenduser.data.model.AppUserRole;

import app.base.BasePresenterContract;
import app.battery.model.BatterySettingsModel;
import app.field.SelectableValue;
import app.settings2.WidgetModel;

import java.util.HashMap;
import java.util.List;

/**
 * Contract between the dashboard screen and its presenter.
 */
public interface DashboardView extends BasePresenterContract {
    void bindUser(String viewerId, BatterySettingsModel batterySettingsModel);

    boolean hasNotifications();

    void subscribeLive();

    boolean isDataLoaded();

    void loadUsers();

    /**
     * time holds two-digit hours and minutes: hour 9 and minute 5 give "09:05". The time picker
     * passes index 1.
     */
    void setTimeValue(int index, String sessionId, String time);

    AppUserRole getUserRole();

    /**
     * DashboardPresenter always returns 0 from this method and from uploadedFiles.
     */
    int invitedUsersCount();

    boolean isEndUserMode();

    void openAccessForResult(Intent intent, int requestCode);

    void openFilterForResult(Intent intent, int requestCode);

    void openInviteForResult(Intent intent, int requestCode);

    void openRegistrationForResult(Intent intent, int requestCode);

    void openSensorForResult(Intent intent, int requestCode);

    void openSettingsForResult(Intent intent, int requestCode);

    void openUserForResult(Intent intent, int requestCode);

    void refreshDashboard();

    void refreshData();

    void refreshTokens();

    void setOnboardingShown();

    void showAccessDialog(WidgetModel.AskomaModel askomaModel);

    void showAlert(String alertTitle, int iconRes, String alertMsg, int msgId);

    void showSensorEdit(WidgetModel.WaterHeaterModel item);

    void showSensorPeriod(String unit, int year, int month, int day, int period, String type, int periodType);

    void showSensors(String chartTitle, List<SelectableValue> list);

    void showTariffs(String unit, String chartTitle, HashMap map);

    /**
     * total, success and error are separate counts, passed in that order.
     */
    void showUploadInfo(int total, int success, int error, String title, String message);

    void showUserOptions(WidgetModel.HeatPumpModel item);

    void startObserving();

    int uploadedFiles();

    /**
     * DashboardPresenter reads this value from stored preferences.
     */
    String getViewerId();
}
