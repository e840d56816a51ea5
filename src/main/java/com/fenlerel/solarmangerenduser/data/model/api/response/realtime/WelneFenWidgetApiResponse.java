/*
 * Holds one welneFen widget's value and arrow flags. Because these are primitives, absent keys
 * leave value at 0 and both flags false rather than null.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response.realtime;

import com.google.gson.annotations.SerializedName;

public class WelneFenWidgetApiResponse {
    @SerializedName("value")
    private float value;

    @SerializedName("isArrow")
    private boolean isArrow;

    @SerializedName("arrowUp")
    private boolean arrowUp;

    public float getValue() {
        return value;
    }

    public boolean isArrow() {
        return isArrow;
    }

    public boolean isArrowUp() {
        return arrowUp;
    }
}
