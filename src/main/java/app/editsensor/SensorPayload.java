/*
 * A one-entry map used as a request body, holding the given key and value.
 */
package app.editsensor;

import java.util.HashMap;

public final class SensorPayload
extends HashMap<String, Object> {
    public SensorPayload(String string, String string2) {
        this.put(string, string2);
    }
}
