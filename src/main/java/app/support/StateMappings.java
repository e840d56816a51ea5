/*
 * Converts int state codes to string resource ids and constant names and back, using fixed
 * if-chains; codes start at 1, and the strict variants throw on anything unmapped.
 */
package app.support;

import com.fenlerel.solarmangerenduser.helion.R;



/**
 * Maps int-coded states to string resources and names.
 */
public final class StateMappings {
    /**
     * Codes 1 to 6 each map to one resource id; any other value, including 0, reaches throw null
     * and raises NullPointerException.
     */
    public static int applianceStateLabelRes(int applianceDeviceUiState) {
        if (applianceDeviceUiState == 1) {
            return R.string.home_appliance_widget_no_information;
        }
        if (applianceDeviceUiState == 2) {
            return R.string.home_appliance_widget_device_offline;
        }
        if (applianceDeviceUiState == 3) {
            return R.string.home_appliance_widget_device_online;
        }
        if (applianceDeviceUiState == 4) {
            return R.string.home_appliance_widget_ready_to_start;
        }
        if (applianceDeviceUiState == 5) {
            return R.string.home_appliance_widget_running;
        }
        if (applianceDeviceUiState == 6) {
            return R.string.home_appliance_widget_finished;
        }
        throw null;
    }

    /**
     * Int arithmetic wraps on overflow; for example "a" has hashCode 97, so ("a", 3, 2) gives (97
     * + 3) * 2 = 200.
     */
    public static int combineHash(String str, int offset, int factor) {
        return (str.hashCode() + offset) * factor;
    }

    public static String concatenate(String prefix, int number, String suffix) {
        return new StringBuilder(prefix).append(number).append(suffix).toString();
    }

    /**
     * Strict counterpart of publishedTempName: codes outside 1 to 4 raise NullPointerException
     * instead of returning "null".
     */
    public static String requirePublishedTempName(int state) {
        if (state == 1) {
            return "FOUR_PUBLISHED_TEMP";
        }
        if (state == 2) {
            return "THREE_PUBLISHED_TEMP";
        }
        if (state == 3) {
            return "TWO_PUBLISHED_TEMP";
        }
        if (state == 4) {
            return "ONE_PUBLISHED_TEMP";
        }
        throw null;
    }

    public static String publishedTempName(int state) {
        return state == 1 ? "FOUR_PUBLISHED_TEMP" : state == 2 ? "THREE_PUBLISHED_TEMP" : state == 3 ? "TWO_PUBLISHED_TEMP" : state == 4 ? "ONE_PUBLISHED_TEMP" : "null";
    }

    /**
     * Only 1 and 2 are named; other codes give the string "null".
     */
    public static String configStatusName(int status) {
        return status == 1 ? "OK" : status == 2 ? "BAD_CONFIG" : "null";
    }

    /**
     * Inverse of requirePublishedTempName: "TWO_PUBLISHED_TEMP" gives 3, and
     * requirePublishedTempName(3) gives it back. Null input throws NullPointerException and any
     * other unknown name IllegalArgumentException; matching is case-sensitive through equals.
     */
    public static int publishedTempValue(String str) {
        if (str == null) {
            throw new NullPointerException("Name is null");
        }
        if (str.equals("FOUR_PUBLISHED_TEMP")) {
            return 1;
        }
        if (str.equals("THREE_PUBLISHED_TEMP")) {
            return 2;
        }
        if (str.equals("TWO_PUBLISHED_TEMP")) {
            return 3;
        }
        if (str.equals("ONE_PUBLISHED_TEMP")) {
            return 4;
        }
        throw new IllegalArgumentException("No enum constant com.fenlerel.solarmangerenduser.ui.widget.tempview.WaterHeaterTemperatureViewState." + str);
    }

}
