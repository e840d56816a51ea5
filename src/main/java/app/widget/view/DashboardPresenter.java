package app.widget.view;

import android.view.View;

import com.fenlerel.solarmangerenduser.ui.widget.EnergyChartWidget;
import com.google.android.material.tabs.TabLayout;

/**
 * Switches the energy chart widget between its tabs: position 0 shows today's line chart (with
 * the percent label while there are SoC values), position 1 the seven-day bar chart.
 */
public final class DashboardPresenter implements TabLayout.OnTabSelectedListener {
    public final EnergyChartWidget widget;

    public DashboardPresenter(EnergyChartWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        boolean today = tab.getPosition() == 0;
        widget.todayChart.setVisibility(today ? View.VISIBLE : View.GONE);
        widget.barChartWidget.setVisibility(today ? View.GONE : View.VISIBLE);
        widget.percentText.setVisibility(today && widget.hasTotalSoc ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
