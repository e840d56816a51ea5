/*
 * Handles a successful consumption-statistics request for a StatisticsPresenter. It hides the
 * loading indicator, shows the per-sensor items, and shows a bar chart built for the date range
 * and granularity stored at construction. Each view step reads presenter.view again and is skipped
 * while it is null, so a detached screen receives nothing.
 */
package app.dalmebex;

import app.api.DeviceCallback;
import app.base.BaseView;
import app.energy.DateSpinnerAdapter;
import app.energy.SelneTix;

import com.fenlerel.solarmangerenduser.data.model.local.consumptionstatistic.BarChartData;
import com.fenlerel.solarmangerenduser.data.model.local.consumptionstatistic.ConsumptionStatistic;

import java.util.Date;
import java.util.List;

public final class ConsumptionStatisticCallback implements DeviceCallback {
    public final StatisticsPresenter presenter;

    /**
     * Granularity passed to getBarChartData, so the chart buckets match the request this callback
     * belongs to.
     */
    public final DateSpinnerAdapter.Granularity period;

    /**
     * Start of the requested range, kept so the chart is built for the same dates that were
     * fetched.
     */
    public final Date from;

    public final Date to;

    public ConsumptionStatisticCallback(StatisticsPresenter presenter, Date from, Date to, DateSpinnerAdapter.Granularity period) {
        this.presenter = presenter;
        this.from = from;
        this.to = to;
        this.period = period;
    }

    @Override
    public final void onSuccess(Object obj) {
        ConsumptionStatistic statistic = (ConsumptionStatistic) obj;
        StatisticsPresenter presenter = this.presenter;

        BaseView loadingView = (DalmeBexView) presenter.view;
        if (loadingView != null) {
            loadingView.hideLoading();
        }
        DalmeBexView sensorsView = (DalmeBexView) presenter.view;
        if (sensorsView != null) {
            List<SelneTix> sensorStatisticItems = statistic.getSensorStatisticItems();
            sensorsView.showSensorStatistics(sensorStatisticItems);
        }
        // The chart data is built even when no view is attached; only showing it depends on the
        // view.
        BarChartData barChartData = statistic.getBarChartData(from, to, period);
        DalmeBexView chartView = (DalmeBexView) presenter.view;
        if (chartView != null) {
            chartView.showBarChart(barChartData);
        }
    }
}
