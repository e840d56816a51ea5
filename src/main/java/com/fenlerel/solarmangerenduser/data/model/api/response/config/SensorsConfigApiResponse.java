/*
 * Catalog of field configurations for smart meters, inverters and devices. Each is a map from a
 * first key to a map from a second key to the ordered list of field configs for that pair.
 * "allowedModes" uses the same two-level keying but ends in lists of integer modes. Getters return
 * the parsed maps directly, null when the key is missing.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response.config;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class SensorsConfigApiResponse {

    @SerializedName("smart_meters")
    private Map<String, Map<String, List<ConfigApiResponse>>> mSmartMetersTypes;

    @SerializedName("inverters")
    private Map<String, Map<String, List<ConfigApiResponse>>> mInvertersTypes;

    @SerializedName("devices")
    private Map<String, Map<String, List<ConfigApiResponse>>> mDeviceTypes;

    @SerializedName("allowedModes")
    private Map<String, Map<String, List<Integer>>> availableModes;

    public Map<String, Map<String, List<Integer>>> getAvailableModes() {
        return availableModes;
    }

    public Map<String, Map<String, List<ConfigApiResponse>>> getSmartMetersTypes() {
        return mSmartMetersTypes;
    }

    public Map<String, Map<String, List<ConfigApiResponse>>> getInvertersTypes() {
        return mInvertersTypes;
    }

    public Map<String, Map<String, List<ConfigApiResponse>>> getDeviceTypes() {
        return mDeviceTypes;
    }

}
