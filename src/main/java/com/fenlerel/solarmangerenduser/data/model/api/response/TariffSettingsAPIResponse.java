/*
 * Converts tariff schedules between local TariffSettingsItemModel lists and the wire form, with
 * one list each for weekdays, Saturday and Sunday. The constructor turns three local lists into
 * wire items that keep only each item's start time and tariff label.
 * convertToTariffSettingsItemModel goes the other way and attaches a numeric value chosen by that
 * label.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response;

import com.google.gson.annotations.SerializedName;
import com.fenlerel.solarmangerenduser.data.model.local.TariffSettingsItemModel;

import java.util.ArrayList;
import java.util.List;

public class TariffSettingsAPIResponse {

    @SerializedName("mondayFriday")
    List<TariffSettingsItemAPIResponse> mondayFridayTariff;

    @SerializedName("saturday")
    List<TariffSettingsItemAPIResponse> saturdayTariff;

    @SerializedName("sunday")
    List<TariffSettingsItemAPIResponse> sundayTariff;

    public TariffSettingsAPIResponse(List<TariffSettingsItemModel> mondayFridayItems, List<TariffSettingsItemModel> saturdayItems, List<TariffSettingsItemModel> sundayItems) {
        this.mondayFridayTariff = convertToAPIResponse(mondayFridayItems);
        this.saturdayTariff = convertToAPIResponse(saturdayItems);
        this.sundayTariff = convertToAPIResponse(sundayItems);
    }

    /**
     * items must be non-null; each model's numeric value is dropped, so a round trip keeps only
     * from and tariff.
     */
    public List<TariffSettingsItemAPIResponse> convertToAPIResponse(List<TariffSettingsItemModel> items) {
        List<TariffSettingsItemAPIResponse> apiResponseItems = new ArrayList<>();

        for (TariffSettingsItemModel item : items) {
            apiResponseItems.add(new TariffSettingsItemAPIResponse(item.getFrom(), item.getTariff()));
        }

        return apiResponseItems;
    }

    public List<TariffSettingsItemModel> convertToTariffSettingsItemModel(List<TariffSettingsItemAPIResponse> items, Float lowSettings, Float highSettings) {
        List<TariffSettingsItemModel> modelItems = new ArrayList<>();

        for (TariffSettingsItemAPIResponse item : items) {
            // Only the exact label "low" picks lowSettings, and every other label gets
            // highSettings, while a null label throws NullPointerException. For example, a "low"
            // item with lowSettings 0.1 and highSettings 0.3 gets 0.1.
            Float valueToSet = item.tariff.equals("low") ? lowSettings : highSettings;
            modelItems.add(new TariffSettingsItemModel(item.from, item.tariff, valueToSet));
        }

        return modelItems;
    }

    public List<TariffSettingsItemAPIResponse> getMondayFridayTariff() {
        return mondayFridayTariff;
    }

    public List<TariffSettingsItemAPIResponse> getSaturdayTariff() {
        return saturdayTariff;
    }

    public List<TariffSettingsItemAPIResponse> getSundayTariff() {
        return sundayTariff;
    }
}
