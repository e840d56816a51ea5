/*
 * Time form field that also reads an optional localized hint from its JSON.
 */
package app.field;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.LangVariant;

import org.json.JSONException;
import org.json.JSONObject;

public final class TimeField2 extends FormField {
    /**
     * Stays empty when the JSON has no hint object.
     */
    public final LangVariant description = new LangVariant();

    public TimeField2(JSONObject jSONObject, String str, AppLang appLang) {
        super(jSONObject, str, appLang);
        try {
            jSONObject.getString("timeFormat");
        } catch (JSONException unused) {
        }
        try {
            this.description.parseValues(jSONObject.getJSONObject("hint"));
        } catch (JSONException unused2) {
        }
    }

    @Override // app.field.FormField
    public final String getHint() {
        LangVariant langVariant = this.description;
        if (langVariant == null) {
            return null;
        }
        return langVariant.getDescriptionForAllLanguages(lang);
    }
}
