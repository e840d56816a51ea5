/*
 * Shows a month of days in a dialog and records which day the user picks. selectedDate decides the
 * month and year on screen, while chosenDate holds the picked day. setDate sets both, a cell tap
 * changes only chosenDate through onDaySelected, and updateCalendar rebuilds the arrows, labels
 * and a new CalendarAdapter from these two dates. onCreateView restores saved state, looks up the
 * views, then calls updateCalendar, so the view fields must be assigned before that call.
 * onSaveInstanceState writes the listener, isDateFrom and chosenDate under the same keys
 * onCreateView reads.
 */
package calendar;

import ui.customperiod.DatePeriodCallback;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.helion.R;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.Month;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

import dates.DateUtils;

import app.drasadex.ClickActionListener;

public final class CalendarDialogFragment extends DialogFragment implements CalendarAdapter.DayClickCallback {

    public RecyclerView calendarRv;

    /**
     * Only saved and restored in this class; kept across recreation together with the listener.
     */
    public boolean isDateFrom;

    public DatePeriodCallback listener;

    /**
     * Date whose month and year are displayed. Its day does not affect the grid, and onDaySelected
     * uses it as the base for the picked day.
     */
    public LocalDate selectedDate;

    /**
     * The picked day, which is what onSaveInstanceState stores; after the user pages away it can
     * lie in a different month from selectedDate.
     */
    public LocalDate chosenDate;
    public TextView monthTv;

    public ImageView nextMonthIv;

    public ImageView previousMonthIv;

    public ImageView nextYearIv;

    public ImageView previousYearIv;
    public TextView yearTv;

    /**
     * Both dates start as today, so a dialog shown without setDate or saved state opens on the
     * current month with today highlighted.
     */
    public CalendarDialogFragment() {
        LocalDate now = LocalDate.now();
        Intrinsics.checkNotNullExpressionValue(now, "now()");
        this.selectedDate = now;
        LocalDate now2 = LocalDate.now();
        Intrinsics.checkNotNullExpressionValue(now2, "now()");
        this.chosenDate = now2;
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // Retaining the instance keeps the fragment, its dates and its listener across
        // configuration changes; onDestroyView checks this flag.
        setRetainInstance(true);
        return super.onCreateDialog(bundle);
    }

    /**
     * Sets the displayed month and the picked day together. It does not redraw, so call it before
     * the view is created or call updateCalendar afterwards.
     */
    public final void setDate(LocalDate date) {
        this.chosenDate = date;
        this.selectedDate = date;
    }

