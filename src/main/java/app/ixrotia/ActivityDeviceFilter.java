/*
 * Predicate answering, as a boxed Boolean, whether a FormField's device unique id equals
 * "deviceActivity".
 */
package app.ixrotia;

import app.widget2.FormField;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityDeviceFilter extends Lambda implements Function1 {
    /**
     * Holds no state, so one shared instance serves every caller.
     */
    public static final ActivityDeviceFilter INSTANCE = new ActivityDeviceFilter();

    public ActivityDeviceFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object field) {
        // A null argument fails this check, and a non-FormField argument fails the cast before it.
        Intrinsics.checkNotNullParameter((FormField) field, "iSensorField");
        return Boolean.valueOf(Intrinsics.areEqual(((FormField) field).getDeviceUniqueId(), "deviceActivity"));
    }
}
