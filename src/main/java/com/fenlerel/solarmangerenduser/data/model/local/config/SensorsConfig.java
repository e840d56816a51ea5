/*
 * Copies the four maps from a sensors configuration API response into a local model that exposes
 * them through getters. Each device, inverter and smart meter type map is keyed twice by string
 * before reaching a list of ConfigApiResponse entries. availableModes has the same two-level
 * shape, ending in lists of integers.
 */
package com.fenlerel.solarmangerenduser.data.model.local.config;

import com.fenlerel.solarmangerenduser.data.model.api.response.config.ConfigApiResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.config.SensorsConfigApiResponse;

import java.util.List;
import java.util.Map;

public class SensorsConfig {

    private Map<String, Map<String, List<ConfigApiResponse>>> mDeviceTypes;

    private Map<String, Map<String, List<ConfigApiResponse>>> mInvertersTypes;

    private Map<String, Map<String, List<ConfigApiResponse>>> mSmartMetersTypes;

    private Map<String, Map<String, List<Integer>>> availableModes;

    /**
     * Keeps each map exactly as the response getter returns it, so a null map in the response
     * stays null here.
     */
    public SensorsConfig(SensorsConfigApiResponse configApiResponse) {
        mDeviceTypes = configApiResponse.getDeviceTypes();
        mInvertersTypes = configApiResponse.getInvertersTypes();
        mSmartMetersTypes = configApiResponse.getSmartMetersTypes();
        availableModes = configApiResponse.getAvailableModes();
    }

    public Map<String, Map<String, List<Integer>>> getAvailableModes() {
        return availableModes;
    }

    public Map<String, Map<String, List<ConfigApiResponse>>> getDeviceTypes() {
        return mDeviceTypes;
    }

    public Map<String, Map<String, List<ConfigApiResponse>>> getInvertersTypes() {
        return mInvertersTypes;
    }

    public Map<String, Map<String, List<ConfigApiResponse>>> getSmartMetersTypes() {
        return mSmartMetersTypes;
    }

}
