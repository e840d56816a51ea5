/*
 * Widget that pairs a titled ring chart (an MPAndroidChart PieChart) with a vertical list of
 * legend rows. The two setData methods read fixed keys from a map in a set order and round each
 * value to an int. They build matching legend items and pie entries, with colors taken by the same
 * index, and pass them to setItems and setChartData. That shared index ties each legend row's
 * color to its slice, so the key list and the color list must stay in the same order.
 */
package com.fenlerel.solarmangerenduser.ui.widget.viewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.github.mikephil.charting.charts.PieChart;
import com.fenlerel.solarmangerenduser.helion.R;

import app.ui.chart.ChartTagAdapter;
import legend.ChartItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

public class CircleWidget extends ConstraintLayout {

    public TextView widgetName;
    public RecyclerView statusItemsRecyclerView;
    public PieChart statusChart;

    public CircleWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        View view = inflate(getContext(), R.layout.widget_with_one_circle, this);

        widgetName = view.findViewById(R.id.widget_name);

        statusItemsRecyclerView = view.findViewById(R.id.status_items_rv);
        statusChart = view.findViewById(R.id.status_chart);
        // The chart is display-only: touch, rotation and tap highlighting are all off, and its
        // built-in legend and description are hidden.
        statusChart.setTouchEnabled(false);
        statusChart.setNoDataText("");
        statusChart.getDescription().setEnabled(false);
        // Hole radius is a percentage of the chart radius, so 75 leaves a ring a quarter of the
        // radius wide.
        statusChart.setHoleRadius(75f);
        statusChart.getLegend().setEnabled(false);
        // transparent hole
        statusChart.setHoleColor(0);

        statusChart.setRotationEnabled(false);
        statusChart.setHighlightPerTapEnabled(false);

        // A 1000 ms Y-axis animation with ease-in-out easing is started at construction, before
        // any data is set.
        statusChart.animateY(1000, Easing.EaseInOutQuad);
    }

    /**
     * text is a string resource id, not literal text.
     */
    public void setTitle(int text) {
        widgetName.setText(getResources().getString(text));
    }

    /**
     * Each call builds a new adapter and layout manager and replaces the old ones. The adapter
     * gets its own shallow copy of items, so later changes to the caller's list do not show.
     */
    public final void setItems(ArrayList<ChartItem> items) {
        ChartTagAdapter adapter = new ChartTagAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        statusItemsRecyclerView.setLayoutManager(layoutManager);
        statusItemsRecyclerView.setAdapter(adapter);
        statusItemsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        statusItemsRecyclerView.setNestedScrollingEnabled(false);

        adapter.items = new ArrayList<>(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Colors are applied to entries in order, so entry n gets colors.get(n). Slice values are not
     * drawn, so the slices show only proportions.
     */
    public final void setChartData(ArrayList<PieEntry> entries, List<Integer> colors) {
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setColors(colors);
        dataSet.setDrawValues(false);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());

        statusChart.setData(data);
        statusChart.invalidate();
    }

    /**
     * Each of ok, warning, error and notConnected must map to a Double. A missing key gives null,
     * which fails when unboxed for Math.round, and any other type fails the cast. Example: ok 12.6
     * and error 3.2 become legend counts 13 and 3 and slices of the same sizes.
     */
    public void setDataFourItems(HashMap<String, Object> hashMap) {

        ArrayList<ChartItem> items = new ArrayList<>();
        ArrayList<PieEntry> entries = new ArrayList<>();

        List<Integer> colors = Arrays.asList(
                getResources().getColor(R.color.bar_chart_monitoring_ok),
                getResources().getColor(R.color.bar_chart_monitoring_warning),
                getResources().getColor(R.color.bar_chart_monitoring_error),
                getResources().getColor(R.color.bar_chart_monitoring_not_connected)
        );

        int i = 0;

        // This iteration order fixes both the legend order and each key's color, since i counts
        // from 0 to 3 alongside the list.
        for (String key : Arrays.asList("ok", "warning", "error", "notConnected")) {
            Double val = (Double) hashMap.get(key);

            switch (key) {
                case "notConnected":
                    items.add(new ChartItem(getResources().getString(R.string.dashboard_not_connected), colors.get(i), (int) Math.round(val)));
                    break;
                case "ok":
                    items.add(new ChartItem(getResources().getString(R.string.dashboard_ok), colors.get(i), (int) Math.round(val)));
                    break;
                case "warning":
                    items.add(new ChartItem(getResources().getString(R.string.dashboard_warning), colors.get(i), (int) Math.round(val)));
                    break;
                case "error":
                    items.add(new ChartItem(getResources().getString(R.string.dashboard_error), colors.get(i), (int) Math.round(val)));
                    break;
            }

            entries.add(new PieEntry((int) Math.round(val)));
            i++;
        }

        setItems(items);
        setChartData(entries, colors);
    }

    /**
     * Same flow as setDataFourItems, with the keys installationOngoing, connected and
     * notConnected. The one-element List array holds the color list and the one-element int array
     * holds the running index.
     */
    public void setDataThreeItems(HashMap<String, Object> hashMap) {

        final List<Integer>[] colors = new List[]{Arrays.asList(
                getResources().getColor(R.color.bar_chart_status_ongoing),
                getResources().getColor(R.color.bar_chart_status_connected),
                getResources().getColor(R.color.bar_chart_status_not_connected)
        )};
        ArrayList<ChartItem> items = new ArrayList<>();
        ArrayList<PieEntry> entries = new ArrayList<>();
        final int[] i = {0};

        for (String key : Arrays.asList("installationOngoing", "connected", "notConnected")) {
            Double val = (Double) hashMap.get(key);

            switch (key) {
                case "notConnected":
                    items.add(new ChartItem(getResources().getString(R.string.dashboard_not_connected), colors[0].get(i[0]), (int) Math.round(val)));
                    break;
                case "connected":
                    items.add(new ChartItem(getResources().getString(R.string.dashboard_connected), colors[0].get(i[0]), (int) Math.round(val)));
                    break;
                case "installationOngoing":
                    items.add(new ChartItem(getResources().getString(R.string.dashboard_installation_ongoing), colors[0].get(i[0]), (int) Math.round(val)));
                    break;
            }

            entries.add(new PieEntry((int) Math.round(val)));
            i[0]++;
        }


        setItems(items);
        setChartData(entries, colors[0]);
    }
}
