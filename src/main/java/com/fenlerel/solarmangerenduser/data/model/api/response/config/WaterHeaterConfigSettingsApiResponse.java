/*
 * One settings block of a device group, holding an index, a list of field definitions and an
 * optional display flag.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response.config;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WaterHeaterConfigSettingsApiResponse {

    /**
     * Typed as Object, so Gson keeps whatever JSON type arrives: a number becomes a Double and a
     * string stays a String.
     */
    @SerializedName("index")
    public Object index;

    /**
     * Each field is left as a raw JsonObject, to be converted later into a concrete field model.
     */
    @SerializedName("fields")
    public ArrayList<JsonObject> fields;

    @SerializedName("showCurrentPowerInPercentage")
    public Boolean showCurrentPowerInPercentage;

    public ArrayList<JsonObject> getFields() {
        return fields;
    }

    public Object getIndex() {
        return index;
    }

    public Boolean getShowCurrentPowerInPercentage() {
        return showCurrentPowerInPercentage;
    }
}
