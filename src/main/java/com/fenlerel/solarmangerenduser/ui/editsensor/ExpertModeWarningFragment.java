/*
 * Shows a warning dialog built from its own layout, whose single button hands clicks to a
 * MultiClickListener, and in onStart gives the dialog window a transparent background and a width
 * equal to a resource coefficient times the screen width.
 */
package com.fenlerel.solarmangerenduser.ui.editsensor;

import android.app.Dialog;
import android.graphics.Color;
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

import app.adddevice.MultiClickListener;

public final class ExpertModeWarningFragment extends DialogFragment {
    public ExpertModeWarningListener warningListener;

    public static final int DEFAULT_VALUE = 0;

    public interface ExpertModeWarningListener {}

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflates the dialog layout into the container
        View view = inflater.inflate(R.layout.dialog_expert_mode_warning, container, false);

        MaterialButton ok = view.findViewById(R.id.expert_mode_warning_btn);

        // The click is handled by a MultiClickListener that receives the selector 2 and this
        // fragment.
        ok.setOnClickListener(new MultiClickListener(2, this));
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window background leaves only the inflated layout visible instead
                // of the default dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                float width = getResources().getDisplayMetrics().widthPixels;
                TypedValue value = new TypedValue();
                // Passing true resolves resource references; getFloat only works when the
                // dimension is stored as a float.
                getResources().getValue(R.dimen.alert_dialog_width_coef, value, true);

                // The cast truncates: a coefficient of 0.8 on a 1080 px wide screen gives 864 px,
                // and 0.85 gives 918.
                int dialogWidth = (int) (value.getFloat() * width);

                window.setLayout(
                    dialogWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                );
            }
        }
    }
}
