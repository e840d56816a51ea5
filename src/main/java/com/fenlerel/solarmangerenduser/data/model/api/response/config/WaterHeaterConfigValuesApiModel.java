/*
 * Describes the allowed values of a config field by a type string, a range model and an explicit
 * integer set; each is null when its key is absent.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WaterHeaterConfigValuesApiModel {
    @SerializedName("type")
    public String type;

    @SerializedName("range")
    private RangeApiModel range;

    @SerializedName("set")
    private ArrayList<Integer> set;

    public RangeApiModel getRange() {
        return range;
    }

    public ArrayList<Integer> getSet() {
        return set;
    }

    public String getType() {
        return type;
    }
}
