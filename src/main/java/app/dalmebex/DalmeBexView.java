/*
 * Callbacks the presenter uses to fill the consumption screen. They supply from and to date lists
 * in yearly or monthly form, the selected positions, the sensor list and the bar chart.
 */
package app.dalmebex;

import app.base.BaseView;
import app.energy.SelneTix;

import com.fenlerel.solarmangerenduser.data.model.local.consumptionstatistic.BarChartData;

import java.util.ArrayList;
import java.util.List;

/**
 * Consumption Monitoring screen
 * MVP pattern
 */
public interface DalmeBexView extends BaseView {

    void showYearlyFromDates(ArrayList dates);

    void showSensorStatistics(List<? extends SelneTix> sensors);

    void showYearlyToDates(ArrayList dates);

    void showBarChart(BarChartData data);

    /**
     * The index refers to the list last sent through showYearlyFromDates or showMonthlyFromDates.
     */
    void selectFromPosition(int selectedPosition);

    void showMonthlyFromDates(ArrayList monthlyDates);

    void showMonthlyToDates(ArrayList monthlyDates);

    void selectToPosition(int selectedPosition);
}
