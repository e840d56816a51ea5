/*
 * A status dialog with close and show buttons. onCreateDialog supplies a DismissibleDialog,
 * onCreateView captures both buttons, and onViewCreated makes the dialog non-cancelable and hands
 * each button to a shared click listener with this fragment. onStart makes the window transparent
 * and sets its width from the resource coefficient. onCreateView must run before onViewCreated,
 * because the button fields are filled there.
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

import app.addcar.ActionClickListener;
import app.widget.view.InfoClickListener;

public final class SystemStatusDialog extends androidx.fragment.app.DialogFragment {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Not assigned in this class, so it stays null unless set from outside.
     */
    public SystemStatusListener listener;
    public MaterialButton closeButton;
    public MaterialButton showButton;

    /**
     * Two no-argument callbacks, one named for each button.
     */
    public interface SystemStatusListener {
        void onCloseClicked();

        void onShowClicked();
    }

    /**
     * Builds a DismissibleDialog with getTheme() as its theme resource, so the back key always
     * dismisses it.
     */
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        androidx.fragment.app.FragmentActivity activity = requireActivity();
        int theme = getTheme();
        return new DismissibleDialog(activity, theme);
    }

    /**
     * Stores both buttons in fields so onViewCreated can attach their listeners. If an id is
     * missing, the field is null and that button gets no listener.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_system_status,
                viewGroup, false);
        this.closeButton = (MaterialButton) inflate.findViewById(R.id.system_status_close_btn);
        this.showButton = (MaterialButton) inflate.findViewById(R.id.system_status_show_btn);
        return inflate;
    }

    /**
     * Width is alert_dialog_width_coef times the screen width in pixels, and height wraps content
     * (-2). The background is transparent.
     */
    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(0));
            }
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            Window window2 = dialog2.getWindow();
            if (window2 != null) {
                float f = (float) getResources().getDisplayMetrics().widthPixels;
                TypedValue typedValue = new TypedValue();
                getResources().getValue(R.dimen.alert_dialog_width_coef, typedValue, true);
                window2.setLayout((int) (typedValue.getFloat() * f), -2);
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // With cancelable false, outside taps no longer close the dialog. The back key still does,
        // because DismissibleDialog overrides onBackPressed to call dismiss() without checking
        // cancelability.
        setCancelable(false);
        MaterialButton materialButton = this.closeButton;
        if (materialButton != null) {
            materialButton.setOnClickListener(new ActionClickListener(29, this));
        }
        MaterialButton materialButton2 = this.showButton;
        if (materialButton2 != null) {
            materialButton2.setOnClickListener(new InfoClickListener(3, this));
        }
    }
}