    /**
     * Redraws the whole calendar from selectedDate and chosenDate and must run after onCreateView
     * has looked up all seven views. A missing view ends in a Kotlin
     * UninitializedPropertyAccessException naming the field.
     */
    public final void updateCalendar() {
        // All four arrows are made visible first because an earlier call may have hidden some; the
        // checks below then hide only the arrows at a limit.
        ImageView imageView = this.nextYearIv;
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            ImageView imageView2 = this.previousYearIv;
            if (imageView2 != null) {
                imageView2.setVisibility(View.VISIBLE);
                ImageView imageView3 = this.nextMonthIv;
                if (imageView3 != null) {
                    imageView3.setVisibility(View.VISIBLE);
                    ImageView imageView4 = this.previousMonthIv;
                    if (imageView4 != null) {
                        imageView4.setVisibility(View.VISIBLE);
                        // navigation is limited to January 2018 up to the current month
                        if (DateUtils.isSameYear(new Date(), Date.from(this.selectedDate.atStartOfDay(ZoneId.systemDefault()).toInstant()))) {
                            imageView.setVisibility(View.INVISIBLE);
                        }
                        // The deprecated Date constructor counts years from 1900 and months from
                        // 0, so this is the first day of the lower limit. In that year the
                        // previous-year arrow is hidden.
                        if (DateUtils.isSameYear(new Date(118, 0, 1), Date.from(this.selectedDate.atStartOfDay(ZoneId.systemDefault()).toInstant()))) {
                            imageView2.setVisibility(View.INVISIBLE);
                        }
                        // Hidden only in the limit's first month; in later months of that year the
                        // previous-month arrow stays.
                        if (DateUtils.isSameMonth(new Date(118, 0, 1), Date.from(this.selectedDate.atStartOfDay(ZoneId.systemDefault()).toInstant()))) {
                            imageView4.setVisibility(View.INVISIBLE);
                        }
                        // The next-month arrow hides when the displayed month is the current one,
                        // so the user cannot page past today's month.
                        if (DateUtils.isSameMonth(new Date(), Date.from(this.selectedDate.atStartOfDay(ZoneId.systemDefault()).toInstant()))) {
                            imageView3.setVisibility(View.INVISIBLE);
                        }
                        TextView textView = this.monthTv;
                        if (textView != null) {
                            // The labels use the month name and four-digit year of selectedDate,
                            // formatted in the default locale.
                            String format = this.selectedDate.format(DateTimeFormatter.ofPattern("MMMM"));
                            Intrinsics.checkNotNullExpressionValue(format, "date.format(formatter)");
                            textView.setText(format);
                            TextView textView2 = this.yearTv;
                            if (textView2 != null) {
                                String format2 = this.selectedDate.format(DateTimeFormatter.ofPattern("yyyy"));
                                Intrinsics.checkNotNullExpressionValue(format2, "date.format(formatter)");
                                textView2.setText(format2);
                                LocalDate localDate3 = this.selectedDate;
                                ArrayList<DayMonthItem> arrayList = new ArrayList<>();
                                YearMonth yearMonth = YearMonth.from(localDate3);
                                // One item per day of the displayed month, numbered from 1, all
                                // tagged with the same Month; February of a leap year yields 29
                                // items.
                                int lengthOfMonth = yearMonth.lengthOfMonth();
                                if (1 <= lengthOfMonth) {
                                    int i2 = 1;
                                    while (true) {
                                        Month month = yearMonth.getMonth();
                                        arrayList.add(new DayMonthItem(i2, month));
                                        if (i2 == lengthOfMonth) {
                                            break;
                                        }
                                        i2++;
                                    }
                                }
                                // Today is read from the clock, not from the dates above; the
                                // adapter compares its day and month against each item to gray
                                // later days.
                                int dayOfMonth = LocalDate.now().getDayOfMonth();
                                Month month2 = LocalDate.now().getMonth();
                                DayMonthItem dayMonthItem = new DayMonthItem(dayOfMonth, month2);
                                // Finds the list index of chosenDate's day number, or -1 if it is
                                // absent. For example, a chosen 31st shown against a 30-day month
                                // gives -1. A chosenDate in another month or year also gives -1,
                                // so no day is highlighted there.
                                Iterator<DayMonthItem> it = arrayList.iterator();
                                int i3 = 0;
                                while (true) {
                                    if (it.hasNext()) {
                                        // The day check alone would match the same day number in
                                        // any month, so the year-month comparison is what ties the
                                        // highlight to the displayed month.
                                        if (it.next().day == this.chosenDate.getDayOfMonth() && yearMonth.equals(YearMonth.from(this.chosenDate))) {
                                            break;
                                        }
                                        i3++;
                                    } else {
                                        i3 = -1;
                                        break;
                                    }
                                }
                                // A new adapter is built on every call, so the selection index is
                                // recomputed from chosenDate each time the month changes.
                                CalendarAdapter calendarAdapter = new CalendarAdapter(arrayList, this, dayMonthItem, i3);
                                // Seven columns. Day 1 always sits in the first column with no
                                // weekday offset, so a 31-day month fills four full rows and three
                                // cells of a fifth.
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 7);
                                RecyclerView recyclerView = this.calendarRv;
                                if (recyclerView != null) {
                                    recyclerView.setLayoutManager(gridLayoutManager);
                                    recyclerView.setAdapter(calendarAdapter);
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("calendarRv");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("yearTv");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("monthTv");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("previousMonthIv");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("nextMonthIv");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("previousYearIv");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("nextYearIv");
        throw null;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.widget_calendar, viewGroup, false);
        // A bundle is present only when restoring saved state; otherwise the dates from the
        // constructor or setDate stay.
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("com.fenlerel.solarmangerenduser.ui.main.welnefen.customperiod.calendar.listener");
            DatePeriodCallback datePeriodCallback = null;
            // Anything under this key that is not a DatePeriodCallback, including nothing, leaves
            // listener null.
            if (serializable instanceof DatePeriodCallback) {
                datePeriodCallback = (DatePeriodCallback) serializable;
            }
            this.listener = datePeriodCallback;
            Serializable serializable2 = bundle.getSerializable("com.fenlerel.solarmangerenduser.ui.main.welnefen.customperiod.calendar.date");
            LocalDate localDate = null;
            if (serializable2 instanceof LocalDate) {
                localDate = (LocalDate) serializable2;
            }
            if (localDate == null) {
                localDate = LocalDate.now();
            }
            Intrinsics.checkNotNullExpressionValue(localDate, "it.getSerializable(CALEN…alDate ?: LocalDate.now()");
            // setDate moves both dates, so after a restore the displayed month is the month of the
            // picked day, even if the user had paged elsewhere.
            setDate(localDate);
            this.isDateFrom = bundle.getBoolean("com.fenlerel.solarmangerenduser.ui.main.welnefen.customperiod.calendar.is.date.from");
        }
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        View findViewById = inflate.findViewById(R.id.widget_calendar_rv);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.widget_calendar_rv)");
        this.calendarRv = (RecyclerView) findViewById;
        View findViewById2 = inflate.findViewById(R.id.calendar_month_tv);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.calendar_month_tv)");
        this.monthTv = (TextView) findViewById2;
        View findViewById3 = inflate.findViewById(R.id.calendar_year_tv);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.calendar_year_tv)");
        this.yearTv = (TextView) findViewById3;
        View findViewById4 = inflate.findViewById(R.id.next_year_iv);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.next_year_iv)");
        this.nextYearIv = (ImageView) findViewById4;
        View findViewById5 = inflate.findViewById(R.id.previous_year_iv);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "view.findViewById(R.id.previous_year_iv)");
        this.previousYearIv = (ImageView) findViewById5;
        View findViewById6 = inflate.findViewById(R.id.next_month_iv);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "view.findViewById(R.id.next_month_iv)");
        this.nextMonthIv = (ImageView) findViewById6;
        View findViewById7 = inflate.findViewById(R.id.previous_month_iv);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "view.findViewById(R.id.previous_month_iv)");
        this.previousMonthIv = (ImageView) findViewById7;
        // Must follow the seven lookups above, since updateCalendar reads every one of those view
        // fields.
        updateCalendar();
        // Cancel, done and the four arrows hand their clicks to dispatcher objects built from a
        // number and this fragment; the handling lives in those classes.
        inflate.findViewById(R.id.widget_calendar_cancel_btn).setOnClickListener(new app.selectcar.ClickDispatcher2(11, this));
        inflate.findViewById(R.id.widget_calendar_done_btn).setOnClickListener(new app.drasadex.OnClickDispatcher(11, this));
        ImageView imageView = this.nextMonthIv;
        if (imageView != null) {
            imageView.setOnClickListener(new ClickActionListener(14, this));
            ImageView imageView2 = this.previousMonthIv;
            if (imageView2 != null) {
                imageView2.setOnClickListener(new app.ui.adddevice.OnClickDispatcher(11, this));
                ImageView imageView3 = this.nextYearIv;
                if (imageView3 != null) {
                    imageView3.setOnClickListener(new app.ui.dialog2.ClickDispatcher(8, this));
                    ImageView imageView4 = this.previousYearIv;
                    if (imageView4 != null) {
                        imageView4.setOnClickListener(new app.addcar.ClickHandler(10, this));
                        return inflate;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("previousYearIv");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("nextYearIv");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("previousMonthIv");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("nextMonthIv");
        throw null;
    }

    @Override
    public final void onDestroyView() {
        // For a retained dialog, clearing the dismiss message keeps the dialog's teardown with the
        // view from being reported back to the fragment as a dismissal.
        if (getDialog() != null && getRetainInstance()) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                dialog.setDismissMessage(null);
            }
        }
        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        bundle.putSerializable("com.fenlerel.solarmangerenduser.ui.main.welnefen.customperiod.calendar.listener", this.listener);
        bundle.putBoolean("com.fenlerel.solarmangerenduser.ui.main.welnefen.customperiod.calendar.is.date.from", this.isDateFrom);
        // Stores chosenDate, not selectedDate, so a restore reopens on the picked day's month.
        bundle.putSerializable("com.fenlerel.solarmangerenduser.ui.main.welnefen.customperiod.calendar.date", this.chosenDate);
    }

    @Override
    public final void onStart() {
        Window window;
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && (window = dialog.getWindow()) != null) {
            // Color 0 is fully transparent, so only the inflated layout's own drawing shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
            int i2 = getResources().getDisplayMetrics().widthPixels;
            TypedValue typedValue = new TypedValue();
            getResources().getValue(R.dimen.alert_dialog_width_coef, typedValue, true);
            // Width is the screen width times the coefficient from resources, and height wraps
            // content (-2). With a coefficient of 0.9, a 1080-pixel-wide screen gives 972 pixels.
            window.setLayout((int) (((float) i2) * typedValue.getFloat()), -2);
        }
    }

    @Override
    public final void onDaySelected(String str) {
        Intrinsics.checkNotNullParameter(str, "dayText");
        // Empty text is ignored. Any other text must parse as an integer valid for the displayed
        // month, or parseInt or withDayOfMonth throws.
        if (str.length() > 0) {
            // The day is applied to selectedDate, so the picked date lands in the displayed month:
            // showing June and tapping 14 gives the 14th of June of the shown year. Nothing is
            // redrawn here, because the adapter moves the highlight itself.
            LocalDate withDayOfMonth = this.selectedDate.withDayOfMonth(Integer.parseInt(str));
            Intrinsics.checkNotNullExpressionValue(withDayOfMonth, "selectedDate.withDayOfMonth(dayText.toInt())");
            this.chosenDate = withDayOfMonth;
        }
    }
}
