/*
 * Adapts a Kotlin Function1 to java.util.function.Predicate by invoking it and unboxing the
 * Boolean it returns. Both branches of kind run the same code, so kind has no effect on the
 * result.
 */
package app.adddevice;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionPredicate implements Predicate {
    public final int kind;
    public final Function1 function;

    /**
     * Unlike the sibling predicates, this constructor takes the function first and kind second.
     */
    public FunctionPredicate(Function1 function1, int i) {
        this.kind = i;
        this.function = function1;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                Function1 tmp0 = this.function;
                Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
                return ((Boolean) tmp0.invoke(obj)).booleanValue();
            default:
                Function1 tmp02 = this.function;
                Intrinsics.checkNotNullParameter(tmp02, "$tmp0");
                return ((Boolean) tmp02.invoke(obj)).booleanValue();
        }
    }
}
