/*
 * Forwards a tap to the year adapter's listener with the Date at the position captured when this
 * listener was built. The position is looked up in the adapter's current items on every tap, so a
 * list shorter than that position makes get throw IndexOutOfBoundsException.
 */
package app.calendar;

import android.view.View;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class YearItemClickListener implements View.OnClickListener {
    public final int position;
    public final YearSpinnerAdapter adapter;

    public YearItemClickListener(YearSpinnerAdapter yearSpinnerAdapter, int position) {
        this.adapter = yearSpinnerAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        YearSpinnerAdapter yearSpinnerAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(yearSpinnerAdapter, "this$0");
        Date date = yearSpinnerAdapter.items.get(this.position);
        YearSpinnerAdapter.OnYearSelectedListener onYearSelectedListener = yearSpinnerAdapter.listener;
        onYearSelectedListener.onYearSelected(date, this.position);
    }
}
