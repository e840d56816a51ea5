/*
 * Lets a Java stream or collector call the heating-type key mapper, handing each element to it and
 * returning the result as a String.
 */
package app.ui.userdetailed;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Adapts a Kotlin function to java.util.function.Function.
public final class FunctionWrapper implements Function {
    public final Function1 mapper;

    public FunctionWrapper(HeatingTypeKeyFunction mapper) {
        this.mapper = mapper;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int defaultCode = UserDetailedFragment.defaultCode;
        Intrinsics.checkNotNullParameter(this.mapper, "$tmp0");
        // The cast to String fails with ClassCastException if the mapper returns anything else.
        return (String) this.mapper.invoke(obj);
    }
}
