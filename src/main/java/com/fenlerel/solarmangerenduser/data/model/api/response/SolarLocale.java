/*
 * Builds translation lookups from three JSON sections: sensor groups, errors and sensor names.
 * Errors and groups are stored as lists of single-entry maps searched in list order, and names go
 * into one map. When a section was never parsed or lacks the key, name and type lookups return the
 * queried key and error lookups return null.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response;

import com.google.gson.annotations.SerializedName;
import com.fenlerel.solarmangerenduser.data.model.ISolarLocale;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class SolarLocale implements ISolarLocale {

    private static final String SENSOR_NAMES = "sensor_names";
    private static final String ERRORS_NAME = "error";
    private static final String SENSOR_TYPES_NAME = "sensor_groups";

    /**
     * The same constants drive the SerializedName keys and the JSONObject lookups, so both ways of
     * building an instance read identical keys.
     */
    @SerializedName(SENSOR_NAMES)
    private HashMap<String, String> mSensorNames;

    @SerializedName(ERRORS_NAME)
    private List<HashMap<String, String>> mErrors;

    @SerializedName(SENSOR_TYPES_NAME)
    private List<HashMap<String, String>> mSensorTypes;

    public SolarLocale(JSONObject jsonObject) {

        // A missing or non-object section throws JSONException, which is swallowed here. Because
        // the steps run in order, a bad "sensor_groups" also leaves errors and names null.
        try {
            parseSensorTypes(jsonObject.getJSONObject(SENSOR_TYPES_NAME));
            parseErrors(jsonObject.getJSONObject(ERRORS_NAME));
            parseSensorNames(jsonObject.getJSONObject(SENSOR_NAMES));
        } catch (JSONException e) {
        }
    }

    /**
     * Returns the text from the first error map holding the key, or null when none does;
     * getErrorTranslation searches the same way.
     */
    @Override
    public String getErrorMessage(String key) {

        if (mErrors != null) {
            for (HashMap<String, String> error : mErrors) {
                if (error.containsKey(key)) return error.get(key);
            }
        }

        return null;
    }

    @Override
    public String getErrorTranslation(String key) {
        if (mErrors != null) {
            for (HashMap<String, String> error : mErrors) {
                if (error.containsKey(key)) return error.get(key);
            }
        }

        return null;
    }

    @Override
    public String getSensorNameTranslations(String key) {
        // Unknown keys come back unchanged, so a name with no entry is shown as itself.
        return mSensorNames != null && mSensorNames.containsKey(key) ? mSensorNames.get(key) : key;
    }

    @Override
    public List<String> getSensorNamesTranslation(List<String> names) {
        List<String> translatedNames = new ArrayList<>();
        // names must be non-null; the result keeps the input's length and order, with each entry
        // translated or left as it is.
        for (String name : names) {
            translatedNames.add(mSensorNames != null && mSensorNames.containsKey(name) ? mSensorNames.get(name) : name);
        }

        return translatedNames;
    }

    /**
     * Reverse lookup: returns the group key whose translation equals the given value. If
     * "sensor_groups" maps "a" to "b", passing "b" returns "a". The first match in list order
     * wins, and no match returns the input.
     */
    @Override
    public String getSensorTypeServerValue(String key) {

        if (mSensorTypes != null) {
            for (HashMap<String, String> sensorTypes : mSensorTypes) {
                for (String type : sensorTypes.keySet()) {
                    if (Objects.equals(sensorTypes.get(type), key)) return type;
                }
            }
        }

        return key;
    }


    @Override
    public String getSensorTypeTranslation(String key) {
        if (mSensorTypes != null) {
            for (HashMap<String, String> sensorTypes : mSensorTypes) {
                if (sensorTypes.containsKey(key)) return sensorTypes.get(key);
            }
        }

        return key;
    }

    private void parseErrors(JSONObject errors) throws JSONException {
        mErrors = new ArrayList<>();

        // Each key becomes its own single-entry map, so the list follows the JSONObject's key
        // order.
        Iterator<String> keys = errors.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String translation = errors.getString(key);
            HashMap<String, String> error = new HashMap<>();
            error.put(key, translation);
            mErrors.add(error);
        }
    }

    private void parseSensorNames(JSONObject names) throws JSONException {
        mSensorNames = new HashMap<>();

        Iterator<String> keys = names.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String translation = names.getString(key);
            mSensorNames.put(key, translation);
        }
    }

    private void parseSensorTypes(JSONObject sensorTypes) throws JSONException {
        mSensorTypes = new ArrayList<>();

        Iterator<String> keys = sensorTypes.keys();
        while (keys.hasNext()) {
            String keysType = keys.next();
            String type = sensorTypes.getString(keysType);

            HashMap<String, String> sensorType = new HashMap<>();
            sensorType.put(keysType, type);
            mSensorTypes.add(sensorType);
        }
    }
}
