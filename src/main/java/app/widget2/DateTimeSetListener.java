/*
 * Last step of the date-time chain. It combines the date carried from DateSetListener with the
 * picked hour and minute, and rejects past moments with a toast. Any other moment is rounded up to
 * the next quarter hour and written into the widget in its field's timeFormat. The month is
 * zero-based, as DatePickerDialog delivers it.
 */
package app.widget2;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import android.widget.Toast;

import com.fenlerel.solarmangerenduser.helion.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final DateTimeInputWidget widget;
    public final int year;
    public final int month;
    public final int dayOfMonth;
    public DateTimeSetListener(DateTimeInputWidget widget, int year, int month, int dayOfMonth) {
        this.widget = widget;
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        DateTimeInputWidget widget = this.widget;
        widget.getClass();
        // Starts from the current moment, so seconds and milliseconds keep their current values
        // and the comparison below is against the exact current time.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, this.year);
        c.set(Calendar.MONTH, this.month);
        c.set(Calendar.DAY_OF_MONTH, this.dayOfMonth);
        c.set(Calendar.HOUR_OF_DAY, hourOfDay);
        c.set(Calendar.MINUTE, minute);

        // A time earlier than now only shows the error toast, and the text keeps its previous
        // value.
        if (c.getTime().before(new Date()))
        {
            Toast.makeText(widget.getContext(), widget.getResources().getString(R.string.ony_future_time_error), Toast.LENGTH_LONG).show();
        }
        else
        {
            Date dt = c.getTime();
            // Made without a Locale argument, so this format uses the default locale.
            DateFormat timeFormat = new SimpleDateFormat(widget.field2.timeFormat);
            SimpleDateFormat mf = new SimpleDateFormat("mm", Locale.getDefault());
            String minutestr = mf.format(dt);
            int mm = Integer.parseInt(minutestr);
            // Minutes past the quarter: minute 37 gives m = 7, and adding 8 minutes reaches :45;
            // minute 52 also adds 8 and rolls over to :00 of the next hour, carrying the date if
            // needed.
            int m = mm % 15;

            // Round up to the next quarter hour
            if (m != 0)
                dt.setTime(dt.getTime() + (15 - m) * 60 * 1000);

            widget.editText.setText(timeFormat.format(dt));
        }
    }
}
