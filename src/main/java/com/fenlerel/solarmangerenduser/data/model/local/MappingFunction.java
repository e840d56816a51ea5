package com.fenlerel.solarmangerenduser.data.model.local;

import app.chart.functions.EnergyTime;
import com.fenlerel.solarmangerenduser.ui.main.comparison.chart.ConsumptionComparisonChart;
import com.fenlerel.solarmangerenduser.ui.main.comparison.chart.ProductionComparisonChart;

import java.util.function.Function;

/**
 * Mapping function shared by several call sites; {@code type} selects which mapping is run.
 */
public final class MappingFunction implements Function {
  public final int type;

  public MappingFunction(int type) {
    this.type = type;
  }

  /**
   * Type 0 maps a Viewer to its permission. Type 1 and every other value pass an EnergyValue's
   * time to EnergyTime.year, so those two branches give the same result.
   */
  @Override
  public final Object apply(Object obj) {
    switch (type) {
      case 0:
        return ((Viewer) obj).getPermission();
      case 1: {
        EnergyValue value = (EnergyValue) obj;
        int defaultValue = ConsumptionComparisonChart.DEFAULT_VALUE;
        return EnergyTime.year(value.getTime());
      }
      default: {
        EnergyValue value = (EnergyValue) obj;
        int defaultId = ProductionComparisonChart.DEFAULT_ID;
        return EnergyTime.year(value.getTime());
      }
    }
  }
}
