/*
 * A one-button notice dialog: onCreateView inflates the layout and hands the OK button's clicks to
 * a shared OnClickDispatcher with this fragment, and onStart makes the window transparent and sets
 * its width from a resource coefficient.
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

import app.drasadex.OnClickDispatcher;

public final class NoOcppFoundDialog extends androidx.fragment.app.DialogFragment {
    public static final int DEFAULT_FLAG = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_no_ocpp_found, container, false);
        MaterialButton button = (MaterialButton) inflate.findViewById(R.id.dialog_no_ocpp_found_ok_btn);
        button.setOnClickListener(new OnClickDispatcher(26, this));
        return inflate;
    }

    /**
     * The window exists only once the dialog has started, so background and size are applied here.
     * Width is alert_dialog_width_coef times the screen width, and height wraps content (-2).
     */
    @Override
    public final void onStart() {
        Window window;
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && (window = dialog.getWindow()) != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            float f = (float) getResources().getDisplayMetrics().widthPixels;
            TypedValue typedValue = new TypedValue();
            getResources().getValue(R.dimen.alert_dialog_width_coef, typedValue, true);
            window.setLayout((int) (typedValue.getFloat() * f), -2);
        }
    }
}
