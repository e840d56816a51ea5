/*
 * Shows the image dialog layout with an OK button as a dialog fragment. onCreateView inflates the
 * layout and wires the button to ClickHandler with code 27 and this dialog. onStart gives the
 * window a transparent background and a width proportional to the screen.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.fenlerel.solarmangerenduser.helion.R;

import app.addcar.ClickHandler;
import kotlin.jvm.internal.Intrinsics;

public final class DefaultWithImageDialog extends DialogFragment {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.dialog_default_with_image, container, false);

        View okBtn = null;
        if (inflate != null) {
            okBtn = inflate.findViewById(R.id.dialog_default_with_image_ok_btn);
        }
        MaterialButton materialButton = (MaterialButton) okBtn;


        // The button is wired only if the layout contains it; a missing id leaves the dialog
        // without a click handler instead of failing.
        if (materialButton != null) {
            materialButton.setOnClickListener(new ClickHandler(27, this));
        }


        return inflate;
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Both window changes need the dialog's window, which is ready once the dialog starts, so
        // they run in onStart rather than in onCreateView.
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
            Window window2 = dialog.getWindow();
            if (window2 != null) {
                float f = (float) getResources().getDisplayMetrics().widthPixels;
                TypedValue typedValue = new TypedValue();
                getResources().getValue(R.dimen.alert_dialog_width_coef, typedValue, true);
                // The width is the screen width times alert_dialog_width_coef, truncated; for
                // example, 720 px at 0.85 gives 612 px. The height is WRAP_CONTENT.
                window2.setLayout((int) (f * typedValue.getFloat()), -2);
            }
        }
    }


}
