/*
 * Holds a form schema parsed from a configuration response and answers queries about its fields.
 * applyLanguage must run first: it builds the FormSchema from the body, the user language and the
 * subscription's feature limits, caches the schema's fields and sensor groups, and links the
 * enabledIf conditions. Until then, the lookups return null or empty lists. extractNames and
 * buildSensorList turn one FormConfig into configured FormField objects; the other methods inspect
 * lists of app.widget2.FormField to build value maps, find a failing entry, or resolve preset
 * values.
 */
package app.repository;

import app.subscription.SubscriptionStatus;
import app.view.SensorConfigRepository;
import conditions.EnableIfValue;
import app.field.BooleanField;
import app.field.FormConfig;
import app.field.FormField;
import app.field.FormSchema;
import app.field.SelectField;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.api.response.config.SensorPreSettingValuesApiModel;
import com.fenlerel.solarmangerenduser.data.model.api.response.config.SensorPreSettingsApiModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class SensorRepository implements SensorConfigRepository {
    /**
     * Supplies feature limits: a map from field key to the option values allowed for that key.
     */
    public final SubscriptionStatus sources;
    /**
     * Null until applyLanguage succeeds. sensors and sensorList are copies of its fields and
     * sensorGroups references.
     */
    public FormSchema settings;
    public ArrayList<FormField> sensors;
    public ArrayList<FormConfig> sensorList;

    public SensorRepository(SubscriptionStatus sources) {
        this.sources = sources;
    }

    @Override
    public FormField findPreset(String fieldId) {
        // A linear scan that returns the first field with an equal key. The result is the cached
        // instance itself, not a copy.
        if (sensors != null) {
            for (FormField sensor : sensors) {
                if (sensor != null && Objects.equals(sensor.key, fieldId)) {
                    return sensor;
                }
            }
        }
        return null;
    }

    @Override
    public ArrayList<FormField> getSensors() {
        final ArrayList<FormField> sensorsWithGroup = new ArrayList<>();
        if (this.sensors != null) {
            for (final FormField sensor : this.sensors) {
                // Only fields whose parentId is "batteryMode" are returned; null entries are
                // skipped.
                if (Objects.equals(sensor != null ? sensor.parentId : null, "batteryMode")) {
                    sensorsWithGroup.add(sensor);
                }
            }
        }
        return sensorsWithGroup;
    }

    @Override
    public HashMap mapByKey(ArrayList arrayList) {
        // Keyed by device unique id. Entries with a null value and the "ip" field are left out,
        // and with duplicate ids the last value wins.
        HashMap settingsMap = new HashMap();
        for (Object field : arrayList) {
            // Every element must be an app.widget2.FormField, or the cast throws
            // ClassCastException.
            app.widget2.FormField formField = (app.widget2.FormField) field;
            if (formField != null && formField.getValue() != null) {
                if (!Objects.equals(formField.getDeviceUniqueId(), "ip")) {
                    settingsMap.put(formField.getDeviceUniqueId(), formField.getValue());
                }
            }
        }
        return settingsMap;
    }

    @Override
    public FormConfig lookupSensor(String fieldId) {
        // Matches on formId and returns the first hit, or null when nothing is parsed or nothing
        // matches.
        if (sensorList != null) {
            for (FormConfig sensor : sensorList) {
                if (sensor != null && Objects.equals(sensor.formId, fieldId)) {
                    return sensor;
                }
            }
        }
        return null;
    }

    @Override
    public app.widget2.FormField createPreSettingValues(SensorPreSettingValuesApiModel formValues, ArrayList arrayList) {
        // Returns the first field that fails a check, scanning in list order, or null when
        // formValues is null or no field fails.
        if (formValues != null) {
            for (Object field : arrayList) {
                app.widget2.FormField formField = (app.widget2.FormField) field;
                if (formField != null && formField.getValue() != null) {
                    final String deviceUniqueId = formField.getDeviceUniqueId();
                    // All three boiler fields are checked against the single
                    // "boilerTempOverproduction" preset value.
                    if (Objects.equals(deviceUniqueId, "boilerTempOverproduction")
                            || Objects.equals(deviceUniqueId, "boilerTempNormal")
                            || Objects.equals(deviceUniqueId, "boilerTempReduced")) {
                        final Object rawValue = formValues.getPreSettings().get("boilerTempOverproduction");
                        if (rawValue instanceof Double) {
                            // intValue truncates toward zero. For example, a preset of 55.9 gives
                            // key code 55 for acceptsKeyCode.
                            final int keyCode = ((Double) rawValue).intValue();
                            if (formField.acceptsKeyCode(keyCode)) {
                                return formField;
                            }
                        }
                    }
                } else if (formField != null && formField.isMissingRequiredValue()) {
                    // A field without a value is returned only if it reports that a required value
                    // is missing.
                    return formField;
                }
            }
        }
        return null;
    }

    @Override
    public JSONObject parseJson(String formId) {
        try {
            if (settings != null) {
                // getJSONObject throws JSONException when formId is missing or not an object. The
                // catch below then turns that into a null result.
                final JSONObject child = settings.sensors.getJSONObject(formId);
                return child;
            }
        } catch (JSONException ignored) {
        }
        return null;
    }

    @Override
    public app.widget2.FormField convertPreSettingValues(SensorPreSettingValuesApiModel data, ArrayList arrayList) {
        if (data != null) {
            for (Object field : arrayList) {
                app.widget2.FormField formField = (app.widget2.FormField) field;
                if (formField != null && formField.getValue() != null) {
                    // Only fields that have a validation entry are checked. A null entry passes a
                    // null regex to matchesPattern.
                    if (data.getValidations().containsKey(formField.getDeviceUniqueId())) {
                        final SensorPreSettingsApiModel.Validation sensorValidation =
                                (SensorPreSettingsApiModel.Validation) data.getValidations().get(formField.getDeviceUniqueId());
                        if (!formField.matchesPattern(sensorValidation != null ? sensorValidation.getRegex() : null)) {
                            return formField;
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void applyLanguage(okhttp3.ResponseBody body, AppLang userLanguage) {
        try {
            if (body != null) {
                // Read before the schema is built, so the limits are available to it during
                // parsing.
                Map<String, List<Integer>> featureLimits = sources.getFeatureLimits();
                // body.string() consumes the body. If reading or parsing fails, the exception is
                // swallowed and the earlier schema, fields and groups stay in place.
                settings = new FormSchema(body.string(), userLanguage, featureLimits);
                sensors = settings.fields;
                sensorList = settings.sensorGroups;
                // Has to run after sensors and sensorList are set, because it walks sensorList and
                // resolves ids through findPreset.
                linkEnabledConditions();
            }
        } catch (JSONException | IOException ignored) {
        }
    }

    @Override
    public ArrayList<FormField> extractNames(FormConfig schema) {
        ArrayList<FormField> sensorInfo = new ArrayList<>();
        // A schema with null fields yields an empty list. schema itself must not be null.
        if (schema.fields != null) {
            for (FormConfig.FieldConfig field : schema.fields) {
                final FormField formField = findPreset(field.id);
                if (formField != null) {
                    // These writes change the shared cached fields, so later lookups and other
                    // schemas see the values from the most recent call.
                    formField.locked = field.required;
                    formField.defaultValue = field.defaultValue;
                    formField.position = field.defaultIndex;
                    formField.optional = field.isCtaType;
                    formField.rangeValues = schema.params.excludeFields;
                    // Editable unless the field depends on role and "end_user" is not among the
                    // schema's allowed roles.
                    formField.editable = !field.roleDependent || schema.allowedRoles.contains("end_user");
                    // Hidden when "end_user" appears in the field's edit-forbidden list.
                    formField.visible = !field.editForbiddenFor.contains("end_user");
                    Map<String, List<Integer>> featureLimits = sources.getFeatureLimits();
                    // Example: limits {"mode": [1, 3]} and a SelectField "mode" with options 1, 2
                    // and 3 leave only option 2 disabled. Here disabled is only ever set to true,
                    // never reset.
                    if (featureLimits != null && featureLimits.containsKey(formField.key)) {
                        if (formField instanceof SelectField) {
                            SelectField selectField = (SelectField) formField;
                            for (SelectField.OptionItem item : selectField.options) {
                                List<Integer> options = featureLimits.get(selectField.key);
                                if (options != null && !options.contains(item.value)) {
                                    item.disabled = true;
                                }
                            }
                        }
                    }
                    // Only BooleanField instances get the schema's default checked state.
                    if (formField instanceof BooleanField) {
                        ((BooleanField) formField).defaultChecked = field.defaultIsChecked;
                    }
                    sensorInfo.add(formField);
                }
            }
        }
        return sensorInfo;
    }

    @Override
    public ArrayList<FormField> buildSensorList(FormConfig schema, HashMap settingsMap) {
        // extractNames runs first, so stored values from settingsMap are applied on top of the
        // schema defaults.
        final ArrayList<FormField> sensorFields = extractNames(schema);
        if (settingsMap != null) {
            for (FormField sensor : sensorFields) {
                // Every settingsMap key equal to the field key sets the value. Keys that match no
                // field are ignored.
                for (Object key : settingsMap.keySet()) {
                    if (Objects.equals(key, sensor.key)) {
                        sensor.setValue(settingsMap.get(key));
                    }
                }
            }
        }
        Map<String, List<Integer>> featureLimits = sources.getFeatureLimits();
        // Applies the feature-limit disabling again over the returned fields, using the first
        // field whose key matches each limit key.
        if (featureLimits != null) {
            Set<String> keys = featureLimits.keySet();
            for (String key : keys) {
                FormField sensorField = null;
                for (Object value : sensorFields) {
                    FormField field = (FormField) value;
                    if (Objects.equals(field.key, key)) {
                        sensorField = field;
                        break;
                    }
                }
                if (sensorField != null && sensorField instanceof SelectField) {
                    for (SelectField.OptionItem item : ((SelectField) sensorField).options) {
                        List<Integer> options = featureLimits.get(key);
                        if (options != null && !options.contains(item.value)) {
                            item.disabled = true;
                        }
                    }
                }
            }
        }
        return sensorFields;
    }

    /**
     * Copies enabledIf conditions onto the shared form fields. A true boolValue only ever sets
     * enabledIfChecked and never clears it.
     */
    public void linkEnabledConditions() {
        if (sensorList != null) {
            for (FormConfig sensorGroup : sensorList) {
                if (sensorGroup != null) {
                    if (sensorGroup.fields != null) {
                        for (FormConfig.FieldConfig field : sensorGroup.fields) {
                            if (field != null) {
                                if (field.enabledIf != null) {
                                    FormConfig.EnabledIfCondition enabledIf = field.enabledIf;
                                    // Conditions whose field id has no cached FormField are
                                    // skipped.
                                    FormField formField = findPreset(field.id);
                                    if (formField != null) {
                                        if (enabledIf.boolValue) {
                                            formField.enabledIfChecked = true;
                                        }
                                        final ArrayList<EnableIfValue> indices = enabledIf.indexes;
                                        if (indices != null) {
                                            // Keyed by the controlling field id. A later condition
                                            // with the same id replaces the earlier index list.
                                            formField.dependentFields.put(enabledIf.fieldId, indices);
                                        }
                                        // The controlling field id is added for every linked
                                        // condition, whether or not it carries indexes.
                                        formField.allowedValues.add(enabledIf.fieldId);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public HashMap toSettingsMap(SensorPreSettingValuesApiModel data, ArrayList settings) {
        HashMap settingsMap = new HashMap();
        for (Object field : settings) {
            app.widget2.FormField formField = (app.widget2.FormField) field;
            if (formField != null && formField.getValue() != null) {
                // Objects.equals against the boxed Integer -1000 matches only an Integer value,
                // not a Double. Example: value -1000 with a preset of 45 under the field key puts
                // 45 in the map; with no preset, -1000 stays.
                if (Objects.equals(formField.getValue(), -1000) && data != null && data.getPreSettings().get(formField.getField().key) != null) {
                    settingsMap.put(formField.getDeviceUniqueId(), data.getPreSettings().get(formField.getField().key));
                } else {
                    settingsMap.put(formField.getDeviceUniqueId(), formField.getValue());
                }
            }
        }
        return settingsMap;
    }
}
