/*
 * Applies the visibility rule to three widget types chosen by caseIndex: a CarChargerModel on
 * WidgetsAdapter2 for case 0, a BatteryModel for case 1, and a DynamicPriceLineChartModel for any
 * other index, both on WidgetsAdapter. If the adapter reports several visible widgets, the model's
 * hidden flag follows the box. Otherwise the box is set back to checked, hidden is false and the
 * adapter's callback is told. Case 0 uses hasMultipleVisible and eventListener; the other two use
 * hasMultipleVisibleItems and listener.
 */
package app.dashboard.widgets;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.settings2.WidgetModel;
import kotlin.jvm.internal.Intrinsics;

public final class WidgetToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int caseIndex;
    public final RecyclerView.Adapter owner;
    public final WidgetModel widget;
    public final RecyclerView.ViewHolder holder;

    /**
     * caseIndex is passed last. The adapter, model and holder must be the types its case casts to,
     * or the first change throws ClassCastException.
     */
    public WidgetToggleListener(RecyclerView.Adapter owner, WidgetModel widget, RecyclerView.ViewHolder holder, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.widget = widget;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int i = this.caseIndex;
        RecyclerView.ViewHolder viewHolder = this.holder;
        WidgetModel widget = this.widget;
        RecyclerView.Adapter owner = this.owner;
        switch (i) {
            case 0:
                WidgetsAdapter2 this$0 = (WidgetsAdapter2) owner;
                WidgetModel.CarChargerModel carCharger = (WidgetModel.CarChargerModel) widget;
                WidgetsAdapter2.CarChargerViewHolder carChargerHolder = (WidgetsAdapter2.CarChargerViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter((Object) carCharger, "$carCharger");
                Intrinsics.checkNotNullParameter(carChargerHolder, "this$1");
                // Worked trace with one visible widget and isChecked false: hidden is false, the
                // box is reset to checked and onAction fires. That reset fires the box's listener
                // once more with isChecked true, which changes nothing further.
                boolean editMode = this$0.hasMultipleVisible();
                carCharger.hidden = editMode && !isChecked;
                CompoundButton compoundButton2 = carChargerHolder.visibilityCheckBox;
                if (compoundButton2 != null) {
                    compoundButton2.setChecked(editMode ? isChecked : true);
                }
                if (!editMode && !isChecked) {
                    ActionCallback actionCallback = this$0.eventListener;
                    if (actionCallback != null) {
                        actionCallback.onAction();
                    }
                }
                return;
            case 1:
                WidgetsAdapter this$02 = (WidgetsAdapter) owner;
                WidgetModel.BatteryModel batteryWidget = (WidgetModel.BatteryModel) widget;
                WidgetsAdapter.BatteryViewHolder viewHolder1 = (WidgetsAdapter.BatteryViewHolder) viewHolder;
                int type = WidgetsAdapter.BatteryViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter((Object) batteryWidget, "$widget");
                Intrinsics.checkNotNullParameter((Object) viewHolder1, "this$1");
                boolean editMode2 = this$02.hasMultipleVisibleItems();
                batteryWidget.hidden = editMode2 && !isChecked;
                CompoundButton compoundButton3 = viewHolder1.visibilityCheckBox;
                // Case 1 tolerates a null box just like case 0, even though its holder belongs to
                // WidgetsAdapter. Only the default case requires the box.
                if (compoundButton3 != null) {
                    compoundButton3.setChecked(editMode2 ? isChecked : true);
                }
                if (!editMode2 && !isChecked) {
                    ActionCallback actionCallback2 = this$02.listener;
                    if (actionCallback2 != null) {
                        actionCallback2.onAction();
                    }
                }
                return;
            default:
                WidgetsAdapter this$03 = (WidgetsAdapter) owner;
                WidgetModel.DynamicPriceLineChartModel dynamicPriceWidget = (WidgetModel.DynamicPriceLineChartModel) widget;
                WidgetsAdapter.DynamicPriceViewHolder viewHolder2 = (WidgetsAdapter.DynamicPriceViewHolder) viewHolder;
                int type4 = WidgetsAdapter.DynamicPriceViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullParameter((Object) dynamicPriceWidget, "$dynamicPriceWidget");
                Intrinsics.checkNotNullParameter((Object) viewHolder2, "this$1");
                boolean editMode3 = this$03.hasMultipleVisibleItems();
                dynamicPriceWidget.hidden = editMode3 && !isChecked;
                CompoundButton compoundButton4 = viewHolder2.visibilityCheckBox;
                // A null box throws NullPointerException after hidden has been written and before
                // any callback.
                Intrinsics.checkNotNull(compoundButton4);
                compoundButton4.setChecked(editMode3 ? isChecked : true);
                if (!editMode3 && !isChecked) {
                    // A null listener leaves the box reset with nobody notified.
                    ActionCallback actionCallback3 = this$03.listener;
                    if (actionCallback3 != null) {
                        actionCallback3.onAction();
                    }
                }
                return;
        }
    }
}
