package app.api;

import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorAPIResponse;

/**
 * An ErrorCallback that is told apart: an HTTP error answer with the backend's error body, no
 * connection, or any other failure.
 */
public interface ApiCallback extends ErrorCallback {
    void onApiError(ErrorAPIResponse errorAPIResponse);

    void onNetworkError();
}
