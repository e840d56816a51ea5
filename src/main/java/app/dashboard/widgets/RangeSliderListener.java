/*
 * Copies the two thumb values of a RangeSlider into a BidDirectionalChargerModel when the user
 * lifts the finger, so the model is not written during the drag.
 */
package app.dashboard.widgets;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.RangeSlider;

import app.settings2.WidgetModel;

public final class RangeSliderListener implements RangeSlider.OnSliderTouchListener {
    public final WidgetModel model;
    public final RecyclerView.Adapter adapter;

    public RangeSliderListener(WidgetModel item, RecyclerView.Adapter widgetsAdapter) {
        model = item;
        adapter = widgetsAdapter;
    }

    @Override
    public final void onStartTrackingTouch(RangeSlider slider) {
    }

    @Override
    public final void onStopTrackingTouch(RangeSlider slider) {
        // The model given to the constructor must be a BidDirectionalChargerModel, or this cast
        // throws.
        WidgetModel.BidDirectionalChargerModel bidDirectionalChargerModel = (WidgetModel.BidDirectionalChargerModel) model;
        // Index 0 becomes the discharging limit and index 1 the charging limit, so the slider
        // needs at least two thumbs. intValue truncates, so 79.6 becomes 79.
        bidDirectionalChargerModel.dischargingLimit = slider.getValues().get(0).intValue();
        bidDirectionalChargerModel.chargingLimit = slider.getValues().get(1).intValue();
    }
}
