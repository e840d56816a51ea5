/*
 * Gson fills the production totals and the production_to_grid list, and convertToListArrows turns
 * each listed direction and value into a local Arrow in the same order.
 */
package com.fenlerel.solarmangerenduser.data.model.local.subuser;

import com.google.gson.annotations.SerializedName;
import com.fenlerel.solarmangerenduser.data.model.local.Arrow;

import java.util.ArrayList;
import java.util.List;

public class SubUserProduction {
    @SerializedName("production")
    public int production;
    @SerializedName("production_today")
    public int production_today;
    @SerializedName("production_this_month")
    public int production_this_month;
    @SerializedName("production_to_grid")
    public List<ArrowAPIResponse> arrows;

    /**
     * Returns an empty list rather than null when arrows is null, as happens when the JSON has no
     * production_to_grid key.
     */
    public List<Arrow> convertToListArrows(){
        ArrayList<Arrow> listToReturn = new ArrayList<>();

        if(arrows == null) {
            return listToReturn;
        }

        for (ArrowAPIResponse arrow:arrows) {
            listToReturn.add(new Arrow(ArrowAPIResponse.getDirection(arrow) ,ArrowAPIResponse.getValue(arrow)));
        }
        return listToReturn;
    }
    /**
     * The constructor is private, so only this outer class or reflection can create an instance.
     * The fields are read through static accessors that take the instance as an argument.
     */
    public class ArrowAPIResponse {
        @SerializedName("direction")
        private String mDirection;
        /**
         * Unlike the int production totals, this is a double. If the JSON omits it, it reads 0.0.
         */
        @SerializedName("value")
        private double mValue;

        private ArrowAPIResponse() {}

        public static String getDirection(ArrowAPIResponse response){
            return response.mDirection;
        }

        public static double getValue(ArrowAPIResponse response){
            return response.mValue;
        }

    }
}
