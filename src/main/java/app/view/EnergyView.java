/*
 * Shows sensor lists, sensor details and power flow groups, and translates text, titles and units.
 * Every member takes an AppLang argument, and BaseView adds error and loading members.
 */
package app.view;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowGroup;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ISensor;

import java.util.List;

public interface EnergyView extends BaseView {
    String translateText(String text, AppLang lang);
    void showSensorList(List<? extends ISensor> sensors, AppLang lang);
    String translateTitle(String key, AppLang lang);
    void showPowerFlowGroups(List<PowerFlowGroup> groups, AppLang lang);
    void showSensorDetails(List<? extends ISensor> sensors, AppLang lang);
    String translateUnit(String unit, AppLang lang);
}
