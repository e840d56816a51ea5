/*
 * Forwards a month spinner choice to CalendarFragment.onMonthSelected, passing the entry of
 * monthDates at the chosen position.
 */
package app.calendar;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.internal.Intrinsics;

public final class MonthSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final CalendarFragment fragment;

    public MonthSpinnerListener(CalendarFragment calendarFragment) {
        this.fragment = calendarFragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(adapterView, "parent");
        CalendarFragment calendarFragment = this.fragment;
        // Relies on monthDates being in the same order as the spinner's rows; a position past the
        // end of the list throws IndexOutOfBoundsException.
        calendarFragment.onMonthSelected(calendarFragment.monthDates.get(position), position);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        Intrinsics.checkNotNullParameter(adapterView, "parent");
    }
}
