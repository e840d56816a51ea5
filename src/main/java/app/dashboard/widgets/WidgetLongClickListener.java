/*
 * Long-click listener that casts its adapter according to caseIndex. Cases 0 to 2 expect a
 * WidgetsAdapter2 and ask its actionListener to retry. Any other index expects a WidgetsAdapter
 * and only checks it for null. Every path returns true, so the long click is always consumed.
 */
package app.dashboard.widgets;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class WidgetLongClickListener implements View.OnLongClickListener {
    public final int caseIndex;
    /**
     * Declared as the common RecyclerView.Adapter so one class can hold either adapter. The
     * concrete type is checked only by the cast in onLongClick.
     */
    public final RecyclerView.Adapter owner;

    public WidgetLongClickListener(RecyclerView.Adapter owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View view) {
        int i = this.caseIndex;
        RecyclerView.Adapter this$0 = this.owner;
        switch (i) {
            case 0:
                WidgetsAdapter2 this$02 = (WidgetsAdapter2) this$0;
                Intrinsics.checkNotNullParameter((Object) this$02, "this$0");
                // Read at long-click time. A null listener returns true without retrying.
                UiCallback uiCallback = this$02.actionListener;
                if (uiCallback == null) {
                    return true;
                }
                uiCallback.onRetry();
                return true;
            case 1:
                WidgetsAdapter2 this$03 = (WidgetsAdapter2) this$0;
                Intrinsics.checkNotNullParameter((Object) this$03, "this$0");
                // Identical to case 0; only the view type that created the listener differs.
                UiCallback uiCallback2 = this$03.actionListener;
                if (uiCallback2 == null) {
                    return true;
                }
                uiCallback2.onRetry();
                return true;
            case 2:
                WidgetsAdapter2 this$04 = (WidgetsAdapter2) this$0;
                Intrinsics.checkNotNullParameter((Object) this$04, "this$0");
                UiCallback uiCallback3 = this$04.actionListener;
                if (uiCallback3 == null) {
                    return true;
                }
                uiCallback3.onRetry();
                return true;
            default:
                // Passing a WidgetsAdapter2 with this index throws ClassCastException.
                WidgetsAdapter this$05 = (WidgetsAdapter) this$0;
                int type3 = WidgetsAdapter.SwitcherViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter((Object) this$05, "this$0");
                return true;
        }
    }
}
