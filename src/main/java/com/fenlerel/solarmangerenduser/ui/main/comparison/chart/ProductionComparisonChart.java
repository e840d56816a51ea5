/*
 * Draws a bar chart that compares energy values across calendar years, by month, by quarter or by
 * whole year. The constructor inflates the layout and styles the chart once through initView. Each
 * call to updateChartData rebuilds the x axis, the legend and the bar data from a list of
 * EnergyValue, then hands the result to setupChart. Years come from each value's timestamp through
 * Calendar. The number of distinct years sets the axis range and picks colors from a palette
 * ordered oldest to current. Month and quarter data become one BarDataSet per year, while year
 * data becomes one set with one bar per year.
 */
package com.fenlerel.solarmangerenduser.ui.main.comparison.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.fenlerel.solarmangerenduser.data.model.local.EnergyValue;
import com.fenlerel.solarmangerenduser.helion.R;

import app.chart.functions.ProductionHourPredicate;
import app.chart.functions.ProductionHourPredicateAlt;
import app.chart.functions.ProductionOffsetPredicate;
import app.chart.functions.ChartPointComparator;
import app.chart.functions.ChartPointComparatorAlt;
import app.chart.functions.EnergyTime;

import app.comparison.ComparisonData;

import formatter.AxisLabelFormatter;
import formatter.ComparisonAxisFormatter;


import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;


