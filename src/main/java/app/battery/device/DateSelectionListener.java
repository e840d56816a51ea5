package app.battery.device;

/**
 * Marks what is built from a battery sensor's settings (BatterySettingsBuilder); it declares no
 * members.
 */
public interface DateSelectionListener {
}
