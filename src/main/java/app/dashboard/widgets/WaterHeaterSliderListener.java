package app.dashboard.widgets;

import com.google.android.material.slider.Slider;
import app.settings2.WidgetModel;
import kotlin.jvm.internal.Intrinsics;
import sliders.SliderChangeListener;

import java.util.ArrayList;

public final class WaterHeaterSliderListener implements SliderChangeListener {
    public final WidgetsAdapter2.WaterHeaterViewHolder sliderHolder;
    public final WidgetModel.WaterHeaterModel item;
    public final WidgetsAdapter2 controller;

    public WaterHeaterSliderListener(WidgetsAdapter2.WaterHeaterViewHolder waterHeaterViewHolder, WidgetModel.WaterHeaterModel waterHeaterModel, WidgetsAdapter2 widgetsAdapter2) {
        this.sliderHolder = waterHeaterViewHolder;
        this.item = waterHeaterModel;
        this.controller = widgetsAdapter2;
    }

    @Override // sliders.SliderChangeListener
    public final void onSliderDragStart(Object source) {
        Intrinsics.checkNotNullParameter((Slider) source, "slider");
        // Clears the value text as soon as a drag starts.
        this.sliderHolder.valueText.setText("");
    }

    @Override // sliders.SliderChangeListener
    public final void onSliderValueChange(Object source) {
        int intValue;
        Slider slider = (Slider) source;
        Intrinsics.checkNotNullParameter(slider, "slider");
        WidgetModel.WaterHeaterModel waterHeaterModel = this.item;
        if (Intrinsics.areEqual(waterHeaterModel.sliderType, "range")) {
            this.sliderHolder.updateSliderLabel();
        }
        if (Intrinsics.areEqual(waterHeaterModel.sliderType, "set")) {
            // For "set", the slider position is an index into values. With values [40, 50, 60] and
            // position 1.0, heaterStep becomes 50. A position past the end throws
            // IndexOutOfBoundsException, and a missing list or element gives 0.
            ArrayList<Integer> arrayList = waterHeaterModel.values;
            Integer value;
            if (arrayList != null) {
                value = arrayList.get((int) slider.getValue());
            } else {
                value = null;
            }
            intValue = value == null ? 0 : value.intValue();
        } else {
            // Other types, including "range", use the position directly, truncated, so 55.7
            // becomes 55.
            intValue = (int) slider.getValue();
        }
        waterHeaterModel.heaterStep = intValue;
        // Runs once for each value change, so onSucceeded can fire many times during a single
        // drag.
        UiCallback uiCallback = this.controller.actionListener;
        if (uiCallback != null) {
            uiCallback.onSucceeded(waterHeaterModel);
        }
    }
}
