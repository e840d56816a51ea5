/*
 * Plain holder with no Gson names. It pairs a map of preset values with a map of Validation
 * objects keyed by field, both filled through the setters. The getters return the maps as stored,
 * which are null until set.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response.config;

import java.util.HashMap;

public class SensorPreSettingValuesApiModel {

    private HashMap<String, Object> preSettings;
    private HashMap<String, SensorPreSettingsApiModel.Validation> validations;

    public HashMap<String, Object> getPreSettings() {
        return preSettings;
    }

    public HashMap<String, SensorPreSettingsApiModel.Validation> getValidations() {
        return validations;
    }

    public void setPreSettings(HashMap<String, Object> preSettings) {
        this.preSettings = preSettings;
    }

    public void setValidations(HashMap<String, SensorPreSettingsApiModel.Validation> validations) {
        this.validations = validations;
    }
}
