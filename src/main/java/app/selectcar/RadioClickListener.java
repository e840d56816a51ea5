/*
 * Handles taps on a row's radio button the same way as row clicks: it stores the position as
 * selectedIndex and redraws every row.
 */
package app.selectcar;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class RadioClickListener implements View.OnClickListener {
    public final CarSelectAdapter adapter;
    public final int position;

    public RadioClickListener(CarSelectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        CarSelectAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        if (adapter.selectedIndex != this.position) {
            adapter.selectedIndex = this.position;
            // A full redraw is needed because the previously checked row must uncheck too.
            adapter.notifyDataSetChanged();
        }

    }
}
