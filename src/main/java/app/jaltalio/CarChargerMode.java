/*
 * Car charger modes. Each one has an int code and a label string resource, and Lookup.fromCode
 * maps a code back to its mode.
 */
package app.jaltalio;

import com.fenlerel.solarmangerenduser.helion.R;

public enum CarChargerMode {
    ALWAYS_CHARGE(0, R.string.car_charger_setting_always_charge),
    ONLY_SOLAR(1, R.string.car_charger_setting_only_solar),
    SOLAR_AND_TARIFF_OPTIMIZED(2, R.string.car_charger_setting_solar_and_tariff_optimized),
    /**
     * Declaration order differs from code order. MINIMAL_AND_SOLAR has code 5 but is declared
     * before DO_NOT_CHARGE with code 3, so ordinal() does not equal code.
     */
    MINIMAL_AND_SOLAR(5, R.string.car_charger_settings_minimal_and_solar),
    DO_NOT_CHARGE(3, R.string.car_charger_setting_do_not_charge),
    CONSTANT_CURRENT(4, R.string.car_charger_types),
    MIN_CHARGE_QUANTITY(6, R.string.charging_settings_min_charge_quantity),
    CHARGING_TARGET(7, R.string.car_charger_settings_charging_target);

    public static final class Lookup {
        /**
         * Maps codes through an explicit switch, not by ordinal. Code 3 has no case and falls to
         * default, which gives DO_NOT_CHARGE. Any unknown code, such as -1 or 8, also gives
         * DO_NOT_CHARGE, so the result is never null.
         */
        public static CarChargerMode fromCode(int code) {
            final CarChargerMode mode;
            switch (code) {
                case 0:
                    mode = ALWAYS_CHARGE;
                    break;
                case 1:
                    mode = ONLY_SOLAR;
                    break;
                case 2:
                    mode = SOLAR_AND_TARIFF_OPTIMIZED;
                    break;
                case 4:
                    mode = CONSTANT_CURRENT;
                    break;
                case 5:
                    mode = MINIMAL_AND_SOLAR;
                    break;
                case 6:
                    mode = MIN_CHARGE_QUANTITY;
                    break;
                case 7:
                    mode = CHARGING_TARGET;
                    break;
                default:
                    mode = DO_NOT_CHARGE;
                    break;
            }
            return mode;
        }
    }

    /**
     * Numeric mode code. The values run from 0 to 7, and each is used once.
     */
    public final int code;

    public final int labelRes;

    private CarChargerMode(int code, int labelRes) {
        this.code = code;
        this.labelRes = labelRes;
    }
}
