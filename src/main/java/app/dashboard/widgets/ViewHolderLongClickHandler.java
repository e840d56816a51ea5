/*
 * Long-click listener whose type code decides the action. Types 0 and 1 cast the adapter to
 * WidgetsAdapter2 and call onRetry on its actionListener when set, and any other type does
 * nothing. The press is consumed in every case.
 */
package app.dashboard.widgets;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewHolderLongClickHandler implements View.OnLongClickListener {

    public final int type;
    public final RecyclerView.Adapter holder;

    public ViewHolderLongClickHandler(RecyclerView.Adapter holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (type) {
            case 0: {
                // The cast needs a WidgetsAdapter2 for types 0 and 1, while the default branch
                // never touches the adapter.
                WidgetsAdapter2 adapter = (WidgetsAdapter2) holder;
                UiCallback uiCallback = adapter.actionListener;
                if (uiCallback != null) {
                    uiCallback.onRetry();
                }
                break;
            }
            case 1: {
                WidgetsAdapter2 adapter = (WidgetsAdapter2) holder;
                UiCallback uiCallback = adapter.actionListener;
                if (uiCallback != null) {
                    uiCallback.onRetry();
                }
                break;
            }
            default: {
                break;
            }
        }
        // Returned for all types, so even the no-op type stops an ordinary click from following
        // the long press.
        return true;
    }
}
