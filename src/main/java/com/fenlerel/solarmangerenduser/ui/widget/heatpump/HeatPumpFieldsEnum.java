/*
 * Catalogue of heat pump data fields, each pairing an optional title string resource with a unit
 * suffix, the key used for the field in backend data, and an OEM tag. Entries tagged "all" carry a
 * title resource, while the others leave it null. Four of the untitled entries also have an empty
 * unit.
 */
package com.fenlerel.solarmangerenduser.ui.widget.heatpump;

import com.fenlerel.solarmangerenduser.helion.R;

/**
 * Heat pump data fields with their title resource, unit, backend key and OEM tag.
 */
public enum HeatPumpFieldsEnum {
    ENERGY_TODAY(R.string.heat_pump_energy_today, "kWh", "energyToday", "all"),
    ON_TIME_TODAY(R.string.heat_pump_on_time_today, "h", "onTimeToday", "all"),
    TEMP_INSIDE(R.string.heat_pump_temp_inside, "°C", "tempInside", "all"),
    TEMP_OUTSIDE(R.string.heat_pump_temp_outside, "°C", "tempOutside", "all"),
    WARM_WATER_TEMP(R.string.heat_pump_warm_water_temp, "°C", "warmWaterTemp", "all"),
    SAVINGS_HEATING(null, "€", "savingsHeating", "thermondo"),
    SAVINGS_CO2(null, "t", "savingsCo2", "thermondo"),
    CURRENT_POWER(null, "kW", "currentPower", "thermondo"),
    CURRENT_OPERATION_STATE(null, "", "currentOperationState", "thermondo"),
    SILENT_MODE(null, "", "silentMode", "thermondo"),
    NIGHT_DROP(null, "", "heatPumpNightDrop", "thermondo"),
    LAST_ERROR(null, "", "lastError", "thermondo");

    /**
     * Null for entries without a title resource, so callers must check it before resolving a
     * string.
     */
    private final Integer titleRes;
    /**
     * Unit suffix: an empty string, never null, for entries without a unit.
     */
    private final String unit;
    /**
     * Key for this field in backend data; NIGHT_DROP's key, heatPumpNightDrop, does not follow its
     * constant name.
     */
    private final String backendKey;
    private final String oem;

    HeatPumpFieldsEnum(Integer titleRes, String unit, String backendKey, String oem) {
        this.titleRes = titleRes;
        this.unit = unit;
        this.backendKey = backendKey;
        this.oem = oem;
    }

    public final String getBackendKey() {
        return backendKey;
    }

    /**
     * The OEM tag of this field, or "all".
     */
    public final String getOem() {
        return oem;
    }

    public final Integer getTitleRes() {
        return titleRes;
    }

    public final String getUnit() {
        return unit;
    }
}
