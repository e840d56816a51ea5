/*
 * Dialog button handler that only dismisses its dialog, whichever button index n was pressed.
 */
package app.editsensor;

import android.content.DialogInterface;

import com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity;

public final class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        int rc = EditSensorActivity.REQUEST_CODE_OFFSET;
        dialogInterface.dismiss();
    }
}
