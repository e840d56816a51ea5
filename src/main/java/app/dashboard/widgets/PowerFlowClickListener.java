/*
 * On click, copies the current pie data from the holder's power-flow view into the widget model
 * that was bound with it.
 */
package app.dashboard.widgets;

import android.view.View;

import app.settings2.WidgetModel;
import kotlin.jvm.internal.Intrinsics;

public final class PowerFlowClickListener implements View.OnClickListener {
    public final WidgetModel item;
    public final WidgetsAdapter.PowerFlowViewHolder holder;
    public final WidgetsAdapter parent;

    public PowerFlowClickListener(WidgetModel widgetModel, WidgetsAdapter.PowerFlowViewHolder powerFlowViewHolder, WidgetsAdapter widgetsAdapter) {
        this.item = widgetModel;
        this.holder = powerFlowViewHolder;
        this.parent = widgetsAdapter;
    }

    @Override
    public final void onClick(View view) {
        WidgetModel $item = this.item;
        Intrinsics.checkNotNullParameter((Object) $item, "$item");
        WidgetsAdapter.PowerFlowViewHolder this$0 = this.holder;
        Intrinsics.checkNotNullParameter((Object) this$0, "this$0");
        // The adapter takes part only in this null check. The item must be a CurrentFlowModel, or
        // the cast below throws ClassCastException.
        Intrinsics.checkNotNullParameter((Object) this.parent, "this$1");
        ((WidgetModel.CurrentFlowModel) $item).pieData = this$0.powerFlowWidget.getPowerFlowData();
    }
}
