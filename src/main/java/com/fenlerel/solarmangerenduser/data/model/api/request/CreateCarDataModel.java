/*
 * Nested data object of the car creation request, serialized by Gson as a single batteryCapacity
 * member.
 */
package com.fenlerel.solarmangerenduser.data.model.api.request;

import com.google.gson.annotations.SerializedName;

public class CreateCarDataModel {

    @SerializedName("batteryCapacity")
    private int batteryCapacity;

    public CreateCarDataModel(int batteryCapacity) {
        this.batteryCapacity = batteryCapacity;
    }
}
