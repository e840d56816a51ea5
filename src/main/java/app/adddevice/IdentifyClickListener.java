/*
 * Handles two clicks on the add-device screen for the owning AddDeviceFragment, picked by the kind
 * passed in with it. Kind 0 passes the identify_error_message string to the presenter's
 * showDeviceName. Any other kind checks the device type's mode key and then either hides something
 * or shows the mode list. All of this goes through the fragment's presenter, so nothing happens
 * while it is null.
 */
package app.adddevice;

import android.view.View;

import com.fenlerel.solarmangerenduser.data.model.DeviceTypeConstants;
import com.fenlerel.solarmangerenduser.helion.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class IdentifyClickListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ AddDeviceFragment owner;

    public /* synthetic */ IdentifyClickListener(AddDeviceFragment addDeviceFragment, int kind) {
        this.kind = kind;
        this.owner = addDeviceFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        AddDeviceFragment addDeviceFragment = this.owner;
        switch (kind) {
            case 0:
                int defaultIndex = AddDeviceFragment.DEFAULT_INDEX;
                // checkNotNullParameter throws as soon as the captured fragment is null, before
                // any field of it is read.
                Intrinsics.checkNotNullParameter(addDeviceFragment, "this$0");
                DashboardView dashboardView = addDeviceFragment.presenter;
                if (dashboardView != null) {
                    dashboardView.showDeviceName(addDeviceFragment.getResources().getString(R.string.identify_error_message));
                    return;
                }
                return;
            default:
                int defaultIndexValue = AddDeviceFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(addDeviceFragment, "this$0");
                DashboardView dashboardView2 = addDeviceFragment.presenter;
                // The presenter maps the fragment's deviceType to a mode key, and a key equal to
                // the APPLIANCES type leads to hideSomething instead of the mode list. A null
                // presenter yields null here, which never equals the type, so control falls to the
                // showModes branch, which then also does nothing.
                if (Intrinsics.areEqual(dashboardView2 != null ? dashboardView2.findModeKey(addDeviceFragment.deviceType) : null, DeviceTypeConstants.APPLIANCES.getType())) {
                    DashboardView dashboardView3 = addDeviceFragment.presenter;
                    if (dashboardView3 != null) {
                        dashboardView3.hideSomething();
                        return;
                    }
                    return;
                }
                DashboardView dashboardView4 = addDeviceFragment.presenter;
                if (dashboardView4 != null) {
                    // getSensorFields is cast to ArrayList, so it must return an ArrayList at
                    // runtime or the cast throws ClassCastException.
                    dashboardView4.showModes((ArrayList) addDeviceFragment.getSensorFields());
                    return;
                }
                return;
        }
    }
}
