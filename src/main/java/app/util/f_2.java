/*
 * An immutable pair of two values of any types, either of which may be null. Equality and hashing
 * cover both parts, and toString prints them as "(first, second)".
 */
package app.util;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class f_2<A, B> implements Serializable {

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof f_2)) {
            return false;
        }
        f_2 valuePair = (f_2) other;
        // areEqual compares null-safely, so two pairs holding null in the same place are equal.
        if (Intrinsics.areEqual(this.p, valuePair.p) && Intrinsics.areEqual(this.q, valuePair.q)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        int secondHash = 0;
        A firstValue = this.p;
        int firstHash = 0;
        // A null component adds 0 to the hash instead of throwing.
        if (firstValue == null) {
            firstHash = 0;
        } else {
            firstHash = firstValue.hashCode();
        }
        // For example, hashes 3 and 5 give 31 * 3 + 5 = 98, so swapping the parts usually changes
        // the hash.
        int scaledHash = firstHash * 31;
        B secondValue = this.q;
        if (secondValue != null) {
            secondHash = secondValue.hashCode();
        } else {
            secondHash = 0;
        }
        return scaledHash + secondHash;
    }

    public f_2(A first, B second) {
        this.p = first;
        this.q = second;
    }

    public final A p;
    public final B q;

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append('(');
        sb.append(this.p);
        sb.append(", ");
        sb.append(this.q);
        sb.append(')');
        return sb.toString();
    }
}
