package com.fenlerel.solarmangerenduser.ui.main.comparison.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.google.android.gms.internal.measurement.p5_2;
import com.fenlerel.solarmangerenduser.data.model.local.EnergyValue;
import com.fenlerel.solarmangerenduser.helion.R;

import app.chart.functions.ProductionHourPredicate;
import app.chart.functions.ProductionHourPredicateAlt;
import app.chart.functions.ProductionOffsetPredicate;

import app.comparison.ComparisonData;

import formatters.ComparisonAxisFormatter;
import formatters.DefaultAxisFormatter;

import sorting.ChartEntryComparator;
import ordering.ChartEntryOrderComparator;

import chartcomponents.AxisBase;
import chartcomponents.Legend;
import chartcomponents.LegendEntry;
import chartcomponents.XAxis;
import chartcomponents.YAxis;

import chartdata.BarData;
import chartdata.BarDataSet;
import chartdata.ChartEntry;

import chartdatasets.BaseDataSet;

import chartutils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Bar chart comparing energy values across at most five calendar years, either grouped by month or
 * quarter, or as one bar per year.
 */
public class ProductionComparisonChart extends ConstraintLayout {

    public BarChart chart;
    public ConstraintLayout chartContainer;

    public ProductionComparisonChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Five colours ordered from the four-years-ago resource to the current-year resource.
     */
    private int[] getColors() {
        return new int[]{
                getResources().getColor(R.color.comparison_year_4years_ago, null),
                getResources().getColor(R.color.comparison_year_3years_ago, null),
                getResources().getColor(R.color.comparison_year_2years_ago, null),
                getResources().getColor(R.color.comparison_year_1year_ago, null),
                getResources().getColor(R.color.comparison_year_now, null),
        };
    }

    private void setupChart(BarData data) {
        chart.setFitBars(true);
        chart.setData(data);

        // Data must be set before invalidate so the redraw uses it.
        chart.k();
        chart.invalidate();
    }

    /**
     * Init view and chart
     */
    public void initView() {
        View view = inflate(getContext(), R.layout.item_comparison_chart, this);

        this.chart = view.findViewById(R.id.comparison_chart);
        this.chartContainer = view.findViewById(R.id.comparison_chart_cl);

        this.chart.setNoDataTextColor(getContext().getResources().getColor(R.color.chart_no_data_text_color));

        this.chart.getDescription().a = false;
        this.chart.setTouchEnabled(false);

        YAxis leftAxis = chart.getAxisLeft();
        leftAxis.g(0f);
        leftAxis.t = true;
        leftAxis.h(5);
        leftAxis.e = getResources().getColor(R.color.chart_axis_text_color, null);
        leftAxis.E = false;
        leftAxis.f = new DefaultAxisFormatter();
        leftAxis.g = getResources().getColor(R.color.chart_grid_color, null);
        leftAxis.i = getResources().getColor(R.color.chart_grid_color, null);

        AxisBase rightAxis = chart.getAxisRight();
        rightAxis.s = false;
        rightAxis.q = false;
        rightAxis.g = getResources().getColor(R.color.chart_grid_color, null);
        rightAxis.i = getResources().getColor(R.color.chart_grid_color, null);
    }

    /**
     * @param chartData      Chart data
     * @param comparisonData type of comparison
     */
    public final void updateChartData(List<EnergyValue> chartData, ComparisonData comparisonData) {

        // Years are taken in the device's default time zone, so a value near midnight on New Year
        // can land in the neighbouring year.
        List<Integer> entryDatesMapped = chartData.stream()
                .map(energyValue -> {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(energyValue.getTime());
                    return calendar.get(Calendar.YEAR);
                })
                .collect(Collectors.toList());

        // Only distinct years count; many values from one year still give 1.
        int entriesCount = new HashSet<>(entryDatesMapped).size();

        // Empty data falls back to five slots so the axis formatter and legend still get a usable
        // count.
        entriesCount = entriesCount == 0 ? 5 : entriesCount;

        XAxis xAxis = this.chart.getXAxis();
        xAxis.F = 2;
        xAxis.e = getResources().getColor(R.color.chart_axis_text_color, null);
        xAxis.q = true;
        xAxis.v = true;
        xAxis.t = true;
        xAxis.f = new ComparisonAxisFormatter(comparisonData, entriesCount);
        xAxis.g = getResources().getColor(R.color.chart_grid_color, null);
        xAxis.i = getResources().getColor(R.color.chart_grid_color, null);
        xAxis.g(0);

        // A period other than these three leaves the axis range as it was from the previous call.
        switch (comparisonData.period) {
            case "month":
                xAxis.f(12);
                xAxis.h(12);
                break;
            case "quarter":
                xAxis.f(4);
                xAxis.h(4);
                break;
            case "year":
                xAxis.f(entriesCount);
                if (entriesCount == 1) {
                    xAxis.i(entriesCount);
                } else {
                    xAxis.h(entriesCount);
                }
                break;
        }

        Legend legend = this.chart.getLegend();
        legend.a = true;

        // Legend runs oldest first: with 3 distinct years and current year Y, labels are Y-2, Y-1,
        // Y. Labels count back from the current year, not from the years present in the data.
        if (comparisonData.equals(ComparisonData.YEAR)) {
            List<LegendEntry> legendEntries = new ArrayList<>();
            for (int year = entriesCount - 1; year >= 0; year--) {
                String label = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - year);
                int color = getColors()[year];
                LegendEntry legendEntry = new LegendEntry(label, 5, Float.NaN, Float.NaN, null, color);
                legendEntries.add(legendEntry);
            }
            LegendEntry[] legendEntriesMapped = new LegendEntry[legendEntries.size()];
            legendEntriesMapped = legendEntries.toArray(legendEntriesMapped);
            legend.f = legendEntriesMapped;
            legend.g = true;
        }
        legend.l = 5;
        legend.e = getResources().getColor(R.color.chart_legend_color, null);
        legend.d = Utils.c(12f);
        legend.o = 30f;
        legend.p = 30f;
        legend.h = 2;

