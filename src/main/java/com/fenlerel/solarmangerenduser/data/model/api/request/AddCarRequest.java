/*
 * Request body for adding a car, serialized by Gson; unannotated fields use their Java names as
 * JSON keys, and annotated fields use the given keys.
 */
package com.fenlerel.solarmangerenduser.data.model.api.request;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class AddCarRequest {

    public String type;
    public HashMap<String, Object> data;

    @SerializedName("name")
    public String carName;

    @SerializedName("device_group")
    public String deviceGroup;

    @SerializedName("deviceActivity")
    public int deviceActivity;

    @SerializedName("device_type")
    public String deviceType;


}
