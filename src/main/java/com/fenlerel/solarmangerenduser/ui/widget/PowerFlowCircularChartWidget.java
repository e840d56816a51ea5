/*
 * setPowerFlowData rebuilds the ring's pie data and redraws it right away, without animation.
 * showFlowData and updateFlowData only rewrite the two texts, using the widget's locale.
 * animateFlowData replays the vertical ring animation, but only after startAnimations, before
 * stopAnimations, and once data exists. setLocale affects only the next text update, not the text
 * already shown.
 */
package com.fenlerel.solarmangerenduser.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowData;
import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowGroup;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IArrowsSpeed;
import com.fenlerel.solarmangerenduser.helion.R;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.widget.PieChartsWidget;
import app.widget.view.PowerFlowView;

/**
 * The dashboard's current-flow card: a ring chart of the consumption by group, with the current
 * production and consumption beside it. The ring is redrawn with an animation only while
 * animations are started.
 */
public final class PowerFlowCircularChartWidget extends PowerFlowView {
    /**
     * Duration passed to animateY, in milliseconds.
     */
    private static final int ANIMATION_MILLIS = 1000;

    private final PieChart chart;
    private final TextView productionTv;
    private final TextView consumptionTv;
    private PieData pieData;
    /**
     * Starts as the device default. A change applies to later showFlowData calls; the current text
     * is not refreshed.
     */
    private Locale locale = Locale.getDefault();
    private boolean animating;

    public PowerFlowCircularChartWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PowerFlowCircularChartWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.widget_power_flow_circular, this);
        chart = findViewById(R.id.power_flow_circular_chart);
        productionTv = findViewById(R.id.power_flow_circular_production_tv);
        consumptionTv = findViewById(R.id.power_flow_circular_consumption_tv);
        // Applies the shared pie styling that PieChartsWidget provides.
        PieChartsWidget.styleChart(chart, 75);
    }

    @Override
    public void animateFlowData(PowerFlowData data) {
        // Nothing plays before data exists or while animations are stopped.
        if (animating && pieData != null) {
            chart.animateY(ANIMATION_MILLIS, Easing.EaseInOutQuad);
        }
    }

    /**
     * One slice per group, sized by its consumption and drawn in the group's colour.
     */
    @Override
    public void setPowerFlowData(List<PowerFlowGroup> value) {
        List<PieEntry> entries = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        // A null list gives an empty data set, which clears the ring.
        if (value != null) {
            for (PowerFlowGroup group : value) {
                entries.add(new PieEntry((float) group.getConsumption(), group.getName()));
                // Color.parseColor throws IllegalArgumentException for a string it cannot read,
                // for example "#12345". That stops the whole update before the chart gets new
                // data.
                colors.add(Color.parseColor(group.getColor()));
            }
        }
        // A null label gives the data set no legend text.
        PieDataSet dataSet = new PieDataSet(entries, null);
        dataSet.setColors(colors);
        // Slice values are not drawn because the totals appear in the text views.
        dataSet.setDrawValues(false);
        pieData = new PieData(dataSet);
        chart.setData(pieData);
        chart.invalidate();
    }

    @Override
    public PieData getPowerFlowData() {
        return pieData;
    }

    /**
     * The ring draws no flow arrows, so their speeds are not shown here.
     */
    @Override
    public void setArrowsSpeed(IArrowsSpeed arrowsSpeed) {
    }

    @Override
    public void showFlowData(PowerFlowData data) {
        // %d applies the widget's locale, so the digits follow that locale. %d adds no grouping,
        // so 1500 is shown as 1500.
        productionTv.setText(getResources().getString(R.string.p07_power_flow_production, String.format(locale, "%d", data.production())));
        consumptionTv.setText(getResources().getString(R.string.p07_power_flow_consumption, String.format(locale, "%d", data.consumption())));
    }

    @Override
    public void updateFlowData(PowerFlowData data) {
        // An update only rewrites the texts. Only setPowerFlowData changes the ring.
        showFlowData(data);
    }

    @Override
    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    @Override
    public void stopAnimations() {
        animating = false;
        // Clearing the flag keeps later animateFlowData calls from starting the ring animation.
        chart.clearAnimation();
    }

    @Override
    public void startAnimations() {
        // This only enables the animation; the next animateFlowData call with data plays it.
        animating = true;
    }
}
