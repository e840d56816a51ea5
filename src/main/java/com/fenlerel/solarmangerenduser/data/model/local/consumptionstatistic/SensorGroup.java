/*
 * Holds the sensors that share a tag together with the color the group was created with, and sums
 * their consumption for one chart record.
 */
package com.fenlerel.solarmangerenduser.data.model.local.consumptionstatistic;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ISensorInfo;

import java.util.ArrayList;
import java.util.List;

public class SensorGroup {
    private String mColor;
    private List<ISensorInfo> mSensorInfoList;

    public SensorGroup(String color) {
        mColor = color;
    }

    /**
     * The list is created on the first add, so getSensorInfoList returns null until a sensor has
     * been added.
     */
    public void addSensor(ISensorInfo sensorInfo) {
        if (mSensorInfoList == null)
            mSensorInfoList = new ArrayList<>();
        mSensorInfoList.add(sensorInfo);
    }

    public String getColor() {
        return mColor;
    }

    /**
     * Adds every item in the record whose sensor id matches a member; members A and B with items
     * A=5, B=3, C=9 give 8.
     */
    public float getConsumption(ChartData chartData) {
        float consumption = 0;
        for (ChartDataItem chartDataItem : chartData.getChartDataItems()) {
            for (ISensorInfo sensorInfo : mSensorInfoList) {
                if (chartDataItem.getSensorId().equals(sensorInfo.id())) {
                    consumption += chartDataItem.getConsumption();
                }
            }
        }
        return consumption;
    }

    public List<ISensorInfo> getSensorInfoList() {
        return mSensorInfoList;
    }
}
