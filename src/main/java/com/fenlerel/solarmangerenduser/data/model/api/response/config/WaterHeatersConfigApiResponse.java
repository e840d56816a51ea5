package com.fenlerel.solarmangerenduser.data.model.api.response.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of /sensors/widgets/water-heaters: one entry per water-heater device group.
 */
public class WaterHeatersConfigApiResponse {
    @SerializedName("deviceGroups")
    private List<DeviceGroupApiResponse> deviceGroups;

    public List<DeviceGroupApiResponse> getDeviceGroups() {
        return deviceGroups;
    }
}
