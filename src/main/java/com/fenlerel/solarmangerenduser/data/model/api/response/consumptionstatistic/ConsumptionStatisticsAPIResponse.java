/*
 * Turns the Gson-mapped consumption statistics response into a local ConsumptionStatistic.
 * convertToConsumptionStatistic builds three lists: the sensors, sorted and then converted; the
 * per-date chart entries, each converted by ChartDataAPIResponse; and the total-consumption items.
 * The sort runs in place on the deserialized mSensors list, so the field's order changes after the
 * first conversion. A missing list becomes an empty list.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response.consumptionstatistic;

import com.google.gson.annotations.SerializedName;
import com.fenlerel.solarmangerenduser.data.model.api.response.SensorAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.local.consumptionstatistic.ChartData;
import com.fenlerel.solarmangerenduser.data.model.local.consumptionstatistic.ChartDataItem;
import com.fenlerel.solarmangerenduser.data.model.local.consumptionstatistic.ConsumptionStatistic;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ISensorInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ConsumptionStatisticsAPIResponse {

    @SerializedName("totalConsumption")
    private List<ChartDataAPIItem> mTotalConsumptions;

    @SerializedName("chartData")
    private List<ChartDataAPIResponse> mChartData;

    @SerializedName("sensors")
    private List<SensorAPIResponse> mSensors;

    /**
     * Total-consumption items keep their response order, and a null list maps to an empty one.
     */
    private List<ChartDataItem> chartDataItems(){
        List<ChartDataItem> chartDataItems = new ArrayList<>();
        if (mTotalConsumptions != null){
            for (ChartDataAPIItem dataItem : mTotalConsumptions){
                ChartDataItem chartDataItem = dataItem.convertToChartDataItem();
                chartDataItems.add(chartDataItem);
            }
        }
        return chartDataItems;
    }

    private List<ChartData> chartDataList(){
        List<ChartData> chartData = new ArrayList<>();
        if (mChartData != null){
            for (ChartDataAPIResponse chartDataAPIResponse : mChartData){
                ChartData chartDataItem = chartDataAPIResponse.convertToChartData();
                chartData.add(chartDataItem);
            }
        }
        return chartData;
    }

    /**
     * Order matters here: the tag/name sort runs first and sortOther then overrides it, so "Other"
     * ends last even if it carries a tag. For example, a sorted list [A, Other, Z] becomes [A, Z,
     * Other] after sortOther.
     */
    private List<ISensorInfo> sensorsInfoList() {
        if (mSensors != null) {
            // Tagged sensors first, then alphabetically by name
            Collections.sort(mSensors, new Comparator<SensorAPIResponse>() {
                @Override
                public int compare(SensorAPIResponse o1, SensorAPIResponse o2) {

                    // Boolean.compare(o2, o1) reverses the natural false-before-true order. A
                    // tagged o1 against an untagged o2 returns -1, so o1 comes first. Ties fall
                    // back to getComparedName.
                    if(Boolean.compare(o2.containsTag(), o1.containsTag()) == 0){
                        return o1.getComparedName().compareTo(o2.getComparedName());

                    }else{
                        return Boolean.compare(o2.containsTag(), o1.containsTag());
                    }
                }
            });
        }

        sortOther();

        List<ISensorInfo> sensors = new ArrayList<>();
        if(mSensors != null) {
            for (SensorAPIResponse sensorAPIResponse : mSensors) {
                ISensorInfo sensorInfo = sensorAPIResponse.convertToSensor();
                sensors.add(sensorInfo);
            }
        }
        return sensors;
    }

    // Moves the "Other" sensor to the end of the list
    private void sortOther(){
        if(mSensors == null) {
            return;
        }
        // Removing at index i and appending shifts the later elements left. With [X, Other, Y],
        // step i=1 moves Other to the end; step i=2 then finds Other at the end and re-appends it,
        // which leaves the order unchanged.
        for(int i =0; i<mSensors.size(); i++) {
            if(mSensors.get(i).getName().equals("Other")){
                mSensors.add(mSensors.remove(i));
            }
        }
    }


    public ConsumptionStatistic convertToConsumptionStatistic(){
        return new ConsumptionStatistic(sensorsInfoList(), chartDataList(), chartDataItems());
    }
}
