/*
 * Adapts a two-argument Kotlin function to java.util.Comparator, so the priority function can
 * drive standard sorts.
 */
package app.sensor;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class FunctionComparator implements Comparator {
    public final Function2 comparatorFunction;

    public FunctionComparator(PriorityComparatorFunction function) {
        this.comparatorFunction = function;
    }

    /**
     * Unboxes the function's Number result to an int; a null function fails the check before it is
     * invoked.
     */
    public final int compare(Object obj, Object obj2) {
        Function2 function2 = this.comparatorFunction;
        Intrinsics.checkNotNullParameter(function2, "$tmp0");
        return ((Number) function2.invoke(obj, obj2)).intValue();
    }
}
