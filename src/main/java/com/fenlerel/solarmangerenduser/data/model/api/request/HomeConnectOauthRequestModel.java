/*
 * Request body that nests a device group under sensor.device_group, next to a caller-supplied JSON
 * object.
 */
package com.fenlerel.solarmangerenduser.data.model.api.request;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class HomeConnectOauthRequestModel {

    @SerializedName("sensor")
    private SensorOauthModel sensorOauthModel;

    /**
     * Unannotated, so Gson writes it under the key body as the given JSON tree.
     */
    private JsonObject body;

    public HomeConnectOauthRequestModel(String deviceGroup, JsonObject body) {
        this.sensorOauthModel = new SensorOauthModel(deviceGroup);
        this.body = body;

    }

    public static class SensorOauthModel {

        @SerializedName("device_group")
        private String deviceGroup;

        public SensorOauthModel(String deviceGroup) {
            this.deviceGroup = deviceGroup;
        }
    }

}
