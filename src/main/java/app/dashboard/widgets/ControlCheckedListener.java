/*
 * Keeps a widget's visibility checkbox and its model's hidden flag in step for four widget kinds,
 * chosen by type: 0 is the switches widget in WidgetsAdapter2, while 1, 2 and any other value are
 * the Askoma, car charger and WelneFen widgets in WidgetsAdapter. Each branch casts the stored
 * adapter, model and holder, calls the adapter's hasMultipleVisible or hasMultipleVisibleItems
 * check, and writes hidden. When that check refuses an uncheck, the branch forces the box back on
 * and fires the adapter's ActionCallback. The adapter, model and holder passed in must match the
 * type, or the casts throw ClassCastException on the first change.
 */
package app.dashboard.widgets;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.settings2.WidgetModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * One instance is bound to one checkbox. The int type picks which of the four branches in
 * onCheckedChanged runs, and the three stored references are cast to that branch's own adapter,
 * model and holder classes.
 */
public final class ControlCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final WidgetModel item;
    public final RecyclerView.ViewHolder holder;
    public final RecyclerView.Adapter owner;

    public ControlCheckedListener(RecyclerView.Adapter adapter, WidgetModel widgetModel, RecyclerView.ViewHolder viewHolder, int type) {
        this.type = type;
        this.owner = adapter;
        this.item = widgetModel;
        this.holder = viewHolder;
    }

    /**
     * Runs on every change of the bound box, including a change that this method causes itself
     * through setChecked, because CompoundButton notifies only when the value actually flips.
     * Trace with the check false and isChecked false: hidden stays false and setChecked(true)
     * flips the box back. That re-enters this method with isChecked true, which returns early.
     * Then the outer call fires onAction.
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
                WidgetModel.SwitchesModel switchesModel = (WidgetModel.SwitchesModel) widgetModel;
                WidgetsAdapter2.SwitcherViewHolder switcherViewHolder = (WidgetsAdapter2.SwitcherViewHolder) holder;
                // These calls throw at once if the adapter, model or holder is null, before any
                // model state is touched.
                Intrinsics.checkNotNullParameter(widgetsAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(switchesModel, "$predictionWidget");
                Intrinsics.checkNotNullParameter(switcherViewHolder, "this$1");
                boolean hasMultipleVisible = widgetsAdapter2.hasMultipleVisible();
                // hidden becomes true only for an uncheck that the adapter allows. A true check
                // with isChecked false gives hidden true. A false check with isChecked false gives
                // hidden false, so the sole visible widget stays shown.
                switchesModel.hidden = hasMultipleVisible && !isChecked;
                CompoundButton compoundButton2 = switcherViewHolder.visibilityCheckBox;
                if (compoundButton2 != null) {
                    // In case 0 a null box is skipped, so the model is still updated when the
                    // holder has no checkbox.
                    compoundButton2.setChecked(hasMultipleVisible ? isChecked : true);
                }
                // An early return here means the uncheck was accepted or the box was checked. Only
                // a refused uncheck goes on to the callback below.
                if (hasMultipleVisible || isChecked) {
                    return;
                }
                // Case 0 notifies through WidgetsAdapter2's eventListener field, while the
                // WidgetsAdapter branches use its listener field. A null callback lets the refused
                // uncheck pass without notice.
                ActionCallback actionCallback = widgetsAdapter2.eventListener;
                if (actionCallback != null) {
                    actionCallback.onAction();
                    return;
                }
                return;
            case 1:
                WidgetsAdapter widgetsAdapter = (WidgetsAdapter) owner;
                WidgetModel.AskomaModel askomaModel = (WidgetModel.AskomaModel) widgetModel;
                WidgetsAdapter.AskomaDeviceViewHolder askomaDeviceViewHolder = (WidgetsAdapter.AskomaDeviceViewHolder) holder;
                int viewType = WidgetsAdapter.AskomaDeviceViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(widgetsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(askomaModel, "$askoma");
                Intrinsics.checkNotNullParameter(askomaDeviceViewHolder, "this$1");
                boolean hasMultipleVisibleItems = widgetsAdapter.hasMultipleVisibleItems();
                askomaModel.hidden = hasMultipleVisibleItems && !isChecked;
                CompoundButton compoundButton3 = askomaDeviceViewHolder.visibilityCheckBox;
                if (hasMultipleVisibleItems) {
                    checked = isChecked;
                } else {
                    checked = true;
                }
                // Unlike case 0, this line has no null test, so case 1 needs the holder's
                // visibilityCheckBox to be non-null.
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
            case 2:
                WidgetsAdapter widgetsAdapter4 = (WidgetsAdapter) owner;
                WidgetModel.CarChargerModel carChargerModel = (WidgetModel.CarChargerModel) widgetModel;
                WidgetsAdapter.CarChargerViewHolder carChargerViewHolder = (WidgetsAdapter.CarChargerViewHolder) holder;
                int viewType2 = WidgetsAdapter.CarChargerViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(widgetsAdapter4, "this$0");
                Intrinsics.checkNotNullParameter(carChargerModel, "$carCharger");
                Intrinsics.checkNotNullParameter(carChargerViewHolder, "this$1");
                boolean hasMultipleVisibleItems2 = widgetsAdapter4.hasMultipleVisibleItems();
                carChargerModel.hidden = hasMultipleVisibleItems2 && !isChecked;
                CompoundButton compoundButton4 = carChargerViewHolder.visibilityCheckBox;
                // checkNotNull throws if the holder has no visibilityCheckBox, after hidden has
                // already been written.
                Intrinsics.checkNotNull(compoundButton4);
                compoundButton4.setChecked(hasMultipleVisibleItems2 ? isChecked : true);
                if (hasMultipleVisibleItems2 || isChecked) {
                    return;
                }
                ActionCallback actionCallback3 = widgetsAdapter4.listener;
                if (actionCallback3 != null) {
                    actionCallback3.onAction();
                    return;
                }
                return;
            default:
                // Any type other than 0, 1 or 2 lands here and is handled as the WelneFen widget.
                WidgetsAdapter widgetsAdapter3 = (WidgetsAdapter) owner;
                WidgetModel.WelneFenModel2 welneFenModel2 = (WidgetModel.WelneFenModel2) widgetModel;
                WidgetsAdapter.WelneFenViewHolder welneFenViewHolder = (WidgetsAdapter.WelneFenViewHolder) holder;
                int viewType3 = WidgetsAdapter.WelneFenViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(widgetsAdapter3, "this$0");
                Intrinsics.checkNotNullParameter(welneFenModel2, "$welneFenWidget");
                Intrinsics.checkNotNullParameter(welneFenViewHolder, "this$1");
                boolean hasMultipleVisibleItems3 = widgetsAdapter3.hasMultipleVisibleItems();
                welneFenModel2.hidden = hasMultipleVisibleItems3 && !isChecked;
                CompoundButton compoundButton5 = welneFenViewHolder.visibilityCheckBox;
                Intrinsics.checkNotNull(compoundButton5);
                compoundButton5.setChecked(hasMultipleVisibleItems3 ? isChecked : true);
                if (hasMultipleVisibleItems3 || isChecked) {
                    return;
                }
                ActionCallback actionCallback4 = widgetsAdapter3.listener;
                if (actionCallback4 != null) {
                    actionCallback4.onAction();
                    return;
                }
                return;
        }
    }
}
