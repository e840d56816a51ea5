/*
 * The constructor builds the local water heater config from the API response. It wraps each device
 * group in a WaterHeaterDeviceGroupConfig and keeps the response order.
 */
package com.fenlerel.solarmangerenduser.data.model.local.config;

import com.fenlerel.solarmangerenduser.data.model.api.response.config.DeviceGroupApiResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.config.WaterHeatersConfigApiResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The water heater config: one WaterHeaterDeviceGroupConfig per device group of the response.
 */
public class WaterHeatersConfig {
    private final List<WaterHeaterDeviceGroupConfig> deviceGroups = new ArrayList<>();

    public WaterHeatersConfig(WaterHeatersConfigApiResponse apiResponse) {
        // A response without "deviceGroups" gives an empty list, not null.
        if (apiResponse.getDeviceGroups() != null) {
            for (DeviceGroupApiResponse deviceGroup : apiResponse.getDeviceGroups()) {
                deviceGroups.add(new WaterHeaterDeviceGroupConfig(deviceGroup));
            }
        }
    }

    /**
     * This returns the list itself, so changes a caller makes to it show up in this config.
     */
    public List<WaterHeaterDeviceGroupConfig> getDeviceGroups() {
        return deviceGroups;
    }
}
