/*
 * A full-screen, transparent loading dialog that plays a rotation animation once and closes itself
 * when it ends, through RotateAnimationListener. While it is shown, onStart locks the activity to
 * portrait on phones and allows user rotation on tablets, using tablet flags cached in
 * ScreenSizeCache. onDismiss puts back full-sensor orientation.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.fenlerel.solarmangerenduser.helion.R;

import app.device.ScreenSizeCache;

public final class SolarPredictionDialog extends androidx.appcompat.app.AppCompatDialogFragment {
    public ImageView animationIv;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Orientation 10 is SCREEN_ORIENTATION_FULL_SENSOR. It is set before super.onDismiss so
        // the activity is unlocked however the dialog closes.
        requireActivity().setRequestedOrientation(10);
        super.onDismiss(dialogInterface);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.dialog_solar_prediction_anim, container, false);
        View findViewById = inflate.findViewById(R.id.fragment_solar_webview_animation);
        ImageView imageView = (ImageView) findViewById;
        this.animationIv = imageView;
        // startAnimation only schedules the animation for the next draw pass, so attaching the
        // listener right after still receives its end.
        Animation loadAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_anim);
        ImageView imageView2 = this.animationIv;
        imageView2.startAnimation(loadAnimation);
        loadAnimation.setAnimationListener(new RotateAnimationListener(this));
        return inflate;
    }

    @Override
    public final void onStart() {
        Window window;
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && (window = dialog.getWindow()) != null) {
            // MATCH_PARENT in both directions plus a transparent background makes the dialog cover
            // the whole screen with only the animation visible.
            window.setLayout(-1, -1);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            int i = 1;
            int i2 = 0;
            if (requireContext().getResources() != null) {
                Resources resources = requireContext().getResources();
                // Tablet detection: large screen layout or smallest width of at least 600dp, cached once
                if (ScreenSizeCache.isTabletCache == null) {
                    // A size class above 3 (SCREENLAYOUT_SIZE_XLARGE) skips the check below and
                    // leaves i at 1, so the device counts as a tablet.
                    if ((resources.getConfiguration().screenLayout & 15) <= 3) {
                        if (ScreenSizeCache.isSwDp600Cache == null) {
                            Configuration configuration = resources.getConfiguration();
                            if ((configuration.screenLayout & 15) <= 3) {
                                float f = configuration.smallestScreenWidthDp;
                                // Example: smallestScreenWidthDp 411 gives false, so the device is
                                // a phone and locked to portrait. A value of 600 or more gives
                                // true, so it is a tablet. Once either cache is set, this code
                                // reuses it rather than reading the configuration again.
                                if (f >= 600.0f) {
                                    i2 = 1;
                                }
                            }
                            ScreenSizeCache.isSwDp600Cache = Boolean.valueOf(i2 != 0);
                        }
                        Boolean bool = ScreenSizeCache.isSwDp600Cache;
                        if (!bool.booleanValue()) {
                            i = 0;
                        }
                    }
                    ScreenSizeCache.isTabletCache = Boolean.valueOf(i != 0);
                }
                Boolean bool2 = ScreenSizeCache.isTabletCache;
                // Orientation 2 is SCREEN_ORIENTATION_USER. The early return keeps the portrait
                // lock below from overriding it.
                if (bool2.booleanValue()) {
                    requireActivity().setRequestedOrientation(2);
                    return;
                }
            }
            // Reached for phones and when resources are null: 1 is SCREEN_ORIENTATION_PORTRAIT.
            requireActivity().setRequestedOrientation(1);
        }
    }
}
