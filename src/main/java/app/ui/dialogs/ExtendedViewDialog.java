/*
 * Shows the extended view layout in a dialog with a single OK button. onCreateView inflates the
 * layout, and onStart gives the window a transparent background and a width proportional to the
 * screen. onViewCreated hands the button's click to ClickDispatcher with code 29 and this dialog.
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
import com.fenlerel.solarmangerenduser.ui.main.dashboard.BaseDashboardFragment;

import androidx.appcompat.app.AppCompatDialogFragment;
import kotlin.jvm.internal.Intrinsics;
import app.selectcar.ClickDispatcher;

public final class ExtendedViewDialog extends AppCompatDialogFragment {

    public static final int DEFAULT_VALUE = 0;

    public BaseDashboardFragment.ActionListener listener;

    @Override
    public View onCreateView( LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.dialog_extended_view, viewGroup, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The transparent window background leaves only the inflated layout visible.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                float width = (float) getResources().getDisplayMetrics().widthPixels;
                TypedValue typedValue = new TypedValue();
                getResources().getValue(R.dimen.alert_dialog_width_coef, typedValue, true);
                // The width is the screen width times alert_dialog_width_coef, truncated; for
                // example, 1080 px at 0.9 gives 972 px, with the height as WRAP_CONTENT.
                window.setLayout((int) (width * typedValue.getFloat()), -2);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The base call comes first, and the cast that follows assumes extended_view_ok_btn is a
        // MaterialButton.
        super.onViewCreated(view, bundle);
        ((MaterialButton) view.findViewById(R.id.extended_view_ok_btn)).setOnClickListener(new ClickDispatcher(29, this));
    }
}
