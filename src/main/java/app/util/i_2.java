/*
 * A thread-safe lazy value guarded by a lock. A fast read of the volatile q skips locking once a
 * value is set; otherwise the lock serialises callers so that the initializer runs at most once
 * per successful store.
 */
package app.util;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class i_2<T> implements kotlin.Lazy<T>, Serializable {
    public kotlin.jvm.functions.Function0<? extends T> p;

    public i_2(kotlin.jvm.functions.Function0<? extends T> initializer) {
        this.p = initializer;
        this.q = kotlin.UNINITIALIZED_VALUE.INSTANCE;
        // The lock object is this instance, so outside code that synchronizes on it contends with
        // initialization.
        Object obj = this;
        this.r = obj;
    }

    @Override
    public T getValue() {
        Object current = this.q;
        if (current != kotlin.UNINITIALIZED_VALUE.INSTANCE) {
            return (T) current;
        }
        Object result;
        // checked again under the lock so the initializer runs only once
        synchronized (this.r) {
            result = this.q;
            if (result == kotlin.UNINITIALIZED_VALUE.INSTANCE) {
                kotlin.jvm.functions.Function0<? extends T> initializer = this.p;
                // p is cleared only after q is set under this same lock, so it is still non-null
                // here.
                Intrinsics.checkNotNull(initializer);
                // If this throws, q keeps the marker and p is kept, so the next call retries.
                result = initializer.invoke();
                this.q = result;
                // Dropping the initializer lets anything it captured be collected.
                this.p = null;
            }
        }
        return (T) result;
    }

    @Override
    public boolean isInitialized() {
        return this.q != kotlin.UNINITIALIZED_VALUE.INSTANCE;
    }

    public String toString() {
        if (this.q != kotlin.UNINITIALIZED_VALUE.INSTANCE) {
            return String.valueOf(this.getValue());
        }

        return "Lazy value not initialized yet.";
    }

    public final Object r;
    public volatile Object q;
}
