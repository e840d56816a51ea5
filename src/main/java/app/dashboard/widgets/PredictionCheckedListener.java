/*
 * Handles the visibility checkbox of a heat pump widget in WidgetsAdapter2. On every change it
 * sets the model's hidden flag and forces the box back on when the adapter's hasMultipleVisible
 * check is false. It calls the adapter's eventListener only when an uncheck was refused. The
 * adapter, model and holder are fixed at construction and must be non-null when the event arrives,
 * or the null checks throw.
 */
package app.dashboard.widgets;

import android.widget.CompoundButton;

import app.settings2.WidgetModel;
import kotlin.jvm.internal.Intrinsics;

public final class PredictionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final WidgetsAdapter2 controller;
    public final WidgetModel.HeatPumpModel item;
    public final WidgetsAdapter2.HeatPumpViewHolder holder;

    public PredictionCheckedListener(WidgetsAdapter2 widgetsAdapter2, WidgetModel.HeatPumpModel heatPumpModel, WidgetsAdapter2.HeatPumpViewHolder heatPumpViewHolder) {
        this.controller = widgetsAdapter2;
        this.item = heatPumpModel;
        this.holder = heatPumpViewHolder;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        WidgetsAdapter2 widgetsAdapter2 = this.controller;
        Intrinsics.checkNotNullParameter(widgetsAdapter2, "this$0");
        WidgetModel.HeatPumpModel heatPumpModel = this.item;
        Intrinsics.checkNotNullParameter(heatPumpModel, "$predictionWidget");
        WidgetsAdapter2.HeatPumpViewHolder heatPumpViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(heatPumpViewHolder, "this$1");
        boolean hasMultipleVisible = widgetsAdapter2.hasMultipleVisible();
        // checked starts as true and is replaced by isChecked only when the check is true. For
        // example, a false check with isChecked false yields true and re-checks the box, and the
        // null test lets a holder without a box skip this step.
        boolean checked = true;
        heatPumpModel.hidden = hasMultipleVisible && !isChecked;
        CompoundButton compoundButton2 = heatPumpViewHolder.visibilityCheckBox;
        if (compoundButton2 != null) {
            if (hasMultipleVisible) {
                checked = isChecked;
            }
            compoundButton2.setChecked(checked);
        }
        if (hasMultipleVisible || isChecked) {
            return;
        }
        ActionCallback actionCallback = widgetsAdapter2.eventListener;
        if (actionCallback != null) {
            actionCallback.onAction();
        }
    }
}
