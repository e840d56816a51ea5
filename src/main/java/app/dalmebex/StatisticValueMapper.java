/*
 * Adapts a Kotlin one-argument function to Java's ToIntFunction, for callers such as streams that
 * need an int from each element.
 */
package app.dalmebex;

import com.fenlerel.solarmangerenduser.ui.main.powerflow.dalmebex.BarEntryValueMapper;

import java.util.function.ToIntFunction;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class StatisticValueMapper implements ToIntFunction {

    public final Function1 function;

    public StatisticValueMapper(BarEntryValueMapper function) {
        this.function = function;
    }

    @Override
    public final int applyAsInt(Object value) {
        Intrinsics.checkNotNullParameter(this.function, "$tmp0");
        // The function's result must be a Number, and intValue truncates any fraction.
        int intValue = ((Number) this.function.invoke(value)).intValue();
        return intValue;
    }
}
