/*
 * A custom view that draws a stacked bar chart comparing own consumption with energy taken from
 * the grid. The constructor inflates the layout and styles the chart and legend once through
 * initView and updateLegend, and subclasses may override both. updateChart turns self values, grid
 * values and a ComparisonData into bars stacked as {self, grid}, so the two getColors entries and
 * the two legend entries line up by index. Month and quarter comparisons give one data set per
 * group with a bar per slot. The year comparison gives one data set with a bar per year, ending at
 * the current year.
 */
package com.fenlerel.solarmangerenduser.ui.main.comparison.chart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.fenlerel.solarmangerenduser.data.model.local.EnergyValue;
import com.fenlerel.solarmangerenduser.helion.R;

import app.chart.functions.ChartPointComparator;
import app.chart.functions.ChartPointComparatorAlt;
import app.chart.functions.ConsumptionHourExtractor;
import app.chart.functions.ConsumptionHourExtractorAlt;
import app.chart.functions.ConsumptionHourPredicate;
import app.chart.functions.ConsumptionHourPredicateAlt;
import app.chart.functions.ConsumptionHourPredicateSecond;
import app.chart.functions.ConsumptionOffsetPredicate;
import app.chart.functions.ProductionHourExtractor;
import app.comparison.ComparisonData;

import energy.util.TimeKeyExtractor;

import formatter.AxisLabelFormatter;
import formatter.ComparisonAxisFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;


public class ConsumptionComparisonChart extends ConstraintLayout {
    public static final int DEFAULT_VALUE = 0;

    public BarChart chart;
    public ConstraintLayout chartContainer;

    /**
     * initView runs from this constructor, so an overriding subclass method executes before the
     * subclass's own constructor body.
     */
    public ConsumptionComparisonChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    /**
     * Order matters: index 0 colours the self part of each stack and index 1 the grid part,
     * matching the float arrays built in updateChart.
     */
    private int[] getColors() {
        return new int[]{
                getResources().getColor(R.color.comparison_consumption_self, null),
                getResources().getColor(R.color.comparison_consumption_grid, null)
        };
    }

    /**
     * This is the shared last step of both updateChart branches. The new data replaces the old,
     * and notifyDataSetChanged plus invalidate make the chart recompute its ranges and redraw.
     */
    private void setupChart(BarData barData) {
        this.chart.setData(barData);
        this.chart.notifyDataSetChanged();
        this.chart.invalidate();
    }

    public void initView() {
        View inflate = View.inflate(getContext(), R.layout.item_comparison_chart, this);
        this.chart = (BarChart) inflate.findViewById(R.id.comparison_chart);
        this.chartContainer = (ConstraintLayout) inflate.findViewById(R.id.comparison_chart_cl);
        this.chart.setNoDataTextColor(getResources().getColor(R.color.chart_no_data_text_color, null));
        this.chart.getDescription().setEnabled(false);
        this.chart.setTouchEnabled(false);
        YAxis axisLeft = this.chart.getAxisLeft();

        axisLeft.setUseAutoScaleMaxRestriction(false);
        axisLeft.setAxisMinimum(0.0f);
        axisLeft.setDrawAxisLine(true);
        axisLeft.setLabelCount(5);
        axisLeft.setTextColor(getResources().getColor(R.color.chart_axis_text_color, null));
        axisLeft.setValueFormatter(new AxisLabelFormatter());
        axisLeft.setGridColor(getResources().getColor(R.color.chart_grid_color, null));
        axisLeft.setAxisLineColor(getResources().getColor(R.color.chart_grid_color, null));
        AxisBase axisRight = this.chart.getAxisRight();
        axisRight.setDrawGridLines(false);
        axisRight.setGranularityEnabled(false);
        axisRight.setGridColor(getResources().getColor(R.color.chart_grid_color, null));
        axisRight.setAxisLineColor(getResources().getColor(R.color.chart_grid_color, null));
        updateLegend();
    }

    public void updateLegend() {
        Legend legend = this.chart.getLegend();
        // A custom legend is used because the data sets carry empty labels. NaN form size and line
        // width fall back to the legend's defaults.
        LegendEntry legendEntry = new LegendEntry(
                getResources().getString(R.string.own_consumption),
                Legend.LegendForm.CIRCLE,
                Float.NaN, Float.NaN, null,
                getResources().getColor(R.color.comparison_consumption_self, null)
        );
        LegendEntry legendEntry2 = new LegendEntry(
                getResources().getString(R.string.from_grid),
                Legend.LegendForm.CIRCLE,
                Float.NaN, Float.NaN, null,
                getResources().getColor(R.color.comparison_consumption_grid, null)
        );
        legend.setCustom(new LegendEntry[]{legendEntry, legendEntry2});
        legend.setEnabled(true);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setTextColor(getResources().getColor(R.color.chart_legend_color, null));
        legend.setTextSize(12.0f);
        legend.setXEntrySpace(30.0f);
        legend.setYEntrySpace(30.0f);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        this.chart.setExtraBottomOffset(10.0f);
    }

