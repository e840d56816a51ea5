/*
 * Holds one fixed three-part version, 1.8.10, and packs it into a single int. Ordering, equality
 * and hashing all use that packed int, while toString prints the three parts joined by dots.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

public final class d implements Comparable {
    /**
     * Shared instance; every d built by the no-argument constructor holds the same 1.8.10 value.
     */
    public static final d t = new d();
    public final int p;
    public final int q;
    public final int s;
    public final int r;

    public final int compareTo(Object other) {
        d other2 = (d) other;
        Intrinsics.checkNotNullParameter(other2, "other");
        // A non-d argument fails at the cast. The subtraction cannot overflow because packed
        // values lie between 0 and 16777215.
        return this.s - other2.s;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        d version = other instanceof d ? (d) other : null;
        if (version == null) {
            return false;
        }
        return this.s == version.s;
    }

    public final int hashCode() {
        return this.s;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(this.p);
        sb.append('.');
        sb.append(this.q);
        sb.append('.');
        sb.append(this.r);
        return sb.toString();
    }

    public d() {
        this.p = 1;
        this.q = 8;
        this.r = 10;
        // Each part must fit in 0..255 so that its byte cannot spill into its neighbour's.
        boolean valid = (new kotlin.ranges.IntRange(0, 255).contains(this.p) && new kotlin.ranges.IntRange(0, 255).contains(this.q) && new kotlin.ranges.IntRange(0, 255).contains(this.r));
        if (!valid) {
            throw new IllegalArgumentException(("Version components are out of range: " + this.p + '.' + this.q + '.' + this.r).toString());
        }
        // one byte per component
        this.s = (this.p << 16) + (this.q << 8) + this.r;
    }
}
