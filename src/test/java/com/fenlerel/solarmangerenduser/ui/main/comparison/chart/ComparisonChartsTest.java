/*
 * Robolectric tests build consumption and production comparison charts on a themed context, feed
 * them energy values dated through `at`, and read back the MPAndroidChart `BarData` each chart
 * holds. Consumption entries are stacked bars of {self, grid} per slot. The asserts expect month
 * mode to give one twelve-slot data set per year and quarter mode four slots, while year mode puts
 * one bar per year in a single data set. Each test builds its own chart, so no state carries
 * between tests.
 */
package com.fenlerel.solarmangerenduser.ui.main.comparison.chart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ContextThemeWrapper;

import app.comparison.ComparisonData;

import com.fenlerel.solarmangerenduser.data.model.local.EnergyValue;
import com.fenlerel.solarmangerenduser.helion.R;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * The comparison charts group energy values by month, quarter or year of their time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // views only: no app start needed
public class ComparisonChartsTest {

    /**
     * The wrapper applies `AppTheme` so the chart views can resolve the app's theme attributes
     * when they are constructed.
     */
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /**
     * Dates a value at noon on the 15th of the given month, in the default zone. The month is
     * 0-based, as in `Calendar`. A mid-month noon cannot slip into a neighbouring month or year,
     * so each value lands in the slot its month names.
     */
    private static EnergyValue at(int year, int month, float value) {
        Calendar calendar = Calendar.getInstance();
        // Without `clear()`, the seconds and milliseconds of the current time would stay in the
        // instant.
        calendar.clear();
        calendar.set(year, month, 15, 12, 0);
        return new EnergyValue(calendar.getTimeInMillis(), value);
    }

    @Test
    public void monthsOfTwoYearsBecomeTwoGroupedSeriesOfTwelveStackedBars() {
        ConsumptionComparisonChart chart = new ConsumptionComparisonChart(context, null);
        List<EnergyValue> self = new ArrayList<>(Arrays.asList(
                at(2023, Calendar.JANUARY, 10f), at(2023, Calendar.MARCH, 30f), at(2024, Calendar.FEBRUARY, 20f)));
        List<EnergyValue> grid = new ArrayList<>(Arrays.asList(
                at(2023, Calendar.JANUARY, 1f), at(2023, Calendar.MARCH, 3f), at(2024, Calendar.FEBRUARY, 2f)));

        // Month mode groups values by calendar month, one data set per year.
        chart.updateChart(self, grid, ComparisonData.MONTH);

        BarData data = chart.chart.getData();
        // Two data sets, for 2023 and 2024. Each has all twelve month entries, even though only
        // one or two months carry data.
        assertEquals(2, data.getDataSetCount());
        assertEquals(12, data.getDataSetByIndex(0).getEntryCount());
        assertEquals(12, data.getDataSetByIndex(1).getEntryCount());
        // March of the first year is its third slot, January and March keep their {self, grid}.
        BarEntry march = data.getDataSetByIndex(0).getEntryForIndex(2);
        assertArrayEquals(new float[]{30f, 3f}, march.getYVals(), 0f);
        // February 2023 has no value in either list, so its slot holds a zeroed stack rather than
        // no entry at all.
        assertArrayEquals(new float[]{0f, 0f}, data.getDataSetByIndex(0).getEntryForIndex(1).getYVals(), 0f);
        assertArrayEquals(new float[]{20f, 2f}, data.getDataSetByIndex(1).getEntryForIndex(1).getYVals(), 0f);
        // Grouped bars of one slot stand side by side, the earlier year first.
        float janFirst = data.getDataSetByIndex(0).getEntryForIndex(0).getX();
        float janSecond = data.getDataSetByIndex(1).getEntryForIndex(0).getX();
        // Within one month the years sit side by side, and the next month's group comes after
        // them. For example, January 2023 < January 2024 < February 2023.
        assertEquals(true, janFirst < janSecond && janSecond < data.getDataSetByIndex(0).getEntryForIndex(1).getX());
    }

    @Test
    public void aMonthWithoutGridDataStacksEachSelfValueWithItsOwnMonthsGrid() {
        ConsumptionComparisonChart chart = new ConsumptionComparisonChart(context, null);
        List<EnergyValue> self = new ArrayList<>(Arrays.asList(at(2024, Calendar.JANUARY, 10f), at(2024, Calendar.MARCH, 30f)));
        // Only March has a grid value, so the grid values must be matched to self values by month,
        // not by list position.
        List<EnergyValue> grid = new ArrayList<>(Arrays.asList(at(2024, Calendar.MARCH, 3f)));

        chart.updateChart(self, grid, ComparisonData.MONTH);

        BarData data = chart.chart.getData();
        // January keeps its self 10 with grid 0. March's grid 3 stays in March's slot and is not
        // shifted into January's.
        assertArrayEquals(new float[]{10f, 0f}, data.getDataSetByIndex(0).getEntryForIndex(0).getYVals(), 0f);
        assertArrayEquals(new float[]{30f, 3f}, data.getDataSetByIndex(0).getEntryForIndex(2).getYVals(), 0f);
    }

