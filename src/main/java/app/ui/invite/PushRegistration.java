package app.ui.invite;

import java.io.IOException;

import app.api.ApiCallback;

/**
 * Holds the error side of the invite request that UserView.registerDevice sends.
 */
public interface PushRegistration {

    /**
     * Receives the invite request's failures. A network failure is reported as an error.
     */
    interface DeviceTokenHolder extends ApiCallback {

        void onSuccess();

        @Override
        default void onNetworkError() {
            onError(new IOException("network error"));
        }
    }
}
