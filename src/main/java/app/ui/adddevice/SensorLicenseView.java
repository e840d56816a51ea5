/*
 * Presenter contract for registering a sensor type against the user's license.
 */
package app.ui.adddevice;

import app.base.BasePresenterContract;

public interface SensorLicenseView extends BasePresenterContract {
    void registerLicense(String type);
}
