package app.batterysettings;

import app.modes.ViewInflater;

/**
 * Turns the battery mode stored in the settings into the mode of the screen (1 to 6) and its
 * title.
 */
public final class BatterySettingsPresenter {

    /**
     * Stored modes 0 to 4 are screen modes 2 to 6 and stored mode 5 is screen mode 1. Any other
     * value counts as mode 2, the same as 0.
     */
    public final int getSelectedMode(int storedMode) {
        switch (storedMode) {
            case 1:
                return 3;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 6;
            case 5:
                return 1;
            default:
                return 2;
        }
    }

    public static int getModeTitle(int mode) {
        return ViewInflater.toModeIcon(mode);
    }
}
