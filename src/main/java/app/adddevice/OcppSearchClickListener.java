/*
 * Handles two clicks for the owning AddDeviceFragment. Kind 0 reports the fragment's deviceType to
 * its host callbacks. Any other kind opens SearchIpActivity with field_type "ocpp", and the result
 * returns to the hosting activity's onActivityResult under request code 2012.
 */
package app.adddevice;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.fenlerel.solarmangerenduser.ui.searchip.SearchIpActivity;

import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class OcppSearchClickListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ AddDeviceFragment owner;

    public /* synthetic */ OcppSearchClickListener(AddDeviceFragment addDeviceFragment, int kind) {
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
                AddDeviceFragment.HostCallbacks hostCallbacks = addDeviceFragment.hostListener;
                if (hostCallbacks != null) {
                    // With no host callbacks attached, the click is ignored.
                    hostCallbacks.onSearchResult(addDeviceFragment.deviceType);
                    return;
                }
                return;
            default:
                int defaultIndexValue = AddDeviceFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(addDeviceFragment, "this$0");
                // Nothing starts while the fragment is detached. The activity is read again before
                // the start call, because getActivity can return null at any read.
                if (addDeviceFragment.getActivity() != null) {
                    Intent intent = new Intent(addDeviceFragment.getActivity(), SearchIpActivity.class);
                    // The sibling ski listener sends "ski" with request code 2021, so the two
                    // search results can be told apart by code.
                    intent.putExtra("field_type", "ocpp");
                    ComponentActivity activity = addDeviceFragment.getActivity();
                    if (activity != null) {
                        activity.startActivityForResult(intent, 2012);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
