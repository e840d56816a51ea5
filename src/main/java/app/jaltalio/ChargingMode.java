/*
 * Charging setting modes with codes 1 to 6 in declaration order, each paired with a label string
 * resource.
 */
package app.jaltalio;

import com.fenlerel.solarmangerenduser.helion.R;

public enum ChargingMode {
    ON(1, R.string.charging_settings_on),
    OFF(2, R.string.charging_settings_off),
    ONLY_SOLAR(3, R.string.charging_settings_only_solar),
    SOLAR_AND_LOW_TARIFF(4, R.string.charging_settings_solar_low_tariff),
    /**
     * Shares the charging_settings_no_control label with ApplianceMode.NO_CONTROL.
     */
    NO_CONTROL(5, R.string.charging_settings_no_control),
    NORMAL_OPERATION(6, R.string.chraging_normal_operation);

    public final int code;

    public final int labelRes;

    private ChargingMode(int code, int labelRes) {
        this.code = code;
        this.labelRes = labelRes;
    }
}
