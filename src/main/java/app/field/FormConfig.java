/*
 * Parses a form definition JSON into plain objects: per-field settings, a support link, screen
 * parameters and the roles allowed to use the form. Each nested type reads its own slice of JSON,
 * mostly with one try block per key, so absent keys fall back to defaults. A FieldConfig may hold
 * an EnabledIfCondition, whose per-index values are filled by a second pass over its defaultValues
 * array. Callers read the public fields after construction.
 */
package app.field;

import com.google.gson.Gson;
import com.fenlerel.solarmangerenduser.data.model.local.SwitchingTimesValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import conditions.EnableIfValue;

public final class FormConfig {
    
    /**
     * Supplied by the caller, not read from the JSON.
     */
    public final String formId;

    
    public final ArrayList<FieldConfig> fields = new ArrayList<>();

    public final ArrayList<String> allowedRoles = new ArrayList<>();

    public String supportUrl;

    public ParamsConfig params;

    
    /**
     * All four sections share one try block in this order, so a JSONException stops at the first
     * missing key. For example, without "support_url" the fields already parsed remain, but params
     * stays null and allowedRoles stays empty.
     */
    public FormConfig(JSONObject json, String formId) {
        this.formId = formId;
        try {
            JSONArray fieldsArray = json.getJSONArray("fields");
            for (int i = 0; i < fieldsArray.length(); i++) {
                JSONObject fieldJSON = fieldsArray.getJSONObject(i);
                fields.add(new FieldConfig(fieldJSON));
            }

            supportUrl = json.getString("support_url");

            JSONObject paramsJson = json.getJSONObject("params");
            params = new ParamsConfig(paramsJson);
            JSONArray allowedRolesJson = json.getJSONArray("allowedRoles");
            for (int i = 0; i < allowedRolesJson.length(); i++) {
                allowedRoles.add(allowedRolesJson.getString(i));
            }
        } catch (JSONException ignored) {
        }
    }

    
    /**
     * Settings for one entry of the "fields" array; id, required and defaultValue are read
     * together, and each later key has its own fallback.
     */
    public final class FieldConfig {

        
        public FieldConfig(JSONObject json) {
            try {
                id = json.getString("id");
                // Exact, case-sensitive match against three ids.
                isCtaType = id.equals("ctaType") || id.equals("ctaTypeRTU") || id.equals("ctaTypeCarel");

                required = json.getBoolean("isRequired");
                // get throws when "defaultValue" is absent, which lands in the catch and sets
                // -1000. A value of an unlisted type, or an array on any field other than
                // switchingTimes, leaves defaultValue null.
                if (json.get("defaultValue") instanceof Integer) {
                    defaultValue = json.getInt("defaultValue");
                } else if (json.get("defaultValue") instanceof Boolean) {
                    defaultValue = json.getBoolean("defaultValue");
                    // A boolean default also seeds defaultIsChecked, but an explicit
                    // "defaultIsChecked" key read later overwrites it.
                    defaultIsChecked = (Boolean) defaultValue;
                } else if (json.get("defaultValue") instanceof String) {
                    defaultValue = json.getString("defaultValue");
                } else if (json.get("defaultValue") instanceof Double) {
                    defaultValue = json.getDouble("defaultValue");
                } else if (json.get("defaultValue") instanceof JSONArray &&
                           id.equals("switchingTimes")) {
                    ArrayList<SwitchingTimesValue> switchingTimesValues = new ArrayList<>();
                    JSONArray switchingTimes = json.getJSONArray("defaultValue");
                    for (int i = 0; i < switchingTimes.length(); i++) {
                        JSONObject switchingJSON = switchingTimes.getJSONObject(i);
                        switchingTimesValues.add(new SwitchingTimesValue(switchingJSON));
                    }
                    defaultValue = switchingTimesValues;
                }

            } catch (JSONException ignored) {
                // Also reached when "id" or "isRequired" is missing; fields assigned before the
                // failure keep their values.
                defaultValue = -1000;
            }
            try {
                defaultIndex = json.getInt("defaultIndex");
            } catch (JSONException ignored) {
                try {
                    // A boolean defaultIndex maps true to 1 and false to 0; -1 means neither form
                    // was present.
                    defaultIndex = json.getBoolean("defaultIndex") ? 1 : 0;
                } catch (JSONException ignored2) {
                    defaultIndex = -1;
                }

            }
            try {
                defaultIsChecked = json.getBoolean("defaultIsChecked");
            } catch (JSONException ignored) {
            }
            try {
                JSONObject enabledIfJson = json.getJSONObject("enabledIf");
                enabledIf = new EnabledIfCondition(enabledIfJson);
            } catch (JSONException ignored) {
                enabledIf = null;
            }
            try {
                roleDependent = json.getBoolean("roleDependent");
            } catch (JSONException ignored){
                roleDependent = false;
            }
            try {
                JSONArray editForbiddenForJSON = json.getJSONArray("editForbiddenFor");
                for (int i = 0; i < editForbiddenForJSON.length(); i++) {
                    editForbiddenFor.add(editForbiddenForJSON.getString(i));
                }
            } catch (JSONException ignored) {
                // Replaced by an immutable empty list, so later add calls on it throw
                // UnsupportedOperationException.
                editForbiddenFor = Collections.emptyList();
            }
            try {
                JSONObject defaultVals = json.getJSONObject("defaultValues");
                Iterator<String> keys = defaultVals.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Values are stored as org.json returns them, so nested objects and arrays
                    // stay JSONObject or JSONArray.
                    defaultValues.put(key, defaultVals.get(key));
                }
            } catch (JSONException ignored) {
                defaultValues = Collections.emptyMap();
            }
            try {
                JSONArray allowedModesJSON = json.getJSONArray("allowedModes");
                for (int i = 0; i < allowedModesJSON.length(); i++) {
                    allowedModes.add(allowedModesJSON.getInt(i));
                }
            } catch (JSONException ignored) {
                // Same immutable empty fallback as editForbiddenFor.
                allowedModes = Collections.emptyList();
            }

        }

        
        public String id;

        
        public boolean isCtaType;

        
        public boolean required;

        
        public Serializable defaultValue;

        
        public int defaultIndex;

        
        public Boolean defaultIsChecked;

        
        public EnabledIfCondition enabledIf;

        
        public Boolean roleDependent;

        
        public List<String> editForbiddenFor = new ArrayList<>();

        
        public Map<String, Object> defaultValues = new HashMap<>();

        
        public List<Integer> allowedModes = new ArrayList<>();
    }

    
    /**
     * Condition that refers to another field by fieldId and holds either a boolean to match or a
     * list of indexes, each of which may carry a default value.
     */
    public final class EnabledIfCondition {

        
        public String fieldId;

        
        public Boolean boolValue;

        
        public ArrayList<EnableIfValue> indexes = new ArrayList<>();

        
        public EnabledIfCondition(JSONObject json) {
            try {
                fieldId = json.getString("fieldID");
            } catch (JSONException ignored) {
                fieldId = "";
            }
            try {
                boolValue = json.getBoolean("boolValue");
            } catch (JSONException ignored) {
                boolValue = false;
            }
            try {
                JSONArray indexesArray = json.getJSONArray("indexes");
                for (int i = 0; i < indexesArray.length(); i++) {
                    indexes.add(new EnableIfValue(indexesArray.getInt(i)));
                }
            } catch (JSONException ignored) {
                // null, not an empty list, marks the absence of "indexes"; applyDefaultValues
                // returns early on it.
                indexes = null;
            }
            try {
                // Runs after indexes is built because it writes into those entries; a missing
                // "defaultValues" throws here and is ignored.
                applyDefaultValues(json);
            } catch (JSONException ignored) {
            }
        }

        
        /**
         * Gives every condition whose index appears in an entry's "indexes" that entry's "value",
         * or -1 when "value" is absent. For example, indexes [0, 2] with
         * [{"indexes":[2],"value":5}] give index 2 the value 5 and leave index 0 untouched. A
         * later entry naming the same index overwrites an earlier one.
         */
        public final void applyDefaultValues(JSONObject json) throws JSONException {
            // Read before the null check, so a missing array throws even when indexes is null.
            JSONArray defaultValues = json.getJSONArray("defaultValues");
            if (indexes == null) return;
            for (int j = 0; j < defaultValues.length(); j++) {
                JSONObject defaultValue = (JSONObject) defaultValues.get(j);
                ArrayList<Integer> valueIndexes = new ArrayList<>();
                try {
                    JSONArray valueIndexesArray = defaultValue.getJSONArray("indexes");
                    for (int k = 0; k < valueIndexesArray.length(); k++) {
                        valueIndexes.add(valueIndexesArray.getInt(k));
                    }
                } catch (JSONException ignored) {
                    valueIndexes = new ArrayList<>();
                }
                int value = -1;
                try {
                    value = defaultValue.getInt("value");
                } catch (JSONException ignored) {
                }
                for (int index : valueIndexes) {
                    for (EnableIfValue condition : indexes) {
                        if (condition.index == index) condition.value = value;
                    }
                }
            }
        }
    }

    
    public final class ParamsConfig {
        public ParamsConfig(JSONObject json) {
            try {
                hideIpField = json.getBoolean("hideIPField");
            } catch (JSONException ignored) {
                hideIpField = false;
            }
            try {
                JSONObject excludeFieldsJSON = json.getJSONObject("excludeFields");
                Gson gson = new Gson();
                // With a raw HashMap target, Gson turns JSON arrays into lists and numbers into
                // Double, which matches the List<Double> values. A missing key leaves the map
                // null.
                excludeFields = gson.fromJson(excludeFieldsJSON.toString(), HashMap.class);
            } catch (Exception ignored) {
            }
            try {
                generatedToken = json.getBoolean("generatedToken");
            } catch (Exception ignored) {
                generatedToken = false;
            }
        }

        public boolean hideIpField;

        public boolean generatedToken;

        public HashMap<String, List<Double>> excludeFields;
    }

}