        this.chart.setExtraBottomOffset(10f);

        // One data set per calendar year; its colour slot follows the iteration order of the
        // grouped values.
        if (!comparisonData.equals(ComparisonData.YEAR)) {
            int year = 5;

            Collection<List<EnergyValue>> groupedChartData1 = chartData.stream().collect(Collectors.groupingBy(energyValue -> {
                long timeMillis = ((EnergyValue) energyValue).getTime();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timeMillis);
                return calendar.get(Calendar.YEAR);
            })).values();

            List<BaseDataSet> dataSets = new ArrayList<>();

            // Starting at 5 minus the group count makes the last group land on slot 4, the
            // current-year colour; 3 groups use slots 2, 3 and 4. A negative start leaves the
            // first groups without a colour from the switch below.
            year = year - groupedChartData1.size();

            for (List<EnergyValue> energyValuesList : groupedChartData1) {
                // A lone year is shifted by half a slot so its bars sit centred on the month
                // label; with several years the grouping step positions the bars instead.
                float offset = groupedChartData1.size() == 1 ? 0.5f : 0.0f;

                List<ChartEntry> entries = new ArrayList<>();

                for (int i = 0; i < energyValuesList.size(); i++) {
                    long timeMillis = energyValuesList.get(i).getTime();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(timeMillis);
                    // Calendar months are zero-based, so January gives x 0 before the offset.
                    float x = calendar.get(Calendar.MONTH) + offset;
                    float y = energyValuesList.get(i).getValue();
                    entries.add(new ChartEntry(x, y));
                }

                // Every comparison other than MONTH is treated here as quarterly, with four slots.
                int ySize = comparisonData.equals(ComparisonData.MONTH) ? 12 : 4;

                // Missing slots are filled with zero bars so every year has the same entry count,
                // which grouped bars need to line up.
                if (entries.size() < ySize) {
                    for (int i = 0; i < ySize; i++) {
                        float x = i + offset;

                        Predicate<ChartEntry> function = new ProductionOffsetPredicate(i, offset);

                        // True when no entry matches slot i, meaning the slot is missing despite
                        // the variable name.
                        boolean containsArrayItem = entries.stream()
                                .noneMatch(function);

                        if (containsArrayItem)
                            entries.add(new ChartEntry(x, 0));
                    }
                }


                // Needed after filling, because zero bars are appended at the end out of order.
                entries.sort(new ChartEntryComparator(1));

                String label = String.valueOf(p5_2.h(energyValuesList.get(0).getTime()));
                BarDataSet series = new BarDataSet(entries, label);

                switch (year) {
                    case 0:
                        series.E0(getResources().getColor(R.color.comparison_year_4years_ago, null));
                        break;
                    case 1:
                        series.E0(getResources().getColor(R.color.comparison_year_3years_ago, null));
                        break;
                    case 2:
                        series.E0(getResources().getColor(R.color.comparison_year_2years_ago, null));
                        break;
                    case 3:
                        series.E0(getResources().getColor(R.color.comparison_year_1year_ago, null));
                        break;
                    case 4:
                        series.E0(getResources().getColor(R.color.comparison_year_now, null));
                }

                dataSets.add(series);
                year++;
            }

            BarData data = new BarData(dataSets);

