/*
 * Shared stateless Kotlin function that returns Boolean true only for a form field whose device
 * unique id is exactly "deviceActivity".
 */
package app.adddevice;

import app.widget2.FormField;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class DeviceActivityFilter extends Lambda implements Function1 {
    public static final DeviceActivityFilter INSTANCE = new DeviceActivityFilter();

    public DeviceActivityFilter() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        FormField formField = (FormField) obj;
        Intrinsics.checkNotNullParameter(formField, "iSensorField");
        // areEqual accepts null, so a field with no id gives false rather than throwing.
        return Boolean.valueOf(Intrinsics.areEqual(formField.getDeviceUniqueId(), "deviceActivity"));
    }
}
