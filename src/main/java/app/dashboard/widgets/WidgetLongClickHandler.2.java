package app.dashboard.widgets;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import nf.Intrinsics;

/**
 * Type 0 expects a WidgetsAdapter2, and any other value expects a WidgetsAdapter.
 */
public final class WidgetLongClickHandler implements View.OnLongClickListener {
    public final int type;
    public final RecyclerView.Adapter owner;

    public WidgetLongClickHandler(RecyclerView.Adapter adapter, int type) {
        this.type = type;
        this.owner = adapter;
    }

    /**
     * Both branches return true, so the long press is always consumed. Only type 0 acts, calling
     * onRetry when an actionListener is set.
     */
    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        RecyclerView.Adapter owner = this.owner;
        switch (this.type) {
            case 0:
                WidgetsAdapter2 widgetsAdapter2 = (WidgetsAdapter2) owner;
                Intrinsics.f(widgetsAdapter2, "this$0");
                UiCallback uiCallback = widgetsAdapter2.actionListener;
                if (uiCallback != null) {
                    uiCallback.onRetry();
                    return true;
                }
                return true;
            default:
                WidgetsAdapter widgetsAdapter = (WidgetsAdapter) owner;
                int viewType = WidgetsAdapter.EnergyChartViewHolder.TYPE;
                Intrinsics.f(widgetsAdapter, "this$0");
                return true;
        }
    }
}
