/*
 * Click handler for one switching-time row. It holds the adapter and the position and item
 * captured when the row was bound. On click it reports these to the adapter's
 * SwitchingTimesListener.
 */
package app.ui.switchingtimes;

import android.view.View;

import com.fenlerel.solarmangerenduser.data.model.local.SwitchingTimesValue;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchingTimeClickListener implements View.OnClickListener {

    public final SwitchingTimesAdapter adapter;
    public final int position;
    public final SwitchingTimesValue item;

    public SwitchingTimeClickListener(SwitchingTimesAdapter adapter, int position, SwitchingTimesValue item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        SwitchingTimesAdapter adapter = this.adapter;
        String paramName = "this$0";
        Intrinsics.checkNotNullParameter(adapter, paramName);
        // The item is the one captured at bind time and is not read again from the adapter's list,
        // so later changes to the list do not affect it.
        SwitchingTimesValue item = this.item;
        Intrinsics.checkNotNullParameter(item, "$item");
        // listener is nullable and read at click time, so a click is ignored when no listener is
        // set.
        if (adapter.listener != null) {
            SwitchingTimesAdapter.SwitchingTimesListener listener = adapter.listener;
            listener.onTimeClicked(position, item);
        }

    }

}
