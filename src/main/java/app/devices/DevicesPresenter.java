/*
 * Devices screen presenter contract: load the device list, set one device's priority.
 */
package app.devices;

import app.base.BasePresenterContract;

public interface DevicesPresenter extends BasePresenterContract {
    void loadDevices();

    void setPriority(int i, String str);
}
