package app.widget.view;

import app.chart.BarPoint;
import app.chart.ChartPoint;

import com.fenlerel.solarmangerenduser.ui.widget.EnergyBarChartWidget;

import java.util.function.ToIntFunction;

public final class EnergyValueFunction implements ToIntFunction {

    @Override
    public final int applyAsInt(Object value) {
        // The input must be a BarPoint. The fractional part is dropped toward zero, so 2.9 gives 2
        // and -2.9 gives -2.
        ChartPoint entry = (BarPoint) value;
        int      zero     = EnergyBarChartWidget.ZERO;
        return (int) entry.value;
    }

}