    @Test
    public void aYearWithoutGridDataStillShowsItsSelfConsumption() {
        // Years are taken relative to the current year because year mode counts back from it.
        int now = Calendar.getInstance().get(Calendar.YEAR);
        ConsumptionComparisonChart chart = new ConsumptionComparisonChart(context, null);
        // Month 5 is June, mid-year, so each value falls firmly inside its year.
        List<EnergyValue> self = new ArrayList<>(Arrays.asList(at(now - 1, 5, 100f), at(now, 5, 50f)));
        List<EnergyValue> grid = new ArrayList<>(Arrays.asList(at(now, 5, 5f)));

        chart.updateChart(self, grid, ComparisonData.YEAR);

        BarData data = chart.chart.getData();
        // Two bars, last year then this year. Last year has no grid value and still shows {100,
        // 0}.
        assertEquals(2, data.getDataSetByIndex(0).getEntryCount());
        assertArrayEquals(new float[]{100f, 0f}, data.getDataSetByIndex(0).getEntryForIndex(0).getYVals(), 0f);
    }

    @Test
    public void quartersOfOneYearFillFourSlotsOfASingleSeries() {
        ProductionComparisonChart chart = new ProductionComparisonChart(context, null);
        // Each quarter's value is dated in its first month, as the comparison data serves it
        List<EnergyValue> production = new ArrayList<>(Arrays.asList(at(2024, 0, 5f), at(2024, 6, 7f)));

        // Quarter mode takes month / 3 as the slot. For example, July (6) gives slot 2.
        chart.updateChartData(production, ComparisonData.QUARTER);

        BarData data = chart.chart.getData();
        assertEquals(1, data.getDataSetCount());
        // All four quarter slots exist, although only two of them carry values.
        assertEquals(4, data.getDataSetByIndex(0).getEntryCount());
        // Slot i is centred at x = i + 0.5, so the first quarter sits at 0.5.
        assertEquals(0.5f, data.getDataSetByIndex(0).getEntryForIndex(0).getX(), 0f);
        // The third quarter, dated July, stands in the third slot
        assertEquals(7f, data.getDataSetByIndex(0).getEntryForIndex(2).getY(), 0f);
    }

    @Test
    public void consumptionQuartersOfOneYearStandInTheirQuarterSlots() {
        ConsumptionComparisonChart chart = new ConsumptionComparisonChart(context, null);
        List<EnergyValue> self = new ArrayList<>(Arrays.asList(at(2024, 0, 10f), at(2024, 9, 40f)));
        List<EnergyValue> grid = new ArrayList<>(Arrays.asList(at(2024, 0, 1f), at(2024, 9, 4f)));

        chart.updateChart(self, grid, ComparisonData.QUARTER);

        BarData data = chart.chart.getData();
        assertEquals(4, data.getDataSetByIndex(0).getEntryCount());
        // The fourth quarter, dated October, is the last of the four slots
        BarEntry fourth = data.getDataSetByIndex(0).getEntryForIndex(3);
        // October is month 9, and 9 / 3 = 3, the last slot, centred at 3 + 0.5.
        assertEquals(3.5f, fourth.getX(), 0f);
        assertArrayEquals(new float[]{40f, 4f}, fourth.getYVals(), 0f);
    }

    @Test
    public void yearsEndWithTheCurrentYearOneBarEach() {
        int now = Calendar.getInstance().get(Calendar.YEAR);
        ConsumptionComparisonChart chart = new ConsumptionComparisonChart(context, null);
        List<EnergyValue> self = new ArrayList<>(Arrays.asList(at(now - 1, 5, 100f), at(now, 5, 50f)));
        List<EnergyValue> grid = new ArrayList<>(Arrays.asList(at(now - 1, 5, 10f), at(now, 5, 5f)));

        chart.updateChart(self, grid, ComparisonData.YEAR);

        BarData data = chart.chart.getData();
        // Year mode uses a single data set, with its bars in chronological order: the earlier year
        // first, the current year last.
        assertEquals(1, data.getDataSetCount());
        assertEquals(2, data.getDataSetByIndex(0).getEntryCount());
        assertArrayEquals(new float[]{100f, 10f}, data.getDataSetByIndex(0).getEntryForIndex(0).getYVals(), 0f);
        assertArrayEquals(new float[]{50f, 5f}, data.getDataSetByIndex(0).getEntryForIndex(1).getYVals(), 0f);
    }
}
