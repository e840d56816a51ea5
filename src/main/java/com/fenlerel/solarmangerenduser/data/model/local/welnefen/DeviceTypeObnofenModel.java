/*
 * Holds one device's consumption split between PV and grid; the getters divide amounts by 1000 and
 * turn fractions into whole percentages.
 */
package com.fenlerel.solarmangerenduser.data.model.local.welnefen;

public class DeviceTypeObnofenModel {
    String tag;
    String name;
    String type;
    /**
     * Amounts start at zero so the getters return 0 before setConsumption is called.
     */
    Double deviceConsumption = 0d;
    Double devicePvConsumption = 0d;
    Double devicePvConsumptionPercent = 0d;
    Double gridConsumption = 0d;
    Double gridConsumptionPercent = 0d;

    /**
     * Only the type is set here; tag and name stay null until setConsumption.
     */
    public DeviceTypeObnofenModel(String type) {
        this.type = type;
    }

    public Double getDeviceConsumption() {
        // A stored 2500 reads as 2.5.
        return deviceConsumption / 1000;
    }

    public Double getDevicePvConsumption() {
        return devicePvConsumption/ 1000;
    }

    public int getDevicePvConsumptionPercent() {
        // A fraction of 0.456 becomes 46, rounded to the nearest whole percent.
        return (int) Math.round(devicePvConsumptionPercent * 100);
    }

    public Double getGridConsumption() {
        return gridConsumption / 1000;
    }

    public int getGridConsumptionPercent() {
        return (int) Math.round(gridConsumptionPercent * 100);
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    /**
     * Values are stored as given. Unlike WelneFenModel there is no null check, so a null
     * amount makes its getter throw NullPointerException when unboxed.
     */
    public void setConsumption(String tag, String name, Double deviceConsumption, Double devicePvConsumption, Double devicePvConsumptionPercent, Double gridConsumption, Double gridConsumptionPercent) {
        this.tag = tag;
        this.name = name;
        this.deviceConsumption = deviceConsumption;
        this.devicePvConsumption = devicePvConsumption;
        this.devicePvConsumptionPercent = devicePvConsumptionPercent;
        this.gridConsumption = gridConsumption;
        this.gridConsumptionPercent = gridConsumptionPercent;
    }
}
