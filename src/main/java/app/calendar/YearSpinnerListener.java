/*
 * Forwards a year spinner choice to CalendarFragment.onYearSelected with the entry of yearDates at
 * the chosen position, which rebuilds the months and the day grid.
 */
package app.calendar;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.internal.Intrinsics;

public final class YearSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final CalendarFragment fragment;

    public YearSpinnerListener(CalendarFragment calendarFragment) {
        this.fragment = calendarFragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        Intrinsics.checkNotNullParameter(adapterView, "parent");
        CalendarFragment calendarFragment = this.fragment;
        // Relies on yearDates matching the spinner's rows in order; onNothingSelected below leaves
        // the fragment unchanged.
        calendarFragment.onYearSelected(calendarFragment.yearDates.get(position), position);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        Intrinsics.checkNotNullParameter(adapterView, "parent");
    }
}
