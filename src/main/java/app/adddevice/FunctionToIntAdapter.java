/*
 * Adapts a Kotlin function that returns a Number into Java's ToIntFunction; both lambdaKind values
 * run the same code.
 */
package app.adddevice;

import java.util.function.ToIntFunction;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class FunctionToIntAdapter implements ToIntFunction {
    public final Function1 function;
    public final int lambdaKind;

    public FunctionToIntAdapter(Function1 function1, int i) {
        this.lambdaKind = i;
        this.function = function1;
    }

    @Override // java.util.function.ToIntFunction
    public final int applyAsInt(Object obj) {
        int i = this.lambdaKind;
        Function1 function1 = this.function;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                // intValue narrows any Number, so a result of 2.7 gives 2 and a Long beyond the
                // int range wraps; a result that is not a Number fails the cast.
                return ((Number) function1.invoke(obj)).intValue();
            default:
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                return ((Number) function1.invoke(obj)).intValue();
        }
    }
}
