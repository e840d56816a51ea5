package app.chart.functions;

import chart.ChartEntry;

import java.util.function.Predicate;

/**
 * Matches entries whose xValue is exactly baseIndex + offset, using float equality with no
 * tolerance.
 */
public final class ConsumptionOffsetPredicate implements Predicate {

    public final int baseIndex;
    public final float offset;

    public ConsumptionOffsetPredicate(int i, float f) {
        this.baseIndex = i;
        this.offset = f;
    }

    @Override
    public final boolean test(Object obj) {
        return ((ChartEntry) obj).xValue == ((float) baseIndex) + offset;
    }
}
