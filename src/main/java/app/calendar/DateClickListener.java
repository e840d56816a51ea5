/*
 * Handles a tap on one DateAdapter row, using the position and the holder captured when that row
 * was bound.
 */
package app.calendar;

import android.view.View;

import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DateClickListener implements View.OnClickListener {
    public final DateAdapter owner;
    /**
     * Position at bind time; the adapter creates a fresh listener on every bind, so the position
     * stays in step with the row.
     */
    public final int position;
    public final DateAdapter.DateViewHolder holder;

    public DateClickListener(DateAdapter dateAdapter, int position, DateAdapter.DateViewHolder dateViewHolder) {
        this.owner = dateAdapter;
        this.position = position;
        this.holder = dateViewHolder;
    }

    @Override
    public final void onClick(View view) {
        DateAdapter dateAdapter = this.owner;
        Intrinsics.checkNotNullParameter(dateAdapter, "this$0");
        DateAdapter.DateViewHolder dateViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(dateViewHolder, "this$1");
        List<Date> dates = dateAdapter.dates;
        int position = this.position;
        // Throws IndexOutOfBoundsException if the list has shrunk below this position since the
        // row was bound.
        Date date = dates.get(position);

        // The listener gets the date before selectedPosition changes. notifyDataSetChanged then
        // rebinds every row, so only the clicked row keeps its check icon.
        dateAdapter.selectListener.onDateSelected(date);
        dateAdapter.selectedPosition = position;
        dateViewHolder.checkIcon.setVisibility(View.VISIBLE);
        dateAdapter.notifyDataSetChanged();
    }
}
