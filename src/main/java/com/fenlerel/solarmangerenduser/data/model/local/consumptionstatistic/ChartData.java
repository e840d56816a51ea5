/*
 * Pairs one date string with that date's consumption items. Both are stored and returned as given,
 * so the list object is shared with whoever passed it in.
 */
package com.fenlerel.solarmangerenduser.data.model.local.consumptionstatistic;

import java.util.List;

/**
 * The consumption of one chart date, one item per device.
 */
public class ChartData {
    private final List<ChartDataItem> mChartDataItems;
    private final String mDate;

    public ChartData(List<ChartDataItem> chartDataItems, String date) {
        mChartDataItems = chartDataItems;
        mDate = date;
    }

    public List<ChartDataItem> getChartDataItems() {
        return mChartDataItems;
    }

    public String getDate() {
        return mDate;
    }
}
