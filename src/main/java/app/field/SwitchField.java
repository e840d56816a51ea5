/*
 * Switch form field with no behaviour beyond what FormField parses and returns.
 */
package app.field;

import com.fenlerel.solarmangerenduser.data.model.AppLang;

import org.json.JSONObject;

public final class SwitchField extends FormField {

    public SwitchField(JSONObject json, String key, AppLang lang) {
        super(json, key, lang);
    }
}
