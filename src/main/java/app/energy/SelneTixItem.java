/*
 * Immutable value holder implementing SelneTix. The constructor throws before assigning any field
 * when the group name or colour is null. Consumption is stored as given, with no range check, and
 * the accessors return the stored values.
 */
package app.energy;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable SelneTix; group name and colour must be non-null.
 */
public final class SelneTixItem implements SelneTix {

    public final String groupName;

    public final int consumption;

    public final String color;

    public SelneTixItem(String mGroupName, int consumption, String mColor) {
        Intrinsics.checkNotNullParameter(mGroupName, "mGroupName");
        Intrinsics.checkNotNullParameter(mColor, "mColor");
        this.groupName = mGroupName;
        this.consumption = consumption;
        this.color = mColor;
    }

    @Override
    public String getGroupName() {
        return this.groupName;
    }

    @Override
    public String color() {
        return this.color;
    }

    @Override
    public int consumption() {
        return this.consumption;
    }
}
