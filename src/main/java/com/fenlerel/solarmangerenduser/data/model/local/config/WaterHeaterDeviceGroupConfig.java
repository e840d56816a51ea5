/*
 * Builds per-index setting configs for one water heater device group from its API response. Each
 * settings block carries raw JSON field objects. A field named "powerSettingPercent" becomes a
 * slider config and one named "waterHeaterMode" becomes a select config, each stored under the
 * block's index. Fields with any other name are skipped, and the group's waterHeaterType is passed
 * to every select config as its type.
 */
package com.fenlerel.solarmangerenduser.data.model.local.config;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.fenlerel.solarmangerenduser.data.model.api.response.config.DeviceGroupApiResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.config.WaterHeaterConfigFieldApiModel;
import com.fenlerel.solarmangerenduser.data.model.api.response.config.WaterHeaterConfigSelectFieldApiModel;
import com.fenlerel.solarmangerenduser.data.model.api.response.config.WaterHeaterConfigSettingsApiResponse;

import java.util.HashMap;

public class WaterHeaterDeviceGroupConfig {
    private String deviceGroup;
    private String fieldToMatch;
    private String waterHeaterType;
    /**
     * Keys are the index values of the settings blocks, in both this map and selectFieldConfig.
     */
    private HashMap<Object, WaterHeaterSettingConfig> sliderFieldConfig = new HashMap<>();
    private HashMap<Object, WaterHeaterSelectConfig> selectFieldConfig = new HashMap<>();

    public WaterHeaterDeviceGroupConfig(DeviceGroupApiResponse deviceGroupApiResponse) {
        deviceGroup = deviceGroupApiResponse.getDeviceGroup();
        fieldToMatch = deviceGroupApiResponse.getFieldToMatch();
        waterHeaterType = deviceGroupApiResponse.getWaterHeaterType();

        for (WaterHeaterConfigSettingsApiResponse waterHeaterConfigApiResponse : deviceGroupApiResponse.getSettings()) {
            // The "field" member is read as a string for each JSON object, and only a matching
            // object is parsed with Gson into its typed model. If a block has two slider or two
            // select fields, or two blocks share an index, the last one put wins.
            for (JsonObject fieldConfigApiModel : waterHeaterConfigApiResponse.getFields()) {
                if (fieldConfigApiModel.get("field").getAsString().equals("powerSettingPercent")) {
                    sliderFieldConfig.put(waterHeaterConfigApiResponse.getIndex(), new WaterHeaterSettingConfig(new Gson().fromJson(fieldConfigApiModel, WaterHeaterConfigFieldApiModel.class), waterHeaterConfigApiResponse.getShowCurrentPowerInPercentage()));
                } else if (fieldConfigApiModel.get("field").getAsString().equals("waterHeaterMode")) {
                    // The select config takes its type from the group's waterHeaterType, not from
                    // the field object.
                    selectFieldConfig.put(waterHeaterConfigApiResponse.getIndex(), new WaterHeaterSelectConfig(new Gson().fromJson(fieldConfigApiModel, WaterHeaterConfigSelectFieldApiModel.class), waterHeaterType));
                }
            }
        }
    }

    public String getDeviceGroup() {
        return deviceGroup;
    }

    public String getFieldToMatch() {
        return fieldToMatch;
    }

    public HashMap<Object, WaterHeaterSelectConfig> getSelectFieldConfig() {
        return selectFieldConfig;
    }

    public HashMap<Object, WaterHeaterSettingConfig> getSliderFieldConfig() {
        return sliderFieldConfig;
    }

}
