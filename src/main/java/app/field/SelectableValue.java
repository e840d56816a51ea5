/*
 * Choice item holding a numeric value, its index, a display name and an optional resource id. It
 * can be passed through an Android Parcel and compared by value in hash-based collections. The
 * mask constructor replaces selected arguments with defaults. The nested creator rebuilds
 * instances in the same field order that writeToParcel uses.
 */
package app.field;



import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class SelectableValue implements Parcelable, Serializable {
    public final int value;

    public final int index;

    public final String name;
    public final Integer nameRes;

    /**
     * Mutable, yet part of equals and hashCode, so flipping it changes both results.
     */
    public boolean isRestricted;

    public SelectableValue(int value, int index, String name, Integer nameRes, boolean isRestricted) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.value = value;
        this.index = index;
        this.name = name;
        this.nameRes = nameRes;
        this.isRestricted = isRestricted;
    }

    /**
     * Mask bits 2, 4, 8 and 16 replace index, name, nameRes and isRestricted with 0, an empty
     * name, null and false; value is always kept. For example, mask 6 keeps value and nameRes but
     * resets index and name.
     */
    public SelectableValue(int value, int index, String name, Integer nameRes, boolean isRestricted, int mask) {
        this(value, (mask & 2) != 0 ? 0 : index, (mask & 4) != 0 ? "" : name, (mask & 8) != 0 ? null : nameRes, (mask & 16) != 0 ? false : isRestricted);
    }

    public static final Parcelable.Creator<SelectableValue> CREATOR = new SelectableValueCreator();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectableValue)) {
            return false;
        }
        SelectableValue selectableValue = (SelectableValue) obj;
        if (this.value != selectableValue.value) {
            return false;
        }
        if (this.index != selectableValue.index) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, selectableValue.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.nameRes, selectableValue.nameRes)) {
            return false;
        }
        return this.isRestricted == selectableValue.isRestricted;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold. For example, value 3 and index 1 give (3*31+1)*31 = 2914;
        // the name hash, nameRes hash and a 1 for restricted are then folded in the same way.
        int indexHash = (Integer.hashCode(this.value) * 31 + this.index) * 31;
        int nameHash = (indexHash + this.name.hashCode()) * 31;
        Integer nameRes = this.nameRes;
        int nameResHash = (nameHash + (nameRes == null ? 0 : nameRes.hashCode())) * 31;
        boolean restricted = this.isRestricted;
        int restrictedHash = restricted ? 1 : 0;
        if (restrictedHash != 0) {
            restrictedHash = 1;
        }
        return nameResHash + restrictedHash;
    }

    @Override
    public final String toString() {
        int value = this.value;
        int index = this.index;
        String name = this.name;
        Integer nameRes = this.nameRes;
        boolean isRestricted = this.isRestricted;
        StringBuilder builder = new StringBuilder("SelectableValue(value=");
        builder.append(value);
        builder.append(", index=");
        builder.append(index);
        builder.append(", name=");
        builder.append(name);
        builder.append(", nameRes=");
        builder.append(nameRes);
        builder.append(", isRestricted=");
        builder.append(isRestricted);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Writes value, index and name, then a 0/1 presence flag followed by nameRes only when
        // present, then restricted as 0/1. createFromParcel must read in exactly this order.
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeInt(this.value);
        parcel.writeInt(this.index);
        parcel.writeString(this.name);
        Integer nameRes = this.nameRes;
        if (nameRes == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt((int) nameRes);
        }
        parcel.writeInt(this.isRestricted ? 1 : 0);
    }

    public static final class SelectableValueCreator implements Parcelable.Creator<SelectableValue> {
        @Override
        public final SelectableValue createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the reads follow the write order; the
            // extra readInt for nameRes runs only when the flag was non-zero.
            return new SelectableValue(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readInt() != 0);
        }

        @Override
        public final SelectableValue[] newArray(int size) {
            return new SelectableValue[size];
        }
    }
}
