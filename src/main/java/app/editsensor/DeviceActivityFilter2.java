/*
 * Keeps only form fields whose device unique id is exactly "deviceActivity"; a null id makes test
 * throw.
 */
package app.editsensor;

import java.util.function.Predicate;

import app.widget2.FormField;

public final class DeviceActivityFilter2 implements Predicate {

    @Override
    public final boolean test(Object value) {
        return ((FormField) value).getDeviceUniqueId().equals("deviceActivity");
    }
}
