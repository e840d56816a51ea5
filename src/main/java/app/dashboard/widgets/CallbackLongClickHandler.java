/*
 * Long-click listener bound to a WidgetsAdapter2. Whatever the type code, it calls onRetry on the
 * adapter's actionListener when one is set. It then returns true so the press is consumed.
 */
package app.dashboard.widgets;

import android.view.View;

public final class CallbackLongClickHandler implements View.OnLongClickListener {

    public final WidgetsAdapter2 owner;

    /**
     * Type code chosen at construction. All four branches act the same, so its value does not
     * change the outcome.
     */
    public final int type;

    public CallbackLongClickHandler(WidgetsAdapter2 widgetsAdapter2, int type) {
        this.owner = widgetsAdapter2;
        this.type = type;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (type) {
            case 0: {
                // The listener is read at click time, not at construction, so a listener set on
                // the adapter later is still used.
                UiCallback uiCallback = owner.actionListener;
                if (uiCallback != null) {
                    uiCallback.onRetry();
                }
                // Returning true tells Android the long click was handled, so no ordinary click
                // follows it.
                return true;
            }
            case 1: {
                UiCallback uiCallback = owner.actionListener;
                if (uiCallback != null) {
                    uiCallback.onRetry();
                }
                return true;
            }
            case 2: {
                UiCallback uiCallback = owner.actionListener;
                if (uiCallback != null) {
                    uiCallback.onRetry();
                }
                return true;
            }
            default: {
                UiCallback uiCallback = owner.actionListener;
                if (uiCallback != null) {
                    uiCallback.onRetry();
                }
                return true;
            }
        }
    }
}
