/*
 * Click handler for one row of SwitchingTimeActionAdapter. It keeps the adapter and the row
 * position fixed when the row was built. On click it sends that position's SelectableValue to the
 * adapter's listener.
 */
package app.ui.switchingtimes;

import android.view.View;

import app.field.SelectableValue;
import kotlin.jvm.internal.Intrinsics;

public final class ActionItemClickListener implements View.OnClickListener {

    public final SwitchingTimeActionAdapter adapter;
    public final int position;

    public ActionItemClickListener(SwitchingTimeActionAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        SwitchingTimeActionAdapter adapter = this.adapter;
        String paramName = "this$0";
        Intrinsics.checkNotNullParameter(adapter, paramName);
        // The list is read at click time, so a list that has shrunk since the row was built makes
        // get throw IndexOutOfBoundsException.
        SelectableValue value = adapter.items.get(position);
        adapter.listener.onActionSelected(value);
    }
}
