/*
 * Reports a successful charging mode change for one sensor to the dashboard view. It uses the
 * sensor id, mode and parameter map captured when the request was built.
 */
package app.dashboard;

import java.util.HashMap;

import app.api.DeviceCallback;
import app.base.BasePresenter;
import kotlin.jvm.internal.Intrinsics;

public final class SensorDataHandler implements DeviceCallback {
    public final BaseDashboardPresenter presenter;
    public final String sensorId;
    public final HashMap data;
    public final String mode;

    /**
     * The map is stored by reference and later handed to the view as is, so changes made to it
     * after construction appear in the report.
     */
    public SensorDataHandler(BaseDashboardPresenter baseDashboardPresenter, String str, HashMap hashMap, String str2) {
        this.presenter = baseDashboardPresenter;
        this.sensorId = str;
        this.data = hashMap;
        this.mode = str2;
    }

    @Override // app.api.DeviceCallback
    public final void onSuccess(Object obj) {
        BasePresenter presenter = this.presenter;
        Boolean result = (Boolean) obj;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        String sensorId = this.sensorId;
        // The sensor id and the map must be non-null. The mode is not checked and may reach the
        // view as null.
        Intrinsics.checkNotNullParameter(sensorId, "$sensorId");
        HashMap data = this.data;
        Intrinsics.checkNotNullParameter(data, "$data");
        // Only a true result counts as success. A null or false result skips the report.
        if (Boolean.TRUE.equals(result)) {
            DashboardSensorsView dashboardSensorsView = (DashboardSensorsView) presenter.view;
            if (dashboardSensorsView != null) {
                dashboardSensorsView.onChargingModeChanged(sensorId, mode, data);
            }
        }
    }
}
