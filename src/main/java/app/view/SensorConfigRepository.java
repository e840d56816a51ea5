/*
 * Parses sensor configuration JSON and turns presets and form configs into settings maps, name
 * lists and form fields. Two distinct FormField types appear: findPreset returns
 * app.field.FormField, while createPreSettingValues and convertPreSettingValues return
 * app.widget2.FormField, which is why both are written fully qualified.
 */
package app.view;

import app.field.FormConfig;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.api.response.config.SensorPreSettingValuesApiModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public interface SensorConfigRepository {
    JSONObject parseJson(String rawJson);
    FormConfig lookupSensor(String name);
    HashMap mapByKey(ArrayList items);
    app.field.FormField findPreset(String name);
    app.widget2.FormField createPreSettingValues(SensorPreSettingValuesApiModel preset, ArrayList values);
    java.util.ArrayList buildSensorList(FormConfig config, HashMap sensorMap);
    java.util.ArrayList getSensors();
    /**
     * Takes an okhttp3 ResponseBody directly rather than a parsed model.
     */
    void applyLanguage(okhttp3.ResponseBody body, AppLang lang);

    HashMap toSettingsMap(SensorPreSettingValuesApiModel preset, ArrayList values);
    ArrayList extractNames(FormConfig config);
    app.widget2.FormField convertPreSettingValues(SensorPreSettingValuesApiModel preset, ArrayList values);
}
