/*
 * Turns per-period consumption records into stacked bar entries for a chart, one bar per month or
 * year between two dates. The constructor fills the bar colors first, then builds the ordered list
 * of period dates, then builds one stacked entry per date by finding the record whose date string
 * falls in that period. Stack values follow the iteration order of the sensor group map, as do the
 * colors when they come from that map, so slot k of every bar pairs with color k. Results are read
 * through the getters after construction.
 */
package com.fenlerel.solarmangerenduser.data.model.local.consumptionstatistic;

import app.energy.DateSpinnerAdapter;
import app.energy.SelneTix;
import com.github.mikephil.charting.data.BarEntry;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class BarChartData {
    /**
     * Decides both which dates are generated and how record date strings are parsed and compared.
     */
    private DateSpinnerAdapter.Granularity mType;
    /**
     * One date per bar, in order; a bar's x value is its index in this list.
     */
    private List<Date> mDateRange;
    private List<BarEntry> mBarEntriesList;
    /**
     * Bar colors, one per stack slot, in the same order as the values inside each BarEntry.
     */
    private int[] mColors;
    private Map<String, SensorGroup> mSensorGroups;
    private List<SelneTix> mSensorStatisticItems;


    /**
     * Colors are taken from the statistic items in list order instead of from a group map.
     */
    public BarChartData(List<ChartData> chartDataList, DateSpinnerAdapter.Granularity type, Date dateFrom, Date dateTo, List<SelneTix> sensorStatisticItems) {
        mSensorStatisticItems = sensorStatisticItems;
        fillColorsWithStatisticItems();
        // The type is set before formDates and formBarEntries because both switch on it, and the
        // dates must exist before the entries that are indexed by them.
        mType = type;
        formDates(dateFrom, dateTo);
        formBarEntries(chartDataList);
    }

    public BarChartData(List<ChartData> chartDataList, DateSpinnerAdapter.Granularity type, Date dateFrom, Date dateTo, Map<String, SensorGroup> sensorGroups) {
        mSensorGroups = sensorGroups;
        fillColors();
        mType = type;
        formDates(dateFrom, dateTo);
        formBarEntries(chartDataList);
    }

    /**
     * Walks the group keys in map order so each color lands in the slot that group's values take
     * in formConsumptionValues.
     */
    private void fillColors() {
        mColors = new int[mSensorGroups.keySet().size()];
        int position = 0;
        for (String sensorId : mSensorGroups.keySet()) {
            SensorGroup sensorGroup = mSensorGroups.get(sensorId);
            try {
                int color = Color.parseColor(sensorGroup.getColor());
                mColors[position] = color;
            } catch (Exception e) {
                // missing or unparsable color
                mColors[position] = Color.TRANSPARENT;
            } finally {
                // Advancing in finally keeps later colors in their own slots even when this
                // group's color fails to parse.
                position++;
            }
        }
    }

    /**
     * One color slot per statistic item, in list order.
     */
    private void fillColorsWithStatisticItems() {
        mColors = new int[mSensorStatisticItems.size()];
        int position = 0;
        for (SelneTix item : mSensorStatisticItems) {
            try {
                mColors[position] = Color.parseColor(item.color());
            } finally {
                position++;
            }
        }
    }

    private void formBarEntries(List<ChartData> chartDataList) {
        mBarEntriesList = new ArrayList<>();
        ChartData chartData;
        // Bar i gets x value i; the first record whose date falls in the same period is used, so
        // any later record for that period is ignored.
        for (int i = 0; i < mDateRange.size(); i++) {
            chartData = null;
            for (ChartData data : chartDataList) {
                if (isEqualDates(getDate(data.getDate()), mDateRange.get(i))) {
                    chartData = data;
                    break;
                }
            }
            BarEntry entry;
            // A period with no record still gets a bar with every slot zero, so the x axis has no
            // gaps.
            if (chartData == null)
                entry = new BarEntry(i, formEmptyConsumptionValues());
            else
                entry = new BarEntry(i, formConsumptionValues(chartData));

            mBarEntriesList.add(entry);
        }
    }

    /**
     * Each slot holds one group's summed consumption for this record, in map key order.
     */
    private float[] formConsumptionValues(ChartData chartData) {
        float[] consumption = new float[mSensorGroups.keySet().size()];
        int position = 0;
        for (String sensorId : mSensorGroups.keySet()) {
            SensorGroup sensorGroup = mSensorGroups.get(sensorId);
            if (sensorGroup != null) {
                consumption[position] = sensorGroup.getConsumption(chartData);
            } else {
                // A null group keeps its slot at zero so the values stay aligned with the colors.
                consumption[position] = 0;
            }
            position++;
        }
        return consumption;
    }

    private void formDates(Date dateFrom, Date dateTo) {
        mDateRange = new ArrayList<>();
        Calendar startDateCalendar = Calendar.getInstance();
        startDateCalendar.setTime(dateFrom);

        Calendar endDateCalendar = Calendar.getInstance();
        endDateCalendar.setTime(dateTo);
        // Only MONTHLY and YEARLY fill the range. Any other granularity leaves it empty, and no bars
        // are built.
        switch (mType) {
            case MONTHLY:
                formMonths(startDateCalendar, endDateCalendar);
                break;
            case YEARLY:
                formYears(startDateCalendar, endDateCalendar);
                break;
        }
    }

    private float[] formEmptyConsumptionValues() {
        int count = mSensorGroups.keySet().size();
        float[] consumption = new float[count];
        for (int i = 0; i < count; i++) {
            consumption[i] = 0;
        }
        return consumption;
    }

    /**
     * Adds the start date, then steps one month at a time, keeping the start's day and time, until
     * the calendar reaches the end's month and year; the end date itself closes the list. For
     * example, mid-November to early February of the next year yields four dates: the November
     * start, the same day in December and in January, then the February end.
     */
    private void formMonths(Calendar startDateCalendar, Calendar endDateCalendar) {
        while (!((endDateCalendar.get(Calendar.YEAR) == startDateCalendar.get(Calendar.YEAR))
                && (endDateCalendar.get(Calendar.MONTH) == startDateCalendar.get(Calendar.MONTH)))) {
            mDateRange.add(startDateCalendar.getTime());
            startDateCalendar.add(Calendar.MONTH, 1);
        }
        mDateRange.add(endDateCalendar.getTime());
    }

    /**
     * Works like formMonths by whole years: a start in one year and an end two years later gives
     * three dates, the start, the start plus one year, and the end.
     */
    private void formYears(Calendar startDateCalendar, Calendar endDateCalendar) {
        while (!((endDateCalendar.get(Calendar.YEAR) == startDateCalendar.get(Calendar.YEAR)))) {
            mDateRange.add(startDateCalendar.getTime());
            startDateCalendar.add(Calendar.YEAR, 1);
        }
        mDateRange.add(endDateCalendar.getTime());
    }

    /**
     * Turns a record's date string into a Date that only needs to land in the right period:
     * MONTHLY expects "month.year" with a 1-based month, so month 3 becomes Calendar month 2,
     * March; YEARLY expects the bare year.
     */
    private Date getDate(String dateStatistics) {
        Calendar calendar = Calendar.getInstance();
        switch (mType) {
            case MONTHLY:
                String[] date = dateStatistics.split("\\.");
                if (date.length == 2) {
                    int month = Integer.valueOf(date[0]) - 1;
                    int year = Integer.valueOf(date[1]);
                    calendar.set(year, month, 1);
                }
                break;
            case YEARLY:
                int year = Integer.valueOf(dateStatistics);
                // Only the year is compared later, so the month and day set here do not matter.
                calendar.set(year, 1, 1);
                break;
        }
        return calendar.getTime();
    }

    /**
     * Compares only the fields that define a period: year and month for MONTHLY, the year alone
     * for YEARLY.
     */
    private boolean isEqualDates(Date firstDate, Date secondDate) {
        Calendar firstDateCalendar = Calendar.getInstance();
        firstDateCalendar.setTime(firstDate);
        Calendar secondDateCalendar = Calendar.getInstance();
        secondDateCalendar.setTime(secondDate);
        switch (mType) {
            case MONTHLY:
                return firstDateCalendar.get(Calendar.YEAR) == secondDateCalendar.get(Calendar.YEAR)
                        && firstDateCalendar.get(Calendar.MONTH) == secondDateCalendar.get(Calendar.MONTH);
            case YEARLY:
                return firstDateCalendar.get(Calendar.YEAR) == secondDateCalendar.get(Calendar.YEAR);
        }
        // Other granularities count as equal, but formDates leaves the range empty for them, so no
        // comparison is made.
        return true;
    }

    /**
     * Built once in the constructor; the field itself is returned.
     */
    public List<BarEntry> getBarEntriesList() {
        return mBarEntriesList;
    }

    public int[] getColors() {
        return mColors;
    }

    public List<Date> getDateRange() {
        return mDateRange;
    }

    public DateSpinnerAdapter.Granularity getType() {
        return mType;
    }
}
