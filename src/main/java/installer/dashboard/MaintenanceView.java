/*
 * Display callbacks a maintenance dashboard screen provides to MaintenancePresenter: titles and
 * texts, maps of details, energy, chart and statistics data, and loading, empty, retry and refresh
 * states.
 */
package installer.dashboard;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.base.BaseView;

import java.util.HashMap;

public interface MaintenanceView extends BaseView {
    /**
     * Exposes the pull-to-refresh layout so callers can control it directly.
     */
    SwipeRefreshLayout getRefreshLayout();
    void showSubtitle(String subTitleResourceId);
    void showTitle(String titleResourceId);
    void showMaintenance();
    void showDetails(HashMap<String, Object> deviceDetails);
    void showRetry();
    void showDate(String date);
    /**
     * Chart data is a map of maps: each outer key maps to its own map of values.
     */
    void showChartData(HashMap<String, HashMap<String, Object>> chartData);
    void showTime(String time);
    void stopRefreshing();
    void showInfoMessage(String infoMessage);
    void showEnergyData(HashMap<String, Object> energyData);
    void showWarning(String warning);
    void hideLoading3();
    void showStatus(String statusIconLine);
    void hideContent();
    void showEmpty();
    void showValue(String valuePower);
    void hideEmpty();
    void showSummary(HashMap<String, Object> summaryData);
    void showUnit(String valuePower);
    void showLabel(String label);
    void showStatistics(HashMap<String, Object> powerStatistic);
    void showErrorMessage(String error);
}
