/*
 * Request body for adding a sensor, with public fields the caller fills before Gson serializes it.
 */
package com.fenlerel.solarmangerenduser.data.model.api.request;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class AddSensorRequest {

    public String type;
    public String ip;
    public String color;
    public String tag;
    public boolean createNewTag;
    /**
     * Free-form extra values; Gson writes each map entry as a JSON member.
     */
    public HashMap<String, Object> data;

    @SerializedName("device_group")
    public String deviceGroup;

    @SerializedName("deviceActivity")
    public int deviceActivity;
}
