/*
 * Contract for a user's general settings, which are mostly tariff data. It holds flat high, low
 * and single tariff prices, a tariff type, and a dynamic-tariff provider type and price. It also
 * keeps time-slot lists for three day groups (Monday to Friday, Saturday and Sunday), with a
 * separate winter set behind a winter-time flag. Installation figures come back as strings, and an
 * OAuth2 token and a metering code each have a getter and a setter.
 */
package com.fenlerel.solarmangerenduser.data.model.local.interfaces;

import com.fenlerel.solarmangerenduser.data.model.local.TariffSettingsItemModel;

import java.util.List;

public interface IGeneralSettings {

    boolean isWinterTimeEnabled();

    void setIsWinterTimeEnabled(boolean enabled);

    String getProvider();

    void setProviderType(String providerType);

    String getCurrency();

    String hoursMondayFridayFrom();

    List<TariffSettingsItemModel> getMondayFridayTariffSettings();

    String hoursMondayFridayTo();

    String hoursSaturdayFrom();

    List<TariffSettingsItemModel> getSaturdayTariffSettings();

    String hoursSaturdayTo();

    String hoursSundayFrom();

    List<TariffSettingsItemModel> getSundayTariffSettings();

    String hoursSundayTo();

    String houseFuse();

    List<TariffSettingsItemModel> getMondayFridayWinterTariffSettings();

    List<TariffSettingsItemModel> getSaturdayWinterTariffSettings();

    List<TariffSettingsItemModel> getSundayWinterTariffSettings();

    String kwp();

    /**
     * The boxed Boolean and Float returns may be null, unlike the primitive float from
     * getDynamicTariffPrice, so callers must check them before unboxing.
     */
    Boolean loadManagement();

    Float getHighTariffPrice();

    Float getLowTariffPrice();

    Float getSingleTariffPrice();

    void setHighTariffPrice(Float price);

    void setLowTariffPrice(Float price);

    void setSingleTariffPrice(Float price);

    String getTariffType();

    void setTariffType(String tariffType);

    String offsetWatt();

    String getOauth2Token();

    void setOauth2Token(String accessToken);

    String getMeteringCode();

    void setMeteringCode(String meteringCode);

    String getDynamicTariffProviderType();

    float getDynamicTariffPrice();

    void setDynamicTariffProviderType(String providerType);

    /**
     * Replaces all three common-season day-group lists in one call. setWinterSeason does the same
     * for the lists read by the three Winter getters.
     */
    void setCommonSeason(List<TariffSettingsItemModel> mondayFridaySetting,
                         List<TariffSettingsItemModel> saturdaySetting,
                         List<TariffSettingsItemModel> sundaySetting);

    void setWinterSeason(List<TariffSettingsItemModel> mondayFridaySetting,
                         List<TariffSettingsItemModel> saturdaySetting,
                         List<TariffSettingsItemModel> sundaySetting);
}
