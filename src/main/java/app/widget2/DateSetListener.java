/*
 * Handles the date picked in the date dialog by opening a 24-hour time dialog straight away. The
 * chosen year, month and day go on to DateTimeSetListener, which writes the final text into the
 * widget. The calendar given at construction only supplies the time dialog's starting hour and
 * minute.
 */
package app.widget2;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import com.fenlerel.solarmangerenduser.helion.R;

import java.util.Calendar;

public final class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final DateTimeInputWidget widget;
    public final Calendar calendar;
    public DateSetListener(DateTimeInputWidget widget, Calendar calendar) {
        this.widget = widget;
        this.calendar = calendar;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        DateTimeInputWidget widget;
        (widget = this.widget).getClass();
        // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE, so the time dialog opens on the
        // time the date dialog was seeded with: now, or a later value already in the field.
        new TimePickerDialog(widget.getContext(),
                R.style.TimePickerDialogTheme,
                new DateTimeSetListener(widget, year, month, dayOfMonth),
                this.calendar.get(11), this.calendar.get(12), true)
                .show();
    }
}
