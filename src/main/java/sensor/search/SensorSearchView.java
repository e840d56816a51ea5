/*
 * Presenter contract that the search fragment calls to request sensors for a device type and
 * group.
 */
package sensor.search;

public interface SensorSearchView extends app.base.BasePresenterContract {

    void showSensorType(app.jaltalio.DeviceType2 sensorType, String sensorGroup);
}
