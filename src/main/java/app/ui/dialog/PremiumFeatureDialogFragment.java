/*
 * Shows a one-button dialog from a fixed layout whose button only dismisses it. onCreateView wires
 * the button straight from findViewById without a cast, since only setOnClickListener is needed.
 * onStart, which runs once the dialog window exists, clears the window background and sets the
 * width to the alert_dialog_width_coef share of the screen width, with wrap-content height.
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

import androidx.fragment.app.DialogFragment;

import com.fenlerel.solarmangerenduser.helion.R;

public final class PremiumFeatureDialogFragment extends DialogFragment {

    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.dialog_premium_feature, viewGroup, false);
        view.findViewById(R.id.dialog_subscription_info_positive_action_btn).setOnClickListener(v -> onPositiveClick(this, v));
        return view;
    }

    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Colour 0 is transparent, so only the inflated layout's background is visible.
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
                // For example a 720 px wide screen and a coefficient of 0.9 give 648 px; -2 keeps
                // the height at WRAP_CONTENT.
                window2.setLayout((int) (typedValue.getFloat() * f), -2);
            }
        }
    }

    private static void onPositiveClick(PremiumFeatureDialogFragment premiumFeatureDialogFragment, View view) {
        premiumFeatureDialogFragment.dismiss();
    }
}
