/*
 * Handles a tap on one calendar cell. It ignores days after today within today's month. Otherwise
 * it records the cell's position as the adapter's selection and reports the cell text through the
 * holder's callback.
 */
package calendar;

import android.view.View;

import java.time.Month;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class DayClickListener implements View.OnClickListener {

    public final CalendarAdapter adapter;
    public final int position;
    public final CalendarAdapter.CalendarViewHolder holder;

    public DayClickListener(CalendarAdapter calendarAdapter, int i, CalendarAdapter.CalendarViewHolder calendarViewHolder) {
        this.adapter = calendarAdapter;
        this.position = i;
        this.holder = calendarViewHolder;
    }

    @Override
    public final void onClick(View view) {
        CalendarAdapter adapter2 = this.adapter;
        Intrinsics.checkNotNullParameter(adapter2, "this$0");
        CalendarAdapter.CalendarViewHolder holder2 = this.holder;
        Intrinsics.checkNotNullParameter(holder2, "this$1");
        DayMonthItem dayMonthItem = adapter2.today;
        int i = dayMonthItem.day;
        int i2 = this.position;
        // days after today in the current month cannot be picked
        if (i != -1) {
            ArrayList arrayList = adapter2.days;
            if (((DayMonthItem) arrayList.get(i2)).day > i) {
                Month month = ((DayMonthItem) arrayList.get(i2)).month;
                Month month2 = dayMonthItem.month;
                if (month == month2) {
                    return;
                }
            }
        }
        // The selection is stored before notifying, so the rebind below highlights this position.
        adapter2.selectedIndex = i2;
        String obj = holder2.dayTextView.getText().toString();
        // The text is the day number set in onBindViewHolder; the dialog fragment parses it into
        // chosenDate.
        holder2.listener.onDaySelected(obj);
        // Every cell is rebound, which clears the old highlight and draws the new one.
        adapter2.notifyDataSetChanged();
    }
}
