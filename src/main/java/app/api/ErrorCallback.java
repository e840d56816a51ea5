package app.api;

/**
 * Receives the failure of a backend call.
 */
public interface ErrorCallback {
    void onError(Throwable throwable);
}
