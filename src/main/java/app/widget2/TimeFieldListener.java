/*
 * Writes the picked time as zero-padded "HH:mm" text, the same way as the fallback listener; 14
 * and 30 give "14:30". Used by showTimePicker for EZEE.
 */
package app.widget2;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

public final class TimeFieldListener implements TimePickerDialog.OnTimeSetListener {
    public final TimeInputWidget widget;
    public TimeFieldListener(TimeInputWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        TimeInputWidget widget;
        String time = ((widget = this.widget).padTwoDigits(hourOfDay)) + ":" + ((widget).padTwoDigits(minute));
        widget.editText.setText(time);
    }
}
