/*
 * Shows a dialog with a continuously rotating image and an OK button that closes it. onCreateView
 * only inflates the layout; onViewCreated then finds the button and the image, attaches an endless
 * rotation to the image and wires the button. onStart, once the window exists, makes its
 * background transparent and sets the width to a fixed 90 percent of the screen rather than
 * reading a dimension coefficient.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;


import com.google.android.material.button.MaterialButton;
import com.fenlerel.solarmangerenduser.helion.R;

import androidx.appcompat.app.AppCompatDialogFragment;

public final class SoftwareUpdateDialogFragment extends AppCompatDialogFragment {

    public SoftwareUpdateDialogFragment() {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_software_update, container, false);
    }

    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
            }
            Window window = dialog.getWindow();
            if (window != null) {
                // Fixed 0.9 factor, truncated to int: a 1080 px screen gives 972 px; -2 keeps the
                // height at WRAP_CONTENT.
                window.setLayout((int) ((double) getResources().getDisplayMetrics().widthPixels * 0.9d), -2);
            }
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View findViewById = view.findViewById(R.id.dialog_software_update_ok_tv);
        MaterialButton materialButton = (MaterialButton) findViewById;
        View findViewById2 = view.findViewById(R.id.dialog_software_update_iv);
        ImageView imageView = (ImageView) findViewById2;
        // Type 1 is Animation.RELATIVE_TO_SELF, so the 0.5 pivots put the rotation centre in the
        // middle of the image; each cycle turns from 0 to 180 degrees.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 180.0f, 1, 0.5f, 1, 0.5f);
        // -1 is Animation.INFINITE, so the half turn repeats for as long as the view shows it.
        rotateAnimation.setRepeatCount(-1);
        // One half turn per 1000 ms; the linear interpolator keeps the speed constant so that
        // repeats join without easing.
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        imageView.setAnimation(rotateAnimation);
        // OK only dismisses the dialog; nothing is reported back.
        materialButton.setOnClickListener(v -> onOkClick(this, v));
    }

    private static void onOkClick(SoftwareUpdateDialogFragment softwareUpdateDialogFragment, View view) {
        softwareUpdateDialogFragment.dismiss();
    }
}
