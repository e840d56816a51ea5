/*
 * Writes the picked time into TimeInputWidget as zero-padded 24-hour "HH:mm" text, so hour 9 and
 * minute 5 give "09:05". Used by showTimePicker outside EZEE.
 */
package app.widget2;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

public final class TimeFieldFallbackListener implements TimePickerDialog.OnTimeSetListener {
    public final TimeInputWidget widget;
    public TimeFieldFallbackListener(TimeInputWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        TimeInputWidget widget;
        String time = ((widget = this.widget).padTwoDigits(hourOfDay)) + ":" + ((widget).padTwoDigits(minute));
        widget.editText.setText(time);
    }
}
