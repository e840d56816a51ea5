package app.ixrotia;

import app.widget2.FormField;

import mf.Function1;

import nf.Intrinsics;
import nf.Lambda;

/**
 * Stateless predicate over a FormField, keyed on the device unique id "deviceActivity", shared
 * through INSTANCE.
 */
public final class ActivityDeviceFilter extends Lambda implements Function1 {
    public static final ActivityDeviceFilter INSTANCE = new ActivityDeviceFilter();

    public ActivityDeviceFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object field) {
        Intrinsics.f((FormField) field, "iSensorField");
        return Boolean.valueOf(Intrinsics.b(((FormField) field).getDeviceUniqueId(), "deviceActivity"));
    }
}
