/*
 * Handles a car charger's settings-type change in two roles. As an Rx mapping function, it reads
 * the "ok" flag from the server's response map and, on success, writes the new type into the
 * locally held charger. As a device callback, it takes a Boolean result and tells the dashboard
 * view to refresh the charger's widget and, when the result is true, to show the chosen operating
 * mode. One constructor serves both roles, and each method casts target in its own way.
 */
package app.repository;

import app.api.DeviceCallback;
import app.dashboard.BaseDashboardPresenter;
import app.dashboard.DashboardSensorsView;
import app.sensor.SensorWidgetData;

import java.util.HashMap;

/**
 * The meaning of target depends on the role: a BaseDashboardPresenter for onSuccess and a
 * FenleRelRepository for apply. Any other type fails the cast.
 */
public final class CarChargerSettingsUpdater implements io.reactivex.functions.Function, DeviceCallback {
    public final Object target;
    public final String sensorId;
    public final int settingsType;

    /**
     * The arguments come in the order settings type, target, sensor id, which differs from the
     * field order.
     */
    public CarChargerSettingsUpdater(int i, Object obj, String str) {
        this.target = obj;
        this.sensorId = str;
        this.settingsType = i;
    }

    @Override
    public final void onSuccess(Object obj) {
        BaseDashboardPresenter baseDashboardPresenter = (BaseDashboardPresenter) this.target;
        boolean booleanValue = ((Boolean) obj).booleanValue();
        String str = this.sensorId;
        // The view is read and null-checked before each call, so a detached view simply receives
        // nothing.
        DashboardSensorsView dashboardSensorsView = (DashboardSensorsView) baseDashboardPresenter.view;
        if (dashboardSensorsView != null) {
            dashboardSensorsView.onWidgetUpdated(str);
        }
        // The widget is refreshed for both outcomes, but the operating-mode notice goes out only
        // for a true result.
        if (booleanValue) {
            DashboardSensorsView dashboardSensorsView2 = (DashboardSensorsView) baseDashboardPresenter.view;
            if (dashboardSensorsView2 != null) {
                dashboardSensorsView2.onOperatingModeSelected(this.settingsType, str);
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        FenleRelRepository fenleRelRepository = (FenleRelRepository) this.target;
        HashMap hashMap = (HashMap) obj;
        // The local charger changes only when "ok" is true. An unknown id leaves everything
        // unchanged.
        Boolean ok = (Boolean) hashMap.get("ok");
        SensorWidgetData carChargerById = fenleRelRepository.session.getUser().gateway().getCarChargerById(this.sensorId);
        if (carChargerById != null && Boolean.TRUE.equals(ok)) {
            carChargerById.updateCarChargerSettingsType(this.settingsType);
        }
        return ok;
    }
}
