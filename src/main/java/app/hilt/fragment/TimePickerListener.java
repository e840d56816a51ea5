/*
 * Writes the time picked in a TimePickerDialog into its label as zero-padded HH:mm.
 */
package app.hilt.fragment;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Locale;

public final class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
    public final TextView timeView;
    public TimePickerListener(TextView timeView) { this.timeView = timeView; }
    @Override
    public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
        // Each part is padded to two digits, so hour 7 and minute 5 give "07:05". The fixed locale
        // keeps the digits independent of the device language, and a null label is ignored.
        String selectedTimeFormat = String.format(Locale.GERMANY,
                "%02d:%02d", hour, minute);
        if (timeView != null) timeView.setText(selectedTimeFormat);
    }
}
