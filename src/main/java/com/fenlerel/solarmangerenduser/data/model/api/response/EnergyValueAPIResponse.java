/*
 * Gson maps the data object of an energy response into EnergyValueWrapAPI, which holds the
 * production, import and self-consumption series as lists of Double arrays.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EnergyValueAPIResponse {

    @SerializedName("data")
    private EnergyValueWrapAPI mEnergyValueArrays;

    public EnergyValueWrapAPI getEnergyValueArrays() {
        return mEnergyValueArrays;
    }

    /**
     * Declared as a non-static inner class, so each instance is tied to an enclosing
     * EnergyValueAPIResponse.
     */
    public class EnergyValueWrapAPI {
        @SerializedName("x_production")
        private List<Double[]> mProductionList;

        @SerializedName("import")
        private List<Double[]> mImportList;

        @SerializedName("self_consumption")
        private List<Double[]> mConsumptionList;

        public List<Double[]> getConsumptionList() {
            return mConsumptionList;
        }

        public List<Double[]> getImportList() {
            return mImportList;
        }

        public List<Double[]> getProductionList() {
            return mProductionList;
        }
    }
}
