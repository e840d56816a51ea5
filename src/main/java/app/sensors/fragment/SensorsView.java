package app.sensors.fragment;

import app.base.BasePresenterContract;

/**
 * Contract that SmartMeterPresenter implements. loadSensors sends its results to the view rather
 * than returning them.
 */
public interface SensorsView extends BasePresenterContract {

    void loadSensors();

}
