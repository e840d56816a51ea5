/*
 * Selects form fields whose device unique id is exactly "ip". The comparison is case-sensitive.
 */
package app.editsensor;

import app.widget2.FormField;

import java.util.function.Predicate;

public final class IpDeviceFilter implements Predicate {
    @Override
    public final boolean test(Object object) {
        return ((FormField)object).getDeviceUniqueId().equals("ip");
    }
}
