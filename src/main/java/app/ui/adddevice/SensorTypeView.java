/*
 * View callbacks that tell the user which kind of device was added.
 */
package app.ui.adddevice;

import app.base.BaseView;

public interface SensorTypeView extends BaseView {
    void showInverterAdded();

    void showDeviceAdded();

    void showCarAdded();

    void showSmartMeterAdded();
}
