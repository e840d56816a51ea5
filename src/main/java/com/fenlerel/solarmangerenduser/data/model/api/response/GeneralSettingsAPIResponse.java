/*
 * Carries site settings both ways: Gson fills it from the server, and two constructors build it
 * from an IGeneralSettings model. convertToGeneralSettings copies every field into a local
 * GeneralSettings and passes the low and high tariff prices along with each season's tariff
 * settings. The two constructors fill different field sets. The two-argument one covers the tariff
 * provider, the OAuth token and the seasonal schedules. The one-argument one covers kWp, the
 * low-tariff hour windows and the dynamic price.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response;

import com.google.gson.annotations.SerializedName;
import com.fenlerel.solarmangerenduser.data.model.local.GeneralSettings;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IGeneralSettings;

public class GeneralSettingsAPIResponse {

    @SerializedName("offset_watt")
    private int mOffsetWatt;

    @SerializedName("kWp")
    private Float mKWp;

    @SerializedName("low_m_f_from")
    private String mLowMondayFridayFrom;

    @SerializedName("low_m_f_to")
    private String mLowMondayFridayTo;

    @SerializedName("low_sat_from")
    private String mLowSaturdayFrom;

    @SerializedName("low_sat_to")
    private String mLowSaturdayTo;

    @SerializedName("low_sun_from")
    private String mLowSundayFrom;

    @SerializedName("low_sun_to")
    private String mLowSundayTo;

    @SerializedName("houseFuse")
    private int mHouseFuse;

    @SerializedName("loadManagement")
    private boolean mLoadManagement;

    @SerializedName("tariffType")
    private String tariff;

    /**
     * It has no SerializedName, so under Gson's default naming it maps to the key oauth2TokenId;
     * meteringCode below maps the same way.
     */
    private String oauth2TokenId;

    @SerializedName("provider")
    private String dynamicTariffProvider;

    @SerializedName("providerType")
    private String dynamicTariffProviderType;

    @SerializedName("currency")
    private String currency;

    /**
     * Primitive float, so it reads 0 when absent, whereas the boxed Float tariff prices stay null.
     */
    @SerializedName("price")
    private float dynamicTariffPrice;

    @SerializedName("lowTariff")
    private Float lowTariffPrice;

    @SerializedName("highTariff")
    private Float highTariffPrice;

    @SerializedName("isWinterTimeEnabled")
    private boolean isWinterTimeEnabled;

    @SerializedName("singleTariff")
    private Float singleTariffPrice;

    @SerializedName("commonSeasons")
    private TariffSettingsAPIResponse tariffSettingsAPIResponse;

    @SerializedName("winterSeason")
    private TariffSettingsAPIResponse tariffSettingsWinterSeasonAPIResponse;

    private String meteringCode;

    /**
     * offsetWatt and houseFuse must be decimal integer strings such as "16", which gives 16,
     * because Integer.parseInt throws NumberFormatException on anything else, including an empty
     * string. Fields this constructor skips keep their defaults: null for kWp, the low-tariff
     * hours and currency, and 0 for dynamicTariffPrice.
     */
    public GeneralSettingsAPIResponse(IGeneralSettings settingsModel, boolean fromDynamic) {
        mOffsetWatt = Integer.parseInt(settingsModel.offsetWatt());
        mHouseFuse = Integer.parseInt(settingsModel.houseFuse());
        mLoadManagement = settingsModel.loadManagement();
        tariff = settingsModel.getTariffType();
        lowTariffPrice = settingsModel.getLowTariffPrice();
        highTariffPrice = settingsModel.getHighTariffPrice();
        isWinterTimeEnabled = settingsModel.isWinterTimeEnabled();
        dynamicTariffProvider = settingsModel.getProvider();
        dynamicTariffProviderType = settingsModel.getDynamicTariffProviderType();
        oauth2TokenId = settingsModel.getOauth2Token();
        singleTariffPrice = settingsModel.getSingleTariffPrice();
        // Each season object is built from three per-day schedules in the order Monday–Friday,
        // Saturday, Sunday; the winter object takes the winter counterparts in the same order.
        tariffSettingsAPIResponse = new TariffSettingsAPIResponse(settingsModel.getMondayFridayTariffSettings(), settingsModel.getSaturdayTariffSettings(), settingsModel.getSundayTariffSettings());
        tariffSettingsWinterSeasonAPIResponse = new TariffSettingsAPIResponse(settingsModel.getMondayFridayWinterTariffSettings(), settingsModel.getSaturdayWinterTariffSettings(), settingsModel.getSundayWinterTariffSettings());
        meteringCode = settingsModel.getMeteringCode();
    }

    /**
     * Leaves the provider fields, the OAuth token, currency and both season objects null, so
     * convertToGeneralSettings passes null seasons on for instances built here.
     */
    public GeneralSettingsAPIResponse(IGeneralSettings settingsModel) {

        mOffsetWatt = Integer.parseInt(settingsModel.offsetWatt());
        // kWp is set only when the text is non-empty. For example, "9.8" becomes 9.8f, while ""
        // keeps mKWp null. kwp() must not return null, and non-numeric text makes Float.valueOf
        // throw NumberFormatException.
        if (!settingsModel.kwp().isEmpty()) {
            mKWp = Float.valueOf(settingsModel.kwp());
        }
        mLowMondayFridayFrom = settingsModel.hoursMondayFridayFrom();
        mLowMondayFridayTo = settingsModel.hoursMondayFridayTo();
        mLowSaturdayFrom = settingsModel.hoursSaturdayFrom();
        mLowSaturdayTo = settingsModel.hoursSaturdayTo();
        mLowSundayFrom = settingsModel.hoursSundayFrom();
        mLowSundayTo = settingsModel.hoursSundayTo();
        mHouseFuse = Integer.parseInt(settingsModel.houseFuse());
        mLoadManagement = settingsModel.loadManagement();
        tariff = settingsModel.getTariffType();
        dynamicTariffPrice = settingsModel.getDynamicTariffPrice();
        lowTariffPrice = settingsModel.getLowTariffPrice();
        highTariffPrice = settingsModel.getHighTariffPrice();
        isWinterTimeEnabled = settingsModel.isWinterTimeEnabled();
        singleTariffPrice = settingsModel.getSingleTariffPrice();
        meteringCode = settingsModel.getMeteringCode();
    }

    public GeneralSettings convertToGeneralSettings() {
        GeneralSettings generalSettings = new GeneralSettings();
        generalSettings.setOffsetWatt(mOffsetWatt);
        generalSettings.setKWP(mKWp);
        generalSettings.setHoursMondayFridayFrom(mLowMondayFridayFrom);
        generalSettings.setHoursMondayFridayTo(mLowMondayFridayTo);
        generalSettings.setHoursSaturdayFrom(mLowSaturdayFrom);
        generalSettings.setHoursSaturdayTo(mLowSaturdayTo);
        generalSettings.setHoursSundayFrom(mLowSundayFrom);
        generalSettings.setHoursSundayTo(mLowSundayTo);
        generalSettings.setmHouseFuse(mHouseFuse);
        generalSettings.setLoadManagement(mLoadManagement);
        // The same low and high prices go to both the common and the winter season, even when one
        // of the season objects is null.
        generalSettings.setCommonSeasons(tariffSettingsAPIResponse, lowTariffPrice, highTariffPrice);
        generalSettings.setWinterSeasons(tariffSettingsWinterSeasonAPIResponse, lowTariffPrice, highTariffPrice);
        generalSettings.setTariffType(tariff);
        generalSettings.setOauth2Token(oauth2TokenId);
        generalSettings.setDynamicTariffProviderType(dynamicTariffProviderType);
        generalSettings.setIsWinterTimeEnabled(isWinterTimeEnabled);
        // The provider field goes to setProviderType, while the provider-type field goes to
        // setDynamicTariffProviderType on the line above.
        generalSettings.setProviderType(dynamicTariffProvider);
        generalSettings.setDynamicTariffPrice(dynamicTariffPrice);
        generalSettings.setCurrency(currency);
        generalSettings.setSingleTariffPrice(singleTariffPrice);
        generalSettings.setMeteringCode(meteringCode);
        return generalSettings;
    }
}
