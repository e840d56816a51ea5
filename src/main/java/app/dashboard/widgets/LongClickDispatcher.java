/*
 * Long-click listener on a WidgetsAdapter that returns true for every caseIndex, after checking
 * that the adapter is not null.
 */
package app.dashboard.widgets;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class LongClickDispatcher implements View.OnLongClickListener {
    public final int caseIndex;
    public final WidgetsAdapter owner;

    public LongClickDispatcher(WidgetsAdapter widgetsAdapter, int i) {
        this.caseIndex = i;
        this.owner = widgetsAdapter;
    }

    @Override
    public final boolean onLongClick(View view) {
        int i = this.caseIndex;
        WidgetsAdapter this$0 = this.owner;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter((Object) this$0, "this$0");
                // Returning true marks the long click as handled, so Android does not follow it
                // with an ordinary click.
                return true;
            default:
                int type = WidgetsAdapter.WaterHeaterViewHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter((Object) this$0, "this$0");
                return true;
        }
    }
}
