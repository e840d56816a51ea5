/*
 * Groups sensor preset profiles under three JSON keys, one list per key. The keys contain spaces,
 * so each field carries an explicit SerializedName. Each list is null when its key is absent, and
 * getSensorPreSettingsApiModels returns the "CTA heat pump" list.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SensorPreSettingsApiResponse {

    public List<SensorPreSettingsApiModel> getSensorPreSettingsApiModels() {
        return sensorPreSettingsApiModels;
    }

    @SerializedName("CTA carel")
    private List<SensorPreSettingsApiModel> sensorCarelPreSettingsApiModels;

    @SerializedName("CTA heat pump")
    private List<SensorPreSettingsApiModel> sensorPreSettingsApiModels;

    @SerializedName("CTA heat pump RTU")
    private List<SensorPreSettingsApiModel> sensorRTUPreSettingsApiModels;

    public List<SensorPreSettingsApiModel> getSensorRTUPreSettingsApiModels() {
        return sensorRTUPreSettingsApiModels;
    }

    public List<SensorPreSettingsApiModel> getSensorCarelPreSettingsApiModels() {
        return sensorCarelPreSettingsApiModels;
    }

}
