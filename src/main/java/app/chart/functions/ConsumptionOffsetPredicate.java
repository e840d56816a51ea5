/*
 * Matches chart Entry points whose x equals baseIndex plus offset exactly, both fixed at
 * construction; with baseIndex 3 and offset 0.25f only an x of 3.25f passes.
 */
package app.chart.functions;

import com.github.mikephil.charting.data.Entry;

import java.util.function.Predicate;

public final class ConsumptionOffsetPredicate implements Predicate {

    public final int baseIndex;
    public final float offset;

    public ConsumptionOffsetPredicate(int i, float f) {
        this.baseIndex = i;
        this.offset = f;
    }

    @Override
    public final boolean test(Object obj) {
        return ((Entry) obj).getX() == ((float) baseIndex) + offset;
    }
}
