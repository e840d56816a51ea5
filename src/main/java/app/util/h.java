package app.util;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * An implementation of the {@link e_2} interface that uses {@code compareAndSet} in order to assure atomic thread-safe
 * initialization.
 */
public final class h<T> implements e_2<T>, Serializable {
    /**
     * The updater names field "q" by string, so renaming q breaks class initialization. q must
     * also stay volatile.
     */
    public static final AtomicReferenceFieldUpdater<h, Object> r = AtomicReferenceFieldUpdater.newUpdater(h.class, Object.class, "q");

    public volatile mf.a_2<? extends T> p;
    public volatile Object q;

    public h(mf.a_2<? extends T> initializer) {
        this.p = initializer;
        this.q = j_2.p_3;
    }

    @Override
    public T getValue() {
        T current = (T) q;
        // j_2.p_3 marks a value that is not set yet.
        if (current != j_2.p_3) {
            return current;
        }
        mf.a_2<? extends T> init = this.p;
        if (init != null) {
            // Several threads may run the initializer at once. Only the first compareAndSet
            // publishes its result, and the others return that result below.
            T newValue = init.invoke();
            while (true) {
                if (r.compareAndSet(this, j_2.p_3, newValue)) {
                    // p is cleared after publishing. A thread that then sees null skips straight
                    // to reading q.
                    this.p = null;
                    return newValue;
                } else {
                    if (r.get(this) != j_2.p_3) {
                        break;
                    } else {
                        continue;
                    }
                }
            }
        }
        return (T) this.q;
    }

    @Override
    public String toString() {
        // Does not trigger initialization.
        return q != j_2.p_3 ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
