/*
 * Gson binding for sub-user consumption: the unannotated int consumption uses its own field name
 * as the key.
 */
package com.fenlerel.solarmangerenduser.data.model.local.subuser;

import com.google.gson.annotations.SerializedName;

public class SubUserConsumption {
    public int consumption;
    @SerializedName("consumption_today")
    public double consumptionToday;
    @SerializedName("consumption_this_month")
    public double consumptionThisMonth;
}
