/*
 * Keeps form fields whose device unique id equals "deviceActivity". Other element types throw
 * ClassCastException.
 */
package app.editsensor;

import app.widget2.FormField;

import java.util.function.Predicate;

public final class DeviceActivityFilter implements Predicate {
    @Override
    public final boolean test(Object object) {
        return ((FormField)object).getDeviceUniqueId().equals("deviceActivity");
    }
}
