package com.fenlerel.solarmangerenduser.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.LineChart;
import com.fenlerel.solarmangerenduser.helion.R;

import formatter.HourAxisFormatter;

import p2.h;

/**
 * Wraps the line chart used for today's values. Touch is disabled, so taps reach the parent's
 * click handlers.
 */
public class ItemTodayChart extends ConstraintLayout {

    public LineChart lineChart;

    public ItemTodayChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        View inflated = View.inflate(getContext(), R.layout.item_today_chart, this);
        lineChart = inflated.findViewById(R.id.widget_energy_today_linechart);

        lineChart.setNoDataTextColor(getResources().getColor(R.color.chart_no_data_text_color, null));

        lineChart.getDescription().a = false;
        lineChart.getLegend().a = false;
        lineChart.setTouchEnabled(false);
    }

    /**
     * Called on every setValues. With data it passes 288, and with none it passes 6.
     */
    public final void configureXAxis(boolean noDataToDisplay) {
        h xAxis = lineChart.getXAxis();
        xAxis.F = 2;
        xAxis.e = getResources().getColor(R.color.chart_axis_text_color, null);
        xAxis.q = true;
        xAxis.v = true;
        xAxis.t = true;
        xAxis.s = true;
        xAxis.f(noDataToDisplay ? 6 : 288);
        xAxis.f = new HourAxisFormatter();
        xAxis.g(this.ZERO);
        xAxis.i(7);
        // t was set to true above. This later false is the value that stays.
        xAxis.t = false;
        xAxis.g = getResources().getColor(R.color.chart_grid_color, null);
        xAxis.i = getResources().getColor(R.color.chart_grid_color, null);
    }

    private final int ZERO = 0;
}
