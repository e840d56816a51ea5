/*
 * Form field bound to the given JSON object under the name powerSettingPercent, with null as
 * FormField's third argument.
 */
package app.timeswitch;

import app.field.FormField;

import org.json.JSONObject;

public final class PowerSettingPercentItem extends FormField {
   public PowerSettingPercentItem(JSONObject object) {
      super(object, "powerSettingPercent", null);
   }
}
