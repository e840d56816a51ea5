package app.dashboard.widgets;

import android.view.View;

/**
 * Every type only consumes the long click, so no regular click follows it and nothing else
 * happens.
 */
public final class WidgetLongClickHandler implements View.OnLongClickListener {

    public final int type;
    public final WidgetsAdapter owner;

    public WidgetLongClickHandler(WidgetsAdapter widgetsAdapter, int type) {
        this.type = type;
        this.owner = widgetsAdapter;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (type) {
            case 0:
                return true;
            default:
                return true;
        }
    }
}
