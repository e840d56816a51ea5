/*
 * Adapts a Kotlin one-argument function to Java's ToIntFunction by invoking it and narrowing the
 * Number result with intValue().
 */
package app.ui.personalization;

import java.util.function.ToIntFunction;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class IntKeyFunction implements ToIntFunction {
    public final Function1 mapper;

    public IntKeyFunction(PersonalizationOrderKey mapper) {
        this.mapper = mapper;
    }

    @Override
    public final int applyAsInt(Object value) {
        Function1 function = this.mapper;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        // If the result is not a Number, this throws ClassCastException.
        return ((Number) function.invoke(value)).intValue();
    }
}
