/*
 * Writes a range slider's two thumb values into a BidDirectionalChargerModel when the user lifts
 * the thumb. It then reports the updated model through the WidgetsAdapter2's actionListener, if
 * one is set. Starting a drag changes nothing.
 */
package app.dashboard.widgets;

import com.google.android.material.slider.RangeSlider;

import app.settings2.WidgetModel;
import kotlin.jvm.internal.Intrinsics;

public final class SliderValueListener implements RangeSlider.OnSliderTouchListener {
    public final WidgetModel.BidDirectionalChargerModel widget;
    public final WidgetsAdapter2 owner;

    public SliderValueListener(WidgetModel.BidDirectionalChargerModel biDirectionalCharger, WidgetsAdapter2 widgetsAdapter2) {
        this.widget = biDirectionalCharger;
        this.owner = widgetsAdapter2;
    }

    @Override
    public final void onStartTrackingTouch(RangeSlider slider) {
        Intrinsics.checkNotNullParameter(slider, "slider");
    }

    // The range slider's lower thumb is the discharging limit, the upper one the charging limit.
    @Override
    public final void onStopTrackingTouch(RangeSlider slider) {
        Intrinsics.checkNotNullParameter(slider, "slider");
        // The int cast truncates toward zero, so 79.9 becomes 79. A slider with fewer than two
        // values makes get(1) throw IndexOutOfBoundsException.
        this.widget.dischargingLimit = (int) ((Number) slider.getValues().get(0)).floatValue();
        this.widget.chargingLimit = (int) ((Number) slider.getValues().get(1)).floatValue();
        // The listener is read after both limits are written, so onSucceeded sees both new values.
        // A null listener leaves the model updated without any report.
        UiCallback uiCallback = this.owner.actionListener;
        if (uiCallback != null) {
            uiCallback.onSucceeded(this.widget);
        }
    }
}
