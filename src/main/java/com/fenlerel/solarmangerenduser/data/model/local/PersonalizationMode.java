/*
 * Holds the state of one personalization mode (its index, display order, and its visible, active
 * and restricted flags) and lets Android pass it between components as a Parcel. The Parcel
 * constructor reads the fields back in exactly the order writeToParcel writes them, so the two
 * must change together.
 */
package com.fenlerel.solarmangerenduser.data.model.local;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;

public class PersonalizationMode implements IPersonalizationMode, Parcelable {
    private int index;
    private int order;
    private boolean isAvailable;
    private boolean isActive;
    /**
     * Restricted starts false on every constructor path except the Parcel one, which overwrites
     * it.
     */
    private boolean isRestricted = false;

    /**
     * Leaves index and order at 0 and every flag false, so a mode made this way stays hidden until
     * setVisibility or setAvailable is called.
     */
    public PersonalizationMode() {
    }

    /**
     * Makes a mode visible but inactive and unrestricted.
     */
    public PersonalizationMode(int index, int order) {
        this.index = index;
        this.order = order;
        this.isAvailable = true;
    }

    public PersonalizationMode(Parcel in) {
        index = in.readInt();
        order = in.readInt();
        // Booleans travel as single bytes, and any nonzero byte reads as true.
        isAvailable = in.readByte() != 0;
        isActive = in.readByte() != 0;
        isRestricted = in.readByte() != 0;
    }

    public static final Creator<PersonalizationMode> CREATOR = new Creator<PersonalizationMode>() {
        @Override
        public PersonalizationMode createFromParcel(Parcel in) {
            return new PersonalizationMode(in);
        }

        @Override
        public PersonalizationMode[] newArray(int size) {
            return new PersonalizationMode[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int index() {
        return index;
    }

    @Override
    public boolean isActive() {
        return isActive;
    }

    @Override
    public boolean isRestricted() {
        return isRestricted;
    }

    @Override
    public boolean isVisible() {
        return isAvailable;
    }

    @Override
    public int order() {
        return order;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public void setRestricted(boolean restricted) {
        isRestricted = restricted;
    }

    @Override
    public void setVisibility(boolean visible) {
        this.isAvailable = visible;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeInt(order);
        dest.writeByte((byte) (isAvailable ? 1 : 0));
        dest.writeByte((byte) (isActive ? 1 : 0));
        dest.writeByte((byte) (isRestricted ? 1 : 0));
    }

}
