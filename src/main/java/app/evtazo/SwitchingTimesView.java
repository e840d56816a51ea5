package app.evtazo;

import android.os.Bundle;

import app.base.BasePresenterContract;
import app.battery.model.BatterySettingsModel;

import java.util.ArrayList;

/**
 * Presenter contract of the switching-times screen; showOptions hands over the input widgets
 * whose values are saved, for one device type.
 */
public interface SwitchingTimesView extends BasePresenterContract {

    BatterySettingsModel getPresenter();

    void setPresenter(BatterySettingsModel batterySettingsModel);

    void showContent();

    void resetToDefault();

    void restoreState(Bundle bundle);

    void showOptions(String deviceType, ArrayList<? extends android.view.View> widgets);

    void deleteValue();

    void saveValue();
}
