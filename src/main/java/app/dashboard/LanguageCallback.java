package app.dashboard;

import app.api.DeviceCallback;

/**
 * Receives the translations of the newly chosen language.
 */
public interface LanguageCallback extends DeviceCallback {
}
