package app.chart.functions;

import com.fenlerel.solarmangerenduser.data.model.local.EnergyValue;

import java.util.function.Predicate;

/**
 * Keeps EnergyValues whose EnergyTime.year(time) equals the year (field hour) fixed at construction.
 */
public final class ProductionHourPredicate implements Predicate {

    public final int hour;

    public ProductionHourPredicate(int i) {
        this.hour = i;
    }

    @Override
    public final boolean test(Object obj) {
        return EnergyTime.year(((EnergyValue) obj).getTime()) == hour;
    }
}
