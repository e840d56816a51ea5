/*
 * Immutable local form of one sensor's consumption. convertToChartDataItem builds it, and its two
 * getters read it back.
 */
package com.fenlerel.solarmangerenduser.data.model.local.consumptionstatistic;

/**
 * The consumption of one sensor.
 */
public class ChartDataItem {
    private final String mSensorId;
    private final double mConsumption;

    public ChartDataItem(String sensorId, double consumption) {
        mSensorId = sensorId;
        mConsumption = consumption;
    }

    public String getSensorId() {
        return mSensorId;
    }

    public double getConsumption() {
        return mConsumption;
    }
}
