/*
 * Applies the visibility rule to five widget types chosen by caseIndex when a visibility box
 * changes. Cases 0 to 2 serve WidgetsAdapter2 holders for BatteryModel, CurrentFlowModel and
 * TwoCarsModel and report through its eventListener. Case 3 and the default serve WidgetsAdapter
 * holders for CarModel and SmartPlugModel and report through its listener. Each case casts the
 * adapter, model and holder to its own types, so a wrong combination throws ClassCastException on
 * the first change.
 */
package app.dashboard.widgets;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.settings2.WidgetModel;
import kotlin.jvm.internal.Intrinsics;

public final class WidgetCheckListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which adapter / widget / view holder combination this listener serves.
    public final int caseIndex;
    public final RecyclerView.Adapter owner;
    public final WidgetModel widget;
    public final RecyclerView.ViewHolder holder;

    /**
     * caseIndex is passed last. Callers must pair it with the adapter, model and holder types the
     * matching case expects.
     */
    public WidgetCheckListener(RecyclerView.Adapter owner, WidgetModel widget, RecyclerView.ViewHolder holder, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.widget = widget;
        this.holder = holder;
    }

    // Outside edit mode a widget cannot be hidden: the switch snaps back on and the callback is told.
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int i = this.caseIndex;
        RecyclerView.ViewHolder viewHolder = this.holder;
        WidgetModel widget = this.widget;
        RecyclerView.Adapter owner = this.owner;
        switch (i) {
            case 0:
                WidgetsAdapter2 this$0 = (WidgetsAdapter2) owner;
                WidgetModel.BatteryModel batteryWidget = (WidgetModel.BatteryModel) widget;
                WidgetsAdapter2.BatteryViewHolder viewHolder1 = (WidgetsAdapter2.BatteryViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter((Object) this$0, "this$0");
                Intrinsics.checkNotNullParameter((Object) batteryWidget, "$widget");
                Intrinsics.checkNotNullParameter((Object) viewHolder1, "this$1");
                // Worked trace with three visible widgets and isChecked false: hidden becomes true
                // and the box stays unchecked. With only one visible widget: hidden stays false
                // and the box is reset.
                boolean editMode = this$0.hasMultipleVisible();
                batteryWidget.hidden = editMode && !isChecked;
                CompoundButton compoundButton2 = viewHolder1.visibilityCheckBox;
                // WidgetsAdapter2 holders may lack a box. When it is null the model update and the
                // callback still happen.
                if (compoundButton2 != null) {
                    // Moving an unchecked box to checked fires its change listener again. That
                    // call has isChecked true, so hidden stays false and no second callback is
                    // made.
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
                WidgetsAdapter2 this$02 = (WidgetsAdapter2) owner;
                WidgetModel.CurrentFlowModel currentFlowModel = (WidgetModel.CurrentFlowModel) widget;
                WidgetsAdapter2.PowerFlowViewHolder viewHolder2 = (WidgetsAdapter2.PowerFlowViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(currentFlowModel, "$predictionWidget");
                Intrinsics.checkNotNullParameter(viewHolder2, "this$1");
                // Same rule as case 0, applied to a CurrentFlowModel and its PowerFlowViewHolder.
                boolean editMode2 = this$02.hasMultipleVisible();
                currentFlowModel.hidden = editMode2 && !isChecked;
                CompoundButton compoundButton3 = viewHolder2.visibilityCheckBox;
                if (compoundButton3 != null) {
                    compoundButton3.setChecked(editMode2 ? isChecked : true);
                }
                if (!editMode2 && !isChecked) {
                    ActionCallback actionCallback2 = this$02.eventListener;
                    if (actionCallback2 != null) {
                        actionCallback2.onAction();
                    }
                }
                return;
            case 2:
                WidgetsAdapter2 this$03 = (WidgetsAdapter2) owner;
                WidgetModel.TwoCarsModel twoCarsModel = (WidgetModel.TwoCarsModel) widget;
                WidgetsAdapter2.TwoCarsViewHolder viewHolder3 = (WidgetsAdapter2.TwoCarsViewHolder) viewHolder;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullParameter(twoCarsModel, "$carWidget");
                Intrinsics.checkNotNullParameter(viewHolder3, "this$1");
                // Same rule again, for a TwoCarsModel and its TwoCarsViewHolder.
                boolean editMode3 = this$03.hasMultipleVisible();
                twoCarsModel.hidden = editMode3 && !isChecked;
                CompoundButton compoundButton4 = viewHolder3.visibilityCheckBox;
                if (compoundButton4 != null) {
                    compoundButton4.setChecked(editMode3 ? isChecked : true);
                }
                if (!editMode3 && !isChecked) {
                    ActionCallback actionCallback3 = this$03.eventListener;
                    if (actionCallback3 != null) {
                        actionCallback3.onAction();
                    }
                }
                return;
            case 3:
                WidgetsAdapter this$04 = (WidgetsAdapter) owner;
                WidgetModel.CarModel carWidget = (WidgetModel.CarModel) widget;
                WidgetsAdapter.CarViewHolder viewHolder4 = (WidgetsAdapter.CarViewHolder) viewHolder;
                int type5 = WidgetsAdapter.CarViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                Intrinsics.checkNotNullParameter(carWidget, "$carWidget");
                Intrinsics.checkNotNullParameter(viewHolder4, "this$1");
                // WidgetsAdapter provides hasMultipleVisibleItems and listener in place of
                // hasMultipleVisible and eventListener.
                boolean editMode4 = this$04.hasMultipleVisibleItems();
                carWidget.hidden = editMode4 && !isChecked;
                CompoundButton compoundButton5 = viewHolder4.visibilityCheckBox;
                // A null box throws NullPointerException here. By then hidden has been written,
                // and the callback has not run.
                Intrinsics.checkNotNull(compoundButton5);
                compoundButton5.setChecked(editMode4 ? isChecked : true);
                if (!editMode4 && !isChecked) {
                    ActionCallback actionCallback4 = this$04.listener;
                    if (actionCallback4 != null) {
                        actionCallback4.onAction();
                    }
                }
                return;
            default:
                WidgetsAdapter this$05 = (WidgetsAdapter) owner;
                WidgetModel.SmartPlugModel predictionWidget = (WidgetModel.SmartPlugModel) widget;
                WidgetsAdapter.SmartPlugViewHolder viewHolder5 = (WidgetsAdapter.SmartPlugViewHolder) viewHolder;
                int type6 = WidgetsAdapter.SmartPlugViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                Intrinsics.checkNotNullParameter(predictionWidget, "$predictionWidget");
                Intrinsics.checkNotNullParameter(viewHolder5, "this$1");
                boolean editMode5 = this$05.hasMultipleVisibleItems();
                predictionWidget.hidden = editMode5 && !isChecked;
                CompoundButton compoundButton6 = viewHolder5.visibilityCheckBox;
                // Same as case 3: the SmartPlugModel's hidden flag is set before a null box
                // throws.
                Intrinsics.checkNotNull(compoundButton6);
                compoundButton6.setChecked(editMode5 ? isChecked : true);
                if (!editMode5 && !isChecked) {
                    // With no listener set, the box is still reset but nothing is notified.
                    ActionCallback actionCallback5 = this$05.listener;
                    if (actionCallback5 != null) {
                        actionCallback5.onAction();
                    }
                }
                return;
        }
    }
}
