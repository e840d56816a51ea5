package app.comparison;

import com.fenlerel.solarmangerenduser.data.model.local.EnergyValue;

import java.util.List;

import app.base.BaseView;

/**
 * The comparison screen: production and consumption of the chosen period kind.
 */
public interface ComparisonView extends BaseView {
    void showComparisonCharts(List<EnergyValue> productionData, List<EnergyValue> consumptionData, List<EnergyValue> comparisonData);
}
