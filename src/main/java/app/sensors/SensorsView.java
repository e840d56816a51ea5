/*
 * Receives loaded sensors; SensorsFragment implements it by refilling its adapter.
 */
package app.sensors;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ISensor;

import app.base.BaseView;

import java.util.List;

public interface SensorsView extends BaseView {
	void showSensors(List<? extends ISensor> sensors);
}
