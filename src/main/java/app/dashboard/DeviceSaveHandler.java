/*
 * Handles the Boolean result of saving a device's power limit. Whatever the result, it first
 * refreshes the device's widget; on success it then reports the new limit to the view, using the
 * values captured when the request was built.
 */
package app.dashboard;

import app.api.DeviceCallback;
import app.base.BasePresenter;
import kotlin.jvm.internal.Intrinsics;

public final class DeviceSaveHandler implements DeviceCallback {
    public final BaseDashboardPresenter presenter;
    public final String deviceId;
    public final int limitType;
    public final int mode;
    public final String deviceName;
    public final int value;

    public DeviceSaveHandler(BaseDashboardPresenter baseDashboardPresenter, String str, int i, int i2, String str2, int i3) {
        this.presenter = baseDashboardPresenter;
        this.deviceId = str;
        this.limitType = i;
        this.mode = i2;
        this.deviceName = str2;
        this.value = i3;
    }

    @Override // app.api.DeviceCallback
    public final void onSuccess(Object obj) {
        BasePresenter presenter = this.presenter;
        // Unboxing throws NullPointerException if null arrives instead of a Boolean.
        boolean successful = (Boolean) obj;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        String deviceId = this.deviceId;
        Intrinsics.checkNotNullParameter(deviceId, "$deviceId");
        // The widget is refreshed before the success check, so a failed save still redraws it.
        DashboardSensorsView dashboardSensorsView = (DashboardSensorsView) presenter.view;
        if (dashboardSensorsView != null) {
            dashboardSensorsView.onWidgetUpdated(deviceId);
        }
        if (successful) {
            DashboardSensorsView dashboardSensorsView2 = (DashboardSensorsView) presenter.view;
            if (dashboardSensorsView2 != null) {
                dashboardSensorsView2.onPowerLimitChanged(limitType, mode, value, deviceId, deviceName);
            }
        }
    }
}
