/*
 * Handles two clicks for the owning AddDeviceFragment, both leading to an IP search. Kind 0 asks
 * the presenter for a server name and then calls the fragment's openSearchIp with its deviceType
 * and that name, but only when both the presenter and the name are non-null. Any other kind starts
 * SearchIpActivity with field_type "ski" and request code 2021.
 */
package app.adddevice;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.fenlerel.solarmangerenduser.ui.searchip.SearchIpActivity;

import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class SkiSearchClickListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ AddDeviceFragment owner;

    public /* synthetic */ SkiSearchClickListener(AddDeviceFragment addDeviceFragment, int kind) {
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
                Intrinsics.checkNotNullParameter(addDeviceFragment, "this$0");
                DashboardView dashboardView = addDeviceFragment.presenter;
                if (dashboardView != null) {
                    String serverName = dashboardView.getServerName();
                    // A null server name ends the click silently, with no message to the user.
                    if (serverName != null) {
                        addDeviceFragment.openSearchIp(addDeviceFragment.deviceType, serverName);
                        return;
                    }
                    return;
                }
                return;
            default:
                int defaultIndexValue = AddDeviceFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(addDeviceFragment, "this$0");
                // The click is skipped while the fragment is detached. The activity is read once
                // more before the start call, since getActivity can return null at any read.
                if (addDeviceFragment.getActivity() != null) {
                    Intent intent = new Intent(addDeviceFragment.getActivity(), SearchIpActivity.class);
                    intent.putExtra("field_type", "ski");
                    ComponentActivity activity = addDeviceFragment.getActivity();
                    if (activity != null) {
                        // The result returns to the activity's onActivityResult under 2021,
                        // distinct from 2012 used by the OCPP search and 2005 used by the tag
                        // picker.
                        activity.startActivityForResult(intent, 2021);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
