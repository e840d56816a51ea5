/*
 * Home appliance control modes. Each one pairs a numeric code from 1 to 4 with a label string
 * resource.
 */
package app.jaltalio;

import com.fenlerel.solarmangerenduser.helion.R;

public enum ApplianceMode {
    START_UNTIL(1, R.string.home_appliance_start_until),
    START(2, R.string.home_appliance_start),
    PAUSE(3, R.string.home_appliance_pause),
    /**
     * Uses the charging settings label rather than an appliance-specific one.
     */
    NO_CONTROL(4, R.string.charging_settings_no_control);

    public final int code;

    public final int labelRes;

    private ApplianceMode(int code, int labelRes) {
        this.code = code;
        this.labelRes = labelRes;
    }
}
