package sensortype;

/**
 * One row of the sensor type list: its title, and whether the type is disabled.
 */
public final class SensorTypeData {
    public final String title;
    public final boolean disabled;

    public SensorTypeData(String title, boolean disabled) {
        this.title = title;
        this.disabled = disabled;
    }
}
