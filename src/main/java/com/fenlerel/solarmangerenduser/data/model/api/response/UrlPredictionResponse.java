/*
 * Wraps a base URL string that no code here assigns; deserialization sets it.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response;

public class UrlPredictionResponse {

    String baseUrl;

    public String getBaseUrl() {
        return baseUrl;
    }
}
