/*
 * Reads a button from JSON: a localized title and an action string, each optional. It also holds a
 * language slot that FormField.getButton fills before handing the button out.
 */
package app.field;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.LangVariant;

import org.json.JSONObject;

public final class ButtonConfig {

    public final LangVariant title = new LangVariant();

    public String action;

    public AppLang lang;

    public ButtonConfig(JSONObject json) {
        try {
            title.parseValues(json.getJSONObject("title"));
        } catch (Exception ignored) {
        }
        try {
            action = json.getString("action");
        } catch (Exception ignored) {
        }
    }

}
