/*
 * Serializable value object holding the four form values the settings screen saves across
 * recreation: offset text, kWp text (kept as dcPower), house fuse text and the load-management
 * flag.
 */
package app.hilt.fragment;

import app.support.StateMappings;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class GeneralSettingsUIModel implements Serializable {

    /**
     * Holds the offset field's text exactly as typed, not a parsed number.
     */
    public final String offsetOfTheControl;

    public final String dcPower;

    public final String houseFuse;

    public final boolean loadManagement;


    public GeneralSettingsUIModel(String offsetOfTheControl, String dcPower,
            String houseFuse, boolean loadManagement) {
        this.offsetOfTheControl = offsetOfTheControl;
        this.dcPower = dcPower;
        this.houseFuse = houseFuse;
        this.loadManagement = loadManagement;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof GeneralSettingsUIModel)) {
            return false;
        } else {
            GeneralSettingsUIModel that = (GeneralSettingsUIModel) other;
            // Intrinsics.areEqual treats two nulls as equal and never calls equals on a null
            // field.
            if (!Intrinsics.areEqual(this.offsetOfTheControl, that.offsetOfTheControl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.dcPower, that.dcPower)) {
                return false;
            } else if (!Intrinsics.areEqual(this.houseFuse, that.houseFuse)) {
                return false;
            } else {
                return this.loadManagement == that.loadManagement;
            }
        }
    }

    public int hashCode() {
        // Starts from the offset's hash times 31, folds in dcPower and then houseFuse through
        // combineHash with multiplier 31, and finally adds 1 when loadManagement is true, 0
        // otherwise.
        int hash = this.offsetOfTheControl.hashCode() * 31;
        int combined = StateMappings.combineHash(this.dcPower, hash,
                31);
        hash = StateMappings.combineHash(
                this.houseFuse, combined, 31);
        combined = this.loadManagement ? 1 : 0;
        return hash + combined;
    }

    public String toString() {
        return "GeneralSettingsUIModel(offsetOfTheControl=" + this.offsetOfTheControl + ", dcPower=" +
                this.dcPower + ", houseFuse=" + this.houseFuse + ", loadManagement=" +
                this.loadManagement + ')';
    }
}
