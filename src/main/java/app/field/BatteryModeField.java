/*
 * On the battery-mode edit screen, converts an incoming numeric selection into a separate
 * batteryMode code, and always stores the raw value as well. The screen type fixed at construction
 * decides whether the conversion runs. The nested enum carries the screen key that setValue
 * compares against.
 */
package app.field;

import com.fenlerel.solarmangerenduser.data.model.AppLang;

import kotlin.jvm.internal.Intrinsics;


import org.json.JSONObject;

public final class BatteryModeField extends FormField {

    /**
     * Read only by setValue, where the value "batteryModeEdit" turns the mapping on.
     */
    public final String screenType;
    /**
     * Stays null until setValue runs on the edit screen with a Double, Float or Integer; any other
     * input type leaves it unchanged.
     */
    public Integer batteryMode;

    public BatteryModeField(JSONObject json, String key, AppLang lang, String screenType) {
        super(json, key, lang);
        Intrinsics.checkNotNullParameter(screenType, "screenType");
        this.screenType = screenType;
    }

    @Override
    public final void setValue(Object o) {
        // Each numeric branch truncates toward zero and maps 0..5 to 2, 3, 4, 5, 6, 1, with
        // anything else mapped to 2. For example, a Double 2.7 becomes 2 and gives batteryMode 4,
        // and -1 gives 2.
        if (Intrinsics.areEqual(this.screenType, "batteryModeEdit")) {
            if (o instanceof Double) {
                int val = (int) (double) (Double) o;
                switch (val) {
                    case 0 -> batteryMode = Integer.valueOf(2);
                    case 1 -> batteryMode = Integer.valueOf(3);
                    case 2 -> batteryMode = Integer.valueOf(4);
                    case 3 -> batteryMode = Integer.valueOf(5);
                    case 4 -> batteryMode = Integer.valueOf(6);
                    case 5 -> batteryMode = Integer.valueOf(1);
                    default -> batteryMode = Integer.valueOf(2);
                }
            } else if (o instanceof Float) {
                int val = (int) (float) (Float) o;
                switch (val) {
                    case 0 -> batteryMode = Integer.valueOf(2);
                    case 1 -> batteryMode = Integer.valueOf(3);
                    case 2 -> batteryMode = Integer.valueOf(4);
                    case 3 -> batteryMode = Integer.valueOf(5);
                    case 4 -> batteryMode = Integer.valueOf(6);
                    case 5 -> batteryMode = Integer.valueOf(1);
                    default -> batteryMode = Integer.valueOf(2);
                }
            } else if (o instanceof Integer) {
                int val = (int) (Integer) o;
                switch (val) {
                    case 0 -> batteryMode = Integer.valueOf(2);
                    case 1 -> batteryMode = Integer.valueOf(3);
                    case 2 -> batteryMode = Integer.valueOf(4);
                    case 3 -> batteryMode = Integer.valueOf(5);
                    case 4 -> batteryMode = Integer.valueOf(6);
                    case 5 -> batteryMode = Integer.valueOf(1);
                    default -> batteryMode = Integer.valueOf(2);
                }
            }
        }
        // Runs on every screen, so value keeps the raw input, not the mapped code.
        this.value = o;
    }

    public enum BatteryModeKind {
        /**
         * Its key equals the screen type that enables the mapping in setValue.
         */
        BATTERY_SETTINGS("batteryModeEdit");

        public final String key;

        BatteryModeKind(String str) {
            this.key = str;
        }
    }
}
