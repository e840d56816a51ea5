/*
 * Ends the SolarPredictionDialog when its rotation animation finishes. Start and repeat events are
 * ignored.
 */
package app.ui.dialogs;

import android.view.animation.Animation;

public final class RotateAnimationListener implements Animation.AnimationListener {
    public final SolarPredictionDialog dialog;

    public RotateAnimationListener(SolarPredictionDialog solarPredictionDialog) {
        this.dialog = solarPredictionDialog;
    }

    /**
     * The animation end triggers dismiss(), which runs the dialog's onDismiss and restores the
     * activity orientation.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        this.dialog.dismiss();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
