/*
 * On click, passes the dialog's model to its listener's onTimeBlockDeleted and then dismisses the
 * dialog. With no listener set, the click does nothing and the dialog stays open.
 */
package app.timeblock;

import android.view.View;

public final class EditBlockButtonListener implements View.OnClickListener {

    public final EditTimeBlockDialog dialog;

    public EditBlockButtonListener(EditTimeBlockDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        EditTimeBlockDialog.EditTimeBlockListener listener = dialog.listener;
        if (listener != null) {
            listener.onTimeBlockDeleted(dialog.model);
            dialog.dismiss();
        }
    }
}
