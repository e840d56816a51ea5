package app.callbacks2;

import app.api.DeviceCallback;

/**
 * Receives the answer to a command sent to the gateway.
 */
public interface CommandCallback<T> extends DeviceCallback<T> {
}
