/*
 * Keeps a visibility checkbox and its model's hidden flag in step for four widget kinds chosen by
 * type. Types 0, 1 and 2 are the car, WelneFen and water heater widgets in WidgetsAdapter2, and
 * any other value is the switches widget in WidgetsAdapter. Each branch casts its stored
 * references, sets hidden only for an uncheck that the adapter's visibility check allows, and
 * forces the box back on when it refuses. After a refusal it fires the adapter's ActionCallback.
 * The adapter, model and holder must match the type, or the casts throw.
 */
package app.dashboard.widgets;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.settings2.WidgetModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * type is fixed at construction and picks the branch. The loosely typed references let both
 * adapters share this class, and the casts narrow them on each event.
 */
public final class WidgetCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final WidgetModel item;
    public final RecyclerView.ViewHolder holder;
    public final RecyclerView.Adapter owner;

    public WidgetCheckedListener(RecyclerView.Adapter adapter, WidgetModel widgetModel, RecyclerView.ViewHolder viewHolder, int type) {
        this.type = type;
        this.owner = adapter;
        this.item = widgetModel;
        this.holder = viewHolder;
    }

    /**
     * The setChecked call inside each branch can re-enter this method, because a refused uncheck
     * flips the box back on. The nested call sees isChecked true, keeps hidden false and returns
     * early. After it returns, the outer call fires onAction.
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
                WidgetModel.CarModel carModel2 = (WidgetModel.CarModel) widgetModel;
                WidgetsAdapter2.CarViewHolder carViewHolder = (WidgetsAdapter2.CarViewHolder) holder;
                // A null adapter, model or holder throws here, before hidden is written.
                Intrinsics.checkNotNullParameter(widgetsAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(carModel2, "$carWidget");
                Intrinsics.checkNotNullParameter(carViewHolder, "this$1");
                boolean hasMultipleVisible = widgetsAdapter2.hasMultipleVisible();
                // Example: a true check with isChecked false gives hidden true. A false check with
                // isChecked false gives hidden false. Checking the box always clears hidden.
                carModel2.hidden = hasMultipleVisible && !isChecked;
                CompoundButton checkBox = carViewHolder.visibilityCheckBox;
                // Cases 0 and 1 skip a missing box. Case 2 uses the box directly, and the default
                // branch asserts it with checkNotNull.
                if (checkBox != null) {
                    // The last visible widget cannot be unchecked
                    checkBox.setChecked(hasMultipleVisible ? isChecked : true);
                }
                if (hasMultipleVisible || isChecked) {
                    return;
                }
                // Reached only for a refused uncheck, through WidgetsAdapter2's eventListener. A
                // null listener skips the notification.
                ActionCallback actionCallback = widgetsAdapter2.eventListener;
                if (actionCallback != null) {
                    actionCallback.onAction();
                    return;
                }
                return;
            case 1:
                WidgetsAdapter2 widgetsAdapter22 = (WidgetsAdapter2) owner;
                WidgetModel.WelneFenModel2 welneFenModel2 = (WidgetModel.WelneFenModel2) widgetModel;
                WidgetsAdapter2.WelneFenViewHolder welneFenViewHolder = (WidgetsAdapter2.WelneFenViewHolder) holder;
                Intrinsics.checkNotNullParameter(widgetsAdapter22, "this$0");
                Intrinsics.checkNotNullParameter(welneFenModel2, "$welneFenWidget");
                Intrinsics.checkNotNullParameter(welneFenViewHolder, "this$1");
                boolean hasMultipleVisible2 = widgetsAdapter22.hasMultipleVisible();
                welneFenModel2.hidden = hasMultipleVisible2 && !isChecked;
                CompoundButton compoundButton2 = welneFenViewHolder.visibilityCheckBox;
                if (compoundButton2 != null) {
                    compoundButton2.setChecked(hasMultipleVisible2 ? isChecked : true);
                }
                if (hasMultipleVisible2 || isChecked) {
                    return;
                }
                ActionCallback actionCallback2 = widgetsAdapter22.eventListener;
                if (actionCallback2 != null) {
                    actionCallback2.onAction();
                    return;
                }
                return;
            case 2:
                WidgetsAdapter2 widgetsAdapter23 = (WidgetsAdapter2) owner;
                WidgetModel.WaterHeaterModel waterHeaterModel = (WidgetModel.WaterHeaterModel) widgetModel;
                WidgetsAdapter2.WaterHeaterViewHolder waterHeaterViewHolder = (WidgetsAdapter2.WaterHeaterViewHolder) holder;
                Intrinsics.checkNotNullParameter(widgetsAdapter23, "this$0");
                Intrinsics.checkNotNullParameter(waterHeaterModel, "$waterHeater");
                Intrinsics.checkNotNullParameter(waterHeaterViewHolder, "this$1");
                boolean hasMultipleVisible3 = widgetsAdapter23.hasMultipleVisible();
                waterHeaterModel.hidden = hasMultipleVisible3 && !isChecked;
                CompoundButton compoundButton3 = waterHeaterViewHolder.visibilityCheckBox;
                if (hasMultipleVisible3) {
                    checked = isChecked;
                } else {
                    checked = true;
                }
                // There is no null test in case 2, so the water heater holder needs a non-null
                // visibilityCheckBox.
                compoundButton3.setChecked(checked);
                if (hasMultipleVisible3 || isChecked) {
                    return;
                }
                ActionCallback actionCallback3 = widgetsAdapter23.eventListener;
                if (actionCallback3 != null) {
                    actionCallback3.onAction();
                    return;
                }
                return;
            // Any type other than 0, 1 or 2 is treated as the switches widget of WidgetsAdapter.
            default:
                WidgetsAdapter widgetsAdapter3 = (WidgetsAdapter) owner;
                WidgetModel.SwitchesModel switchesModel = (WidgetModel.SwitchesModel) widgetModel;
                WidgetsAdapter.SwitcherViewHolder switcherViewHolder = (WidgetsAdapter.SwitcherViewHolder) holder;
                int viewType3 = WidgetsAdapter.SwitcherViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(widgetsAdapter3, "this$0");
                Intrinsics.checkNotNullParameter(switchesModel, "$predictionWidget");
                Intrinsics.checkNotNullParameter(switcherViewHolder, "this$1");
                boolean hasMultipleVisibleItems = widgetsAdapter3.hasMultipleVisibleItems();
                switchesModel.hidden = hasMultipleVisibleItems && !isChecked;
                CompoundButton compoundButton4 = switcherViewHolder.visibilityCheckBox;
                // Throws if the holder has no visibilityCheckBox, after hidden has been set.
                Intrinsics.checkNotNull(compoundButton4);
                compoundButton4.setChecked(hasMultipleVisibleItems ? isChecked : true);
                if (hasMultipleVisibleItems || isChecked) {
                    return;
                }
                // WidgetsAdapter keeps its callback in listener rather than eventListener.
                ActionCallback actionCallback4 = widgetsAdapter3.listener;
                if (actionCallback4 != null) {
                    actionCallback4.onAction();
                    return;
                }
                return;
        }
    }
}
