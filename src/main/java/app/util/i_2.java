package app.util;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class i_2<T> implements e_2<T>, Serializable {
    public mf.a_2<? extends T> p;

    public i_2(mf.a_2<? extends T> initializer) {
        this.p = initializer;
        this.q = j_2.p_3;
        Object obj = this;
        // The lock is the instance itself, so outside code that synchronizes on it also blocks
        // initialization.
        this.r = obj;
    }

    @Override
    public T getValue() {
        Object current = this.q;
        if (current != j_2.p_3) {
            return (T) current;
        }
        Object result;
        // checked again under the lock so the initializer runs only once
        synchronized (this.r) {
            result = this.q;
            if (result == j_2.p_3) {
                mf.a_2<? extends T> initializer = this.p;
                Intrinsics.checkNotNull(initializer);
                // If the initializer throws, q stays unset and p is kept, so the next call
                // retries.
                result = initializer.invoke();
                this.q = result;
                this.p = null;
            }
        }
        return (T) result;
    }

    public String toString() {
        // Checking q first keeps toString from triggering initialization.
        if (this.q != j_2.p_3) {
            return String.valueOf(this.getValue());
        }

        return "Lazy value not initialized yet.";
    }

    public final Object r;
    public volatile Object q;
}
