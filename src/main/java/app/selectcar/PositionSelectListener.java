/*
 * Click handler for a whole vehicle row. It makes its bound position the adapter's selectedIndex
 * and redraws all rows, so the old radio button unchecks.
 */
package app.selectcar;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PositionSelectListener implements View.OnClickListener {
    public final CarSelectAdapter adapter;
    public final int position;

    public PositionSelectListener(CarSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        CarSelectAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        // Clicking the already selected row does nothing, which avoids a needless full redraw.
        if (adapter.selectedIndex != this.position) {
            adapter.selectedIndex = this.position;
            adapter.notifyDataSetChanged();
        }

    }
}
