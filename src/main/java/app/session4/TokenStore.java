/*
 * Reads, clears and observes a stored token string.
 */
package app.session4;

import analytics.AnalyticsResult;

public interface TokenStore {
    String getToken();

    void clearToken();

    AnalyticsResult<String> observeToken();
}
