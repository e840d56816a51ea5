/*
 * Reacts to action widget clicks on the edit sensor screen according to the battery mode kind.
 * Only BATTERY_SETTINGS does anything, and every other kind is ignored.
 */
package app.editsensor;

import app.base.BaseActivity;
import app.field.BatteryModeField;
import app.widget2.ActionWidget;

import com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity;

public final class SettingsActionListener implements ActionWidget.WidgetClickListener {
    public final EditSensorActivity activity;

    public SettingsActionListener(EditSensorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(BatteryModeField.BatteryModeKind batteryModeKind) {
        int rc = EditSensorActivity.REQUEST_CODE_OFFSET;
        BaseActivity baseActivity = this.activity;
        // A null kind throws NullPointerException at the switch.
        switch (batteryModeKind) {
            // The activity's presenter is cast to EditSensorView, so any other presenter type
            // throws ClassCastException here.
            case BATTERY_SETTINGS:
                ((EditSensorView) baseActivity.presenter).openBatterySettings();
                break;
        }
    }
}
