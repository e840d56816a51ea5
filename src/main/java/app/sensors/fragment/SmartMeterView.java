/*
 * View contract that receives the smart-meter sensor list from SmartMeterPresenter.loadSensors.
 */
package app.sensors.fragment;

import app.base.BaseView;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ISensor;

import java.util.ArrayList;

public interface SmartMeterView extends BaseView {

    void showSmartMeters(ArrayList<ISensor> sensors);

}
