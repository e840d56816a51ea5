/*
 * Handles the Boolean result of an inverter command for one sensor. Only on success does it
 * refresh the sensor's widget and report the command type, id and name to the view.
 */
package app.dashboard;

import app.api.DeviceCallback;
import app.base.BasePresenter;
import kotlin.jvm.internal.Intrinsics;

public final class SensorIdHandler implements DeviceCallback {
    public final BaseDashboardPresenter presenter;
    public final String sensorId;
    public final int commandType;
    public final String name;

    public SensorIdHandler(BaseDashboardPresenter baseDashboardPresenter, String str, int i, String str2) {
        this.presenter = baseDashboardPresenter;
        this.sensorId = str;
        this.commandType = i;
        this.name = str2;
    }

    @Override // app.api.DeviceCallback
    public final void onSuccess(Object obj) {
        BasePresenter presenter = this.presenter;
        // Unboxing throws NullPointerException if a null Boolean arrives.
        boolean successful = (Boolean) obj;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        String sensorId = this.sensorId;
        Intrinsics.checkNotNullParameter(sensorId, "$sensorId");
        // Unlike DeviceSaveHandler and SensorSaveHandler, a failed command leaves the widget
        // untouched, because onWidgetUpdated sits inside the success branch.
        if (successful) {
            DashboardSensorsView dashboardSensorsView = (DashboardSensorsView) presenter.view;
            if (dashboardSensorsView != null) {
                dashboardSensorsView.onWidgetUpdated(sensorId);
            }
            DashboardSensorsView dashboardSensorsView2 = (DashboardSensorsView) presenter.view;
            if (dashboardSensorsView2 != null) {
                dashboardSensorsView2.onInverterCommand(commandType, sensorId, name);
            }
        }
    }
}
