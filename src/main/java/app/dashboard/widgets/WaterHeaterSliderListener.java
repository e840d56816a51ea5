/*
 * Turns the end of a drag on a water heater slider into a new heaterStep on the model and one
 * onSucceeded call on WidgetsAdapter2's actionListener. The value text is cleared when a touch
 * starts. On release, a "range" slider first refreshes its label. A "set" slider treats its
 * position as an index into the model's values list, and any other sliderType uses the position
 * itself.
 */
package app.dashboard.widgets;

import com.google.android.material.slider.Slider;
import app.settings2.WidgetModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class WaterHeaterSliderListener implements Slider.OnSliderTouchListener {
    public final WidgetsAdapter2.WaterHeaterViewHolder sliderHolder;
    public final WidgetModel.WaterHeaterModel item;
    public final WidgetsAdapter2 controller;

    public WaterHeaterSliderListener(WidgetsAdapter2.WaterHeaterViewHolder waterHeaterViewHolder, WidgetModel.WaterHeaterModel waterHeaterModel, WidgetsAdapter2 widgetsAdapter2) {
        this.sliderHolder = waterHeaterViewHolder;
        this.item = waterHeaterModel;
        this.controller = widgetsAdapter2;
    }

    @Override
    public final void onStartTrackingTouch(Slider source) {
        Intrinsics.checkNotNullParameter(source, "slider");
        this.sliderHolder.sliderValueView.setText("");
    }

    @Override
    public final void onStopTrackingTouch(Slider source) {
        int intValue;
        Slider slider = (Slider) source;
        Intrinsics.checkNotNullParameter(slider, "slider");
        WidgetModel.WaterHeaterModel waterHeaterModel = this.item;
        if (Intrinsics.areEqual(waterHeaterModel.sliderType, "range")) {
            this.sliderHolder.updateSliderLabel();
        }
        if (Intrinsics.areEqual(waterHeaterModel.sliderType, "set")) {
            ArrayList<Integer> arrayList = waterHeaterModel.values;
            Integer value;
            if (arrayList != null) {
                // For "set", the position must be a valid index into values. With values [40, 50,
                // 60] and the slider at 1.0, the result is 50. A null list or a null element gives
                // 0.
                value = arrayList.get((int) slider.getValue());
            } else {
                value = null;
            }
            intValue = value == null ? 0 : value.intValue();
        } else {
            // The float is truncated toward zero, so 45.7 becomes 45.
            intValue = (int) slider.getValue();
        }
        waterHeaterModel.heaterStep = intValue;
        // Runs once when the drag ends, so onSucceeded fires once per drag.
        UiCallback uiCallback = this.controller.actionListener;
        if (uiCallback != null) {
            uiCallback.onSucceeded(waterHeaterModel);
        }
    }
}
