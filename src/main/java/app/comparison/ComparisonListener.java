package app.comparison;

import java.util.List;

/**
 * The host of the comparison screen opens the detailed charts.
 */
public interface ComparisonListener {
    void showConsumptionChart(ComparisonData chartType, List ownConsumptionValues, List gridConsumptionValues);

    void showProductionChart(ComparisonData chartType, List productionValues);
}
