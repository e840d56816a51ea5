/*
 * Gson-mapped dynamic price response; convertToLocal builds a DynamicPricesModel from the
 * currency, the price item list and the resolution in minutes.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response;

import com.google.gson.annotations.SerializedName;
import com.fenlerel.solarmangerenduser.data.model.api.DynamicPriceItemModel;
import com.fenlerel.solarmangerenduser.data.model.local.DynamicPricesModel;

import java.util.List;

public class DynamicPricesApiResponse {

    @SerializedName("currency")
    private String currency;

    @SerializedName("area")
    private String area;

    @SerializedName("provider")
    private String provider;

    @SerializedName("prices")
    private List<DynamicPriceItemModel> prices;

    /**
     * Primitive int, so it stays 0 when the JSON lacks resolutionMinutes, and 0 is then what the
     * local model receives.
     */
    @SerializedName("resolutionMinutes")
    private int resolutionMinutes;

    public List<DynamicPriceItemModel> getPrices() {
        return prices;
    }

    public static DynamicPricesModel convertToLocal(DynamicPricesApiResponse priceResponse) {
        return new DynamicPricesModel(priceResponse.currency, priceResponse.getPrices(), priceResponse.resolutionMinutes);
    }
}
