/*
 * Negative-button handler for the color picker dialog: it closes the dialog without touching the
 * swatch, so the earlier color stays.
 */
package app.sensor2;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = AddSmartMeterFragment.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(dialogInterface, "dialogInterface");
        dialogInterface.dismiss();
    }
}
