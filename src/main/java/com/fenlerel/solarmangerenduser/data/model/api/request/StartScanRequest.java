/*
 * Gson request body for starting a device scan. The fields are set once in the constructor and
 * sent under the keys "type" and "deviceGroup", not under their Java names.
 */
package com.fenlerel.solarmangerenduser.data.model.api.request;

import com.google.gson.annotations.SerializedName;

/**
 * Sensor type and device group of a device scan.
 */
public class StartScanRequest {

    @SerializedName("type")
    public final String sensorType;

    @SerializedName("deviceGroup")
    public final String sensorDeviceGroup;

    public StartScanRequest(String sensorType, String sensorDeviceGroup) {
        this.sensorType = sensorType;
        this.sensorDeviceGroup = sensorDeviceGroup;
    }
}
