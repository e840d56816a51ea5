/*
 * Mutable row model for the IP search list; both strings start empty and selection starts off.
 * equals and hashCode cover all three fields, so an item's equality and hash change whenever it is
 * selected or deselected.
 */
package ui.ipsearch;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MutableIpSearchItem implements IpSearchItem {
    @NotNull
    public String sensorGroupName = "";
    @NotNull
    public String ipValue = "";
    public boolean selected = false;

    @NonNull
    @Override
    public String getSensorGroupName() {
        return sensorGroupName;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void deselect() {
        this.selected = false;
    }

    @NotNull
    @Override
    public String getIpValue() {
        return ipValue;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // Two items with the same group and IP are equal only when their selected flags also
        // match; IpItemClickListener's indexOf lookup depends on this.
        if (this == other) {
            return true;
        } else if (!(other instanceof MutableIpSearchItem)) {
            return false;
        } else {
            MutableIpSearchItem otherItem = (MutableIpSearchItem)other;
            if (!Intrinsics.areEqual(sensorGroupName, otherItem.sensorGroupName)) {
                return false;
            } else if (!Intrinsics.areEqual(ipValue, otherItem.ipValue)) {
                return false;
            } else {
                return this.selected == otherItem.selected;
            }
        }
    }

    @Override
    public void select() {
        this.selected = true;
    }

    @Override
    public int hashCode() {
        // Computes 31 * (31 * hash(group) + hash(ip)) + (selected ? 1 : 0). For example, a default
        // item with two empty strings hashes to 0, or to 1 once selected.
        int result = this.sensorGroupName.hashCode();
        result = 31 * result + ipValue.hashCode();
        // Because selected is part of the hash, toggling it while the item is in a hash-based set
        // or map key makes it unfindable there.
        int selectedHash = this.selected ? 1 : 0;

        result = 31 * result + selectedHash;
        return result;
    }

    @NotNull
    @Override
    public String toString() {
        // The label reads isSelect even though the field is named selected.
        return "IpSearchItem(sensorGroupName=" + this.sensorGroupName + ", ipValue=" + ipValue + ", isSelect=" + this.selected + ")";
    }
}
