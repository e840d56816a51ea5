/*
 * Two-argument callback taking a String key and a Bundle that passes the selected device server
 * name from the bundle to the fragment's presenter as a message.
 */
package app.ixrotia;

import android.os.BaseBundle;
import android.os.Bundle;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeviceServerResultHandler extends Lambda implements Function2 {
    /**
     * The presenter is read from this fragment at call time, not at construction, so it picks up a
     * presenter set later.
     */
    public final AddInverterFragment fragment;

    public DeviceServerResultHandler(AddInverterFragment deviceServerFragment) {
        super(2);
        this.fragment = deviceServerFragment;
    }

    @Override // mf.Function2
    public final Object invoke(Object requestKey, Object result) {
        String key = (String) requestKey;
        BaseBundle bundle = (Bundle) result;
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(bundle, "bundle");

        // A missing entry yields null, and then nothing is shown; the key itself is only
        // null-checked.
        String valueResult = bundle.getString("selected_device_server_name");
        if(valueResult!=null) {
            AddInverterPresenterView addInverterPresenterView = this.fragment.presenter;
            // The presenter may still be unset, and a result that arrives then is dropped.
            if (addInverterPresenterView != null) {
                addInverterPresenterView.showMessage(valueResult);
            }
        }
        return Unit.INSTANCE;
    }
}
