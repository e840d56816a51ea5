/*
 * Maps each EnergyValue to the boxed EnergyTime.year of its time for use as a key; other element
 * types throw ClassCastException.
 */
package app.chart.functions;

import com.fenlerel.solarmangerenduser.data.model.local.EnergyValue;

import java.util.function.Function;

public final class ProductionHourExtractor implements Function {

    @Override
    public final Object apply(Object obj) {
        return EnergyTime.year(((EnergyValue) obj).getTime());
    }
}
