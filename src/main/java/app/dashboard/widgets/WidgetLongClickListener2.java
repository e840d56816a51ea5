/*
 * Forwards a long press to WidgetsAdapter2's actionListener as onRetry. It returns true on both
 * paths, so the long press counts as handled even when no listener is set and the view performs no
 * click after it.
 */
package app.dashboard.widgets;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetLongClickListener2 implements View.OnLongClickListener {
    public final WidgetsAdapter2 controller;

    public WidgetLongClickListener2(WidgetsAdapter2 widgetsAdapter2) {
        this.controller = widgetsAdapter2;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        WidgetsAdapter2 widgetsAdapter2 = this.controller;
        Intrinsics.checkNotNullParameter(widgetsAdapter2, "this$0");
        UiCallback uiCallback = widgetsAdapter2.actionListener;
        if (uiCallback != null) {
            uiCallback.onRetry();
            return true;
        }
        return true;
    }
}
