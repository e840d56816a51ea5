/*
 * Builds the dashboard energy card, which has two tabs, a line chart for today (ItemTodayChart)
 * and a bar chart for recent days (EnergyBarChartWidget). The constructor sends clicks and long
 * clicks on both charts to shared handlers, attaches a DashboardPresenter to tab selection and
 * adds the two tabs. setValues takes one ChartModel and builds five line data sets from it. State
 * of charge is plotted against the right axis. It then installs a custom fill renderer and scales
 * the left axis from the maximum the chart computes. Last, it passes the bar series on to the bar
 * chart widget.
 */
package com.fenlerel.solarmangerenduser.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.content.ContextCompat;
import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.fenlerel.solarmangerenduser.helion.R;

import app.dashboard.widgets.ChartLongClickHandler;
import app.dashboard.widgets.UiCallback;
import app.settings2.WidgetModel;
import app.ui.dialog2.ClickDispatcher;
import app.widget.view.DashboardPresenter;

import app.chart.line.FilledLineDataSet;
import app.chart.line.LineChartFillRenderer;

import formatter.LineAxisFormatter;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;

public class EnergyChartWidget extends ConstraintLayout {

    /**
     * This is recomputed at the end of every setValues call. It is true only when the model has
     * state-of-charge values.
     */
    public boolean hasTotalSoc;
    public WidgetModel.ChartModel values;
    public ItemTodayChart todayChart;
    public EnergyBarChartWidget barChartWidget;
    public TabLayout tabLayout;
    public TextView percentText;
    public TextView kwText;
    /**
     * It is stored by setListener and starts as null.
     */
    public UiCallback listener = null;

    public EnergyChartWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        View inflated = View.inflate(getContext(), R.layout.widget_energy_chart, this);
        tabLayout = inflated.findViewById(R.id.widget_energy_chart_tab_lt);
        percentText = inflated.findViewById(R.id.item_today_chart_percent_tv);
        kwText = inflated.findViewById(R.id.item_today_chart_kw_tv);
        todayChart = inflated.findViewById(R.id.today_chart_w);
        barChartWidget = inflated.findViewById(R.id.fragment_dashboard_barchart);
        
        // A single dispatcher instance serves both charts, so a click on either chart reaches the
        // same handler. The number is passed on unchanged.
        ClickDispatcher clickDispatcher = new ClickDispatcher(19, this);
        todayChart.setOnClickListener(clickDispatcher);
        barChartWidget.setOnClickListener(clickDispatcher);

        ChartLongClickHandler longClickDispatcher = new ChartLongClickHandler(2, this);
        todayChart.setOnLongClickListener(longClickDispatcher);
        barChartWidget.setOnLongClickListener(longClickDispatcher);

        // The listener is attached before the tabs are added, so it is already in place when the
        // first added tab becomes the selected one.
        tabLayout.addOnTabSelectedListener(new DashboardPresenter(this));
        TabLayout.Tab firstTab = this.tabLayout.newTab();
        firstTab.setText(getResources().getString(R.string.dashboard_widget_today));
        tabLayout.addTab(firstTab);
        TabLayout.Tab secondTab = this.tabLayout.newTab();
        secondTab.setText(getResources().getString(R.string.last_seven_days));
        tabLayout.addTab(secondTab);

