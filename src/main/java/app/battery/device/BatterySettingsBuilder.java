/*
 * Implements DateSelectionListener with no methods of its own; the constructor calls seven
 * SensorWidgetData accessors and discards every result, so the builder holds no state.
 */
package app.battery.device;

import app.sensor.SensorWidgetData;

public final class BatterySettingsBuilder implements DateSelectionListener {

    // Reads the sensor's values without keeping any of them.
    public BatterySettingsBuilder(SensorWidgetData sensorWidgetData) {
        sensorWidgetData.id();
        sensorWidgetData.displayIndicator();
        sensorWidgetData.getChargingType();
        sensorWidgetData.tag();
        sensorWidgetData.getSwitchState();
        sensorWidgetData.getCurrentPower();
        sensorWidgetData.getConsumptionForLast24h();
    }
}
