/*
 * Holds three parsed series for a comparison: grid consumption, own consumption and production.
 * Each series is a list of Double arrays exactly as the nested JSON arrays arrive, and the getters
 * return the stored lists without copying or checking them.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response.comparison;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComparisonApiResponse {

    @SerializedName("grid_consumption")
    private List<Double[]> gridConsumption;

    @SerializedName("own_consumption")
    private List<Double[]> ownConsumption;

    @SerializedName("production")
    private List<Double[]> production;

    public List<Double[]> getGridConsumption() {
        return gridConsumption;
    }

    public List<Double[]> getOwnConsumption() {
        return ownConsumption;
    }

    public List<Double[]> getProduction() {
        return production;
    }

}
