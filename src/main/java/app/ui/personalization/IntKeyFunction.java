package app.ui.personalization;

import java.util.function.ToIntFunction;

import mf.l_2;

import nf.Intrinsics;

/**
 * Adapts the mapper to ToIntFunction, narrowing its Number result with intValue.
 */
public final class IntKeyFunction implements ToIntFunction {
    public final l_2 mapper;

    public IntKeyFunction(PersonalizationOrderKey mapper) {
        this.mapper = mapper;
    }

    @Override
    public final int applyAsInt(Object value) {
        l_2 function = this.mapper;
        Intrinsics.f(function, "$tmp0");
        return ((Number) function.invoke(value)).intValue();
    }
}
