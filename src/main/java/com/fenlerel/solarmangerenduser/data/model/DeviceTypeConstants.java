/*
 * Device categories, each pairing a display type label with the key that names its charging-mode
 * setting.
 */
package com.fenlerel.solarmangerenduser.data.model;

public enum DeviceTypeConstants {
    WATER_HEATER("Water Heater","waterHeaterMode"),
    CAR_CHARGER("Car Charging","chargingMode"),
    HOME_APPLIANCES("Home Appliances","homeApplianceChargingMode"),
    /**
     * An empty charging-mode key, as on APPLIANCES, SWITCHES, ENERGY_MEASUREMENT, OTHER and CAR,
     * means no mode key is defined for that category.
     */
    APPLIANCES("Appliances",""),
    HEAT_PUMP("Heatpump","heatPumpChargingMode"),
    SMART_PLUG("Smart Plug","smartPlugChargingType"),
    /**
     * CAR_CHARGER, V2X_CHARGER and BI_DIRECTIONAL_V2X_CHARGER all share the key "chargingMode".
     */
    V2X_CHARGER("V2X","chargingMode"),
    BI_DIRECTIONAL_V2X_CHARGER("V2X Bidirectional charging","chargingMode"),
    BATTERY("Battery","batteryMode"),
    SWITCHES("Switches",""),
    ENERGY_MEASUREMENT("Energy Measurement",""),
    OTHER("Other",""),
    CAR("Car","");

    private final String type;
    private final String chargingModeKey;

    DeviceTypeConstants(String type, String chargingModeKey) {
        this.type = type;
        this.chargingModeKey = chargingModeKey;
    }

    public final String getChargingModeKey() {
        return chargingModeKey;
    }

    public final String getType() {
        return type;
    }
}
