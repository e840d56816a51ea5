/*
 * Kotlin Lazy that runs its initializer on the first getValue call and caches the result. The
 * value field holds the UNINITIALIZED sentinel from AppUtils until then.
 */
package app.util;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LazyValue<T> implements Lazy<T>, Serializable {
    public Object _value;
    public Function0<? extends T> initializer;

    public LazyValue(Function0<? extends T> initializer) {
        this.initializer = initializer;
        this._value = AppUtils.UNINITIALIZED;
    }

    @Override
    public final T getValue() {
        if (this._value == AppUtils.UNINITIALIZED) {
            Function0<? extends T> initializer = this.initializer;
            Intrinsics.checkNotNull(initializer);
            // A null result is cached too, since null is not the sentinel. If invoke throws, the
            // field stays UNINITIALIZED and the next call retries.
            this._value = initializer.invoke();
            // Cleared only after a successful call, so its captured objects can be collected.
            this.initializer = null;
        }
        return (T) this._value;
    }

    @Override
    public final boolean isInitialized() {
        return this._value != AppUtils.UNINITIALIZED;
    }

    @Override
    public final String toString() {
        // Never triggers initialization; it reads the cached value only when one exists.
        return this._value != AppUtils.UNINITIALIZED ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
