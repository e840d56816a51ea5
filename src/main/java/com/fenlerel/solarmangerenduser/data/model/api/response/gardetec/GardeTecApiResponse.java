/*
 * Flattens the Gson-mapped summary, made of three GardeTecItem objects, into one GardeTecModel.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response.gardetec;

import com.google.gson.annotations.SerializedName;
import com.fenlerel.solarmangerenduser.data.model.local.gardetec.GardeTecModel;

public class GardeTecApiResponse {

    @SerializedName("obnofenDegree")
    private GardeTecItem obnofenObj;

    @SerializedName("selfConsumptionRate")
    private GardeTecItem selfConsumptionObj;

    @SerializedName("production")
    private GardeTecItem productionObj;

    /**
     * @return convert to the local model - GardeTecModel
     */
    public GardeTecModel convertToLocalModel(){
        // Passes seven values in this order: obnofen month and year, self-consumption month and
        // year, then production today, month and year. The today values of the first two items are
        // not read. All three objects must be present in the response.
        return new GardeTecModel(obnofenObj.getMonthValue(), obnofenObj.getYearValue(),
                selfConsumptionObj.getMonthValue(), selfConsumptionObj.getYearValue(),
                productionObj.getTodayValue(), productionObj.getMonthValue(), productionObj.getYearValue());
    }
}
