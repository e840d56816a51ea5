package app.chart.functions;

import com.google.android.gms.internal.measurement.p5_2;
import com.fenlerel.solarmangerenduser.data.model.local.EnergyValue;

import java.util.function.Predicate;

/**
 * Same test as ConsumptionHourPredicate: p5_2.h(time) must equal hour; other element types throw
 * ClassCastException.
 */
public final class ConsumptionHourPredicateAlt implements Predicate {

    public final int hour;

    public ConsumptionHourPredicateAlt(int i) {
        this.hour = i;
    }

    @Override
    public final boolean test(Object obj) {
        return p5_2.h(((EnergyValue) obj).getTime()) == hour;
    }
}
