/*
 * Holds the charger settings a sub-user just submitted, so that when the fetchSubUserPower request
 * answers, the presenter's view can be updated with those same values. onSuccess expects a Boolean
 * result. Only a true result reaches the view, and nothing happens when the view is detached.
 */
package app.subuser;

import kotlin.jvm.internal.Intrinsics;

import app.api.DeviceCallback;

public final class ChargerSettingsCallback implements DeviceCallback {

    public final SubUserDashboardPresenter presenter;
    public final String deviceId;

    public final int settingsType;

    public final int constantCurrentSetting;
    public final String targetTime;
    public final int targetAmount;

    public ChargerSettingsCallback(SubUserDashboardPresenter subUserDashboardPresenter, String str, int i, int i5, String str2, int i6) {
        this.presenter = subUserDashboardPresenter;
        this.deviceId = str;
        this.settingsType = i;
        this.constantCurrentSetting = i5;
        this.targetTime = str2;
        this.targetAmount = i6;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The result is cast straight to Boolean, so any other result type throws
        // ClassCastException here.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        SubUserDashboardPresenter this$0 = this.presenter;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        String deviceId = this.deviceId;
        Intrinsics.checkNotNullParameter(deviceId, "$deviceId");
        if (booleanValue) {
            SubUserDashboardView subUserDashboardView = this$0.view;
            if (subUserDashboardView != null) {
                // The argument order passes targetAmount before deviceId, matching the positions
                // showDetails reads.
                subUserDashboardView.showDetails(this.settingsType, this.constantCurrentSetting, this.targetAmount, deviceId, this.targetTime);
            }
        }
    }
}
