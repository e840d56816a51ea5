/*
 * Switches a BatteryView's current colour on each frame of a value animation and schedules a
 * redraw.
 */
package app.widget.view;

import android.animation.ValueAnimator;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.widget.BatteryView;

public final class BatteryAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final BatteryView batteryView;

    public BatteryAnimatorListener(BatteryView batteryView) {
        this.batteryView = batteryView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Object result = animation.getAnimatedValue();
        BatteryView batteryView = this.batteryView;
        // An animated value of 0 selects the view's fillColor, and any other integer selects
        // battery_not_charged_color, so the animator flips between just two colours.
        batteryView.currentColor = (Integer) result == 0 ? batteryView.fillColor : this.batteryView.getResources().getColor(R.color.battery_not_charged_color);
        // The redraw is posted for the next animation frame rather than done immediately.
        this.batteryView.postInvalidateOnAnimation();
    }
}
