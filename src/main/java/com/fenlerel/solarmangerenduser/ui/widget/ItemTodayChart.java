/*
 * Wraps the LineChart used for today's curves. The constructor turns off the description, legend
 * and touch. configureXAxis is called on every data update and sets a bottom x axis with hour
 * labels and seven label slots. Its range is 0 to 288 when there is data and 0 to 6 when there is
 * none.
 */
package com.fenlerel.solarmangerenduser.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.fenlerel.solarmangerenduser.helion.R;

import formatter.HourAxisFormatter;

import com.github.mikephil.charting.components.XAxis;

public class ItemTodayChart extends ConstraintLayout {

    public LineChart lineChart;

    public ItemTodayChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        View inflated = View.inflate(getContext(), R.layout.item_today_chart, this);
        lineChart = inflated.findViewById(R.id.widget_energy_today_linechart);

        lineChart.setNoDataTextColor(getResources().getColor(R.color.chart_no_data_text_color, null));

        lineChart.getDescription().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.setTouchEnabled(false);
    }

    /**
     * Every setting is applied again on each call, so only the noDataToDisplay flag changes the
     * result between calls.
     */
    public final void configureXAxis(boolean noDataToDisplay) {
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(R.color.chart_axis_text_color, null));
        xAxis.setGranularityEnabled(true);
        xAxis.setCenterAxisLabels(true);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        // The range depends only on the flag: 288 units when there is data and 6 when there is
        // none, always starting from 0.
        xAxis.setAxisMaximum(noDataToDisplay ? 6 : 288);
        xAxis.setValueFormatter(new HourAxisFormatter());
        xAxis.setAxisMinimum(this.ZERO);
        xAxis.setLabelCount(7);
        // The axis line was turned on above. This later false is the value that stays.
        xAxis.setDrawAxisLine(false);
        xAxis.setGridColor(getResources().getColor(R.color.chart_grid_color, null));
        xAxis.setAxisLineColor(getResources().getColor(R.color.chart_grid_color, null));
    }

    private final int ZERO = 0;
}
