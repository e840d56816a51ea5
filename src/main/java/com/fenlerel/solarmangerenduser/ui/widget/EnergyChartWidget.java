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

import app.dashboard.widgets.LongClickDispatcher;
import app.dashboard.widgets.UiCallback;
import app.settings2.WidgetModel;
import app.ui.dialog2.ClickDispatcher;
import app.widget.view.DashboardPresenter;

import app.chart.line.FilledLineDataSet;
import app.chart.line.LineChartFillRenderer;

import formatter.LineAxisFormatter;

import java.util.ArrayList;

import p2.i_2;

import q2.h;
import q2.k_2;
import q2.l_2;

import u2.e_2;

/**
 * Dashboard widget with two tabs, today's line chart and the seven-day bar chart. Both charts are
 * filled from one ChartModel in setValues.
 */
public class EnergyChartWidget extends ConstraintLayout {

    public boolean hasTotalSoc;
    public WidgetModel.ChartModel values;
    public ItemTodayChart todayChart;
    public EnergyBarChartWidget barChartWidget;
    public TabLayout tabLayout;
    public TextView percentText;
    public TextView kwText;
    public UiCallback listener = null;

    public EnergyChartWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        View inflated = View.inflate(getContext(), R.layout.widget_energy_chart, this);
        tabLayout = inflated.findViewById(R.id.widget_energy_chart_tab_lt);
        percentText = inflated.findViewById(R.id.item_today_chart_percent_tv);
        kwText = inflated.findViewById(R.id.item_today_chart_kw_tv);
        todayChart = inflated.findViewById(R.id.today_chart_w);
        barChartWidget = inflated.findViewById(R.id.fragment_dashboard_barchart);
        
        // Both charts share one click dispatcher and one long-click dispatcher, so either chart
        // triggers the same action.
        ClickDispatcher clickDispatcher = new ClickDispatcher(19, this);
        todayChart.setOnClickListener(clickDispatcher);
        barChartWidget.setOnClickListener(clickDispatcher);

        LongClickDispatcher longClickDispatcher = new LongClickDispatcher(2,this);
        todayChart.setOnLongClickListener(longClickDispatcher);
        barChartWidget.setOnLongClickListener(longClickDispatcher);

        tabLayout.a(new DashboardPresenter(this));
        // The tab order is fixed: today is index 0 and the last seven days is index 1.
        TabLayout.g_2 firstTab = this.tabLayout.j();
        firstTab.b(getResources().getString(R.string.dashboard_widget_today));
        tabLayout.b(firstTab);
        TabLayout.g_2 secondTab = this.tabLayout.j();
        secondTab.b(getResources().getString(R.string.last_seven_days));
        tabLayout.b(secondTab);

