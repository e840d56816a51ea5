/*
 * Gson-read consumption of one sensor. convertToChartDataItem builds a new local ChartDataItem on
 * each call and copies the id and the consumption into it.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response.consumptionstatistic;

import com.google.gson.annotations.SerializedName;
import com.fenlerel.solarmangerenduser.data.model.local.consumptionstatistic.ChartDataItem;

/**
 * Gson-mapped consumption of one sensor; an absent consumption reads as 0.
 */
public class ChartDataAPIItem {

    @SerializedName("_id")
    private String mSensorId;

    @SerializedName("consumption")
    private double mConsumption;

    public ChartDataItem convertToChartDataItem() {
        return new ChartDataItem(mSensorId, mConsumption);
    }
}
