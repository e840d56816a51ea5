/*
 * Forwards a tap to the month adapter's listener with the Date at the position captured when this
 * listener was built. The position is looked up in the adapter's current items list on every tap,
 * so a list that has shrunk below it makes get throw IndexOutOfBoundsException.
 */
package app.calendar;

import android.view.View;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class MonthItemClickListener implements View.OnClickListener {
    public final int position;
    public final MonthSpinnerAdapter adapter;

    public MonthItemClickListener(MonthSpinnerAdapter monthSpinnerAdapter, int position) {
        this.adapter = monthSpinnerAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        MonthSpinnerAdapter monthSpinnerAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(monthSpinnerAdapter, "this$0");
        Date date = monthSpinnerAdapter.items.get(this.position);
        MonthSpinnerAdapter.OnMonthSelectedListener onMonthSelectedListener = monthSpinnerAdapter.listener;
        onMonthSelectedListener.onMonthSelected(date, this.position);
    }
}
