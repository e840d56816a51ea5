/*
 * Handles clicks on the edit sensor screen, with the action picked by the kind fixed at
 * construction, so one class can serve several views. Kind 0 opens the country picker for
 * appliance sensors and otherwise shows the sensor list. Every other kind opens an identification
 * info dialog.
 */
package app.editsensor;

import android.view.View;

import com.fenlerel.solarmangerenduser.data.model.DeviceTypeConstants;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity;

import app.ui.dialogs.OffsetControlDialog;

import java.util.ArrayList;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final EditSensorActivity target;

    public ClickListener(EditSensorActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int rc = EditSensorActivity.REQUEST_CODE_OFFSET;
                // The presenter's name lookup for the activity's sensorType is compared with the
                // APPLIANCES type string. A match opens the picker and returns before the sensor
                // list is shown.
                if (this.target.presenter.lookupName(this.target.sensorType).equals(DeviceTypeConstants.APPLIANCES.getType())) {
                    this.target.presenter.openCountryPicker();
                    return;
                }
                // The field widgets are cast to a raw ArrayList, so any other list type throws
                // ClassCastException.
                this.target.presenter.showSensors((ArrayList)this.target.getFieldWidgets());
                break;
            default:
                rc = EditSensorActivity.REQUEST_CODE_OFFSET;
                final String message = this.target.getResources().getString(R.string.identify_info);
                int requestCode = OffsetControlDialog.DEFAULT_ARG;
                // The first factory argument is null. Only the identify_info message is supplied.
                OffsetControlDialog dialog = OffsetControlDialog.OffsetControlFactory.newInstance(null, message);
                // The dialog is added to the activity's fragment manager, tagged with its class
                // simple name.
                dialog.show(this.target.getSupportFragmentManager(), OffsetControlDialog.class.getSimpleName());
                break;
        }
    }
}
