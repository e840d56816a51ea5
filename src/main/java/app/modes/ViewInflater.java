package app.modes;

import com.fenlerel.solarmangerenduser.helion.R;

/**
 * Battery modes, numbered 1 to 6 as the battery widget lists them. The backend numbers the same
 * modes 0 to 5: its 0 to 4 are modes 2 to 6 here, and its 5 is mode 1.
 */
public final class ViewInflater {
    private static final int[] MODE_LABELS = {
            R.string.battery_mode_1,
            R.string.battery_mode_2,
            R.string.battery_mode_3,
            R.string.battery_mode_4,
            R.string.battery_mode_5,
            R.string.battery_mode_6
    };

    private ViewInflater() {
    }

    /**
     * The backend's number of the mode.
     */
    public static int toModeValue(int mode) {
        return mode == 1 ? 5 : mode - 2;
    }

    /**
     * The label of the mode, a string resource.
     */
    public static Integer toModeIcon(int mode) {
        return MODE_LABELS[mode - 1];
    }
}
