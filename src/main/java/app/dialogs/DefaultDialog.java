/*
 * A logout confirmation dialog. onCreateView inflates a generic two-button layout, keeps its
 * title, description and buttons in public fields, and sends each button's clicks to a dispatcher
 * object built with the fragment. It then overwrites the title, description and button labels with
 * logout and cancel strings. onStart clears the window background and sizes the window the same
 * way as the other dialogs in this package: a resource coefficient times the screen width, with
 * height wrapping content.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.addcar.ClickHandler;
import app.ui.dialog2.ClickDispatcher;

import com.google.android.material.button.MaterialButton;
import com.fenlerel.solarmangerenduser.helion.R;

public class DefaultDialog extends DialogFragment {

    public interface DefaultDialogListener {
        /**
         * Empty default bodies let an implementer override only the tap it handles.
         */
        default void onPrimaryButtonTap() {}

        default void onSecondaryButtonTap() {}
    }

    public DefaultDialogListener listener;
    public TextView titleView;
    public TextView descriptionView;
    public MaterialButton negativeButton;
    public MaterialButton positiveButton;

    public static final int ZERO_VALUE = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_default, container, false);
        this.titleView = view.findViewById(R.id.default_dialog_title_tv);
        this.descriptionView = view.findViewById(R.id.default_dialog_description_tv);
        this.negativeButton = view.findViewById(R.id.default_dialog_negative_action_btn);
        this.positiveButton = view.findViewById(R.id.default_dialog_positive_action_btn);
        // The view is looked up again rather than read from negativeButton, but it is the same
        // view, so either reference reaches the same button.
        view.findViewById(R.id.default_dialog_negative_action_btn).setOnClickListener(new ClickDispatcher(16, this));
        view.findViewById(R.id.default_dialog_positive_action_btn).setOnClickListener(new ClickHandler(23, this));

        // These texts replace whatever the layout defines each time the view is created, so a
        // caller that wants other wording must set it after onCreateView has run, through the
        // public view fields.
        titleView.setText(getResources().getString(R.string.logout));
        descriptionView.setText(getResources().getString(R.string.logout_description));
        negativeButton.setText(getResources().getString(R.string.cancel));
        positiveButton.setText(getResources().getString(R.string.logout));

        return view;
    }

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
        Dialog dialog1 = getDialog();
        if (dialog1 != null) {
            Window window = dialog1.getWindow();
            if (window != null) {
                TypedValue coef = new TypedValue();
                getResources().getValue(R.dimen.alert_dialog_width_coef, coef, true);
                // Example: a screen 720 pixels wide with a coefficient of 0.8 gives a window 576
                // pixels wide and as tall as its content.
                window.setLayout((int) (((float) getResources().getDisplayMetrics().widthPixels) * coef.getFloat()), -2);
            }
        }
    }
}
