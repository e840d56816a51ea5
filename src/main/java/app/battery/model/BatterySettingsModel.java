/*
 * Holds a battery settings snapshot in three public final fields: a parameter map, a device name
 * and a list of selectable modes, with value equality over all three. Only the map must be
 * non-null. The name and the mode list may be null, and equals and hashCode treat null as a value
 * of its own, so two models that both lack a name can still be equal.
 */
package app.battery.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import app.field.SelectableValue;

import kotlin.jvm.internal.Intrinsics;

public final class BatterySettingsModel implements Serializable {
    public final List<SelectableValue> modes;
    public final String deviceName;
    public final Map<String, Object> parametersMap;

    /**
     * Only the map is checked, and a null map throws at once; a null name or mode list is stored
     * as given.
     */
    public BatterySettingsModel(Map<String, Object> map, String str, List<SelectableValue> list) {
        Intrinsics.checkNotNullParameter(map, "parametersMap");
        this.parametersMap = map;
        this.deviceName = str;
        this.modes = list;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BatterySettingsModel)) {
            return false;
        }
        BatterySettingsModel batterySettingsModel = (BatterySettingsModel) obj;
        // Fields are compared with null-tolerant equality in the order map, name, modes, and the
        // first difference returns false.
        if (!Intrinsics.areEqual(this.parametersMap, batterySettingsModel.parametersMap)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceName, batterySettingsModel.deviceName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.modes, batterySettingsModel.modes)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the field hashes as ((map * 31) + name) * 31 + modes, using 0 for a null name
        // or list; e.g. a map hash of 2, a null name and a list hash of 5 give (62 + 0) * 31 + 5 =
        // 1927.
        int hashCode = this.parametersMap.hashCode() * 31;
        String str = this.deviceName;
        int i = 0;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        List<SelectableValue> list = this.modes;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode2 + i;
    }

    public String toString() {
        return "BatterySettingsModel(parametersMap=" + this.parametersMap + ", deviceName=" + this.deviceName + ", modes=" + this.modes + ')';
    }
}
