/*
 * Shows production and consumption as pairs of grouped bars on an MPAndroidChart BarChart that is
 * inflated from a layout. The constructor sets the chart's look once: no description, no legend,
 * no touch, and an x axis from 0 to 7 with date labels. setValues scales the left y axis from the
 * larger peak of the two lists and keeps both lists in fields. It then builds one data set per
 * list and groups them so that each x unit holds one production bar and one consumption bar.
 */
package com.fenlerel.solarmangerenduser.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.fenlerel.solarmangerenduser.helion.R;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import app.widget.view.EnergyValueFunction;

import chart.AxisFormatter;
import formatter.DateAxisFormatter;

import java.util.List;


public class EnergyBarChartWidget extends ConstraintLayout {

    /**
     * These hold the lists from the last setValues call that got past the empty check. When both
     * new lists are empty, the old values stay.
     */
    public List<? extends BarEntry> productionBars;
    public List<? extends BarEntry> consumptionBars;
    public BarChart barChart;

    public EnergyBarChartWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        View inflated = View.inflate(getContext(), R.layout.widget_energy_barchart, this);
        barChart = inflated.findViewById(R.id.widget_energy_barchart_barchart);

        barChart.setNoDataTextColor(getResources().getColor(R.color.chart_no_data_text_color));

        barChart.getDescription().setEnabled(false);
        barChart.getLegend().setEnabled(false);
        barChart.setTouchEnabled(false);
        XAxis xAxis = barChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(R.color.chart_axis_text_color));
        xAxis.setGranularityEnabled(true);
        xAxis.setCenterAxisLabels(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setValueFormatter(new DateAxisFormatter(getContext()));
        // With a group width of exactly 1 starting at 0, seven groups fill the range 0 to 7.
        xAxis.setAxisMinimum(ZERO);
        xAxis.setAxisMaximum(7);
        xAxis.setGridColor(getResources().getColor(R.color.chart_grid_color));
        xAxis.setAxisLineColor(getResources().getColor(R.color.chart_grid_color));
        YAxis rightAxis = barChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setGranularityEnabled(false);
        rightAxis.setGridColor(getResources().getColor(R.color.chart_grid_color));
        rightAxis.setAxisLineColor(getResources().getColor(R.color.chart_grid_color));

    }

    /**
     * The lists must not be null, because isEmpty and stream are called on them directly.
     */
    public final void setValues(List<? extends BarEntry> productionBars, List<? extends BarEntry> consumptionBars) {
        // Returning here leaves the axes and data exactly as the previous call set them.
        if (productionBars.isEmpty() && consumptionBars.isEmpty()) {
            return;
        }

        // orElse(0) makes an empty list count as 0, so one empty list still gives a scale from the
        // other list.
        int maxValue = Math.max(
                consumptionBars.stream().mapToInt(new EnergyValueFunction()).max().orElse(0),
                productionBars.stream().mapToInt(new EnergyValueFunction()).max().orElse(0)
        );

        // round up to the next hundred
        maxValue = (maxValue + 99) / 100 * 100;

        YAxis yAxis = barChart.getAxisLeft();
        yAxis.setAxisMinimum(ZERO);
        yAxis.setDrawAxisLine(true);
        yAxis.setLabelCount(5);
        yAxis.setTextColor(getResources().getColor(R.color.chart_axis_text_color));

        // Here are three bands with example peaks. A peak of 3200 gives an axis of 5000. A peak of
        // 7400 gives 10000. Anything above 10000 is rounded up in kW steps of 20.
        if (maxValue <= 5000) {
            yAxis.setAxisMaximum(5000);
            yAxis.setValueFormatter(new AxisFormatter(false));
        } else if (maxValue <= 10000) {
            yAxis.setAxisMaximum(10000);
            yAxis.setValueFormatter(new AxisFormatter(false));
        } else {
            final double KW = 1000.0;

            // A peak of 23450 gives 23.45, which ceil raises to 24. Then 24 % 20 is 4, so 16 is
            // added and the result is 40. The axis top becomes 40000. A peak of 40000 stays at 40.
            int kw = (int) Math.round(Math.ceil((double) maxValue / KW));
            if (kw % 20 != 0) {
                kw += 20 - (kw % 20);
            }

            yAxis.setAxisMaximum((float) (kw * KW));
            yAxis.setValueFormatter(new AxisFormatter(true));
        }

        yAxis.setGridColor(getResources().getColor(R.color.chart_grid_color));
        yAxis.setAxisLineColor(getResources().getColor(R.color.chart_grid_color));

        this.productionBars = productionBars;
        this.consumptionBars = consumptionBars;

        // The cast from the wildcard list is unchecked and does no check at run time.
        BarDataSet prodSet = new BarDataSet((List<BarEntry>) productionBars, "");
        prodSet.setColor(getResources().getColor(R.color.energy_bar_chart_color_orange));
        BarDataSet consSet = new BarDataSet((List<BarEntry>) consumptionBars, "");
        // This set gets two colors, blue then red. MPAndroidChart picks a color by entry index
        // modulo the color count, so consumption bars alternate between the two.
        consSet.setColors(getColors());
        // The order of the data sets decides the order inside each group: production on the left,
        // consumption on the right.
        BarData data = new BarData(new IBarDataSet[]{prodSet, consSet});
        // The bar width must be set before groupBars, because groupBars uses it to work out the
        // group width: (0.16 + 0.04) * 2 + 0.6 = 1.0.
        data.setBarWidth(0.16f);
        data.notifyDataChanged();
        // Two bars of 0.16 with 0.04 space each and a 0.6 group space fill one x unit.
        data.groupBars(ZERO, 0.6f, 0.04f);
        // setData, then notifyDataSetChanged and invalidate, recompute the axes and redraw with
        // the new grouped data.
        barChart.setData(data);
        barChart.notifyDataSetChanged();
        barChart.invalidate();
    }

    /**
     * The order matters: it is the order in which consumption bars cycle through the colors.
     */
    private int[] getColors() {
        return new int[]{
                getResources().getColor(R.color.energy_bar_chart_color_blue),
                getResources().getColor(R.color.energy_bar_chart_color_red)
        };
    }

    public static final int ZERO = 0;
}
