/*
 * Kotlin two-argument callback for a fragment result. It reads the server name stored under
 * selected_device_server_name in the Bundle and forwards it to the AddDeviceFragment's presenter
 * through selectServer.
 */
package app.adddevice;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ServerNameBundleListener extends Lambda<Unit> implements Function2<String, Bundle, Unit> {
    /**
     * Holds the fragment itself despite the field name. The fragment's own presenter field is read
     * on each call.
     */
    public final AddDeviceFragment presenter;

    public ServerNameBundleListener(AddDeviceFragment addDeviceFragment) {
        super(2);
        this.presenter = addDeviceFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(String str, Bundle bundle) {
        String key = str;
        Bundle bundle2 = bundle;
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(bundle2, "bundle");
        // The key argument is only checked for null. A bundle without this string, or a fragment
        // with no presenter, leaves the selection unchanged.
        String string = bundle2.getString("selected_device_server_name");
        if (string != null) {
            int i = AddDeviceFragment.DEFAULT_INDEX;
            AddDeviceFragment addDeviceFragment = this.presenter;
            DashboardView dashboardView = addDeviceFragment.presenter;
            if (dashboardView != null) {
                dashboardView.selectServer(string);
            }
        }
        // Always returns Unit, since the callback yields no value.
        return Unit.INSTANCE;
    }
}
