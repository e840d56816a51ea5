package app.util;

import java.io.Serializable;

import functions.Initializer;

import kotlin.jvm.internal.Intrinsics;

public final class LazyValue2<T> implements Lazy<T>, Serializable {
    public Object _value;
    public Initializer<? extends T> initializer;

    public LazyValue2(Initializer<? extends T> initializer) {
        this.initializer = initializer;
        this._value = AppUtils.UNINITIALIZED;
    }

    /**
     * The initializer runs on the first read only and is then cleared. A null result is kept,
     * because it differs from the sentinel.
     */
    @Override
    public final T getValue() {
        if (this._value == AppUtils.UNINITIALIZED) {
            Initializer<? extends T> initializer = this.initializer;
            Intrinsics.checkNotNull(initializer);
            this._value = initializer.invoke();
            this.initializer = null;
        }
        return (T) this._value;
    }

    /**
     * Does not force the initializer to run.
     */
    @Override
    public final String toString() {
        return this._value != AppUtils.UNINITIALIZED ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
