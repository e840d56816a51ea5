package app.dashboard;

import app.api.ApiCallback;

/**
 * Error callbacks of the dashboard's backend calls.
 */
public interface DashboardCallbacks {

    /**
     * Receives the failure of a language change: an API error, no connection, or any other error.
     */
    interface LanguageErrorHandler extends ApiCallback {
    }
}
