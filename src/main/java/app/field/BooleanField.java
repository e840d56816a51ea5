/*
 * Boolean form field that reuses FormField parsing and adds a nullable defaultChecked flag.
 */
package app.field;

import com.fenlerel.solarmangerenduser.data.model.AppLang;

import org.json.JSONObject;

public final class BooleanField extends FormField {
    public Boolean defaultChecked;

    public BooleanField(JSONObject json, String key, AppLang lang) {
        super(json, key, lang);
    }
}
