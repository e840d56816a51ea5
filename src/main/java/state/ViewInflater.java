package state;

import com.fenlerel.solarmangerenduser.helion.R;

/**
 * Text of a heat pump's current operation state. The reported state code is first turned into an
 * index from 1 to 9 (stateIndex), whose text getStateTextRes gives.
 */
public final class ViewInflater {
    private static final int[] STATE_TEXTS = {
            R.string.heat_pump_operation_state_1,
            R.string.heat_pump_operation_state_2,
            R.string.heat_pump_operation_state_3,
            R.string.heat_pump_operation_state_4,
            R.string.heat_pump_operation_state_5,
            R.string.heat_pump_operation_state_6,
            R.string.heat_pump_operation_state_7,
            R.string.heat_pump_operation_state_8,
            R.string.heat_pump_operation_state_9
    };

    private ViewInflater() {
    }

    /**
     * Reported states 1 to 8 map to 2 to 9. Everything else, including 0, maps to 1.
     */
    public static int stateIndex(int code) {
        return code >= 1 && code <= 8 ? code + 1 : 1;
    }

    public static int getStateTextRes(int index) {
        return STATE_TEXTS[index >= 1 && index <= 9 ? index - 1 : 0];
    }
}
