/*
 * Keeps a visibility checkbox and its model's hidden flag in step for two widget kinds picked by
 * type: 0 is the dynamic price line chart in WidgetsAdapter2, and any other value is the home
 * appliance widget in WidgetsAdapter. A branch hides the model only for an uncheck that the
 * adapter's visibility check allows. Otherwise it turns the box back on and, for a refused
 * uncheck, fires the adapter's ActionCallback. The stored adapter, model and holder must match the
 * type, or the casts fail.
 */
package app.dashboard.widgets;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.settings2.WidgetModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * One instance serves one checkbox. The three references are typed loosely so that both adapters
 * can share this class, and they are narrowed by casts once type is known.
 */
public final class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int type;
    public final WidgetModel item;
    public final RecyclerView.ViewHolder holder;
    public final RecyclerView.Adapter owner;

    public ToggleCheckedListener(RecyclerView.Adapter adapter, WidgetModel widgetModel, RecyclerView.ViewHolder viewHolder, int type) {
        this.type = type;
        this.owner = adapter;
        this.item = widgetModel;
        this.holder = viewHolder;
    }

    /**
     * A refused uncheck makes setChecked(true) flip the box, which calls this method again with
     * isChecked true. That nested call leaves hidden false and returns early, and only then does
     * the outer call fire onAction.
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
                WidgetModel.DynamicPriceLineChartModel dynamicPriceLineChartModel = (WidgetModel.DynamicPriceLineChartModel) widgetModel;
                WidgetsAdapter2.DynamicPriceViewHolder dynamicPriceViewHolder = (WidgetsAdapter2.DynamicPriceViewHolder) holder;
                Intrinsics.checkNotNullParameter(widgetsAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(dynamicPriceLineChartModel, "$dynamicPriceWidget");
                Intrinsics.checkNotNullParameter(dynamicPriceViewHolder, "this$1");
                boolean hasMultipleVisible = widgetsAdapter2.hasMultipleVisible();
                // Example: the check is true and isChecked is false, so hidden is true. The check
                // is false and isChecked is false, so hidden is false and the box is restored.
                dynamicPriceLineChartModel.hidden = hasMultipleVisible && !isChecked;
                CompoundButton compoundButton2 = dynamicPriceViewHolder.visibilityCheckBox;
                // A null box is tolerated in case 0. The default branch throws through
                // checkNotNull instead.
                if (compoundButton2 != null) {
                    compoundButton2.setChecked(hasMultipleVisible ? isChecked : true);
                }
                if (hasMultipleVisible || isChecked) {
                    return;
                }
                // Only a refused uncheck reaches here. WidgetsAdapter2 exposes its callback as
                // eventListener, and null skips the call.
                ActionCallback actionCallback = widgetsAdapter2.eventListener;
                if (actionCallback != null) {
                    actionCallback.onAction();
                    return;
                }
                return;
            // Every type other than 0 is handled as a home appliance widget.
            default:
                WidgetsAdapter widgetsAdapter = (WidgetsAdapter) owner;
                WidgetModel.HomeApplianceModel homeApplianceModel = (WidgetModel.HomeApplianceModel) widgetModel;
                WidgetsAdapter.HomeApplianceViewHolder homeApplianceViewHolder = (WidgetsAdapter.HomeApplianceViewHolder) holder;
                int viewType = WidgetsAdapter.HomeApplianceViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(widgetsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(homeApplianceModel, "$carCharger");
                Intrinsics.checkNotNullParameter(homeApplianceViewHolder, "this$1");
                boolean hasMultipleVisibleItems = widgetsAdapter.hasMultipleVisibleItems();
                homeApplianceModel.hidden = hasMultipleVisibleItems && !isChecked;
                CompoundButton compoundButton3 = homeApplianceViewHolder.visibilityCheckBox;
                // Throws if the holder lacks a visibilityCheckBox, after hidden was already
                // written.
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
