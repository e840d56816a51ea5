package app.sensors.fragment;

import app.base.BasePresenterContract;

/**
 * Contract that SmartMeterPresenter implements. loadSensors sends its results to the view rather
 * than returning them.
 */
public interface SensorsView extends BasePresenterContract {

    void loadSensors();

    /** loadSensors reads the cached sensors synchronously, so the presenter is never mid-load. */
    default boolean isBusy() {
        return false;
    }

}
