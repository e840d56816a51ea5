package app.callbacks2;

import app.api.DeviceCallback;

/**
 * Receives the answer of a user request; callers often pass it as a lambda.
 */
public interface ResponseCallback<T> extends DeviceCallback<T> {
}
