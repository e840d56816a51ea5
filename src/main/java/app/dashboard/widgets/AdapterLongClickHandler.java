/*
 * Long-click listener whose behaviour is picked by a type code fixed at construction, and every
 * branch returns true so the press is consumed. Types 0 to 2 only consume it. Any other type
 * treats the adapter as a WidgetsAdapter2 and calls onRetry on its actionListener if one is set.
 */
package app.dashboard.widgets;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class AdapterLongClickHandler implements View.OnLongClickListener {

    public final int type;
    public final RecyclerView.Adapter holder;

    public AdapterLongClickHandler(RecyclerView.Adapter holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (type) {
            case 0: {
                return true;
            }
            case 1: {
                return true;
            }
            case 2: {
                return true;
            }
            default: {
                // For types other than 0 to 2 the adapter must be a WidgetsAdapter2, or this cast
                // throws ClassCastException.
                WidgetsAdapter2 adapter = (WidgetsAdapter2) holder;
                UiCallback uiCallback = adapter.actionListener;
                if (uiCallback != null) {
                    uiCallback.onRetry();
                }
                return true;
            }
        }
    }
}
