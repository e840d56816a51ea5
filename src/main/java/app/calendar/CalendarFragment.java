/*
 * Shows a dialog for picking a single day, with a month spinner, a year spinner, four arrow icons
 * and a seven-column grid holding one cell per day of the shown month. onCreateView binds the
 * views, fills monthDates for the current year and selects the current month. A year choice in
 * onYearSelected rebuilds monthDates from January up to December, or up to the current month. Each
 * year or month choice ends in updateCalendar, which sets the arrows and rebuilds the grid. The
 * grid's month lives in selectedLocalDate, and onDaySelected and onDateSelected write the
 * resulting choice to selectedDate.
 */
package app.calendar;

import android.util.Log;

import kotlin.collections.CollectionsKt;

import android.graphics.drawable.ColorDrawable;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.helion.R;

import java.time.Instant;
import java.time.LocalDate;
import java.time.Month;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.addcar.ActionClickListener;
import app.drasadex.ClickActionListener;
import app.ui.dialog2.ClickDispatcher;
import calendar.CalendarAdapter;
import calendar.DayMonthItem;
import kotlin.jvm.internal.Intrinsics;
import dates.DateUtils;

public final class CalendarFragment extends DialogFragment
implements DateAdapter.DateSelectListener,
YearSpinnerAdapter.OnYearSelectedListener,
CalendarAdapter.DayClickCallback,
MonthSpinnerAdapter.OnMonthSelectedListener {
    public static final int DEFAULT_INDEX;
    /**
     * Backs the year spinner's adapter and is indexed by YearSpinnerListener with the spinner
     * position, so its order must match the spinner's rows.
     */
    public List<Date> yearDates = CollectionsKt.emptyList();
    /**
     * One Date per selectable month of the chosen year, shared by fillMonths, the month spinner's
     * adapter and MonthSpinnerListener; after onYearSelected it runs from January upward, so a
     * spinner position equals a list index.
     */
    public final ArrayList<Date> monthDates = new ArrayList<>();
    public RecyclerView monthRecycler;
    /**
     * Latest picked date, written by onDateSelected and onDaySelected; it starts as the moment the
     * fragment is created.
     */
    public Date selectedDate = new Date();
    public ImageView nextYearIcon;
    public ImageView previousYearIcon;
    public ImageView previousMonthIcon;
    public ImageView nextMonthIcon;
    /**
     * Date of the month currently shown in the grid, set by updateCalendar; onDaySelected replaces
     * only its day of month.
     */
    public LocalDate selectedLocalDate = LocalDate.now();
    /**
     * Set by fillMonths to the date of the chosen year.
     */
    public final Calendar calendar = Calendar.getInstance();
    public Spinner monthSpinner;
    public Spinner yearSpinner;
    public CalendarDateListener dateListener;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Rebuilds the month list for date's year and redraws the grid for date. The list is cleared
     * first because fillMonths only appends, so without the clear the old year's months would stay
     * in the spinner data. Passing false to setSelection moves the spinner without animation.
     */
    @Override
    public final void onYearSelected(Date date, int position) {
        Intrinsics.checkNotNullParameter(date, "date");
        this.monthDates.clear();
        Spinner spinner = this.yearSpinner;
        if (spinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearSpinner");
            throw null;
        }
        spinner.setSelection(position, false);
        this.fillMonths(date);
        Intrinsics.checkNotNullParameter(this.monthDates, "<this>");
        // fillMonths appends the newest month first, so reversing gives ascending order: in March
        // of the current year the list becomes [Jan, Feb, Mar].
        Collections.reverse(this.monthDates);
        this.updateCalendar(date);
    }

    /**
     * Appends one Date per month of date's year to monthDates, newest first, without clearing the
     * list. For the current year the walk starts at this moment; for any other year it starts on
     * the last day of December. It stops before 1 January, and the comparison uses full
     * timestamps, so the time of day counts.
     */
    public final void fillMonths(Date date) {
        Date yearDate;
        this.calendar.setTime(date);
        // Runs backwards from the current month (or December of a past year) to January
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // For a year other than the current one, the cursor moves to the last day of December of
        // date's year; any date in 2022, for example, gives 31 December 2022.
        if (!DateUtils.isSameYear(new Date(), date)) {
            calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.set(Calendar.MONTH, Calendar.DECEMBER);
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            yearDate = date;
        } else {
            yearDate = date;
        }
        // Lower bound of the walk: 1 January of the chosen year, keeping date's time of day.
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(yearDate);
        startCalendar.set(Calendar.MONTH, Calendar.JANUARY);
        startCalendar.set(Calendar.DAY_OF_MONTH, 1);
        // Each pass records the cursor and then steps back one month (2 is Calendar.MONTH).
        // Calendar.add clamps the day, so a past year gives 31 Dec, 30 Nov, 30 Oct ... 28 or 29
        // Feb and then a January date, 12 entries in all. In the current year, with today 15
        // March, it records 15 Mar, 15 Feb and 15 Jan, then stops because 15 Dec of the previous
        // year falls before the bound.
        while (calendar.getTimeInMillis() >= startCalendar.getTimeInMillis()) {
            ArrayList<Date> arrayList = this.monthDates;
            Date time = calendar.getTime();
            Intrinsics.checkNotNullExpressionValue(time, "currentDate.time");
            arrayList.add(time);
            calendar.add(2, -1);
        }
    }

    /**
     * Moves the month spinner to position without animation and redraws the grid for date;
     * monthDates is left unchanged.
     */
    @Override
    public final void onMonthSelected(Date date, int position) {
        Intrinsics.checkNotNullParameter(date, "date");
        Spinner spinner = this.monthSpinner;
        if (spinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthSpinner");
            throw null;
        }
        spinner.setSelection(position, false);
        this.updateCalendar(date);
    }

    /**
     * Sets the four arrows for date and then rebuilds the day grid. All arrows are first made
     * visible and clickable, so an arrow hidden by an earlier call does not stay hidden. After
     * that, each arrow at a limit is hidden and disabled: next year in the current year, previous
     * year in the lower-bound year, next month in the current month and previous month in the
     * lower-bound month.
     */
    public final void updateCalendar(Date date) {

        ImageView imageView = this.nextYearIcon;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nextYearIv");
            throw null;
        }
        imageView.setVisibility(View.VISIBLE);
        imageView = this.nextYearIcon;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nextYearIv");
            throw null;
        }
        imageView.setClickable(true);
        imageView = this.previousYearIcon;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("previousYearIv");
            throw null;
        }
        imageView.setVisibility(View.VISIBLE);
        imageView = this.previousYearIcon;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("previousYearIv");
            throw null;
        }
        imageView.setClickable(true);
        imageView = this.nextMonthIcon;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nextMonthIv");
            throw null;
        }
        imageView.setVisibility(View.VISIBLE);
        imageView = this.nextMonthIcon;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nextMonthIv");
            throw null;
        }
        imageView.setClickable(true);
        imageView = this.previousMonthIcon;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("previousMonthIv");
            throw null;
        }
        imageView.setVisibility(View.VISIBLE);
        imageView = this.previousMonthIcon;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("previousMonthIv");
            throw null;
        }
        imageView.setClickable(true);

        if (DateUtils.isSameYear(new Date(), date)) {
            imageView = this.nextYearIcon;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("nextYearIv");
                throw null;
            }
            imageView.setVisibility(View.INVISIBLE);
            imageView = this.nextYearIcon;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("nextYearIv");
                throw null;
            }
            imageView.setClickable(false);
        }
        // new Date(118, 0, 1) is 1 January 2018, the earliest date that can be browsed to
        if (DateUtils.isSameYear(new Date(118, 0, 1), date)) {
            imageView = this.previousYearIcon;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("previousYearIv");
                throw null;
            }
            imageView.setVisibility(View.INVISIBLE);
            imageView = this.previousYearIcon;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("previousYearIv");
                throw null;
            }
            imageView.setClickable(false);
        }
        // For a date in this month of this year, both the next-month and the next-year arrows end
        // up hidden.
        if (DateUtils.isSameMonth(new Date(), date)) {
            imageView = this.nextMonthIcon;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("nextMonthIv");
                throw null;
            }
            imageView.setVisibility(View.INVISIBLE);
            imageView = this.nextMonthIcon;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("nextMonthIv");
                throw null;
            }
            imageView.setClickable(false);
        }
        if (DateUtils.isSameMonth(new Date(118, 0, 1), date)) {
            imageView = this.previousMonthIcon;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("previousMonthIv");
                throw null;
            }
            imageView.setVisibility(View.INVISIBLE);
            imageView = this.previousMonthIcon;
            if (imageView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("previousMonthIv");
                throw null;
            }
            imageView.setClickable(false);
        }
        String tag = CalendarFragment.class.getSimpleName();
        String dateString = date.toString();
        Intrinsics.checkNotNullExpressionValue(dateString, "date.toString()");
        int day = 0;
        // Debug log of the date; nothing below depends on it.
        Log.d(tag, dateString);
        Instant instant = date.toInstant();
        ZoneId zoneId = ZoneId.systemDefault();
        // Converts the instant to a calendar date in the device's default zone; selectedLocalDate
        // keeps it so onDaySelected can change only the day.
        LocalDate localDate = instant.atZone(zoneId).toLocalDate();
        this.selectedLocalDate = localDate;
        Intrinsics.checkNotNullExpressionValue(localDate, "selectedDateLD");
        ArrayList<DayMonthItem> dayItems = new ArrayList<>();
        // Builds one DayMonthItem per day, numbered from 1 because day is pre-incremented.
        // February 2024 gives 29 items, days 1 to 29, each carrying FEBRUARY. The list has no
        // blank leading cells.
        YearMonth yearMonth = YearMonth.from(localDate);
        int lengthOfMonth = yearMonth.lengthOfMonth();
        if (1 <= lengthOfMonth) {
            do {
                Month month = yearMonth.getMonth();
                DayMonthItem item = new DayMonthItem(++day, month);
                dayItems.add(item);
                if (day != lengthOfMonth) continue;
                break;
            } while (true);
        }
        // The third argument marks today. When the shown month is the current month it is today's
        // day and month, such as (15, MARCH); otherwise it is (-1, null), a day number that no
        // cell carries.
        CalendarAdapter calendarAdapter = DateUtils.isSameMonth(new Date(), Date.from(this.selectedLocalDate.atStartOfDay(ZoneId.systemDefault()).toInstant())) ? new CalendarAdapter(dayItems, this, new DayMonthItem(LocalDate.now().getDayOfMonth(), LocalDate.now().getMonth()), -1) : new CalendarAdapter(dayItems, this, new DayMonthItem(-1, null), -1);
        // Seven columns, so a 31-day month fills four full rows and three cells of a fifth.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7);
        RecyclerView recyclerView = this.monthRecycler;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calendarMonthRv");
            throw null;
        }

        // A new layout manager and adapter are set on every call, so the previous grid is replaced
        // as a whole.
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView = this.monthRecycler;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calendarMonthRv");
            throw null;
        }
        recyclerView.setAdapter(calendarAdapter);
    }

    /**
     * Binds the views and wires the listeners, then fills and selects the initial month. Order
     * matters here: the month spinner's adapter is built over monthDates after fillMonths has
     * filled it, and onYearSelected then refills that same list in ascending order.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.widget_day_calendar, viewGroup, false);

        View child = view.findViewById(R.id.widget_calendar_rv);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.widget_calendar_rv)");
        this.monthRecycler = (RecyclerView)child;
        child = view.findViewById(R.id.next_year_iv);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.next_year_iv)");
        this.nextYearIcon = (ImageView)child;
        child = view.findViewById(R.id.previous_year_iv);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.previous_year_iv)");
        this.previousYearIcon = (ImageView)child;
        child = view.findViewById(R.id.previous_month_iv);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.previous_month_iv)");
        this.previousMonthIcon = (ImageView)child;
        child = view.findViewById(R.id.next_month_iv);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.next_month_iv)");
        this.nextMonthIcon = (ImageView)child;
        child = view.findViewById(R.id.calendar_month_sp);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.calendar_month_sp)");
        this.monthSpinner = (Spinner)child;
        child = view.findViewById(R.id.calendar_year_sp);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.calendar_year_sp)");
        this.yearSpinner = (Spinner)child;
        child = view.findViewById(R.id.widget_calendar_cancel_btn);
        child.setOnClickListener(new app.drasadex.OnClickDispatcher(12, this));
        child = view.findViewById(R.id.widget_calendar_done_btn);
        child.setOnClickListener(new ClickActionListener(15, this));
        child = this.nextYearIcon;
        if (child == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nextYearIv");
            throw null;
        }
        child.setOnClickListener(new app.ui.adddevice.OnClickDispatcher(12, this));
        child = this.previousYearIcon;
        if (child == null) {
            Intrinsics.throwUninitializedPropertyAccessException("previousYearIv");
            throw null;
        }
        child.setOnClickListener(new ClickDispatcher(9, this));
        child = this.nextMonthIcon;
        if (child == null) {
            Intrinsics.throwUninitializedPropertyAccessException("nextMonthIv");
            throw null;
        }
        child.setOnClickListener(new app.addcar.ClickHandler(11, this));
        child = this.previousMonthIcon;
        if (child == null) {
            Intrinsics.throwUninitializedPropertyAccessException("previousMonthIv");
            throw null;
        }
        child.setOnClickListener(new ActionClickListener(12, this));
        Spinner spinner = this.yearSpinner;
        if (spinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearSpinner");
            throw null;
        }
        spinner.setOnItemSelectedListener(new YearSpinnerListener(this));
        spinner = this.monthSpinner;
        if (spinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthSpinner");
            throw null;
        }
        spinner.setOnItemSelectedListener(new MonthSpinnerListener(this));
        this.fillMonths(new Date());
        spinner = this.yearSpinner;
        if (spinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearSpinner");
            throw null;
        }
        Context context = this.requireActivity().getBaseContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireActivity().baseContext");
        spinner.setAdapter(new YearSpinnerAdapter(context, this.yearDates, this));
        spinner = this.monthSpinner;
        if (spinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("monthSpinner");
            throw null;
        }
        context = this.requireActivity().getBaseContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireActivity().baseContext");
        spinner.setAdapter(new MonthSpinnerAdapter(context, this.monthDates, this));
        // Shows the current year and month. onYearSelected rebuilds monthDates in ascending order,
        // and size - 1 then picks its last entry, the current month: in March, [Jan, Feb, Mar]
        // gives index 2.
        this.onYearSelected(new Date(), 0);
        this.onMonthSelected(new Date(), this.monthDates.size() - 1);
        return view;
    }

    /**
     * Runs once the dialog window exists. It removes the default background with a transparent
     * colour (0), and it sets the width to span the screen (-1 is MATCH_PARENT) and the height to
     * wrap the content (-2 is WRAP_CONTENT).
     */
    @Override
    public final void onStart() {
        Window window;
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && (window = dialog.getWindow()) != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        if ((dialog = getDialog()) != null && (window = dialog.getWindow()) != null) {
            int width = -1;
            window.setLayout(width, -2);
        }
    }

    /**
     * Called when a DateAdapter row is tapped; it only records the date and redraws nothing.
     */
    @Override
    public final void onDateSelected(Date date) {
        Intrinsics.checkNotNullParameter(date, "value");
        this.selectedDate = date;
    }

    /**
     * Empty text is ignored; otherwise the text is parsed as a day number and applied to the shown
     * month. With selectedLocalDate in February 2024 and the text "15", selectedDate becomes 15
     * February 2024 at midnight in the default zone. Non-numeric text throws
     * NumberFormatException, and a day past the month's end throws DateTimeException.
     */
    @Override
    public final void onDaySelected(String string) {
        Intrinsics.checkNotNullParameter(string, "dayText");
        if (!Intrinsics.areEqual(string, "")) {
            LocalDate localDate = this.selectedLocalDate;
            Number number = Integer.valueOf(string);
            Intrinsics.checkNotNullExpressionValue(number, "valueOf(dayText)");
            Date date = Date.from(localDate.withDayOfMonth(number.intValue()).atStartOfDay(ZoneId.systemDefault()).toInstant());
            Intrinsics.checkNotNullExpressionValue(date, "from(\n                se\u2026toInstant()\n            )");
            this.selectedDate = date;
        }
    }

    /**
     * Receives one picked Date; the fragment holds an instance in dateListener.
     */
    public interface CalendarDateListener {
        void onDatePicked(Date date);
    }
}
