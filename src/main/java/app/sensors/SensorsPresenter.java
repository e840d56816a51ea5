/*
 * Contract for starting a sensor load, implemented by SensorsPresenterImpl.
 */
package app.sensors;

import app.base.BasePresenterContract;

public interface SensorsPresenter extends BasePresenterContract {
	void loadSensors();
}