import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class ProductionComparisonChart extends ConstraintLayout {

    public static final int DEFAULT_ID = 0;

    /**
     * Set by initView from the inflated layout; updateChartData and setupChart rely on it being
     * non-null.
     */
    public BarChart chart;
    public ConstraintLayout chartContainer;

    public ProductionComparisonChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Palette ordered oldest to current. The YEAR legend indexes it from the end, so index 4 is
     * the current year's color.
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

    /**
     * Final step of each update: notifyDataSetChanged makes the chart recompute its ranges from
     * the new BarData before invalidate repaints it.
     */
    private void setupChart(BarData data) {
        chart.setFitBars(true);
        chart.setData(data);

        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * Init view and chart
     */
    public void initView() {
        // Inflating with this as root attaches the layout to this view, so the findViewById calls
        // below search inside it.
        View view = inflate(getContext(), R.layout.item_comparison_chart, this);

        this.chart = view.findViewById(R.id.comparison_chart);
        this.chartContainer = view.findViewById(R.id.comparison_chart_cl);

        this.chart.setNoDataTextColor(getContext().getResources().getColor(R.color.chart_no_data_text_color));

        this.chart.getDescription().setEnabled(false);
        // With touch off the chart is display-only, so no highlight or zoom handling is needed.
        this.chart.setTouchEnabled(false);

        YAxis leftAxis = chart.getAxisLeft();
        // Bars grow from zero, so the left axis is pinned there; AxisLabelFormatter formats its
        // five labels.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawAxisLine(true);
        leftAxis.setLabelCount(5);
        leftAxis.setTextColor(getResources().getColor(R.color.chart_axis_text_color, null));
        leftAxis.setUseAutoScaleMaxRestriction(false);
        leftAxis.setValueFormatter(new AxisLabelFormatter());
        leftAxis.setGridColor(getResources().getColor(R.color.chart_grid_color, null));
        leftAxis.setAxisLineColor(getResources().getColor(R.color.chart_grid_color, null));

        AxisBase rightAxis = chart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setGranularityEnabled(false);
        rightAxis.setGridColor(getResources().getColor(R.color.chart_grid_color, null));
        rightAxis.setAxisLineColor(getResources().getColor(R.color.chart_grid_color, null));
    }

    /**
     * @param chartData      Chart data
     * @param comparisonData type of comparison
     */
    public final void updateChartData(List<EnergyValue> chartData, ComparisonData comparisonData) {

        // Year of each value's timestamp in the default time zone; only the count of distinct
        // years is used below.
        List<Integer> entryDatesMapped = chartData.stream()
                .map(energyValue -> {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(energyValue.getTime());
                    return calendar.get(Calendar.YEAR);
                })
                .collect(Collectors.toList());

        int entriesCount = new HashSet<>(entryDatesMapped).size();

        // With no data five slots are assumed, which matches the YEAR branch: it draws five zero
        // bars when no year is found.
        entriesCount = entriesCount == 0 ? 5 : entriesCount;

        XAxis xAxis = this.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(R.color.chart_axis_text_color, null));
        xAxis.setGranularityEnabled(true);
        // Centered labels sit between grid lines, so a bar centered at i + 0.5 lines up under
        // label i.
        xAxis.setCenterAxisLabels(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setValueFormatter(new ComparisonAxisFormatter(comparisonData, entriesCount));
        xAxis.setGridColor(getResources().getColor(R.color.chart_grid_color, null));
        xAxis.setAxisLineColor(getResources().getColor(R.color.chart_grid_color, null));
        xAxis.setAxisMinimum(0);

        // period is compared as a string; a value matching no case leaves the axis maximum and
        // label count to the chart.
        switch (comparisonData.period) {
            case "month":
                xAxis.setAxisMaximum(12);
                xAxis.setLabelCount(12);
                break;
            case "quarter":
                xAxis.setAxisMaximum(4);
                xAxis.setLabelCount(4);
                break;
            case "year":
                xAxis.setAxisMaximum(entriesCount);
                if (entriesCount == 1) {
                    // With one year, force set to true keeps exactly one label instead of letting
                    // the axis choose a count.
                    xAxis.setLabelCount(entriesCount, true);
                } else {
                    xAxis.setLabelCount(entriesCount);
                }
                break;
        }

        Legend legend = this.chart.getLegend();
        legend.setEnabled(true);

        if (comparisonData.equals(ComparisonData.YEAR)) {
            List<LegendEntry> legendEntries = new ArrayList<>();
            // Counts down so labels run oldest to newest, and 4 - year takes colors from the end
            // of the palette. Example: entriesCount 3 gives the current year minus 2, minus 1 and
            // the current year, with palette indexes 2, 3 and 4.
            for (int year = entriesCount - 1; year >= 0; year--) {
                String label = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - year);
                int color = getColors()[4 - year];
                LegendEntry legendEntry = new LegendEntry(label, Legend.LegendForm.CIRCLE, Float.NaN, Float.NaN, null, color);
                legendEntries.add(legendEntry);
            }
            LegendEntry[] legendEntriesMapped = new LegendEntry[legendEntries.size()];
            legendEntriesMapped = legendEntries.toArray(legendEntriesMapped);
            // Custom entries give each year its own colored label, because the YEAR branch puts
            // all years into one data set with an empty label.
            legend.setCustom(legendEntriesMapped);
        }
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setTextColor(getResources().getColor(R.color.chart_legend_color, null));
        legend.setTextSize(12f);
        legend.setXEntrySpace(30f);
        legend.setYEntrySpace(30f);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);

        this.chart.setExtraBottomOffset(10f);

        if (!comparisonData.equals(ComparisonData.YEAR)) {
            int year = 5;

            // One list per calendar year; the sets follow the map's iteration order, not a sort by
            // year.
            Collection<List<EnergyValue>> groupedChartData1 = chartData.stream().collect(Collectors.groupingBy(energyValue -> {
                long timeMillis = ((EnergyValue) energyValue).getTime();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timeMillis);
                return calendar.get(Calendar.YEAR);
            })).values();

            List<IBarDataSet> dataSets = new ArrayList<>();

            // Starting color slot is 5 minus the number of years, so the last set in iteration
            // gets the current-year color. Example: 3 years start at slot 2 and use slots 2, 3 and
            // 4.
            year = year - groupedChartData1.size();

            for (List<EnergyValue> energyValuesList : groupedChartData1) {
                // A lone set is not grouped, so its bars are shifted half a unit to sit under the
                // centered labels; grouped sets are placed by groupBars instead.
                float offset = groupedChartData1.size() == 1 ? 0.5f : 0.0f;

                List<BarEntry> entries = new ArrayList<>();

                for (int i = 0; i < energyValuesList.size(); i++) {
                    long timeMillis = energyValuesList.get(i).getTime();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(timeMillis);
                    int month = calendar.get(Calendar.MONTH);
                    // Calendar.MONTH runs 0 to 11. Quarter mode uses month / 3, so January to
                    // March map to 0 and October to December map to 3.
                    float x = (comparisonData.equals(ComparisonData.MONTH) ? month : month / 3) + offset;
                    float y = energyValuesList.get(i).getValue();
                    entries.add(new BarEntry(x, y));
                }

                int ySize = comparisonData.equals(ComparisonData.MONTH) ? 12 : 4;

                // Pads each year to one entry per slot by adding a zero bar at i + offset for
                // every slot where no entry matches ProductionOffsetPredicate. groupBars places
                // bars by their index within each set, so every set needs the same count in the
                // same order for slot i to stay under label i.
                if (entries.size() < ySize) {
                    for (int i = 0; i < ySize; i++) {
                        float x = i + offset;

                        Predicate<BarEntry> function = new ProductionOffsetPredicate(i, offset);

                        boolean containsArrayItem = entries.stream()
                                .noneMatch(function);

                        if (containsArrayItem)
                            entries.add(new BarEntry(x, 0));
                    }
                }


                // Sorted with ChartPointComparator after padding, because the zero bars were
                // appended at the end of the list.
                entries.sort(new ChartPointComparator());

                // groupingBy only makes keys from existing values, so each group has at least one
                // element and get(0) is present.
                String label = String.valueOf(EnergyTime.year(energyValuesList.get(0).getTime()));
                BarDataSet series = new BarDataSet(entries, label);

                // Slot 0 takes the oldest color and slot 4 the current year's, mirroring
                // getColors.
                switch (year) {
                    case 0:
                        series.setColor(getResources().getColor(R.color.comparison_year_4years_ago, null));
                        break;
                    case 1:
                        series.setColor(getResources().getColor(R.color.comparison_year_3years_ago, null));
                        break;
                    case 2:
                        series.setColor(getResources().getColor(R.color.comparison_year_2years_ago, null));
                        break;
                    case 3:
                        series.setColor(getResources().getColor(R.color.comparison_year_1year_ago, null));
                        break;
                    case 4:
                        series.setColor(getResources().getColor(R.color.comparison_year_now, null));
                }

                dataSets.add(series);
                year++;
            }

            BarData data = new BarData(dataSets);

            // Bar spacing shrinks as more years share a group: 2 years give 0.70, 3 give 0.58, 4
            // give 0.45, 5 give 0.30. Any other count keeps 0.70. The bars share the rest of the
            // slot, so each group fills one x unit and stays under its month's label.
            if (dataSets.size() > 1) {
                float groupSpace = 0.1f;
                int groupCount = dataSets.size();

                data.setBarWidth(groupSpace);
                data.notifyDataChanged();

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

                // Example: 3 sets give barSpace 0.58 and a bar width of (1 - 0.58) / 3 = 0.14.
                // groupBars then uses barSpace as the gap between groups with no gap between bars,
                // so each group spans 0.58 + 3 × 0.14 = 1 unit.
                data.setBarWidth((1f - barSpace) / groupCount);
                data.groupBars(0f, barSpace, 0f);
            } else {
                // A single set keeps its own x values, so bars 0.3 wide stay centered at i + 0.5.
                float barSpace = 0.3f;

                data.setBarWidth(barSpace);
                data.notifyDataChanged();
            }
            setupChart(data);
        } else {

            IBarDataSet[] dataSets = new IBarDataSet[1];

            List<BarEntry> entries = new ArrayList<>();

            // Sorts the caller's list in place by time, so findFirst below returns the earliest
            // matching value.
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

            // The highest bar index is the number of distinct years minus one; with no data it
            // stays 4, giving five bars. Slots count back from the current calendar year, not from
            // the years found in the data. Example: two distinct years give year 1, so the
            // previous year sits at x 0.5 and the current year at x 1.5.
            int yearCount = new HashSet<>(entryYearMapped).size() - 1;

            year = yearCount == -1 ? year : yearCount;

            for (int i = year; i >= 0; i--) {
                List<EnergyValue> values = chartData;

                int currentYear = yearEntry - i;

                Predicate<EnergyValue> function = new ProductionHourPredicate(currentYear);

                // A year with no matching value still gets a zero bar, so its axis slot is not
                // empty. For a matched year, a bar is added only when ProductionHourPredicateAlt
                // also finds a value.
                if (values.stream().noneMatch(function)) {
                    int index = (year - i);
                    entries.add(new BarEntry(index + 0.5f, 0));
                } else {

                    Predicate<EnergyValue> energyValueCurrent = new ProductionHourPredicateAlt(currentYear);

                    Optional<EnergyValue> item = chartData.stream()
                            .filter(energyValueCurrent)
                            .findFirst();
                    if (item.isPresent()) {
                        float dateValue = item.get().getValue();
                        int index = (year - i);
                        entries.add(new BarEntry(index + 0.5f, dateValue));
                    }
                }
            }

            entries.sort(new ChartPointComparatorAlt());

            BarDataSet series = new BarDataSet(entries, "");

            int[] colors;
            // setColors applies colors by entry index, so the tail of the palette is taken to
            // match the entry count and the last entry gets the current-year color. Five or more
            // entries use the full palette.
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

            series.setColors(colors);

            dataSets[0] = series;

            BarData data = new BarData(dataSets);

            // Each bar fills 0.3 of its one-unit slot and is centered at index + 0.5.
            float barSpace = 0.3f;

            data.setBarWidth(barSpace);
            data.notifyDataChanged();

            setupChart(data);
        }
    }

}
