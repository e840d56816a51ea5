/*
 * Handles the result of a switch request for one sensor. It refreshes that sensor's widget
 * whatever the result, then reports the switch type to the view only if a non-null
 * BatterySettingsBuilder came back.
 */
package app.dashboard;

import app.api.DeviceCallback;
import app.base.BasePresenter;
import app.battery.device.BatterySettingsBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class SensorDeleteHandler implements DeviceCallback {
    public final BaseDashboardPresenter presenter;
    public final String sensorId;
    public final int switchType;

    public SensorDeleteHandler(BaseDashboardPresenter baseDashboardPresenter, String str, int i) {
        this.presenter = baseDashboardPresenter;
        this.sensorId = str;
        this.switchType = i;
    }

    @Override // app.api.DeviceCallback
    public final void onSuccess(Object obj) {
        BasePresenter presenter = this.presenter;
        // Success is judged only by whether the result object exists, not by any value inside it;
        // a null result counts as failure.
        BatterySettingsBuilder change = (BatterySettingsBuilder) obj;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        String sensorId = this.sensorId;
        Intrinsics.checkNotNullParameter(sensorId, "$sensorId");
        DashboardSensorsView dashboardSensorsView = (DashboardSensorsView) presenter.view;
        if (dashboardSensorsView != null) {
            // The widget is refreshed before the check, so a failed request still redraws it.
            dashboardSensorsView.onWidgetUpdated(sensorId);
        }
        if (change != null) {
            DashboardSensorsView dashboardSensorsView2 = (DashboardSensorsView) presenter.view;
            if (dashboardSensorsView2 != null) {
                dashboardSensorsView2.onSwitchToggled(switchType, sensorId);
            }
        }
    }
}
