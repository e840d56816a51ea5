/*
 * Converts one Gson-mapped chart entry, a date plus its per-device items, into the local
 * ChartData. ConsumptionStatisticsAPIResponse calls convertToChartData once for each element of
 * its chartData list.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response.consumptionstatistic;

import com.google.gson.annotations.SerializedName;
import com.fenlerel.solarmangerenduser.data.model.local.consumptionstatistic.ChartData;
import com.fenlerel.solarmangerenduser.data.model.local.consumptionstatistic.ChartDataItem;

import java.util.ArrayList;
import java.util.List;

public class ChartDataAPIResponse {

    @SerializedName("date")
    private String mDate;

    @SerializedName("devices")
    private List<ChartDataAPIItem> mChartItems;

    /**
     * Converts each device item in response order. A missing devices key yields an empty list
     * rather than null.
     */
    private List<ChartDataItem> chartDataItems(){
        List<ChartDataItem> chartDataItems = new ArrayList<>();
        if (mChartItems != null){
            for (ChartDataAPIItem dataItem : mChartItems){
                ChartDataItem chartDataItem = dataItem.convertToChartDataItem();
                chartDataItems.add(chartDataItem);
            }
        }
        return chartDataItems;
    }

    public ChartData convertToChartData(){
       return new ChartData(chartDataItems(), mDate);
    }

}
