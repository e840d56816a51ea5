/*
 * Shows a fixed informational layout as a dialog fragment with a single OK button. onCreateView
 * inflates the layout and onViewCreated wires the button. onStart runs once the dialog window
 * exists, so it is where the window gets a transparent background and a width set as a fraction of
 * the screen.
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


import com.google.android.material.button.MaterialButton;
import com.fenlerel.solarmangerenduser.helion.R;

import app.addcar.ActionClickListener;
import androidx.appcompat.app.AppCompatDialogFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumptionStatisticInfoDialog extends AppCompatDialogFragment {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_consumption_statistic_info, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // ColorDrawable(0) is fully transparent, so the window draws no background of its
                // own behind the inflated layout.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }


        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                float width = (float) getResources().getDisplayMetrics().widthPixels;
                TypedValue typedValue = new TypedValue();
                getResources().getValue(R.dimen.alert_dialog_width_coef, typedValue, true);
                // The width is the screen width times the float stored in alert_dialog_width_coef,
                // truncated to int; for example, 1080 px at 0.9 gives 972 px. A height of -2 is
                // WRAP_CONTENT, so the height follows the content.
                window.setLayout((int) (width * typedValue.getFloat()), -2);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // After the base call, the OK button's click is handed to ActionClickListener with code 28
        // and this dialog. The cast requires consumption_statistic_ok_btn to be a MaterialButton.
        super.onViewCreated(view, savedInstanceState);

        ((MaterialButton) view.findViewById(R.id.consumption_statistic_ok_btn))
                .setOnClickListener(new ActionClickListener(28, this));
    }
}
