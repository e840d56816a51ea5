/*
 * A thread-safe lazy value that publishes its result with an atomic compare-and-set rather than a
 * lock. Several threads may run the initializer at the same time, but only the first result stored
 * into q is kept, and every caller then sees that one.
 */
package app.util;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * An implementation of the {@link kotlin.Lazy} interface that uses {@code compareAndSet} in order to assure atomic thread-safe
 * initialization.
 */
public final class h<T> implements kotlin.Lazy<T>, Serializable {
    /**
     * The updater works on the volatile Object field named "q"; renaming or retyping that field
     * breaks this lookup at class load.
     */
    public static final AtomicReferenceFieldUpdater<h, Object> r = AtomicReferenceFieldUpdater.newUpdater(h.class, Object.class, "q");

    /**
     * Set to null once a value is stored, so a null here means another thread already won.
     */
    public volatile kotlin.jvm.functions.Function0<? extends T> p;
    public volatile Object q;

    public h(kotlin.jvm.functions.Function0<? extends T> initializer) {
        this.p = initializer;
        this.q = kotlin.UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public T getValue() {
        T current = (T) q;
        // kotlin.UNINITIALIZED_VALUE.INSTANCE marks a value that is not set yet.
        if (current != kotlin.UNINITIALIZED_VALUE.INSTANCE) {
            return current;
        }
        kotlin.jvm.functions.Function0<? extends T> init = this.p;
        if (init != null) {
            // Runs outside any lock, so concurrent callers may each compute a value, and only one
            // of them is kept. If it throws, nothing is stored and a later call tries again.
            T newValue = init.invoke();
            while (true) {
                // Only succeeds while q still holds the marker, so the first thread to finish
                // decides the value.
                if (r.compareAndSet(this, kotlin.UNINITIALIZED_VALUE.INSTANCE, newValue)) {
                    // Cleared only after q is set, so a caller that later reads p as null finds q
                    // already filled.
                    this.p = null;
                    return newValue;
                } else {
                    // Another thread's value is already in place; its result replaces this
                    // thread's computed value.
                    if (r.get(this) != kotlin.UNINITIALIZED_VALUE.INSTANCE) {
                        break;
                    } else {
                        continue;
                    }
                }
            }
        }
        // Reached by a thread that lost the race or found p already cleared; it returns the stored
        // winning value.
        return (T) this.q;
    }

    @Override
    public boolean isInitialized() {
        return this.q != kotlin.UNINITIALIZED_VALUE.INSTANCE;
    }

    @Override
    public String toString() {
        // Checks q first, so printing never triggers the initializer.
        return q != kotlin.UNINITIALIZED_VALUE.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
