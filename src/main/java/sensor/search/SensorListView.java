/*
 * View contract that a sensor search screen implements to receive the sensor names to display.
 */
package sensor.search;

import java.util.ArrayList;

public interface SensorListView extends app.base.BaseView {

    void showSensors(ArrayList sensors);
}
