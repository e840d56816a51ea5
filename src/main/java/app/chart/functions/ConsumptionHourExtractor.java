package app.chart.functions;

import com.google.android.gms.internal.measurement.p5_2;
import com.fenlerel.solarmangerenduser.data.model.local.EnergyValue;

import java.util.function.Function;

/**
 * Casts to EnergyValue, so any other element type throws ClassCastException.
 */
public final class ConsumptionHourExtractor implements Function {

    @Override
    public final Object apply(Object obj) {
        return p5_2.h(((EnergyValue) obj).getTime());
    }
}
