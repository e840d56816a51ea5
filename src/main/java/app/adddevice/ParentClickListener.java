/*
 * Handles two clicks for the owning AddDeviceFragment. Kind 0 calls showProgress(0) on the
 * fragment, and any other kind asks the fragment's presenter to hideSomething, doing nothing when
 * no presenter is set.
 */
package app.adddevice;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final /* synthetic */ class ParentClickListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ AddDeviceFragment owner;

    public /* synthetic */ ParentClickListener(AddDeviceFragment addDeviceFragment, int kind) {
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
                // checkNotNullParameter throws if the captured fragment is null, before any call
                // is made on it.
                Intrinsics.checkNotNullParameter(addDeviceFragment, "this$0");
                addDeviceFragment.showProgress(0);
                return;
            default:
                int defaultIndexValue = AddDeviceFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(addDeviceFragment, "this$0");
                // The presenter is read at click time rather than at construction, so a presenter
                // attached later is still used.
                DashboardView dashboardView = addDeviceFragment.presenter;
                if (dashboardView != null) {
                    dashboardView.hideSomething();
                    return;
                }
                return;
        }
    }
}
