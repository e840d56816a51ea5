/*
 * String form field that also records whether its input should be hidden.
 */
package app.field;

import com.fenlerel.solarmangerenduser.data.model.AppLang;

import org.json.JSONException;
import org.json.JSONObject;

public final class SecureStringField extends FormField {
    public boolean secureEntry;

    public SecureStringField(JSONObject jSONObject, String str, AppLang appLang) {
        super(jSONObject, str, appLang);
        try {
            // Stays false when isSecureEntry is missing or is not a boolean.
            this.secureEntry = jSONObject.getBoolean("isSecureEntry");
        } catch (JSONException unused) {
        }
    }
}
