package screen;

/**
 * The portal page a web view screen opens. It travels in the screen's arguments and saved state.
 */
public enum ScreenType {
    END_USER_DASHBOARD,
    SOLAR_PREDICTION,
    SOLAR_PREDICTION_ERROR,
    POWER_FLOW_DETAILS
}
