/*
 * Handles a checked change for one of seven widget cases chosen by caseIndex. Cases 0 to 5 apply
 * one visibility rule to a widget model and its view holder. If the adapter reports more than one
 * visible widget, the model's hidden flag follows the box. Otherwise the box is forced back to
 * checked, hidden stays false and the adapter's callback is told. Cases 0 to 2 use WidgetsAdapter2
 * with its eventListener, and cases 3 to 5 use WidgetsAdapter with its listener.
 */
package app.dashboard.widgets;

import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import app.settings2.WidgetModel;
import com.fenlerel.solarmangerenduser.ui.widget.ThermondoHeatPumpWidget;
import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    // Selects which owner / widget / holder combination this listener serves.
    public final int caseIndex;
    public final Object owner;
    public final Object widget;
    public final Object holder;

    /**
     * caseIndex is passed last, unlike the field order. owner, widget and holder must match the
     * types the chosen case casts to, or onCheckedChanged throws ClassCastException.
     */
    public CheckedChangeDispatcher(Object owner, Object widget, Object holder, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.widget = widget;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int i = this.caseIndex;
        Object owner = this.owner;
        Object holder = this.holder;
        Object widget = this.widget;
        switch (i) {
            case 0:
                WidgetsAdapter2 this$0 = (WidgetsAdapter2) owner;
                WidgetModel.BidDirectionalChargerModel biDirectionalCharger = (WidgetModel.BidDirectionalChargerModel) widget;
                WidgetsAdapter2.BiDirectionalChargerViewHolder viewHolder = (WidgetsAdapter2.BiDirectionalChargerViewHolder) holder;
                Intrinsics.checkNotNullParameter((Object) this$0, "this$0");
                Intrinsics.checkNotNullParameter((Object) biDirectionalCharger, "$biDirectionalCharger");
                Intrinsics.checkNotNullParameter((Object) viewHolder, "this$1");
                // Worked trace with two visible widgets and isChecked false: hidden becomes true,
                // the box stays unchecked and no callback runs. With only one visible widget and
                // isChecked false: hidden is false, the box is reset to checked and onAction
                // fires.
                boolean editMode = this$0.hasMultipleVisible();
                biDirectionalCharger.hidden = editMode && !isChecked;
                boolean checked = editMode ? isChecked : true;
                // Moving the box to a different state fires its change listener again. In the
                // reset case that second call sees isChecked true, keeps hidden false and makes no
                // callback.
                viewHolder.visibilityCheckBox.setChecked(checked);
                if (!editMode && !isChecked) {
                    ActionCallback actionCallback = this$0.eventListener;
                    if (actionCallback != null) {
                        actionCallback.onAction();
                    }
                }
                return;
            case 1:
                WidgetsAdapter2 this$02 = (WidgetsAdapter2) owner;
                WidgetModel.ChartModel chartModel = (WidgetModel.ChartModel) widget;
                WidgetsAdapter2.EnergyChartViewHolder energyChartViewHolder = (WidgetsAdapter2.EnergyChartViewHolder) holder;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(chartModel, "$predictionWidget");
                Intrinsics.checkNotNullParameter(energyChartViewHolder, "this$1");
                boolean editMode2 = this$02.hasMultipleVisible();
                chartModel.hidden = editMode2 && !isChecked;
                CompoundButton compoundButton2 = energyChartViewHolder.visibilityCheckBox;
                // WidgetsAdapter2 holders may have no box. When it is null the model is still
                // updated and the callback still runs.
                if (compoundButton2 != null) {
                    compoundButton2.setChecked(editMode2 ? isChecked : true);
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
                WidgetModel.SmartPlugModel smartPlugModel = (WidgetModel.SmartPlugModel) widget;
                WidgetsAdapter2.SmartPlugViewHolder smartPlugViewHolder = (WidgetsAdapter2.SmartPlugViewHolder) holder;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                Intrinsics.checkNotNullParameter(smartPlugModel, "$predictionWidget");
                Intrinsics.checkNotNullParameter(smartPlugViewHolder, "this$1");
                boolean editMode3 = this$03.hasMultipleVisible();
                smartPlugModel.hidden = editMode3 && !isChecked;
                // Same null handling as the chart case: a missing box skips only the UI reset.
                CompoundButton compoundButton3 = smartPlugViewHolder.visibilityCheckBox;
                if (compoundButton3 != null) {
                    compoundButton3.setChecked(editMode3 ? isChecked : true);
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
                WidgetModel.BidDirectionalChargerModel biDirectionalCharger2 = (WidgetModel.BidDirectionalChargerModel) widget;
                WidgetsAdapter.BiDirectionalChargerViewHolder viewHolder2 = (WidgetsAdapter.BiDirectionalChargerViewHolder) holder;
                int type4 = WidgetsAdapter.BiDirectionalChargerViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                Intrinsics.checkNotNullParameter(biDirectionalCharger2, "$biDirectionalCharger");
                Intrinsics.checkNotNullParameter(viewHolder2, "this$1");
                // WidgetsAdapter offers hasMultipleVisibleItems and its listener field in place of
                // hasMultipleVisible and eventListener.
                boolean editMode4 = this$04.hasMultipleVisibleItems();
                biDirectionalCharger2.hidden = editMode4 && !isChecked;
                boolean checked2 = editMode4 ? isChecked : true;
                // The box is used without a null check, as in case 0.
                viewHolder2.visibilityCheckBox.setChecked(checked2);
                if (!editMode4 && !isChecked) {
                    ActionCallback actionCallback4 = this$04.listener;
                    if (actionCallback4 != null) {
                        actionCallback4.onAction();
                    }
                }
                return;
            case 4:
                WidgetsAdapter this$05 = (WidgetsAdapter) owner;
                WidgetModel.CurrentFlowModel currentFlowModel = (WidgetModel.CurrentFlowModel) widget;
                WidgetsAdapter.PowerFlowViewHolder powerFlowViewHolder = (WidgetsAdapter.PowerFlowViewHolder) holder;
                int type5 = WidgetsAdapter.PowerFlowViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$05, "this$0");
                Intrinsics.checkNotNullParameter(currentFlowModel, "$predictionWidget");
                Intrinsics.checkNotNullParameter(powerFlowViewHolder, "this$1");
                boolean editMode5 = this$05.hasMultipleVisibleItems();
                currentFlowModel.hidden = editMode5 && !isChecked;
                CompoundButton compoundButton4 = powerFlowViewHolder.visibilityCheckBox;
                // Unlike the WidgetsAdapter2 cases, a missing box throws NullPointerException
                // here. By then hidden has already been written and no callback has run.
                Intrinsics.checkNotNull(compoundButton4);
                compoundButton4.setChecked(editMode5 ? isChecked : true);
                if (!editMode5 && !isChecked) {
                    ActionCallback actionCallback5 = this$05.listener;
                    if (actionCallback5 != null) {
                        actionCallback5.onAction();
                    }
                }
                return;
            case 5:
                WidgetsAdapter this$06 = (WidgetsAdapter) owner;
                WidgetModel.TwoCarsModel twoCarsModel = (WidgetModel.TwoCarsModel) widget;
                WidgetsAdapter.TwoCarsViewHolder twoCarsViewHolder = (WidgetsAdapter.TwoCarsViewHolder) holder;
                int type6 = WidgetsAdapter.TwoCarsViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                Intrinsics.checkNotNullParameter(twoCarsModel, "$carWidget");
                Intrinsics.checkNotNullParameter(twoCarsViewHolder, "this$1");
                boolean editMode6 = this$06.hasMultipleVisibleItems();
                twoCarsModel.hidden = editMode6 && !isChecked;
                CompoundButton compoundButton5 = twoCarsViewHolder.visibilityCheckBox;
                // Same as case 4: a null box throws after the TwoCarsModel's hidden flag has been
                // set.
                Intrinsics.checkNotNull(compoundButton5);
                compoundButton5.setChecked(editMode6 ? isChecked : true);
                if (!editMode6 && !isChecked) {
                    ActionCallback actionCallback6 = this$06.listener;
                    if (actionCallback6 != null) {
                        actionCallback6.onAction();
                    }
                }
                return;
            // Here the three fields mean something else: the heat-pump widget, a Fragment and an
            // Function3. No edit-mode rule applies.
            default:
                // The casts throw if the fields hold other types. isChecked is forwarded
                // unchanged, and the Function3 is passed along without being invoked here.
                ThermondoHeatPumpWidget.handleNightDropChange((ThermondoHeatPumpWidget) owner, (Fragment) widget, (kotlin.jvm.functions.Function3) holder, isChecked);
                return;
        }
    }
}
