/*
 * Receives the time chosen in the picker that DatePickedListener opened and combines it with the
 * carried year, month and day. A moment in the past is rejected with a toast. Otherwise the moment
 * is rounded up to a quarter hour, shown in the dialog's time texts and stored in the dialog's
 * targetCalendar.
 */
package app.charging;

import android.app.TimePickerDialog;
import android.widget.TimePicker;
import android.widget.Toast;

import com.fenlerel.solarmangerenduser.helion.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimePickedListener implements TimePickerDialog.OnTimeSetListener {
    public final int year;
    public final int month;
    public final int day;
    public final MinChargeQuantityDialog dialog;

    public TimePickedListener(
            int year,
            int month,
            int day,
            MinChargeQuantityDialog dialog
    ) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.dialog = dialog;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {

        // Starting from now means the current seconds and milliseconds carry over into the chosen
        // moment, since only the date, hour and minute are overwritten.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        Date selectedDate = calendar.getTime();
        // The check runs before rounding, so a time earlier in the current minute is rejected even
        // though rounding up could have made it valid.
        if (selectedDate.before(new Date())) {
            Toast.makeText(dialog.getContext(), dialog.getResources().getString(R.string.ony_future_time_error), Toast.LENGTH_LONG).show();
        } else {
            DateFormat formatDate = new SimpleDateFormat("mm", Locale.getDefault());
            String minutes = formatDate.format(selectedDate);
            int min = Integer.parseInt(minutes);
            int rest = min % 15;

            // Round up to the next quarter of an hour
            if (rest != 0) {
                // Example: 10:07 gives rest 7, so 8 minutes (480000 ms) are added and the result
                // is 10:15. 10:30 has rest 0 and is left unchanged.
                int sec = (15 - rest) * 60000;
                long millisecond = selectedDate.getTime() + sec;
                selectedDate.setTime(millisecond);
            }

            DateFormat sdfDay = new SimpleDateFormat("MMM d yyyy", Locale.getDefault());
            DateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            dialog.timeTv.setText(sdf.format(selectedDate));
            dialog.timeSayTv.setText(sdfDay.format(selectedDate));
            // Writing back into targetCalendar lets knob steps and later pickers continue from
            // this choice.
            dialog.targetCalendar.setTimeInMillis(selectedDate.getTime());
        }
    }
}
