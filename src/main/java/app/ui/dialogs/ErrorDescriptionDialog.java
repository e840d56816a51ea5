/*
 * Shows an error title and description in a dialog with an OK button. The caller sets the public
 * title and description fields, and onViewCreated copies any non-null ones into the layout and
 * wires the button. onStart makes the window transparent and sizes it to a share of the screen
 * width.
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
import android.widget.TextView;


import com.google.android.material.button.MaterialButton;
import com.fenlerel.solarmangerenduser.helion.R;

import androidx.appcompat.app.AppCompatDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import app.widget.view.WidgetClickListener;

public final class ErrorDescriptionDialog extends AppCompatDialogFragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * These fields must be set before the view is created. A null value leaves the text that the
     * layout defines.
     */
    public String title;

    public String description;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.dialog_error_description, container, false);
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window means only the layout's own background is drawn.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                float width = (float) getResources().getDisplayMetrics().widthPixels;
                TypedValue typedValue = new TypedValue();
                getResources().getValue(R.dimen.alert_dialog_width_coef, typedValue, true);
                // The width is the screen width times alert_dialog_width_coef, cut to int; for
                // example, 1440 px at 0.8 gives 1152 px. A height of -2 is WRAP_CONTENT.
                window.setLayout((int) (width * typedValue.getFloat()), -2);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        TextView textView = (TextView) view.findViewById(R.id.dialog_error_description_title_tv);

        TextView descriptionView = (TextView) view.findViewById(R.id.dialog_error_description_tv);

        // The fields are read only here, so changing them after the view is created does not
        // update the shown text.
        String str = this.title;
        if (str != null) {
            textView.setText(str);
        }
        // The description follows the same rule. After it, the OK button's click is handed to
        // WidgetClickListener with code 5 and this dialog.
        String str2 = this.description;
        if (str2 != null) {
            descriptionView.setText(str2);
        }


        ((MaterialButton) view.findViewById(R.id.dialog_error_description_ok_btn))
                .setOnClickListener(new WidgetClickListener(5, this));
    }
}
