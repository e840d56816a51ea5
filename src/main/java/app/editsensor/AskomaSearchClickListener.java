package app.editsensor;

import android.view.View;

import app.field.FormField;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity;
import com.fenlerel.solarmangerenduser.ui.widget.InputWithRightButtonWidget;

/**
 * The search button of a device-ID field: the device ID can't be searched for, so the user is
 * told to set it by hand, as on the add-device form.
 */
public final class AskomaSearchClickListener implements View.OnClickListener {
    public final EditSensorActivity activity;
    public final FormField field;
    public final InputWithRightButtonWidget widget;
    public final int kind;

    public AskomaSearchClickListener(EditSensorActivity activity, FormField field, InputWithRightButtonWidget widget, int kind) {
        this.activity = activity;
        this.field = field;
        this.widget = widget;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.activity.showSnackBar(this.activity.getString(R.string.device_set_id_error_message));
    }
}
