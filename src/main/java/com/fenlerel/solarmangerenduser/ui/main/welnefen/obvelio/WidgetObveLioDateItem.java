/*
 * Shows a selected period with previous and next arrows and lets the label cycle the period type
 * between day, month and year. setDates stores a newest-first list of bounding dates, sets the
 * type and selects the current moment. The arrows move selectedDate by one day, month or year, and
 * each change goes through updateDisplay, which notifies the listener, hides arrows at the list's
 * ends and formats the label. resetToAll switches to an "all" period with both arrows hidden.
 * setDates must run before any click, since the handlers switch on periodType and read the ends of
 * dates.
 */
package com.fenlerel.solarmangerenduser.ui.main.welnefen.obvelio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import dates.DateUtils;

import com.fenlerel.solarmangerenduser.helion.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class WidgetObveLioDateItem extends ConstraintLayout {
    /**
     * Kept newest first: index 0 bounds forward steps and the last index bounds backward steps.
     */
    public final ArrayList<Date> dates;
    public String periodType;
    public ImageView mPreviousDate;
    public ImageView mNextDate;
    public TextView mDateTv;
    public Date selectedDate;

    public OnPeriodChangeListener listener;

    private static final String TYPE_DAY = "day";
    private static final String TYPE_ALL = "all";
    private static final String TYPE_MONTH = "month";
    private static final String TYPE_YEAR = "year";

    public interface OnPeriodChangeListener {
        void onPeriodChanged(String type, Date date);

        void onTypeChanged(String type);

    }

    public WidgetObveLioDateItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        dates = new ArrayList<>();

        View v = inflate(getContext(), R.layout.widget_standard_period_date_item, this);

        mPreviousDate = v.findViewById(R.id.standard_period_item_previous_date_iv);
        mNextDate = v.findViewById(R.id.standard_period_item_next_date_iv);
        mDateTv = v.findViewById(R.id.standard_period_item_date_tv);

        mPreviousDate.setOnClickListener(view -> {
            Date selected = selectedDate;
            boolean changed = false;
            // Day steps are not bounded by dates. A type with no case here, such as "all" after
            // resetToAll, leaves changed false so the click does nothing. A null periodType throws
            // here.
            switch (periodType) {
                case TYPE_DAY: {
                    selected = DateUtils.addDays(selected, -1);
                    changed = true;
                    break;
                }
                case TYPE_MONTH: {
                    // dates is newest first: stepping back stops once the selection matches the
                    // last, oldest entry of dates.
                    if (DateUtils.isSameDate(dates.get(dates.size() - 1), selected)) {
                        return;
                    }

                    selected = DateUtils.addMonths(selected, -1);
                    changed = true;

                    break;
                }
                case TYPE_YEAR: {
                    if (DateUtils.isSameDate(dates.get(dates.size() - 1), selected)) {
                        return;
                    }

                    selected = DateUtils.addYears(selected, -1);
                    changed = true;

                    break;
                }
            }

            // The field is set before updateDisplay because the label text is formatted from
            // selectedDate, not from the argument.
            if (changed) {
                selectedDate = selected;
                updateDisplay(periodType, selected);
            }
        });
        mNextDate.setOnClickListener(view -> {
            Date selected = selectedDate;
            boolean changed = false;
            switch (periodType) {
                case TYPE_DAY: {
                    selected = DateUtils.addDays(selected, +1);
                    changed = true;
                    break;
                }
                case TYPE_MONTH: {
                    // Stepping forward stops once the selection matches the first, newest entry.
                    if (DateUtils.isSameDate(selected, dates.get(0))) {
                        return;
                    }


                    selected = DateUtils.addMonths(selected, +1);
                    changed = true;
                    break;
                }
                case TYPE_YEAR: {
                    if (DateUtils.isSameDate(selected, dates.get(0))) {
                        return;
                    }

                    selected = DateUtils.addYears(selected, +1);
                    changed = true;

                    break;
                }
            }
            if (changed) {
                selectedDate = selected;
                updateDisplay(periodType, selected);
            }
        });
        TextView obveLioItemDateTv = v.findViewById(R.id.standard_period_item_date_tv);
        // Clicking the label cycles day to month to year to day, and any other type, including
        // "all", goes to day; selectedDate itself is not changed.
        obveLioItemDateTv.setOnClickListener(view -> {
            String newType;
            Date newDate;

            switch (periodType) {
                case TYPE_DAY: {
                    newType = TYPE_MONTH;
                    newDate = selectedDate;
                    break;
                }
                case TYPE_MONTH: {
                    newType = TYPE_YEAR;
                    newDate =  DateUtils.addMonths(selectedDate, 0);
                    break;
                }
                case TYPE_YEAR:
                default: {
                    newType = TYPE_DAY;
                    newDate =  DateUtils.addMonths(selectedDate, 0);
                }
            }

            // The listener gets onPeriodChanged through updateDisplay before onTypeChanged.
            periodType = newType;
            updateDisplay(newType, newDate);
            if (null != listener) {
                listener.onTypeChanged(newType);
            }
        });
    }

    public final void setDates(String type, List<? extends Date> dates) {
        // Each call selects the current moment and replaces the contents of dates with the given
        // elements, so earlier navigation is discarded. An empty list makes updateDisplay throw
        // when it reads the ends.
        selectedDate = new Date();
        this.dates.clear();
        this.dates.addAll(dates);
        periodType = type;
        updateDisplay(periodType, selectedDate);

    }

    /**
     * The listener hears of the "all" period with a null date before the view changes. The arrows
     * stay hidden until updateDisplay runs again, for example after a label click.
     */
    public final void resetToAll() {

        if (null != listener) {
            listener.onPeriodChanged(TYPE_ALL, null);
        }

        periodType = TYPE_ALL;
        // The label shows a fixed start followed by the current date in the default locale.
        String currentDate = new SimpleDateFormat("MMM d yyyy", Locale.getDefault()).format(new Date());
        mDateTv.setText("Jan 1 2018 - " + currentDate);
        mPreviousDate.setVisibility(GONE);
        mNextDate.setVisibility(GONE);
    }

    /**
     * Both arrows are first made visible, then each is hidden and made unclickable when date
     * matches its end of dates; a list of one entry hides both.
     */
    public final void updateDisplay(String type, Date date) {
        if (null != listener) {
            listener.onPeriodChanged(type, date);
        }

        mPreviousDate.setVisibility(VISIBLE);
        mNextDate.setVisibility(VISIBLE);
        mNextDate.setClickable(true);
        mPreviousDate.setClickable(true);
        if (DateUtils.isSameDate(dates.get(dates.size() - 1), date)) {
            mPreviousDate.setVisibility(GONE);
            mPreviousDate.setClickable(false);
        }
        if (DateUtils.isSameDate(dates.get(0), date)) {
            mNextDate.setVisibility(GONE);
            mNextDate.setClickable(false);
        }
        // A null type skips the label update, and an unknown type such as "all" leaves the
        // previous text.
        if (type != null) {

            switch (type) {
                case TYPE_DAY: {
                    String dateFormat = new SimpleDateFormat("MMM dd", Locale.getDefault()).format(selectedDate);
                    mDateTv.setText(dateFormat);

                    break;
                }
                case TYPE_MONTH: {
                    String dateFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(selectedDate);
                    mDateTv.setText(dateFormat);

                    break;
                }
                case TYPE_YEAR: {
                    String dateFormat = new SimpleDateFormat("yyyy", Locale.getDefault()).format(selectedDate);
                    mDateTv.setText(dateFormat);

                    break;
                }
            }
        }

    }

    public final void setListener(OnPeriodChangeListener listener) {
        this.listener = listener;
    }
}
