package app.chart;

import java.util.ArrayList;

/**
 * The chart half of the dashboard view: the week's production and consumption bars and today's
 * line series.
 */
public interface ChartsView {

    void updateProductionConsumption(ArrayList productionValues, ArrayList consumptionImportValues);

    void updateTodayCharts(ArrayList productionTodayValues, ArrayList consumptionTodayValues, ArrayList totalSOCTodayValues,
                           ArrayList batteryChargingTodayValues, ArrayList batteryDisChargingTodayValues);
}
