package app.chart.functions;

import com.fenlerel.solarmangerenduser.data.model.local.EnergyValue;

import java.util.function.Predicate;

/**
 * Same test as ProductionHourPredicate: EnergyTime.year(time) must equal the year in hour; other element types throw
 * ClassCastException.
 */
public final class ProductionHourPredicateAlt implements Predicate {

    public final int hour;

    public ProductionHourPredicateAlt(int i) {
        this.hour = i;
    }

    @Override
    public final boolean test(Object obj) {
        return EnergyTime.year(((EnergyValue) obj).getTime()) == hour;
    }
}
