/*
 * Handles the result of a regulation mode change for one sensor. It refreshes the sensor's widget
 * whatever the result. If a non-null BatterySettingsBuilder came back, it reports the regulation
 * mode, id and sensor name captured at construction to the view.
 */
package app.dashboard;

import app.api.DeviceCallback;
import app.base.BasePresenter;
import app.battery.device.BatterySettingsBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class SensorResultHandler implements DeviceCallback {
    public final BaseDashboardPresenter presenter;
    public final String sensorId;
    public final int regulationMode;
    public final String sensorName;

    public SensorResultHandler(BaseDashboardPresenter baseDashboardPresenter, String str, int i, String str2) {
        this.presenter = baseDashboardPresenter;
        this.sensorId = str;
        this.regulationMode = i;
        this.sensorName = str2;
    }

    @Override // app.api.DeviceCallback
    public final void onSuccess(Object obj) {
        BasePresenter presenter = this.presenter;
        // The returned object serves only as a success flag; its contents are not read here.
        BatterySettingsBuilder batteryDeviceModel = (BatterySettingsBuilder) obj;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        String sensorId = this.sensorId;
        Intrinsics.checkNotNullParameter(sensorId, "$sensorId");
        DashboardSensorsView dashboardSensorsView = (DashboardSensorsView) presenter.view;
        if (dashboardSensorsView != null) {
            dashboardSensorsView.onWidgetUpdated(sensorId);
        }
        if (batteryDeviceModel != null) {
            DashboardSensorsView dashboardSensorsView2 = (DashboardSensorsView) presenter.view;
            if (dashboardSensorsView2 != null) {
                // Unlike the sensor id, the name is not checked for null before it is passed on.
                dashboardSensorsView2.onRegulationChanged(regulationMode, sensorId, sensorName);
            }
        }
    }
}
