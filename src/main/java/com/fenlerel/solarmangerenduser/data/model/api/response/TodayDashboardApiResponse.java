/*
 * Holds today's dashboard series, each a list of number arrays under its own JSON key: production,
 * consumption, battery charging and discharging, import, export and total SoC. Every list starts
 * empty, and Gson uses the implicit no-argument constructor, so a key missing from the response
 * still gives an empty list. The getters return the held lists themselves, so changes made by
 * callers show up here.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TodayDashboardApiResponse {

    @SerializedName("production")
    private List<Double[]> mProductionList = new ArrayList<>();

    @SerializedName("consumption")
    private List<Double[]> mConsumptionList = new ArrayList<>();

    @SerializedName("battery_charging")
    private List<Double[]> mBatteryChargingList = new ArrayList<>();

    @SerializedName("battery_discharging")
    private List<Double[]> mBatteryDisChargingList = new ArrayList<>();

    @SerializedName("import")
    private List<Double[]> mImportList = new ArrayList<>();

    @SerializedName("export")
    private List<Double[]> mExportList = new ArrayList<>();

    @SerializedName("totalSoc")
    private List<Double[]> mTotalSocList = new ArrayList<>();

    public List<Double[]> getBatteryChargingList() {
        return mBatteryChargingList;
    }

    public List<Double[]> getBatteryDisChargingList() {
        return mBatteryDisChargingList;
    }

    public List<Double[]> getConsumptionList() {
        return mConsumptionList;
    }

    public List<Double[]> getExportList() {
        return mExportList;
    }

    public List<Double[]> getImportList() {
        return mImportList;
    }

    public List<Double[]> getProductionList() {
        return mProductionList;
    }

    public List<Double[]> getTotalSocList() {
        return mTotalSocList;
    }
}
