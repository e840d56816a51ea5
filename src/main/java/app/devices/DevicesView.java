/*
 * View contract driven by the devices presenter and its API callback: device data with tags, and
 * login navigation.
 */
package app.devices;

import app.base.BaseView;
import app.sensor.SensorWidgetData;

import com.fenlerel.solarmangerenduser.data.model.local.SensorTag;

import java.util.ArrayList;
import java.util.List;

public interface DevicesView extends BaseView {

    void navigateToLogin();

    void showDevices(ArrayList<SensorWidgetData> arrayList, List<SensorTag> list);
}
