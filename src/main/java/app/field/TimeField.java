/*
 * Time-picker form field that also reads a "timeFormat" string and keeps its own copy of the
 * "hint" text, which getHint returns instead of the inherited hint.
 */
package app.field;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.LangVariant;

import org.json.JSONException;
import org.json.JSONObject;

public final class TimeField extends FormField {

    public String timeFormat;

    /**
     * Initialized before the constructor body runs, so it is never null even when "hint" is
     * absent.
     */
    public final LangVariant hint2 = new LangVariant();

    public TimeField(JSONObject json, String key, AppLang lang) {
        super(json, key, lang);
        try {
            timeFormat = json.getString("timeFormat");
        } catch (JSONException ignored) {
        }
        try {
            hint2.parseValues(json.getJSONObject("hint"));
        } catch (JSONException ignored) {
        }
    }

    @Override
    public final String getHint() {
        if (hint2 == null) {
            return null;
        }
        return hint2.getDescriptionForAllLanguages(lang);
    }

}
