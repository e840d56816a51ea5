/*
 * Keeps a visibility checkbox and its model's hidden flag in step, specialised by type: 0 is the
 * prediction widget in WidgetsAdapter2, and any other value is the energy chart widget in
 * WidgetsAdapter. Each branch casts the stored adapter, model and holder and sets hidden only for
 * an uncheck that the adapter permits. When the adapter refuses, the branch restores the box and
 * then fires that adapter's ActionCallback, in that case alone.
 */
package app.dashboard.widgets;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.settings2.WidgetModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * type selects the branch. If type and the instances do not match, the casts throw
 * ClassCastException on the first check change, not at construction.
 */
public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final WidgetModel item;
    public final RecyclerView.ViewHolder holder;
    public final RecyclerView.Adapter owner;

    public SwitchCheckedListener(RecyclerView.Adapter adapter, WidgetModel widgetModel, RecyclerView.ViewHolder viewHolder, int type) {
        this.type = type;
        this.owner = adapter;
        this.item = widgetModel;
        this.holder = viewHolder;
    }

    /**
     * The setChecked call here re-enters this method only when it flips the value, which happens
     * only for a refused uncheck. The nested call then sees isChecked true and returns before
     * reaching any callback.
     */
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        boolean checked;
        RecyclerView.Adapter owner = this.owner;
        RecyclerView.ViewHolder holder = this.holder;
        WidgetModel widgetModel = this.item;
        switch (this.type) {
            case 0:
                WidgetsAdapter2 widgetsAdapter2 = (WidgetsAdapter2) owner;
                WidgetModel.PredictionModel predictionModel = (WidgetModel.PredictionModel) widgetModel;
                WidgetsAdapter2.PredictionViewHolder predictionViewHolder = (WidgetsAdapter2.PredictionViewHolder) holder;
                Intrinsics.checkNotNullParameter(widgetsAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(predictionModel, "$predictionWidget");
                Intrinsics.checkNotNullParameter(predictionViewHolder, "this$1");
                boolean hasMultipleVisible = widgetsAdapter2.hasMultipleVisible();
                // Example: with the check true and isChecked false, hidden becomes true and the
                // box stays off. With the check false, hidden stays false and the box is turned
                // back on.
                predictionModel.hidden = hasMultipleVisible && !isChecked;
                CompoundButton compoundButton2 = predictionViewHolder.visibilityCheckBox;
                // Case 0 tolerates a missing checkbox, while the default branch requires one
                // through checkNotNull.
                if (compoundButton2 != null) {
                    compoundButton2.setChecked(hasMultipleVisible ? isChecked : true);
                }
                if (hasMultipleVisible || isChecked) {
                    return;
                }
                // Reached only for a refused uncheck. This adapter keeps its callback in
                // eventListener, and a null value skips the notification.
                ActionCallback actionCallback = widgetsAdapter2.eventListener;
                if (actionCallback != null) {
                    actionCallback.onAction();
                    return;
                }
                return;
            // Any type other than 0 runs this WidgetsAdapter branch.
            default:
                WidgetsAdapter widgetsAdapter = (WidgetsAdapter) owner;
                WidgetModel.ChartModel chartModel = (WidgetModel.ChartModel) widgetModel;
                WidgetsAdapter.EnergyChartViewHolder energyChartViewHolder = (WidgetsAdapter.EnergyChartViewHolder) holder;
                int viewType = WidgetsAdapter.EnergyChartViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(widgetsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(chartModel, "$predictionWidget");
                Intrinsics.checkNotNullParameter(energyChartViewHolder, "this$1");
                boolean hasMultipleVisibleItems = widgetsAdapter.hasMultipleVisibleItems();
                chartModel.hidden = hasMultipleVisibleItems && !isChecked;
                CompoundButton compoundButton3 = energyChartViewHolder.visibilityCheckBox;
                Intrinsics.checkNotNull(compoundButton3);
                if (hasMultipleVisibleItems) {
                    checked = isChecked;
                } else {
                    checked = true;
                }
                compoundButton3.setChecked(checked);
                if (hasMultipleVisibleItems || isChecked) {
                    return;
                }
                ActionCallback actionCallback2 = widgetsAdapter.listener;
                if (actionCallback2 != null) {
                    actionCallback2.onAction();
                    return;
                }
                return;
        }
    }
}
