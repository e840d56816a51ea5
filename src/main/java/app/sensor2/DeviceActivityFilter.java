/*
 * Predicate over form fields that yields true only when a field's device unique id equals
 * "deviceActivity"; a null id compares as false. The shared INSTANCE lets callers reuse one
 * object.
 */
package app.sensor2;

import app.widget2.FormField;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DeviceActivityFilter extends Lambda implements Function1 {
    public static final DeviceActivityFilter INSTANCE = new DeviceActivityFilter();

    public DeviceActivityFilter() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        FormField sensorField = (FormField) obj;
        Intrinsics.checkNotNullParameter(sensorField, "iSensorField");
        if (!Intrinsics.areEqual(sensorField.getDeviceUniqueId(), "deviceActivity")) {
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }
}
