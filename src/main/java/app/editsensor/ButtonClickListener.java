/*
 * Serves two buttons of the sensor edit screen with one click listener class, choosing the action
 * from the id given at construction.
 */
package app.editsensor;

import android.view.View;

import com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity;

public final class ButtonClickListener
implements View.OnClickListener {
    public final int buttonId;
    public final EditSensorActivity activity;

    public ButtonClickListener(EditSensorActivity editSensorActivity, int n) {
        this.buttonId = n;
        this.activity = editSensorActivity;
    }

    @Override
    public final void onClick(View view) {
        // Id 0 opens the activity's color picker dialog. Every other id, not only 1, asks the
        // presenter to open the tag picker.
        switch (this.buttonId) {
            case 0: {
                this.activity.colorPickerDialog.show();
                return;
            }
            default: {
                this.activity.presenter.openTagPicker();
                return;
            }
        }
    }
}
