package app.dashboard;

import app.api.ApiCallback;
import app.api.ErrorCallback;

/**
 * Error callbacks of the dashboard's backend calls.
 */
public interface DashboardCallbacks {

    /**
     * Receives the failure of a sensor-values request.
     */
    interface DataErrorHandler extends ErrorCallback {
    }

    /**
     * Receives the failure of a language change: an API error, no connection, or any other error.
     */
    interface LanguageErrorHandler extends ApiCallback {
    }
}