            // Bar spacing shrinks as more years share a group: 2 years give 0.70, 3 give 0.58, 4
            // give 0.45, 5 give 0.30. Any other count keeps 0.70.
            if (dataSets.size() > 1) {
                float groupSpace = 0.1f;
                int groupCount = dataSets.size();

                data.j = groupSpace;
                data.i();

                int entries = 70;

                switch (groupCount) {
                    case 2:
                        entries = 70;
                        break;
                    case 3:
                        entries = 58;
                        break;
                    case 4:
                        entries = 45;
                        break;
                    case 5:
                        entries = 30;
                }

                float barSpace = entries / 100f;

                data.k(barSpace);
            } else {
                float barSpace = 0.3f;

                data.j = barSpace;
                data.i();
            }
            setupChart(data);
        } else {

            // Year comparison: one data set with one bar per year, coloured per bar.
            BaseDataSet[] dataSets = new BaseDataSet[1];

            List<ChartEntry> entries = new ArrayList<>();

            // Sorts the caller's list in place.
            chartData.sort(Comparator.comparingLong(EnergyValue::getTime));

            int year = 4;
            int yearEntry = Calendar.getInstance().get(Calendar.YEAR);

            List<Integer> entryYearMapped = chartData.stream()
                    .map(energyValue -> {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(energyValue.getTime());
                        return calendar.get(Calendar.YEAR);
                    })
                    .collect(Collectors.toList());

            // Distinct years minus one; empty data gives -1 and falls back to 4, drawing five zero
            // bars.
            int yearCount = new HashSet<>(entryYearMapped).size() - 1;

            year = yearCount == -1 ? year : yearCount;

            // i counts years back from the current year, so x = year - i + 0.5 puts the oldest
            // year at 0.5. With 3 distinct years, Y-2 lands at 0.5 and Y at 2.5. Data from years
            // outside this window is not drawn.
            for (int i = year; i >= 0; i--) {
                List<EnergyValue> values = chartData;

                int currentYear = yearEntry - i;

                Predicate<EnergyValue> function = new ProductionHourPredicate(currentYear);

                // A year with no matching value still gets a zero bar so its slot and colour stay
                // in place.
                if (values.stream().noneMatch(function)) {
                    int index = (year - i);
                    entries.add(new ChartEntry(index + 0.5f, 0));
                } else {

                    Predicate<EnergyValue> energyValueCurrent = new ProductionHourPredicateAlt(currentYear);

                    Optional<EnergyValue> item = chartData.stream()
                            .filter(energyValueCurrent)
                            .findFirst();
                    // If the second predicate finds nothing, the year gets no bar and every later
                    // colour shifts down by one.
                    if (item.isPresent()) {
                        float dateValue = item.get().getValue();
                        int index = (year - i);
                        entries.add(new ChartEntry(index + 0.5f, dateValue));
                    }
                }
            }

            entries.sort(new ChartEntryOrderComparator(1));

            BarDataSet series = new BarDataSet(entries, "");

            int[] colors;
            // Colour sets always end with the current-year colour so the last bar gets it; counts
            // above 5 use the full five-colour set.
            switch (entries.size()) {
                case 1:
                    colors = new int[]{
                            getResources().getColor(R.color.comparison_year_now, null),
                    };
                    break;
                case 2:
                    colors = new int[]{
                            getResources().getColor(R.color.comparison_year_1year_ago, null),
                            getResources().getColor(R.color.comparison_year_now, null),
                    };
                    break;
                case 3:
                    colors = new int[]{
                            getResources().getColor(R.color.comparison_year_2years_ago, null),
                            getResources().getColor(R.color.comparison_year_1year_ago, null),
                            getResources().getColor(R.color.comparison_year_now, null),
                    };
                    break;
                case 4:
                    colors = new int[]{
                            getResources().getColor(R.color.comparison_year_3years_ago, null),
                            getResources().getColor(R.color.comparison_year_2years_ago, null),
                            getResources().getColor(R.color.comparison_year_1year_ago, null),
                            getResources().getColor(R.color.comparison_year_now, null),
                    };
                    break;
                case 5:
                default:
                    colors = new int[]{
                            getResources().getColor(R.color.comparison_year_4years_ago, null),
                            getResources().getColor(R.color.comparison_year_3years_ago, null),
                            getResources().getColor(R.color.comparison_year_2years_ago, null),
                            getResources().getColor(R.color.comparison_year_1year_ago, null),
                            getResources().getColor(R.color.comparison_year_now, null),
                    };
            }

            series.F0(colors);

            dataSets[0] = series;

            BarData data = new BarData(dataSets);

            float barSpace = 0.3f;

            data.j = barSpace;
            data.i();

            setupChart(data);
        }
    }

}