    public final void updateChart(List<EnergyValue> list, List<EnergyValue> list2, ComparisonData comparisonData) {
        int i;

        // The number of distinct keys from the self values is passed to the axis formatter. For
        // example, three distinct keys give size 3, and no values at all give the default of 5.
        List list3 = (List) list.stream()
                .map(new ConsumptionHourExtractor())
                .collect(Collectors.toList());
        int size = new HashSet(list3).size();
        if (size == 0) {
            size = 5;
        }
        XAxis xAxis = this.chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(R.color.chart_axis_text_color, null));
        xAxis.setGranularityEnabled(true);
        xAxis.setCenterAxisLabels(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setValueFormatter(new ComparisonAxisFormatter(comparisonData, size));
        xAxis.setGridColor(getResources().getColor(R.color.chart_grid_color, null));
        xAxis.setAxisLineColor(getResources().getColor(R.color.chart_grid_color, null));
        xAxis.setAxisMinimum(0.0f);
        String period = comparisonData.period;
        // c becomes 0 for "year", 1 for "month" and 2 for "quarter", and stays 65535 for any other
        // period. The hash only narrows the cases before equals confirms the match.
        char c = 65535;
        switch (period.hashCode()) {
            case 3704893:
                if (period.equals("year")) {
                    c = 0;
                    break;
                }
                break;
            case 104080000:
                if (period.equals("month")) {
                    c = 1;
                    break;
                }
                break;
            case 651403948:
                if (period.equals("quarter")) {
                    c = 2;
                    break;
                }
                break;
        }
        if (c == 0) {
            xAxis.setAxisMaximum((float) size);
            // With a single key the label count is forced, so exactly one label is drawn.
            if (size == 1) {
                xAxis.setLabelCount(size, true);
            } else {
                xAxis.setLabelCount(size);
            }
            i = size;
        } else if (c == 1) {
            xAxis.setAxisMaximum(12.0f);
            i = 12;
            xAxis.setLabelCount(12);
        } else if (c != 2) {
            i = size;
        } else {
            xAxis.setAxisMaximum(4.0f);
            i = 4;
            xAxis.setLabelCount(4);
        }
        // This branch is chosen by comparing the ComparisonData itself, not the period string used
        // above.
        if (!comparisonData.equals(ComparisonData.YEAR)) {
            // One group of self values per year; each self value is stacked with the grid value
            // of the same time, or 0 when the grid has none for that period.
            Collection selfGroups = ((Map) list.stream().collect(Collectors.groupingBy(new ConsumptionHourExtractorAlt()))).values();
            ArrayList arrayList = new ArrayList();
            int i2 = 0;
            while (i2 < selfGroups.size()) {
                // The values are copied to a list on each pass only so they can be indexed. Their
                // order follows the map's iteration order.
                List list6 = (List) new ArrayList(selfGroups).get(i2);
                // A single group gets a 0.5 offset so its bar sits in the middle of each slot.
                // With several groups the offset is 0, and groupBars positions the bars.
                float f = selfGroups.size() == 1 ? 0.5f : 0.0f;
                ArrayList arrayList2 = new ArrayList();
                for (int i3 = 0; i3 < list6.size(); i3++) {
                    float value = ((EnergyValue) list6.get(i3)).getValue();
                    long time = ((EnergyValue) list6.get(i3)).getTime();
                    // The grid value is matched by exact timestamp, and the first match wins.
                    float value2 = list2.stream().filter(e -> e.getTime() == time).findFirst().map(EnergyValue::getValue).orElse(0f);
                    Calendar instance = Calendar.getInstance();
                    instance.setTimeInMillis(time);
                    // Calendar.get(2) is Calendar.MONTH, which is 0-based: January gives x = 0 +
                    // f. Outside MONTH the month is divided by 3 to give the quarter slot.
                    int slot = comparisonData.equals(ComparisonData.MONTH) ? instance.get(2) : instance.get(2) / 3;
                    // Example: for a timestamp in August, MONTH gives slot 7 and, with one group,
                    // x = 7.5. Any other comparison gives 7 / 3 = 2, the third quarter slot.
                    arrayList2.add(new BarEntry(((float) slot) + f, new float[]{value, value2}));
                }
                // The slot count is reset here from ComparisonData, replacing the value chosen
                // earlier from the period.
                if (comparisonData.equals(ComparisonData.MONTH)) {
                    i = 12;
                } else {
                    i = 4;
                }
                // Fill the missing slots with empty bars
                if (arrayList2.size() < i) {
                    // One zero bar is added for each slot that no entry matches through
                    // ConsumptionOffsetPredicate. A full set of 12 or 4 entries skips this loop
                    // entirely.
                    for (int i4 = 0; i4 < i; i4++) {
                        int finalI4 = i4;
                        if (arrayList2.stream().noneMatch(new ConsumptionOffsetPredicate(i4, f))) {
                            arrayList2.add(new BarEntry(((float) finalI4) + f, new float[]{0.0f, 0.0f}));
                        }
                    }
                }
                // Fill-in bars are appended after the real ones, so the list is sorted again with
                // ChartPointComparator before use.
                arrayList2.sort(new ChartPointComparator());

                // The label is empty because the custom legend names the two stack parts.
                BarDataSet barDataSet = new BarDataSet(arrayList2, "");
                barDataSet.setColors(getColors());
                arrayList.add(barDataSet);
                i2++;
            }
            BarData barData = new BarData(arrayList);
            // With several series, the group space depends on the series count: 3 gives 0.58, 4
            // gives 0.45, 5 gives 0.3, and any other count gives 0.7. The bars share the rest of
            // the slot, so each group fills one x unit and stays under its label.
            if (arrayList.size() > 1) {
                int size2 = arrayList.size();
                float groupSpace = size2 != 3 ? size2 != 4 ? size2 != 5 ? 0.7f : 0.3f : 0.45f : 0.58f;
                // Example: with 3 series the group space is 0.58, each bar is (1 - 0.58) / 3 =
                // 0.14 wide, and 0.58 + 3 × 0.14 = 1.
                barData.setBarWidth((1f - groupSpace) / size2);
                // The width is set before groupBars, which lays the bars out from the current bar
                // width, starting at x = 0 with no space between bars.
                barData.notifyDataChanged();
                barData.groupBars(0.0f, groupSpace, 0.0f);
            } else {
                barData.setBarWidth(0.3f);
                barData.notifyDataChanged();
            }
            setupChart(barData);
            // Returning here keeps the year branch below from running.
            return;
        }
        ArrayList arrayList3 = new ArrayList();
        // Both input lists are sorted in place, so the caller's lists are reordered.
        list.sort(Comparator.comparingLong(new TimeKeyExtractor(1)));
        list2.sort(Comparator.comparingLong(EnergyValue::getTime));

        int i5 = Calendar.getInstance().get(1);
        List list8 = (List) list.stream()
                .map(new ProductionHourExtractor())
                .collect(Collectors.toList());
        // This is one less than the distinct key count, so it is the index of the last bar. Empty
        // input gives 4, which means five bars.
        int size3 = new HashSet(list8).size() - 1;
        if (size3 == -1) {
            size3 = 4;
        }
        // Walks from the oldest year to the current one. With size3 = 2 and current year Y, years
        // Y - 2, Y - 1 and Y land at x = 0.5, 1.5 and 2.5.
        for (int i6 = size3; i6 >= 0; i6--) {
            int finalI6 = i5 - i6;
            // A year with no matching self value still gets an empty bar, so its slot is kept.
            if (list.stream().noneMatch(new ConsumptionHourPredicate(finalI6))){
                arrayList3.add(new BarEntry(((float) (size3 - i6)) + 0.5f, new float[]{0.0f, 0.0f}));
            } else {
                Optional<EnergyValue> findFirst = list.stream()
                        .filter(new ConsumptionHourPredicateAlt(finalI6))
                        .findFirst();
                Optional<EnergyValue> findFirst2 = list2.stream()
                        .filter(new ConsumptionHourPredicateSecond(finalI6))
                        .findFirst();
                // A year with self data but no grid value gets a grid part of 0.
                if (findFirst.isPresent()) {
                    arrayList3.add(new BarEntry(((float) (size3 - i6)) + 0.5f, new float[]{findFirst.get().getValue(), findFirst2.map(EnergyValue::getValue).orElse(0f)}));
                }
            }
        }
        // The bars are already added in x order; ChartPointComparatorAlt sorts them once more
        // before they become a data set.
        arrayList3.sort(new ChartPointComparatorAlt());
        BarDataSet barDataSet2 = new BarDataSet(arrayList3, "");
        barDataSet2.setColors(getColors());
        BarData barData2 = new BarData(new IBarDataSet[]{
                barDataSet2
        });
        // A single series uses a fixed bar width of 0.3, centred on each x + 0.5 position.
        barData2.setBarWidth(0.3f);
        barData2.notifyDataChanged();
        setupChart(barData2);
    }
}
