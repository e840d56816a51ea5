/*
 * Holds a site's general and tariff settings: house fuse, peak power, load-management offset,
 * weekday and weekend hours, and the tariff type, prices and provider. Tariff schedules are kept
 * as six lists, one per day group (Monday–Friday, Saturday, Sunday) for the common season and
 * again for winter. setCommonSeasons and setWinterSeasons convert the day groups of a
 * TariffSettingsAPIResponse using the given prices and store the results. setCommonSeason and
 * setWinterSeason store lists that are already built. The numeric getters return display text,
 * with defaults for values that were never set.
 */
package com.fenlerel.solarmangerenduser.data.model.local;

import com.fenlerel.solarmangerenduser.data.model.api.response.TariffSettingsAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IGeneralSettings;

import java.io.Serializable;
import java.util.List;

public class GeneralSettings
        implements IGeneralSettings, Serializable {
    /**
     * A primitive int, so an unset fuse reads as 0 and houseFuse() returns "0".
     */
    private int mHouseFuse;
    /**
     * Boxed so that "not set" (null) stays distinct from 0; kwp() turns null into "0.0".
     */
    private Float mKwp;
    private Float singleTariffPrice;
    private Float lowTariffPrice;
    private Float highTariffPrice;
    private String meteringCode;
    /**
     * A primitive, unlike the other prices, so it defaults to 0 and cannot hold null.
     */
    private float dynamicTariffPrice;
    private String dynamicTariffProviderType;
    private String provider;
    private String tariffType;
    private boolean mLoadManagement;
    private int mOffsetWatt;
    /**
     * The hour strings are stored exactly as given; nothing here parses or checks them.
     */
    private String mHoursMondayFridayFrom;
    private String mHoursMondayFridayTo;
    private String mHoursSaturdayFrom;
    private String mHoursSaturdayTo;
    private String mHoursSundayFrom;
    private String mHoursSundayTo;
    private boolean isWinterTimeEnabled;
    private String oauth2token;
    private String currency;

    /**
     * Common-season schedules, filled by setCommonSeasons, setCommonSeason or the per-day setters;
     * each stays null until one of them runs.
     */
    private List<TariffSettingsItemModel> mondayFridayTariffSettings;
    private List<TariffSettingsItemModel> saturdayTariffSettings;
    private List<TariffSettingsItemModel> sundayTariffSettings;

    /**
     * Winter counterparts, filled only through the winter methods and setters.
     */
    private List<TariffSettingsItemModel> mondayFridayWinterTariffSettings;
    private List<TariffSettingsItemModel> saturdayWinterTariffSettings;
    private List<TariffSettingsItemModel> sundayWinterTariffSettings;

    @Override
    public String getCurrency() {
        return currency;
    }

    @Override
    public String getMeteringCode() {
        return meteringCode;
    }

    @Override
    public String getProvider() {
        return provider;
    }

    @Override
    public String getOauth2Token() {
        return oauth2token;
    }

    @Override
    public Float getSingleTariffPrice() {
        return singleTariffPrice;
    }

    @Override
    public Float getLowTariffPrice() {
        return lowTariffPrice;
    }

    @Override
    public Float getHighTariffPrice() {
        return highTariffPrice;
    }

    @Override
    public String getDynamicTariffProviderType() {
        return dynamicTariffProviderType;
    }

    @Override
    public float getDynamicTariffPrice() {
        return dynamicTariffPrice;
    }

    @Override
    public String getTariffType() {
        return tariffType;
    }

    @Override
    public List<TariffSettingsItemModel> getMondayFridayTariffSettings() {
        return mondayFridayTariffSettings;
    }

    @Override
    public List<TariffSettingsItemModel> getSaturdayTariffSettings() {
        return saturdayTariffSettings;
    }

    @Override
    public List<TariffSettingsItemModel> getSundayTariffSettings() {
        return sundayTariffSettings;
    }

    @Override
    public List<TariffSettingsItemModel> getMondayFridayWinterTariffSettings() {
        return mondayFridayWinterTariffSettings;
    }

    @Override
    public List<TariffSettingsItemModel> getSaturdayWinterTariffSettings() {
        return saturdayWinterTariffSettings;
    }

    @Override
    public List<TariffSettingsItemModel> getSundayWinterTariffSettings() {
        return sundayWinterTariffSettings;
    }

    /**
     * Example: a fuse of 25 gives "25".
     */
    @Override
    public String houseFuse() {
        return String.valueOf(mHouseFuse);
    }

    /**
     * Example: 9.5f gives "9.5"; a null value gives "0.0" instead of "null".
     */
    @Override
    public String kwp() {
        if (mKwp == null) {
            return "0.0";
        } else {
            return String.valueOf(mKwp);
        }
    }

    /**
     * Autoboxes the primitive flag, so this never returns null.
     */
    @Override
    public Boolean loadManagement() {
        return mLoadManagement;
    }

    /**
     * Example: an offset of 300 gives "300"; an unset offset gives "0".
     */
    @Override
    public String offsetWatt() {
        return String.valueOf(mOffsetWatt);
    }

    @Override
    public String hoursMondayFridayFrom() {
        return mHoursMondayFridayFrom;
    }

    @Override
    public String hoursMondayFridayTo() {
        return mHoursMondayFridayTo;
    }

    @Override
    public String hoursSaturdayFrom() {
        return mHoursSaturdayFrom;
    }

    @Override
    public String hoursSaturdayTo() {
        return mHoursSaturdayTo;
    }

    @Override
    public String hoursSundayFrom() {
        return mHoursSundayFrom;
    }

    @Override
    public String hoursSundayTo() {
        return mHoursSundayTo;
    }

    @Override
    public boolean isWinterTimeEnabled() {
        return isWinterTimeEnabled;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setmHouseFuse(int mHouseFuse) {
        this.mHouseFuse = mHouseFuse;
    }

    public void setKWP(Float mKwp) {
        this.mKwp = mKwp;
    }

    /**
     * Stores the value in provider, the field returned by getProvider(), not in
     * dynamicTariffProviderType.
     */
    @Override
    public void setProviderType(String type) {
        this.provider = type;
    }

    /**
     * Stores the dynamicTariffPrice argument as the low tariff price and highTariffPrice as the
     * high price. Both prices are also passed into each schedule conversion. The three conversions
     * use the response's Monday–Friday, Saturday and Sunday tariffs, so the response must be
     * non-null.
     */
    public void setCommonSeasons(TariffSettingsAPIResponse response, Float dynamicTariffPrice, Float highTariffPrice) {
        setLowTariffPrice(dynamicTariffPrice);
        setHighTariffPrice(highTariffPrice);

        setMondayFridayTariff(response.convertToTariffSettingsItemModel(response.getMondayFridayTariff(), dynamicTariffPrice, highTariffPrice));
        setSaturdayTariff(response.convertToTariffSettingsItemModel(response.getSaturdayTariff(), dynamicTariffPrice, highTariffPrice));
        setSundayTariff(response.convertToTariffSettingsItemModel(response.getSundayTariff(), dynamicTariffPrice, highTariffPrice));
    }

    /**
     * Converts the same three day groups as setCommonSeasons but fills the winter lists, and it
     * leaves the stored low and high prices unchanged.
     */
    public void setWinterSeasons(TariffSettingsAPIResponse response, Float dynamicTariffPrice, Float highTariffPrice) {
        setMondayFridayWinterTariff(response.convertToTariffSettingsItemModel(response.getMondayFridayTariff(), dynamicTariffPrice, highTariffPrice));
        setSaturdayWinterTariff(response.convertToTariffSettingsItemModel(response.getSaturdayTariff(), dynamicTariffPrice, highTariffPrice));
        setSundayWinterTariff(response.convertToTariffSettingsItemModel(response.getSundayTariff(), dynamicTariffPrice, highTariffPrice));
    }

    @Override
    public void setCommonSeason(List<TariffSettingsItemModel> monToFr, List<TariffSettingsItemModel> sat, List<TariffSettingsItemModel> sun) {
        this.mondayFridayTariffSettings = monToFr;
        this.saturdayTariffSettings = sat;
        this.sundayTariffSettings = sun;
    }

    @Override
    public void setWinterSeason(List<TariffSettingsItemModel> monToFr, List<TariffSettingsItemModel> sat, List<TariffSettingsItemModel> sun) {
        this.mondayFridayWinterTariffSettings = monToFr;
        this.saturdayWinterTariffSettings = sat;
        this.sundayWinterTariffSettings = sun;
    }

    @Override
    public void setSingleTariffPrice(Float singleTariffPrice) {
        this.singleTariffPrice = singleTariffPrice;
    }

    /**
     * Whatever is passed here becomes lowTariffPrice, whatever the parameter is named.
     */
    @Override
    public void setLowTariffPrice(Float dynamicTariffPrice) {
        this.lowTariffPrice = dynamicTariffPrice;
    }

    @Override
    public void setHighTariffPrice(Float highTariffPrice) {
        this.highTariffPrice = highTariffPrice;
    }

    @Override
    public void setDynamicTariffProviderType(String type) {
        dynamicTariffProviderType = type;
    }

    /**
     * Takes a primitive float, so a null price cannot be stored through this setter.
     */
    public void setDynamicTariffPrice(float price) {
        dynamicTariffPrice = price;
    }

    @Override
    public void setTariffType(String type) {
        this.tariffType = type;
    }

    @Override
    public void setMeteringCode(String meteringCode) {
        this.meteringCode = meteringCode;
    }

    @Override
    public void setOauth2Token(String oauth2token) {
        this.oauth2token = oauth2token;
    }

    public void setLoadManagement(boolean loadManagement) {
        this.mLoadManagement = loadManagement;
    }

    public void setOffsetWatt(int offsetWatt) {
        this.mOffsetWatt = offsetWatt;
    }

    public void setHoursMondayFridayFrom(String hoursMondayFridayFrom) {
        mHoursMondayFridayFrom  = hoursMondayFridayFrom;
    }

    public void setHoursMondayFridayTo(String hoursMondayFridayTo) {
        mHoursMondayFridayTo = hoursMondayFridayTo;
    }

    public void setHoursSaturdayFrom(String hoursSaturdayFrom) {
        mHoursSaturdayFrom = hoursSaturdayFrom;
    }

    public void setHoursSaturdayTo(String hoursSaturdayTo) {
        mHoursSaturdayTo = hoursSaturdayTo;
    }

    public void setHoursSundayFrom(String hoursSundayFrom) {
        mHoursSundayFrom = hoursSundayFrom;
    }

    public void setHoursSundayTo(String hoursSundayTo) {
        mHoursSundayTo = hoursSundayTo;
    }

    @Override
    public void setIsWinterTimeEnabled(boolean enabled) {
        isWinterTimeEnabled = enabled;
    }

    public void setMondayFridayTariff(List<TariffSettingsItemModel> list) {
        mondayFridayTariffSettings = list;
    }

    public void setSaturdayTariff(List<TariffSettingsItemModel> list) {
        saturdayTariffSettings = list;
    }

    public void setSundayTariff(List<TariffSettingsItemModel> list) {
        sundayTariffSettings = list;
    }

    public void setMondayFridayWinterTariff(List<TariffSettingsItemModel> list) {
        mondayFridayWinterTariffSettings = list;
    }

    public void setSaturdayWinterTariff(List<TariffSettingsItemModel> list) {
        saturdayWinterTariffSettings = list;
    }

    public void setSundayWinterTariff(List<TariffSettingsItemModel> list) {
        sundayWinterTariffSettings = list;
    }

    /**
     * Joins the two strings with a hyphen, so "08:00" and "17:00" give "08:00-17:00"; a null part
     * prints as "null".
     */
    private String formatOffsetHours(String from, String to) {
        return String.format("%s-%s", from, to);
    }
}
