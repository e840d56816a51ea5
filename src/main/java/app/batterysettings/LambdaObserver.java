package app.batterysettings;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Kotlin Function1 to a LiveData Observer by forwarding each emitted value to the
 * function. Equality and hashing follow the wrapped function, so two adapters around the same
 * function compare equal.
 */
public final class LambdaObserver
        implements Observer, FunctionAdapter {
    public final Function1 function;

    public LambdaObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function1 getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object p0) {
        this.function.invoke(p0);
    }

    /**
     * Equal only to an object that is both an Observer and a FunctionAdapter and whose delegate
     * equals this function. areEqual also handles a null delegate.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == null || !(other instanceof Observer) || !(other instanceof FunctionAdapter)) {
            return false;
        }
        Function1 delegate = (Function1) ((FunctionAdapter) other).getFunctionDelegate();
        return Intrinsics.areEqual(this.function, delegate);
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
