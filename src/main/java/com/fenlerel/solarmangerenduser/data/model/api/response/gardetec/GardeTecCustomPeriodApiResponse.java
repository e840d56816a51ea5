/*
 * Maps the custom-period variant of the summary to a GardeTecModel. Here each metric is a single
 * Float rather than a today/month/year object.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response.gardetec;

import com.google.gson.annotations.SerializedName;
import com.fenlerel.solarmangerenduser.data.model.local.gardetec.GardeTecModel;

public class GardeTecCustomPeriodApiResponse {

    @SerializedName("obnofenDegree")
    private Float obnofen;

    @SerializedName("selfConsumptionRate")
    private Float selfConsumption;

    @SerializedName("production")
    private Float production;

    /**
     * @return convert to the local model - GardeTecModel
     */
    public GardeTecModel convertToLocalModel(){
        // Uses the three-argument constructor. A boxed value stays null when its key is absent and
        // is passed on as null.
        return new GardeTecModel(
                obnofen,
                selfConsumption,
                production);
    }
}
