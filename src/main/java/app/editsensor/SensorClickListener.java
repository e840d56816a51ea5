/*
 * Forwards a click in the edit sensor activity to its presenter, cast to EditSensorView: kind 0
 * opens the country picker, and any other kind calls onSecondaryClick.
 */
package app.editsensor;

import android.view.View;

import com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity;

import app.base.BaseActivity;

public final class SensorClickListener implements View.OnClickListener {

    public final int kind;
    public final EditSensorActivity activity;

    public SensorClickListener(EditSensorActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The activity is read as a BaseActivity to reach its presenter field.
        BaseActivity baseActivity = activity;
        switch (kind) {
            case 0:
                ((EditSensorView) baseActivity.presenter).openCountryPicker();
                return;
            default:
                ((EditSensorView) baseActivity.presenter).onSecondaryClick();
                return;
        }
    }
}
