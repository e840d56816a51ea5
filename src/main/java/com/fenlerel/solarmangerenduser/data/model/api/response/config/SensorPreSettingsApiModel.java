/*
 * Models one sensor preset profile: a name, an index, a map of preset values and raw validation
 * rules. getValidations turns the raw validations JsonObject into a map of Validation objects, one
 * per key, each holding a regex and localized error texts. Validation is an inner class, so it is
 * built from a profile instance, which getValidations supplies.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response.config;

import android.util.Log;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.LangVariant;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class SensorPreSettingsApiModel {

    public final class Validation {

        private final String regex;

        private final LangVariant error;

        /**
         * Expects a JSON object with a "regex" string and an "error" object; a missing "regex" key
         * makes get return null and the call throw. The error part is reserialized with toString
         * and read by org.json so that LangVariant can parse it.
         */
        public Validation(JsonElement jsonElement) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            String regex = jsonObject.get("regex").getAsString();
            this.regex = regex;
            error = new LangVariant();
            try {
                JSONObject errors = new JSONObject(jsonObject.get("error").toString());
                error.parseValues(errors);
            } catch (JSONException jsonException) {
                // unparsable error texts leave the error message empty
            }
        }

        /**
         * Never returns null: when no text exists for the language, an empty string is returned.
         */
        public final String getError(AppLang lang) {
            String result = error.getDescriptionForAllLanguages(lang);
            return result == null ? "" : result;
        }

        public final String getRegex() {
            return regex;
        }

        @Override
        public String toString() {
            return "Validation{" +
                    "regex='" + regex + '\'' +
                    ", error=" + error +
                    '}';
        }
    }

    @SerializedName("profileName")
    private String profileName;

    /**
     * Values from "values" keep Gson's generic types; for example, numbers arrive as Double.
     */
    @SerializedName("values")
    public HashMap<String, Object> preSettings;

    /**
     * Primitive, so 0 when "index" is missing.
     */
    @SerializedName("index")
    public int index;

    /**
     * Has no SerializedName, so Gson fills it from the "validations" key; it is kept raw and
     * converted on demand.
     */
    private JsonObject validations;

    public final String getProfileName() {
        return profileName;
    }

    /**
     * Builds a new map on every call, so changes to the result do not reach the stored JSON. With
     * no validations, the map is empty and nothing is logged.
     */
    public final HashMap<String, Validation> getValidations() {
        HashMap<String, Validation> validationHashMap = new HashMap<>();
        if (validations != null) {
            for (String key : validations.keySet()) {
                Validation validation = new Validation(validations.get(key));
                validationHashMap.put(key, validation);
            }
            String msg = validationHashMap.toString();
            Log.d("SensorPreSettingsApiModel", msg);
        }
        return validationHashMap;
    }

    public final void setProfileName(String str) {
        profileName = str;
    }

}
