package com.fenlerel.solarmangerenduser.data.model.api.response.config;

import com.google.gson.annotations.SerializedName;

/**
 * The bounds of a water heater setting; an absent bound stays null.
 */
public class RangeApiModel {
    @SerializedName("min")
    private Integer minValue;

    @SerializedName("max")
    private Integer maxValue;

    public Integer getMinValue() {
        return minValue;
    }

    public Integer getMaxValue() {
        return maxValue;
    }
}
