package com.fenlerel.solarmangerenduser.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.fenlerel.solarmangerenduser.helion.R;

import app.widget.view.ConsumptionValueFunction;
import app.widget.view.ProductionValueFunction;

import formatter.BarAxisFormatter;
import formatter.DateAxisFormatter;

import java.util.List;

import p2.h;

import q2.c_2;

/**
 * Holds a bar chart of production and consumption bars. Each call to setValues rebuilds the chart
 * data and the left axis scale.
 */
public class EnergyBarChartWidget extends ConstraintLayout {

    public List<c_2> productionBars;
    public List<c_2> consumptionBars;
    public BarChart barChart;

    public EnergyBarChartWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        View inflated = View.inflate(getContext(), R.layout.widget_energy_barchart, this);
        barChart = inflated.findViewById(R.id.widget_energy_barchart_barchart);

        barChart.setNoDataTextColor(getResources().getColor(R.color.chart_no_data_text_color));

        barChart.getDescription().a = false;
        barChart.getLegend().a = false;
        barChart.setTouchEnabled(false);
        h xAxis = barChart.getXAxis();
        xAxis.F = 2;
        xAxis.e = getResources().getColor(R.color.chart_axis_text_color);
        xAxis.q = true;
        xAxis.v = true;
        xAxis.t = true;
        xAxis.f = new DateAxisFormatter(getContext());
        xAxis.g(ZERO);
        xAxis.f(7);
        xAxis.g = getResources().getColor(R.color.chart_grid_color);
        xAxis.i = getResources().getColor(R.color.chart_grid_color);
        p2.a_2 rightAxis = barChart.getAxisRight();
        rightAxis.s = false;
        rightAxis.q = false;
        rightAxis.g = getResources().getColor(R.color.chart_grid_color);
        rightAxis.i = getResources().getColor(R.color.chart_grid_color);

    }

    /**
     * Both lists must be non-null. When both are empty the method returns before anything changes,
     * so the chart keeps its earlier data and scale and the stored lists are not replaced.
     */
    public final void setValues(List<c_2> productionBars, List<c_2> consumptionBars) {
        if (productionBars.isEmpty() && consumptionBars.isEmpty()) {
            return;
        }

        // An empty list contributes 0, so one empty list still lets the other set the scale.
        int maxValue = Math.max(
                consumptionBars.stream().mapToInt(new ConsumptionValueFunction()).max().orElse(0),
                productionBars.stream().mapToInt(new ProductionValueFunction()).max().orElse(0)
        );

        // round up to the next hundred
        maxValue = (maxValue + 99) / 100 * 100;

        p2.i_2 yAxis = barChart.getAxisLeft();
        yAxis.g(ZERO);
        yAxis.t = true;
        yAxis.i(5);
        yAxis.e = getResources().getColor(R.color.chart_axis_text_color);

        // The axis top snaps to 5000 or 10000. Above 10000 it is rounded up to whole thousands and
        // then to a multiple of 20 of them. Only that branch passes true to the formatter.
        if (maxValue <= 5000) {
            yAxis.f(5000);
            yAxis.f = new BarAxisFormatter(false);
        } else if (maxValue <= 10000) {
            yAxis.f(10000);
            yAxis.f = new BarAxisFormatter(false);
        } else {
            final double KW = 1000.0;

            // For example, 23400 gives 23.4, which ceils to 24 and pads to 40, so the top is
            // 40000. 10100 gives 11, padded to 20, so the top is 20000.
            int kw = (int) Math.round(Math.ceil((double) maxValue / KW));
            if (kw % 20 != 0) {
                kw += 20 - (kw % 20);
            }

            yAxis.f((float) (kw * KW));
            yAxis.f = new BarAxisFormatter(true);
        }

        yAxis.g = getResources().getColor(R.color.chart_grid_color);
        yAxis.i = getResources().getColor(R.color.chart_grid_color);

        this.productionBars = productionBars;
        this.consumptionBars = consumptionBars;

        // Production is placed first in the data array and consumption second.
        q2.b_2 prodSet = new q2.b_2(productionBars, "");
        prodSet.E0(getResources().getColor(R.color.energy_bar_chart_color_orange));
        q2.b_2 consSet = new q2.b_2(consumptionBars, "");
        // The consumption set takes two colours, unlike the single colour of the production set.
        consSet.F0(getColors());
        q2.a_2 data = new q2.a_2(new u2.a_2[]{prodSet, consSet});
        data.j = 0.16f;
        data.i();
        data.k(0.6f);
        barChart.setData(data);
        barChart.k();
        barChart.invalidate();
    }

    private int[] getColors() {
        return new int[]{
                getResources().getColor(R.color.energy_bar_chart_color_blue),
                getResources().getColor(R.color.energy_bar_chart_color_red)
        };
    }

    public static final int ZERO = 0;
}
