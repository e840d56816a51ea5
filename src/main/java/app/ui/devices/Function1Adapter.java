/*
 * Lets a Kotlin one-argument function act as a java.util.function.Function, so IndexOfTypeFunction
 * can be the key extractor for Comparator.comparing.
 */
package app.ui.devices;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class Function1Adapter implements Function {
    public final Function1 mapper;

    public Function1Adapter(IndexOfTypeFunction indexOfTypeFunction) {
        this.mapper = indexOfTypeFunction;
    }

    @Override
    public final Object apply(Object obj) {
        Function1 function = this.mapper;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        // The result is cast to Integer, so the wrapped function must return one.
        return (Integer) function.invoke(obj);
    }
}