        // The first child of the TabLayout is the strip that holds the tab views, in the order
        // they were added. Those views exist only after both addTab calls have run.
        View tab1 = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0);
        View tab2 = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1);
        tab1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_device_obnofen_tab));
        tab2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_device_obnofen_tab));
    }

    public void setListener(UiCallback listener) {
        this.listener = listener;
    }

    /**
     * All five today lists in the model must be non-null, and so must the two bar lists passed on
     * at the end.
     */
    public void setValues(WidgetModel.ChartModel values) {
        this.values = values;

        // the data sets work on copies of the model lists
        ArrayList productionEntries = new ArrayList<>(values.productionTodayValues);
        ArrayList consumptionEntries = new ArrayList<>(values.consumptionTodayValues);
        ArrayList totalSocEntries = new ArrayList<>(values.totalSocValues);
        ArrayList chargingEntries = new ArrayList<>(values.batteryChargingValues);
        ArrayList dischargingEntries = new ArrayList<>(values.batteryDisChargingValues);

        // The right axis gets a fixed range of 0 to 100, granularity 2 and grid lines only when
        // state-of-charge data exists. Its colors are set in either case.
        boolean hasSoc = !values.totalSocValues.isEmpty();
        YAxis rightAxis = todayChart.lineChart.getAxisRight();
        rightAxis.setGranularityEnabled(false);
        if (hasSoc) {
            rightAxis.setAxisMinimum(ZERO);
            rightAxis.setAxisMaximum(100);
            rightAxis.setGranularity(2);
            rightAxis.setTextColor(getResources().getColor(R.color.chart_axis_text_color, null));
        }
        rightAxis.setDrawGridLines(hasSoc);
        rightAxis.setGridColor(getResources().getColor(R.color.chart_grid_color, null));
        rightAxis.setAxisLineColor(getResources().getColor(R.color.chart_grid_color, null));

        LineDataSet productionSet = new LineDataSet(productionEntries, "");
        productionSet.setColor(getResources().getColor(R.color.production_values, null));
        productionSet.setFillColor(getResources().getColor(R.color.production_values, null));
        // Production is drawn fully opaque. Consumption (180) and the battery areas (125) are
        // partly transparent, so overlapping areas stay visible.
        productionSet.setFillAlpha(255);
        productionSet.setDrawFilled(true);
        productionSet.setDrawCircles(false);
        // This formatter is replaced further down by the one built with the production set itself.
        // The later setFillFormatter call is the one that stays.
        productionSet.setFillFormatter(new FilledLineDataSet(null));

        LineDataSet consumptionSet = new LineDataSet(consumptionEntries, "");
        consumptionSet.setColor(getResources().getColor(R.color.consumption_values, null));
        consumptionSet.notifyDataSetChanged();
        consumptionSet.setFillColor(getResources().getColor(R.color.consumption_values, null));
        consumptionSet.setFillAlpha(180);
        consumptionSet.setDrawFilled(true);
        consumptionSet.setDrawCircles(false);

        LineDataSet socSet = new LineDataSet(totalSocEntries, "");
        socSet.setColor(getResources().getColor(R.color.total_soc_line_color, null));
        socSet.setFillColor(getResources().getColor(R.color.total_soc_line_color, null));
        socSet.setDrawFilled(false);
        socSet.setDrawCircles(false);

        LineDataSet chargingSet = new LineDataSet(chargingEntries, "");
        chargingSet.notifyDataSetChanged();
        chargingSet.setColor(getResources().getColor(R.color.battery_charging_values, null));
        chargingSet.setFillColor(getResources().getColor(R.color.battery_charging_values, null));
        chargingSet.setFillAlpha(125);
        chargingSet.setDrawFilled(true);
        chargingSet.setDrawCircles(false);

        LineDataSet dischargingSet = new LineDataSet(dischargingEntries, "");
        dischargingSet.notifyDataSetChanged();
        dischargingSet.setColor(getResources().getColor(R.color.battery_discharging_values, null));
        dischargingSet.setFillColor(getResources().getColor(R.color.battery_discharging_values, null));
        dischargingSet.setFillAlpha(125);
        dischargingSet.setDrawFilled(true);
        dischargingSet.setDrawCircles(false);

        // MPAndroidChart draws data sets in list order, so production is drawn first and the
        // state-of-charge line last, on top.
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(productionSet);
        dataSets.add(chargingSet);
        dataSets.add(consumptionSet);
        dataSets.add(dischargingSet);
        // State of charge is measured against the right axis, which is fixed at 0 to 100 when such
        // data exists.
        socSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
        dataSets.add(socSet);

        // The charging and discharging fills are given the consumption set. The consumption and
        // production fills are each given their own set and 0. The renderer installed below draws
        // these fills.
        dischargingSet.setFillFormatter(new FilledLineDataSet(consumptionSet));
        chargingSet.setFillFormatter(new FilledLineDataSet(consumptionSet));
        consumptionSet.setFillFormatter(new FilledLineDataSet(consumptionSet, 0));
        productionSet.setFillFormatter(new FilledLineDataSet(productionSet, 0));

        LineData lineData = new LineData(dataSets);
        lineData.notifyDataChanged();
        LineChart lineChart = todayChart.lineChart;
        // A new renderer, bound to this chart's animator and viewport handler, is installed on
        // every call.
        lineChart.setRenderer(new LineChartFillRenderer(lineChart, lineChart.getAnimator(), lineChart.getViewPortHandler()));
        lineChart.notifyDataSetChanged();
        // The data's own top, not the scale that an earlier call fixed, is read back below
        lineChart.getAxisLeft().resetAxisMaximum();
        // setData recomputes the axes from the new data. Because the maximum was just reset, the
        // value read back later follows this data.
        lineChart.setData(lineData);
        lineChart.invalidate();

        // The chart counts as having no data only when all five today lists are empty.
        boolean noDataToDisplay = false;
        if (values.productionTodayValues.isEmpty() &&
                values.consumptionTodayValues.isEmpty() &&
                values.totalSocValues.isEmpty() &&
                values.batteryChargingValues.isEmpty() &&
                values.batteryDisChargingValues.isEmpty()) {
            noDataToDisplay = true;
        }

        int maxValue = 0;
        // With no data, maxValue stays 0, which selects the 5000 band below, and the x axis is
        // given its short range.
        if (noDataToDisplay) {
            todayChart.configureXAxis(true);
        } else {
            todayChart.configureXAxis(false);
            // The left axis maximum as computed for the new data is cut to an int here.
            maxValue = (int) todayChart.lineChart.getAxisLeft().getAxisMaximum();
        }

        YAxis leftAxis = todayChart.lineChart.getAxisLeft();
        leftAxis.setDrawAxisLine(true);
        leftAxis.setLabelCount(5);
        leftAxis.setTextColor(getResources().getColor(R.color.chart_axis_text_color, null));
        leftAxis.setAxisMinimum(ZERO);

        // The bands work as in the bar chart, but with 16 kW steps. A maximum of 7800 gives 10000.
        // A maximum of 23400 gives a ceiling of 24; 24 % 16 is 8, so 8 is added and the top
        // becomes 32000.
        if (maxValue <= 5000) {
            leftAxis.setAxisMaximum(5000);
            leftAxis.setValueFormatter(new LineAxisFormatter(false));
        } else if (maxValue <= 10000) {
            leftAxis.setAxisMaximum(10000);
            leftAxis.setValueFormatter(new LineAxisFormatter(false));
        } else {
            int kw = (int) Math.round(Math.ceil(maxValue / 1000.0));
            if (kw % 16 != 0) {
                kw += 16 - (kw % 16);
            }

            leftAxis.setAxisMaximum(kw * 1000);
            leftAxis.setValueFormatter(new LineAxisFormatter(true));
        }

        leftAxis.setGridColor(getResources().getColor(R.color.chart_grid_color, null));
        leftAxis.setAxisLineColor(getResources().getColor(R.color.chart_grid_color, null));

        // percentText is made visible only here. When there is no state-of-charge data, its
        // visibility is left as it was.
        if (!this.values.totalSocValues.isEmpty()) {
            percentText.setVisibility(View.VISIBLE);
            hasTotalSoc = true;
        } else {
            hasTotalSoc = false;
        }

        // The bar chart gets the model's production and import-consumption lists, not the today
        // lists. It keeps its earlier data when both are empty.
        barChartWidget.setValues(values.productionValues, values.consumptionImportValues);
    }

    private static final int ZERO = 0;
}
