/*
 * Handles the Boolean result of saving a device schedule. It refreshes the device's widget
 * whatever the result, then on success passes the schedule values captured at construction to the
 * view's onScheduleChanged.
 */
package app.dashboard;

import app.api.DeviceCallback;
import app.base.BasePresenter;
import kotlin.jvm.internal.Intrinsics;

public final class SensorSaveHandler implements DeviceCallback {
    public final BaseDashboardPresenter presenter;
    public final String deviceId;
    public final int mode;
    public final int day;
    public final int minute;
    public final int scheduledMinute;
    public final String name;
    public final int type;

    /**
     * Arguments map in order to deviceId, mode, day, minute, scheduledMinute, name and type. Five
     * of them are ints, so callers must keep this order exactly.
     */
    public SensorSaveHandler(BaseDashboardPresenter baseDashboardPresenter, String str, int i, int i2, int i3, int i4, String str2, int i5) {
        this.presenter = baseDashboardPresenter;
        this.deviceId = str;
        this.mode = i;
        this.day = i2;
        this.minute = i3;
        this.scheduledMinute = i4;
        this.name = str2;
        this.type = i5;
    }

    @Override // app.api.DeviceCallback
    public final void onSuccess(Object obj) {
        BasePresenter presenter = this.presenter;
        // Unboxing a null result throws NullPointerException before the widget refresh.
        boolean successful = (Boolean) obj;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        String deviceId = this.deviceId;
        Intrinsics.checkNotNullParameter(deviceId, "$deviceId");
        DashboardSensorsView dashboardSensorsView = (DashboardSensorsView) presenter.view;
        if (dashboardSensorsView != null) {
            dashboardSensorsView.onWidgetUpdated(deviceId);
        }
        if (successful) {
            DashboardSensorsView dashboardSensorsView2 = (DashboardSensorsView) presenter.view;
            if (dashboardSensorsView2 != null) {
                dashboardSensorsView2.onScheduleChanged(deviceId, mode, day, minute, scheduledMinute, name, type);
            }
        }
    }
}
