package app.api;

/**
 * Receives the result of a successful backend call.
 */
public interface DeviceCallback<T> {
    void onSuccess(T result);
}
