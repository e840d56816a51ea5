/*
 * Sends a click on a restricted device entry to the presenter's openHomeConnect, passing the four
 * strings captured at construction.
 */
package app.editsensor;

import android.view.View;

import com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity;

public final class RestrictionClickListener
implements View.OnClickListener {
    public final EditSensorActivity activity;
    public final String deviceGroup;
    public final String deviceType;
    public final String sensorName;
    public final String ip;

    /**
     * The strings are stored by position as device group, device type, sensor name and ip.
     * Swapping arguments here swaps them in the presenter call.
     */
    public RestrictionClickListener(EditSensorActivity editSensorActivity, String string, String string2, String string3, String string4) {
        this.activity = editSensorActivity;
        this.deviceGroup = string;
        this.deviceType = string2;
        this.sensorName = string3;
        this.ip = string4;
    }

    @Override
    public final void onClick(View view) {
        this.activity.presenter.openHomeConnect(this.deviceGroup, this.deviceType, this.sensorName, this.ip);
    }
}
