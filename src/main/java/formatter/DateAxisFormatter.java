package formatter;

import android.content.Context;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Labels the bars of the last seven days, oldest first, with the short weekday of each day; the
 * bar at position 6 is today.
 */
public class DateAxisFormatter extends ValueFormatter {
    private final Locale locale;

    public DateAxisFormatter(Context context) {
        this.locale = context.getResources().getConfiguration().getLocales().get(0);
    }

    @Override
    public String getFormattedValue(float value) {
        int index = (int) value;
        if (index < 0 || index > 6) return "";
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, index - 6);
        return new SimpleDateFormat("EEE", locale).format(day.getTime());
    }
}
