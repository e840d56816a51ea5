package com.fenlerel.solarmangerenduser.data.model.local;

import app.chart.functions.EnergyTime;
import com.fenlerel.solarmangerenduser.data.model.api.response.ViewerApiResponse;
import com.fenlerel.solarmangerenduser.ui.main.comparison.chart.ProductionComparisonChart;

import java.util.function.Function;

/**
 * Mapping function shared by several call sites; {@code type} selects which mapping is run.
 */
public final class ViewerMappingFunction implements Function {
  public final int type;

  public ViewerMappingFunction(int type) {
    this.type = type;
  }

  @Override
  public final Object apply(Object obj) {
    switch (type) {
      case 0:
        // This is the same conversion setViewersPermission uses to build local Viewer objects.
        return ((ViewerApiResponse) obj).convertToLocalViewer();
      // Any type other than 0 expects an EnergyValue and returns EnergyTime.year of its time.
      default: {
        EnergyValue value = (EnergyValue) obj;
        int defaultId = ProductionComparisonChart.DEFAULT_ID;
        return EnergyTime.year(value.getTime());
      }
    }
  }
}