        // This depends on both tabs having been added above. The first child of the TabLayout
        // holds the tab views, and getChildAt returns null for a missing index, so setBackground
        // would then throw.
        View tab1 = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0);
        View tab2 = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1);
        tab1.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_device_obnofen_tab));
        tab2.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_device_obnofen_tab));
    }

    public void setListener(UiCallback listener) {
        this.listener = listener;
    }

    /**
     * Every list in the model must be non-null. The line data sets get copies, and the bar chart
     * gets other lists from the same model.
     */
    public void setValues(WidgetModel.ChartModel values) {
        this.values = values;

        // the data sets work on copies of the model lists
        ArrayList productionEntries = new ArrayList<>(values.productionTodayValues);
        ArrayList consumptionEntries = new ArrayList<>(values.consumptionTodayValues);
        ArrayList totalSocEntries = new ArrayList<>(values.totalSocValues);
        ArrayList chargingEntries = new ArrayList<>(values.batteryChargingValues);
        ArrayList dischargingEntries = new ArrayList<>(values.batteryDisChargingValues);

        // The right axis gets the 0 to 100 range and text colour only when there are total SoC
        // values. Its grid colours are set in every case.
        boolean hasSoc = !values.totalSocValues.isEmpty();
        i_2 rightAxis = todayChart.lineChart.getAxisRight();
        rightAxis.q = false;
        if (hasSoc) {
            rightAxis.g(ZERO);
            rightAxis.f(100);
            rightAxis.h(2);
            rightAxis.e = getResources().getColor(R.color.chart_axis_text_color, null);
        }
        rightAxis.s = hasSoc;
        rightAxis.g = getResources().getColor(R.color.chart_grid_color, null);
        rightAxis.i = getResources().getColor(R.color.chart_grid_color, null);

        l_2 productionSet = new l_2(productionEntries);
        productionSet.E0(getResources().getColor(R.color.production_values, null));
        productionSet.x = getResources().getColor(R.color.production_values, null);
        productionSet.y = 255;
        productionSet.A = true;
        productionSet.I = false;
        productionSet.H = new FilledLineDataSet(null);

        l_2 consumptionSet = new l_2(consumptionEntries);
        consumptionSet.E0(getResources().getColor(R.color.consumption_values, null));
        consumptionSet.K0();
        consumptionSet.x = getResources().getColor(R.color.consumption_values, null);
        consumptionSet.y = 180;
        consumptionSet.A = true;
        consumptionSet.I = false;

        l_2 socSet = new l_2(totalSocEntries);
        socSet.E0(getResources().getColor(R.color.total_soc_line_color, null));
        socSet.x = getResources().getColor(R.color.total_soc_line_color, null);
        socSet.A = false;
        socSet.I = false;

        l_2 chargingSet = new l_2(chargingEntries);
        chargingSet.K0();
        chargingSet.E0(getResources().getColor(R.color.battery_charging_values, null));
        chargingSet.x = getResources().getColor(R.color.battery_charging_values, null);
        chargingSet.y = 125;
        chargingSet.A = true;
        chargingSet.I = false;

        l_2 dischargingSet = new l_2(dischargingEntries);
        dischargingSet.K0();
        dischargingSet.E0(getResources().getColor(R.color.battery_discharging_values, null));
        dischargingSet.x = getResources().getColor(R.color.battery_discharging_values, null);
        dischargingSet.y = 125;
        dischargingSet.A = true;
        dischargingSet.I = false;

        // Production goes in first and SoC last. SoC is the only set bound to the right axis.
        ArrayList<e_2> dataSets = new ArrayList<>();
        dataSets.add(productionSet);
        dataSets.add(chargingSet);
        dataSets.add(consumptionSet);
        dataSets.add(dischargingSet);
        socSet.d = i_2.a_2.RIGHT;
        dataSets.add(socSet);

        // These are assigned after all sets are built because charging and discharging refer to
        // the consumption set. Consumption and production refer to themselves with 0.
        dischargingSet.H = new FilledLineDataSet(consumptionSet);
        chargingSet.H = new FilledLineDataSet(consumptionSet);
        consumptionSet.H = new FilledLineDataSet(consumptionSet, 0);
        productionSet.H = new FilledLineDataSet(productionSet, 0);

        h<e_2> lineData = new k_2(dataSets);
        lineData.i();
        LineChart lineChart = todayChart.lineChart;
        // The custom renderer is installed before the data is set, so the new data is drawn with
        // it.
        lineChart.setRenderer(new LineChartFillRenderer(lineChart, lineChart.getAnimator(), lineChart.getViewPortHandler()));
        lineChart.k();
        lineChart.setData(lineData);
        lineChart.invalidate();

        // The data counts as missing only when all five line lists are empty. An empty SoC list
        // alone does not count.
        boolean noDataToDisplay = false;
        if (values.productionTodayValues.isEmpty() &&
                values.consumptionTodayValues.isEmpty() &&
                values.totalSocValues.isEmpty() &&
                values.batteryChargingValues.isEmpty() &&
                values.batteryDisChargingValues.isEmpty()) {
            noDataToDisplay = true;
        }

        int maxValue = 0;
        // With no data maxValue stays 0, so the left axis falls back to the 5000 scale.
        if (noDataToDisplay) {
            todayChart.configureXAxis(true);
        } else {
            todayChart.configureXAxis(false);
            // This is read only after setData and configureXAxis, and the cast truncates the
            // fraction.
            maxValue = (int) todayChart.lineChart.getAxisLeft().A;
        }

        i_2 leftAxis = todayChart.lineChart.getAxisLeft();
        leftAxis.t = true;
        leftAxis.i(5);
        leftAxis.e = getResources().getColor(R.color.chart_axis_text_color, null);
        leftAxis.g(ZERO);

        // This uses the same snapping as the bar chart, but above 10000 it rounds to multiples of
        // 16 thousand. For example, 12345 gives 13, which pads to 16, so the top is 16000. 17000
        // pads to 32000.
        if (maxValue <= 5000) {
            leftAxis.f(5000);
            leftAxis.f = new LineAxisFormatter(false);
        } else if (maxValue <= 10000) {
            leftAxis.f(10000);
            leftAxis.f = new LineAxisFormatter(false);
        } else {
            int kw = (int) Math.round(Math.ceil(maxValue / 1000.0));
            if (kw % 16 != 0) {
                kw += 16 - (kw % 16);
            }

            leftAxis.f(kw * 1000);
            leftAxis.f = new LineAxisFormatter(true);
        }

        leftAxis.g = getResources().getColor(R.color.chart_grid_color, null);
        leftAxis.i = getResources().getColor(R.color.chart_grid_color, null);

        // This method only ever makes the percent text visible, never hides it. hasTotalSoc
        // follows every call.
        if (!this.values.totalSocValues.isEmpty()) {
            percentText.setVisibility(View.VISIBLE);
            hasTotalSoc = true;
        } else {
            hasTotalSoc = false;
        }

        // The bar chart gets productionValues and consumptionImportValues. If both are empty it
        // keeps its previous bars.
        barChartWidget.setValues(values.productionValues, values.consumptionImportValues);
    }

    private static final int ZERO = 0;
}
