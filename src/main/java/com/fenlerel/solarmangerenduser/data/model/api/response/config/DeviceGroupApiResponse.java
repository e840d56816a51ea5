/*
 * Gson model of one device group entry: the field to match, the group and water heater type
 * strings, and a list of settings blocks. The fields are public and also exposed through getters,
 * and each stays null when its key is absent.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DeviceGroupApiResponse {
    @SerializedName("fieldToMatch")
    public String fieldToMatch;
    @SerializedName("deviceGroup")
    public String deviceGroup;
    @SerializedName("waterHeaterType")
    public String waterHeaterType;
    @SerializedName("settings")
    public ArrayList<WaterHeaterConfigSettingsApiResponse> settings;

    public String getDeviceGroup() {
        return deviceGroup;
    }

    public String getFieldToMatch() {
        return fieldToMatch;
    }

    public ArrayList<WaterHeaterConfigSettingsApiResponse> getSettings() {
        return settings;
    }

    public String getWaterHeaterType() {
        return waterHeaterType;
    }
}
