/*
 * Handles the date chosen in a date picker by opening a 24-hour time picker for the same
 * MinChargeQuantityDialog. The picked year, month and day travel inside a TimePickedListener,
 * which later combines them with the chosen time.
 */
package app.charging;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;

import com.fenlerel.solarmangerenduser.helion.R;

import java.util.Calendar;

public final class DatePickedListener implements DatePickerDialog.OnDateSetListener {
    public final MinChargeQuantityDialog dialog;

    public DatePickedListener(MinChargeQuantityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The time picker opens at the dialog's current targetCalendar hour and minute, so it
        // starts from whatever the knob or the arguments last set.
        TimePickerDialog time = new TimePickerDialog(
                dialog.getContext(),
                R.style.TimePickerDialogTheme,
                new TimePickedListener(
                        year,
                        month,
                        dayOfMonth,
                        dialog
                ),
                dialog.targetCalendar.get(Calendar.HOUR_OF_DAY),
                dialog.targetCalendar.get(Calendar.MINUTE),
                true
        );
        time.show();
    }
}
