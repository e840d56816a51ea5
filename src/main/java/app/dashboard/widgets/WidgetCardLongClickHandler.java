/*
 * Long-click listener that consumes the press and does nothing else, whatever the type code.
 * onLongClick never reads the stored adapter.
 */
package app.dashboard.widgets;

import android.view.View;

public final class WidgetCardLongClickHandler implements View.OnLongClickListener {

    public final WidgetsAdapter owner;
    public final int type;

    public WidgetCardLongClickHandler(WidgetsAdapter widgetsAdapter, int type) {
        this.owner = widgetsAdapter;
        this.type = type;
    }

    @Override
    public final boolean onLongClick(View v) {
        // All three branches return true, so the type code has no effect on the result.
        switch (type) {
            case 0:
                return true;
            case 1:
                return true;
            default:
                return true;
        }
    }
}
