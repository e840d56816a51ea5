package app.chart.functions;

import com.google.android.gms.internal.measurement.p5_2;
import com.fenlerel.solarmangerenduser.data.model.local.EnergyValue;

import java.util.function.Predicate;

/**
 * Keeps EnergyValues whose p5_2.h(time) result equals the hour fixed at construction.
 */
public final class ConsumptionHourPredicate implements Predicate {

    public final int hour;

    public ConsumptionHourPredicate(int i) {
        this.hour = i;
    }

    @Override
    public final boolean test(Object obj) {
        return p5_2.h(((EnergyValue) obj).getTime()) == hour;
    }
}
