/*
 * One wire tariff entry: a start time string and a tariff label, stored under JSON keys equal to
 * the field names.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response;

import com.google.gson.annotations.SerializedName;
import com.fenlerel.solarmangerenduser.data.model.local.TariffSettingsItemModel;

import java.util.ArrayList;
import java.util.List;

public class TariffSettingsItemAPIResponse {

    @SerializedName("from")
    String from;

    @SerializedName("tariff")
    String tariff;

    public TariffSettingsItemAPIResponse(String from, String tariff) {
        this.from = from;
        this.tariff = tariff;
    }

    /**
     * Reads no field of this instance and builds the same list as
     * TariffSettingsAPIResponse.convertToAPIResponse, so any item can serve as the receiver; items
     * must be non-null.
     */
    public List<TariffSettingsItemAPIResponse> convertToAPIResponse(List<TariffSettingsItemModel> items) {
        List<TariffSettingsItemAPIResponse> apiResponseItems = new ArrayList<>();

        for (TariffSettingsItemModel item : items) {
            apiResponseItems.add(new TariffSettingsItemAPIResponse(item.getFrom(), item.getTariff()));
        }

        return apiResponseItems;
    }

    public String getFrom() {
        return from;
    }

    public String getTariff() {
        return tariff;
    }
}
