/*
 * Shows a two-button confirmation dialog whose title, description, button labels and actions come
 * from the six-argument constructor and stay fixed in final fields. onCreateView inflates the
 * layout, caches the four views, wires each button to its action and fills in the texts; a click
 * runs that action with the fragment and then dismisses it. onStart makes the window background
 * transparent and sizes the width from a dimension coefficient. The no-argument constructor leaves
 * every field null, and onCreate closes such an instance when it is rebuilt from saved state.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import com.google.android.material.button.MaterialButton;
import com.fenlerel.solarmangerenduser.helion.R;

/**
 * Two-button dialog with caller-supplied title, description and button labels; each button runs
 * its own Function1 and then dismisses the dialog.
 */
public final class ConfirmationDialogFragment extends DialogFragment {

    public final String description;
    public TextView descriptionTv;
    public final String negativeText;
    public MaterialButton negativeActionBtn;
    /**
     * Invoked with this fragment when the negative button is clicked, before the dialog is
     * dismissed.
     */
    public final Function1<ConfirmationDialogFragment, Unit> onNegative;
    /**
     * Invoked with this fragment when the positive button is clicked, before the dialog is
     * dismissed.
     */
    public final Function1<ConfirmationDialogFragment, Unit> onPositive;
    public final String positiveText;
    public MaterialButton positiveActionBtn;
    public final String title;
    public TextView titleTv;

    /**
     * Views are looked up once and kept in fields; each listener captures this fragment so the
     * static click handlers can reach its actions and dismiss it.
     */
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.dialog_default, viewGroup, false);
        View findViewById = view.findViewById(R.id.default_dialog_title_tv);
        this.titleTv = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.default_dialog_description_tv);
        this.descriptionTv = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.default_dialog_negative_action_btn);
        this.negativeActionBtn = (MaterialButton) findViewById3;
        View findViewById4 = view.findViewById(R.id.default_dialog_positive_action_btn);
        this.positiveActionBtn = (MaterialButton) findViewById4;
        MaterialButton materialButton = this.negativeActionBtn;
        materialButton.setOnClickListener(v -> onNegativeClick(this, v));
        MaterialButton materialButton2 = this.positiveActionBtn;
        materialButton2.setOnClickListener(v -> onPositiveClick(this, v));
        String str = this.negativeText;
        // A null label leaves whatever text the layout already gives the button.
        if (str != null) {
            MaterialButton materialButton3 = this.negativeActionBtn;
            materialButton3.setText(str);
        }
        String str2 = this.positiveText;
        if (str2 != null) {
            MaterialButton materialButton4 = this.positiveActionBtn;
            materialButton4.setText(str2);
        }
        // Title and description are set unconditionally, so a null value shows an empty text view.
        TextView textView = this.titleTv;
        textView.setText(this.title);
        TextView textView2 = this.descriptionTv;
        textView2.setText(this.description);
        return view;
    }

    /**
     * Needed so the framework can rebuild the fragment; afterwards all texts and actions are null.
     */
    public ConfirmationDialogFragment() {
        this(null, null, null, null, null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated instance has no texts or actions, so it closes itself.
        if (savedInstanceState != null && this.onPositive == null && this.onNegative == null) {
            dismiss();
        }
    }

    /**
     * Argument order is title, description, positive label, negative label, then the negative
     * action and finally the positive action, so the actions come in the opposite order to the
     * labels.
     */
    public ConfirmationDialogFragment(String str, String str2, String str3, String str4, Function1<? super ConfirmationDialogFragment, Unit> resultAction, Function1<? super ConfirmationDialogFragment, Unit> resultAction2) {
        this.title = str;
        this.description = str2;
        this.positiveText = str3;
        this.negativeText = str4;
        this.onNegative = (Function1<ConfirmationDialogFragment, Unit>) resultAction;
        this.onPositive = (Function1<ConfirmationDialogFragment, Unit>) resultAction2;
    }

    /**
     * The action runs before dismiss, so it still sees the fragment while it is showing.
     */
    private static void onNegativeClick(ConfirmationDialogFragment confirmationDialogFragment, View view) {
        confirmationDialogFragment.onNegative.invoke(confirmationDialogFragment);
        confirmationDialogFragment.dismiss();
    }

    private static void onPositiveClick(ConfirmationDialogFragment confirmationDialogFragment, View view) {
        confirmationDialogFragment.onPositive.invoke(confirmationDialogFragment);
        confirmationDialogFragment.dismiss();
    }

    /**
     * Runs once the dialog window exists, and getDialog and getWindow are still checked for null
     * before use.
     */
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Colour 0 is fully transparent ARGB, letting the layout's own background shape
                // show through.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            Window window2 = dialog2.getWindow();
            if (window2 != null) {
                float f = (float) getResources().getDisplayMetrics().widthPixels;
                TypedValue typedValue = new TypedValue();
                getResources().getValue(R.dimen.alert_dialog_width_coef, typedValue, true);
                // Width is screen width times the coefficient, truncated: 1080 px with 0.85 gives
                // 918 px; -2 is WRAP_CONTENT so the height follows the content.
                window2.setLayout((int) (typedValue.getFloat() * f), -2);
            }
        }
    }
}
