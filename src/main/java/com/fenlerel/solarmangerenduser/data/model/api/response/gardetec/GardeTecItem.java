/*
 * Holds one metric's today, month and year values. The boxed Floats stay null when a key is
 * missing, and GardeTecApiResponse reads them through the getters.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response.gardetec;

import com.google.gson.annotations.SerializedName;

public class GardeTecItem {

    @SerializedName("today")
    private Float todayValue;

    @SerializedName("month")
    private Float monthValue;

    @SerializedName("year")
    private Float yearValue;


    public Float getMonthValue() {
        return monthValue;
    }

    public Float getTodayValue() {
        return todayValue;
    }

    public Float getYearValue() {
        return yearValue;
    }
}
