/*
 * Long-click listener bound to a WidgetsAdapter2. It returns true whether or not an actionListener
 * is present, so the long click is always consumed.
 */
package app.dashboard.widgets;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Every caseIndex behaves the same way: forward to uiCallback.onRetry. The index only
 * selects which view type the listener was created for.
 */
public final class ViewLongClickHandler implements View.OnLongClickListener {
    /**
     * Values 0 and 1 have their own case, and any other value takes the default. All three paths
     * run the same code, so editing one alone would make the view types behave differently.
     */
    public final int caseIndex;
    public final WidgetsAdapter2 owner;

    public ViewLongClickHandler(WidgetsAdapter2 widgetsAdapter2, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = widgetsAdapter2;
    }

    @Override
    public final boolean onLongClick(View view) {
        int i = this.caseIndex;
        WidgetsAdapter2 this$0 = this.owner;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter((Object) this$0, "this$0");
                // Read on each long click, so a listener set on the adapter after construction is
                // picked up. A null listener skips the retry but still returns true.
                UiCallback uiCallback = this$0.actionListener;
                if (uiCallback == null) {
                    return true;
                }
                uiCallback.onRetry();
                return true;
            case 1:
                Intrinsics.checkNotNullParameter((Object) this$0, "this$0");
                UiCallback uiCallback2 = this$0.actionListener;
                if (uiCallback2 == null) {
                    return true;
                }
                uiCallback2.onRetry();
                return true;
            default:
                Intrinsics.checkNotNullParameter((Object) this$0, "this$0");
                UiCallback uiCallback3 = this$0.actionListener;
                if (uiCallback3 == null) {
                    return true;
                }
                uiCallback3.onRetry();
                return true;
        }
    }
}
