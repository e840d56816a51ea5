/*
 * Shows a dialog for picking a month, with a year spinner, previous-year and next-year arrows, and
 * a vertical list of that year's months shown through a DateAdapter in "month" mode.
 * onYearSelected does all the work: it rebuilds monthDates from January up to December or up to
 * the current month, installs a fresh adapter over it and sets the arrows for the year. A tap on a
 * month row comes back through onDateSelected, which stores it in selectedDate. onCreateView binds
 * the views and starts on the current year.
 */
package app.calendar;

import kotlin.collections.CollectionsKt;

import android.graphics.drawable.ColorDrawable;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.helion.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.adddevice.MultiClickListener;
import app.addcar.DispatchClickListener;
import app.selectcar.ClickDispatcher2;
import kotlin.jvm.internal.Intrinsics;
import dates.DateUtils;

public final class MonthListFragment extends DialogFragment
implements DateAdapter.DateSelectListener,
YearSpinnerAdapter.OnYearSelectedListener {
    public static final int DEFAULT_INDEX;
    /**
     * Backs the year spinner's adapter and is indexed with the picked position by the spinner
     * listener set in onCreateView.
     */
    public List<Date> years = CollectionsKt.emptyList();
    /**
     * Months of the chosen year in ascending order once onYearSelected finishes; the month list's
     * adapter reads this same list.
     */
    public final ArrayList<Date> monthDates = new ArrayList<>();
    public RecyclerView monthRecycler;
    /**
     * Date stored for the last tapped month row; it starts as the creation time.
     */
    public Date selectedDate = new Date();
    public ImageView nextYearIcon;
    public ImageView previousYearIcon;
    public final Calendar calendar = Calendar.getInstance();
    public Spinner yearSpinner;
    public MonthPickListener listener;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Rebuilds everything shown for date's year. The list is cleared first because the loop below
     * only appends. The walk starts at this moment, or on the last day of December for another
     * year, and steps back one month at a time while still on or after 1 January at date's time of
     * day; the result is then reversed into ascending order.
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
        this.calendar.setTime(date);
        // Runs backwards from the current month (or December of a past year) to January
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        Date now = new Date();
        if (!DateUtils.isSameYear(now, date)) {
            calendar = Calendar.getInstance();
            calendar.setTime(date);
            // 2 is Calendar.MONTH, 11 is DECEMBER and 5 is DAY_OF_MONTH, so this moves to the last
            // day of December of date's year, for example 31 December 2022.
            calendar.set(2, 11);
            calendar.set(5, calendar.getActualMaximum(5));
        }
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(date);
        startCalendar.set(2, 0);
        startCalendar.set(5, 1);
        // A past year yields 12 entries, because Calendar.add clamps the day (31 Dec, 30 Nov, ...
        // then a January date). In the current year, with today 15 March, it yields 15 Mar, 15 Feb
        // and 15 Jan.
        while (calendar.getTimeInMillis() >= startCalendar.getTimeInMillis()) {
            ArrayList<Date> arrayList = this.monthDates;
            Date time = calendar.getTime();
            Intrinsics.checkNotNullExpressionValue(time, "currentDate.time");
            arrayList.add(time);
            calendar.add(2, -1);
        }
        Intrinsics.checkNotNullParameter(this.monthDates, "<this>");
        // Reversing puts January first, the order in which the rows appear.
        Collections.reverse(this.monthDates);
        this.getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // 1 is the vertical orientation, so months stack from top to bottom.
        linearLayoutManager.setOrientation(1);
        RecyclerView recyclerView = this.monthRecycler;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calendarMonthRv");
            throw null;
        }
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView = this.monthRecycler;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calendarMonthRv");
            throw null;
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A new adapter is made on every year change, so selectedPosition starts again at -1 and
        // no month stays checked from the previous year.
        DateAdapter dateAdapter = new DateAdapter(this.monthDates, "month", this);
        recyclerView = this.monthRecycler;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("calendarMonthRv");
            throw null;
        }
        recyclerView.setAdapter(dateAdapter);
        // Both arrows are reset to visible and clickable before the limit checks, so an arrow
        // hidden for an earlier year comes back.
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
        Date compareDate = new Date();
        // Hides and disables the next-year arrow when date falls in the current year.
        if (DateUtils.isSameYear(compareDate, date)) {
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
        // new Date(118, 0, 1) is 1 January 2018, the earliest year that can be browsed to
        compareDate = new Date(118, 0, 1);
        // Does the same for the previous-year arrow when date falls in the lower-bound year.
        if (DateUtils.isSameYear(compareDate, date)) {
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
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        return super.onCreateDialog(bundle);
    }

    /**
     * Binds the views and listeners, then shows the current year. The year spinner gets its
     * adapter over years before its selection listener is attached. onYearSelected(new Date(), 0)
     * then builds the month list and installs the list adapter for the current year.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.widget_month_calendar, viewGroup, false);
        View child = view.findViewById(R.id.widget_month_rv);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.widget_month_rv)");
        this.monthRecycler = (RecyclerView)child;
        child = view.findViewById(R.id.next_year_iv);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.next_year_iv)");
        this.nextYearIcon = (ImageView)child;
        child = view.findViewById(R.id.previous_year_iv);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.previous_year_iv)");
        this.previousYearIcon = (ImageView)child;
        child = view.findViewById(R.id.year_sp);
        Intrinsics.checkNotNullExpressionValue(child, "view.findViewById(R.id.year_sp)");
        this.yearSpinner = (Spinner)child;
        child = view.findViewById(R.id.widget_calendar_cancel_btn);
        child.setOnClickListener(new MultiClickListener(16, this));
        child = view.findViewById(R.id.widget_calendar_done_btn);
        child.setOnClickListener(new DispatchClickListener(14, this));
        // Looks up again the arrow views that nextYearIcon and previousYearIcon already hold, and
        // sets their click listeners.
        child = view.findViewById(R.id.next_year_iv);
        child.setOnClickListener(new app.selectcar.ClickDispatcher(14, this));
        child = view.findViewById(R.id.previous_year_iv);
        child.setOnClickListener(new ClickDispatcher2(12, this));
        Spinner spinner = this.yearSpinner;
        if (spinner == null) {
            Intrinsics.throwUninitializedPropertyAccessException("yearSpinner");
            throw null;
        }
        Context context = this.requireActivity().getBaseContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireActivity().baseContext");
        SpinnerAdapter spinnerAdapter = new YearSpinnerAdapter(context, this.years, this);
        spinner.setAdapter(spinnerAdapter);
        // A year picked in the spinner's list rebuilds the months for that entry of years.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                onYearSelected(years.get(position), position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        this.onYearSelected(new Date(), 0);
        return view;
    }

    /**
     * Sizes the dialog once its window exists. It sets a transparent background, a width equal to
     * the screen width times a float read from a dimen resource, and a WRAP_CONTENT height (-2).
     * With a 1080 px wide screen and a coefficient of 0.9 the width is 972 px, and the int cast
     * drops any fraction.
     */
    @Override
    public final void onStart() {
        float widthPixels;
        Window window;
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && (window = dialog.getWindow()) != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        if ((dialog = getDialog()) != null && (window = dialog.getWindow()) != null) {
            DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
            widthPixels = displayMetrics.widthPixels;
            TypedValue typedValue = new TypedValue();
            // The true argument resolves references, so the dimen may point at another resource.
            this.getResources().getValue(R.dimen.alert_dialog_width_coef, typedValue, true);
            float widthCoef = typedValue.getFloat();
            int height = -2;
            window.setLayout((int)(widthPixels *= widthCoef), height);
        }
    }

    /**
     * Stores the tapped month's Date; nothing is redrawn here.
     */
    @Override
    public final void onDateSelected(Date date) {
        Intrinsics.checkNotNullParameter(date, "value");
        this.selectedDate = date;
    }

    /**
     * Receives one picked month as a Date; the fragment holds an instance in listener.
     */
    public interface MonthPickListener {
        void onMonthPicked(Date date);
    }
}
