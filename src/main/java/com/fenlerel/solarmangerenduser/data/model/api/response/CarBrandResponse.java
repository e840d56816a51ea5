/*
 * Gson maps each car brand entry onto this holder. convertToCarBrandModel then turns a list of
 * entries into CarBrandModel objects, keeping the same order.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response;

import com.google.gson.annotations.SerializedName;
import com.fenlerel.solarmangerenduser.data.model.api.CarBrandModel;

import java.util.ArrayList;
import java.util.List;

public class CarBrandResponse {

    @SerializedName("authType")
    private String authType;
    @SerializedName("id")
    private String cardId;
    @SerializedName("name")
    private String cardName;
    @SerializedName("logo")
    private String logoUrl;

    public String getAuthType() {
        return authType;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public static List<CarBrandModel> convertToCarBrandModel(List<CarBrandResponse> carBrandResponses) {
        List<CarBrandModel> models = new ArrayList<>();
        for (CarBrandResponse carBrandResponse : carBrandResponses) {
            // The logo keeps only the text after the first comma, so "abc,def" becomes "def". With
            // no comma, indexOf gives -1, the start index becomes 0, and the whole string is kept.
            // getLogoUrl() is dereferenced twice, so every entry needs a non-null logo.
            CarBrandModel model = new CarBrandModel(carBrandResponse.getCardId(), carBrandResponse.getCardName(), carBrandResponse.getLogoUrl().substring((carBrandResponse.getLogoUrl().indexOf(",") + 1)), carBrandResponse.getAuthType());
            models.add(model);
        }

        return models;
    }
}
