/*
 * A static info dialog: the layout is inflated as is, onStart makes the window transparent and
 * sizes it from the width coefficient, and onViewCreated hands the OK button's clicks to a shared
 * ClickDispatcher with this fragment.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.android.material.button.MaterialButton;
import com.fenlerel.solarmangerenduser.helion.R;

import app.ui.dialog2.ClickDispatcher;

public final class PriorityInfoDialog extends androidx.appcompat.app.AppCompatDialogFragment {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.dialog_priority_info, viewGroup, false);
    }

    /**
     * Background and size are applied on start, when the dialog window exists. Both steps use the
     * same dialog and window, each with its own null check.
     */
    @Override
    public final void onStart() {
        Window window;
        Window window2;
        super.onStart();
        Dialog dialog = getDialog();
        if (!(dialog == null || (window2 = dialog.getWindow()) == null)) {
            window2.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
        }
        if (!(dialog == null || (window = dialog.getWindow()) == null)) {
            float f = (float) getResources().getDisplayMetrics().widthPixels;
            TypedValue typedValue = new TypedValue();
            getResources().getValue(R.dimen.alert_dialog_width_coef, typedValue, true);
            // Width is alert_dialog_width_coef times the screen width in pixels, truncated to int,
            // and height wraps content (-2).
            window.setLayout((int) (typedValue.getFloat() * f), -2);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        MaterialButton materialButton = (MaterialButton) view.findViewById(R.id.dialog_priority_info_ok_btn);
        // The button is looked up without a null check, so the layout must contain this id.
        materialButton.setOnClickListener(new ClickDispatcher(21, this));
    }
}
