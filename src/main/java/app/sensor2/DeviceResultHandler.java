/*
 * Receives fragment results registered in onCreateView: it reads "selected_device_server_name"
 * from the bundle and, when the name is present and the presenter exists, passes it to
 * onServerSelected. A bundle without that name is ignored, and Unit is returned as a Kotlin
 * Function2 requires.
 */
package app.sensor2;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeviceResultHandler extends Lambda implements Function2 {
    public final AddSmartMeterFragment fragment;

    public DeviceResultHandler(AddSmartMeterFragment addSmartMeterFragment) {
        super(2);
        this.fragment = addSmartMeterFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AddSmartMeterFragment addSmartMeterFragment = this.fragment;
        String str = (String) obj;
        Bundle bundle = (Bundle) obj2;
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        String string = bundle.getString("selected_device_server_name");
        if (string != null) {
            int i = AddSmartMeterFragment.DEFAULT_FLAG;
            AddSmartMeterPresenter addSmartMeterPresenter = (AddSmartMeterPresenter) addSmartMeterFragment.presenter;
            if (addSmartMeterPresenter != null) {
                addSmartMeterPresenter.onServerSelected(string);
            }
        }
        return Unit.INSTANCE;
    }
}
