package com.fenlerel.solarmangerenduser.ui.main.settings.sensor.listener;

/**
 * The settings screen's sensors widget as the smart-meter list looks it up by its view id.
 */
public interface VisibilityListener {
}
