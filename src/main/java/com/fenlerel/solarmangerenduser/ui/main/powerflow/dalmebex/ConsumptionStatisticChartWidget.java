/*
 * A bar chart view for consumption statistics. The constructor inflates the layout and sets the
 * styling that never changes. Each setData call rebuilds the bars and both axes from one
 * BarChartData: the x axis is labelled from the data's date range and granularity, and the left y
 * axis gets a maximum picked from the tallest bar. The chart ignores touches, and the right axis
 * keeps only its grid lines.
 */
package com.fenlerel.solarmangerenduser.ui.main.powerflow.dalmebex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import chart.AxisFormatter;
import chart.DateAxisFormatter;
import app.dalmebex.StatisticValueMapper;
import app.energy.DateSpinnerAdapter.Granularity;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.fenlerel.solarmangerenduser.data.model.local.consumptionstatistic.BarChartData;
import com.fenlerel.solarmangerenduser.helion.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.OptionalInt;

public final class ConsumptionStatisticChartWidget extends ConstraintLayout {
    public static final int DEFAULT_INDEX = 0;
    public BarChart mStatisticChart;

    public ConsumptionStatisticChartWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        View inflatedView = inflate(getContext(), R.layout.widget_consumption_statistic_chart, this);
        View findViewById = inflatedView.findViewById(R.id.consumption_statistic_barchart);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.c…ption_statistic_barchart)");
        BarChart barChart = (BarChart) findViewById;
        this.mStatisticChart = barChart;
        // Description, legend, touch and bar fitting are set once here, so setData only has to
        // deal with the data and the axes.
        barChart.getDescription().setEnabled(false);

        BarChart barChart2 = this.mStatisticChart;
        if (barChart2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mStatisticChart");
            throw null;
        }
        barChart2.getLegend().setEnabled(false);
        BarChart barChart3 = this.mStatisticChart;
        if (barChart3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mStatisticChart");
            throw null;
        }

        barChart3.setTouchEnabled(false);
        BarChart barChart4 = this.mStatisticChart;
        if (barChart4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mStatisticChart");
            throw null;
        }

        barChart4.setFitBars(true);
        BarChart barChart5 = this.mStatisticChart;
        if (barChart5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mStatisticChart");
            throw null;
        }

        barChart5.setNoDataTextColor(getContext().getResources().getColor(R.color.chart_no_data_text_color));
        BarChart barChart6 = this.mStatisticChart;
        if (barChart6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mStatisticChart");
            throw null;
        }
        // Values are read from the left axis alone; the right axis contributes grid lines in the
        // grid colour, with its labels and line hidden.
        YAxis yAxis = barChart6.getAxisRight();
        yAxis.setDrawLabels(false);
        yAxis.setDrawAxisLine(false);
        yAxis.setGridColor(getResources().getColor(R.color.chart_grid_color));
        yAxis.setAxisLineColor(getResources().getColor(R.color.chart_grid_color));
    }

    public final void setData(BarChartData barChartData) {
        Intrinsics.checkNotNullParameter(barChartData, "barChartData");
        List<Date> dateRange = barChartData.getDateRange();
        BarDataSet barDataSet = new BarDataSet(barChartData.getBarEntriesList(), "");
        int[] colors = barChartData.getColors();
        // The data set gets its own copy of the colours; the chart library applies them to the
        // bars in turn and repeats them when there are fewer colours than bars.
        barDataSet.setColors(Arrays.copyOf(colors, colors.length));
        BarData barData = new BarData(barDataSet);
        barData.notifyDataChanged();
        barData.setBarWidth(DEFAULT_DATE_COUNT);
        Intrinsics.checkNotNullExpressionValue(dateRange, "dateRange");
        Granularity type = barChartData.getType();
        Intrinsics.checkNotNullExpressionValue(type, "barChartData.type");
        BarChart barChart = this.mStatisticChart;
        if (barChart == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mStatisticChart");
            throw null;
        }
        XAxis xAxis = barChart.getXAxis();
        xAxis.setGridColor(getResources().getColor(R.color.chart_grid_color));
        xAxis.setAxisLineColor(getResources().getColor(R.color.chart_grid_color));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(getResources().getColor(R.color.chart_axis_text_color));
        xAxis.setDrawAxisLine(true);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setDrawGridLines(true);
        // One more label than dates is asked for, e.g. 8 for 7 dates; a granularity of 1 keeps the
        // labels on whole x values, one under each bar.
        xAxis.setLabelCount(dateRange.size() + ((int)1));
        xAxis.setGranularity(1f);
        // With bars 0.5 wide and the axis running from −0.5 to size − 0.5, each whole x position
        // has half a unit of room on either side; for 7 dates the axis spans −0.5 to 6.5.
        xAxis.setAxisMinimum(-DEFAULT_DATE_COUNT);
        xAxis.setValueFormatter(new DateAxisFormatter(dateRange, type));
        xAxis.setAxisMaximum(dateRange.size() - DEFAULT_DATE_COUNT);

        // This finds the tallest bar, with each y truncated to int by BarEntryValueMapper. The
        // entry list must not be empty, because getAsInt throws NoSuchElementException when there
        // is no maximum.
        OptionalInt maxOptional = barChartData.getBarEntriesList().stream().mapToInt(new StatisticValueMapper(BarEntryValueMapper.INSTANCE)).max();
        // highest bar value rounded up to the next hundred
        int axisMaximum = ((maxOptional.getAsInt() + 99) / 100) * 100;

        BarChart barChart2 = this.mStatisticChart;
        if (barChart2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mStatisticChart");
            throw null;
        }
        YAxis axisLeft = barChart2.getAxisLeft();
        axisLeft.setAxisMinimum(0.0f);
        axisLeft.setDrawGridLines(true);
        axisLeft.setLabelCount(7);
        axisLeft.setTextColor(getResources().getColor(R.color.chart_axis_text_color));

        int smallIntervalStep = 30000;
        int largeIntervalStep = 60000;
        boolean shouldShowMultipleApLabel;
        // A rounded maximum up to 30000 gives an axis ending at 30000, and one up to 60000 gives
        // 60000; for example, 45000 becomes 60000. Only larger values turn on the AxisFormatter
        // flag.
        if (axisMaximum <= smallIntervalStep) {
            axisLeft.setAxisMaximum(smallIntervalStep);
            shouldShowMultipleApLabel = false;
        } else if (axisMaximum <= largeIntervalStep) {
            axisLeft.setAxisMaximum(largeIntervalStep);
            shouldShowMultipleApLabel = false;
        } else {

            // Above 60000 the maximum is taken in thousands, rounded up, then raised to a multiple
            // of 60. For example, 123456 rounds to 123500, which gives 124, then 180, so the axis
            // ends at 180000; 120000 stays at 120000.
            int v = (int) Math.ceil(axisMaximum / 1000d);
            if (v % 60 != 0) {
                v = (v / 60 + 1) * 60;
            }
            shouldShowMultipleApLabel = true;
            axisLeft.setAxisMaximum(v * 1000);
        }
        // The formatter receives true only when the third branch set the maximum.
        axisLeft.setValueFormatter(new AxisFormatter(shouldShowMultipleApLabel));
        axisLeft.setGridColor(getResources().getColor(R.color.chart_grid_color));
        axisLeft.setAxisLineColor(getResources().getColor(R.color.chart_grid_color));
        BarChart barChart3 = this.mStatisticChart;
        if (barChart3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mStatisticChart");
            throw null;
        }
        // The data is attached only after both axes are configured.
        barChart3.setData(barData);
        BarChart barChart4 = this.mStatisticChart;
        if (barChart4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mStatisticChart");
            throw null;
        }
        // Every setData call replays a one-second ease-in-out rise of the bars.
        barChart4.animateY(1000, Easing.EaseInOutQuad);
    }

    /**
     * Half an x unit, used both as the bar width and as the space before the first and after the
     * last x position.
     */
    private static final float DEFAULT_DATE_COUNT = 0.5f;

}
