/*
 * Holds overall consumption totals, their PV and grid split, and the per-device models. Getters
 * divide amounts by 1000 and turn fractions into whole percentages, returning 0 for any value that
 * is null.
 */
package com.fenlerel.solarmangerenduser.data.model.local.welnefen;

import java.util.List;

public class WelneFenModel {

    /**
     * Any of these may be null; the getters then return 0 instead of unboxing.
     */
    Double overallConsumption;
    Double overallPvConsumption;
    Double overallPvConsumptionPercent;
    Double overallGridCnsumption;
    Double overallGridConsumptionPercent;
    List<DeviceTypeObnofenModel> devices;

    public WelneFenModel(Double overallConsumption, Double overallPvConsumption, Double overallPvConsumptionPercent, Double overallGridCnsumption, Double overallGridConsumptionPercent, List<DeviceTypeObnofenModel> devices) {
        this.overallConsumption = overallConsumption;
        this.overallPvConsumption = overallPvConsumption;
        this.overallPvConsumptionPercent = overallPvConsumptionPercent;
        this.overallGridCnsumption = overallGridCnsumption;
        this.overallGridConsumptionPercent = overallGridConsumptionPercent;
        this.devices = devices;
    }

    /**
     * Returns the list as passed in, possibly null; unlike the amount getters it has no fallback.
     */
    public List<DeviceTypeObnofenModel> getDevices() {
        return devices;
    }

    public Double getOverallConsumption() {
        // The int 0 and the double quotient meet in the conditional as a double, so both branches
        // box to Double; a stored 1500 reads as 1.5.
        return overallConsumption == null ? 0 : overallConsumption / 1000f;
    }

    public Double getOverallGridCnsumption() {
        return overallGridCnsumption == null ? 0 : overallGridCnsumption / 1000f;
    }

    public int getOverallGridConsumptionPercent() {
        // A fraction of 0.42 becomes 42.
        return overallGridConsumptionPercent == null ? 0 : (int) Math.round(overallGridConsumptionPercent * 100);
    }

    public Double getOverallPvConsumption() {
        return overallPvConsumption == null ? 0 : overallPvConsumption / 1000f;
    }

    public int getOverallPvConsumptionPercent() {
        return overallPvConsumptionPercent == null ? 0 : (int) Math.round(overallPvConsumptionPercent * 100);
    }
}
