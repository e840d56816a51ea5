package app.sensors.widget;

/**
 * The tab host that the device-list fragments are handed when it builds them; they report their
 * scroll state back to it.
 */
public interface SensorsWidget {
}
