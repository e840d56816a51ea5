package app.dashboard.widgets;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Every type consumes the long click, so no regular click follows it. Type 0 expects a
 * WidgetsAdapter2 and calls onRetry when an actionListener is set; any other value expects a
 * WidgetsAdapter and does nothing else.
 */
public final class WidgetLongClickHandler implements View.OnLongClickListener {

    public final int type;
    public final RecyclerView.Adapter owner;

    public WidgetLongClickHandler(RecyclerView.Adapter adapter, int type) {
        this.type = type;
        this.owner = adapter;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (type) {
            case 0:
                UiCallback uiCallback = ((WidgetsAdapter2) owner).actionListener;
                if (uiCallback != null) {
                    uiCallback.onRetry();
                }
                return true;
            default:
                return true;
        }
    }
}
