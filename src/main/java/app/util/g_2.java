/*
 * Wraps one result: p holds either a success value or an a_2 that carries the Throwable of a
 * failure. Equality and hashing follow p, and toString prints "Success(value)" or the failure's
 * own text.
 */
package app.util;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class g_2<T> implements Serializable {
    /**
     * A raw success value, or an a_2 when the result is a failure.
     */
    public final Object p;

    public final boolean equals(Object other) {
        return (other instanceof g_2) && Intrinsics.areEqual(this.p, ((g_2) other).p);
    }

    public final int hashCode() {
        Object obj = this.p;
        if (obj == null) {
            return 0;
        }
        return obj.hashCode();
    }

    public final String toString() {
        Object obj = this.p;
        if (obj instanceof a_2) {
            return obj.toString();
        } else {
            return "Success(" + obj + ')';
        }
    }

    /**
     * Takes the raw stored value, not a g_2: it returns the Throwable only for an a_2, and null
     * for anything else, including a g_2 itself.
     */
    public static final Throwable a(Object obj) {
        if (obj instanceof a_2) {
            return ((a_2) obj).p;
        }
        return null;
    }

    public g_2(Object value) {
        this.p = value;
    }

    public static final class a_2 implements Serializable {

        public final Throwable p;

        public final boolean equals(Object other) {
            return (other instanceof a_2) && Intrinsics.areEqual(this.p, ((a_2) other).p);
        }

        public final int hashCode() {
            // p cannot be null here, because the constructor rejects a null exception.
            return this.p.hashCode();
        }

        public final String toString() {
            return "Failure(" + this.p + ')';
        }

        public a_2(Throwable exception) {
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.p = exception;
        }
    }
}
