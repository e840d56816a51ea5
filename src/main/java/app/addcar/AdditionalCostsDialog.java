/*
 * Shows a warning dialog whose button, through DispatchClickListener kind 0, calls the optional
 * listener's onWarningConfirmed and then dismisses the dialog. When the dialog starts, it clears
 * the window background and sizes the window width as a fraction of the screen width.
 */
package app.addcar;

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

import kotlin.jvm.internal.Intrinsics;

public final class AdditionalCostsDialog extends DialogFragment {
    public static final int REQUEST_CODE = 0;
    /**
     * Optional callback, null by default; when it is null, the button only dismisses the dialog.
     */
    public DismissListener listener;

    public interface DismissListener {
        void onWarningConfirmed();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.dialog_additional_costs, viewGroup, false);
        View findViewById = view.findViewById(R.id.expert_mode_warning_btn);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.expert_mode_warning_btn)");
        ((MaterialButton) findViewById).setOnClickListener(new DispatchClickListener(0, this));
        return view;
    }

    @Override
    public final void onStart() {
        Window window;
        super.onStart();
        Dialog dialog = getDialog();
        // Sizing is skipped when the fragment has no dialog or the dialog has no window yet.
        if (dialog != null && (window = dialog.getWindow()) != null) {
            // A colour of 0 is fully transparent, so only the inflated layout's own background
            // shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
            float f = (float) getResources().getDisplayMetrics().widthPixels;
            TypedValue typedValue = new TypedValue();
            getResources().getValue(R.dimen.alert_dialog_width_coef, typedValue, true);
            // The width is the coefficient times the screen width, truncated to int; for example,
            // 0.9 × 1080 px gives 972 px. The -2 height is WRAP_CONTENT.
            window.setLayout((int) (typedValue.getFloat() * f), -2);
        }
    }
}
