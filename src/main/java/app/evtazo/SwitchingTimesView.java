package app.evtazo;

import android.os.Bundle;

import app.base.BasePresenterContract;
import app.battery.model.BatterySettingsModel;
import app.field.SelectableValue;

import java.util.ArrayList;

/**
 * View contract for the switching-times screen; showOptions lists the selectable actions for one
 * sensor id.
 */
public interface SwitchingTimesView extends BasePresenterContract {

    BatterySettingsModel getPresenter();

    void setPresenter(BatterySettingsModel batterySettingsModel);

    void showContent();

    void resetToDefault();

    void restoreState(Bundle bundle);

    void showOptions(String sensorId, ArrayList<SelectableValue> options);
}
