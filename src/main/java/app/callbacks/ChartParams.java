package app.callbacks;

import app.battery.model.BatterySettingsModel;

import app.api.DeviceCallback;
import app.dashboard.BaseDashboardPresenter;
import app.dashboard.DashboardSensorsView;

/**
 * Result of saving a battery's settings from the dashboard: once the backend accepted them the
 * battery card shows the new mode.
 */
public final class ChartParams implements DeviceCallback {
    public final BaseDashboardPresenter presenter;
    public final String sensorId;
    public final BatterySettingsModel battery;
    public final int kind;

    public ChartParams(BaseDashboardPresenter presenter, String sensorId, BatterySettingsModel battery, int kind) {
        this.presenter = presenter;
        this.sensorId = sensorId;
        this.battery = battery;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object obj) {
        DashboardSensorsView view = presenter.view;
        if (view != null) {
            view.onWidgetUpdated(sensorId);
            // The card shows the mode the backend accepted
            Object mode = battery.parametersMap.get("batteryMode");
            if (Boolean.TRUE.equals(obj) && mode instanceof Number) {
                view.onAutomationChanged(((Number) mode).intValue(), sensorId);
            }
        }
    }
}
