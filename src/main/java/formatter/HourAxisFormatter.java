package formatter;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Locale;

/**
 * Labels the time axis of today's line chart, whose positions are the day's 5-minute slots
 * (288 a day), with the time of day, e.g. 96 gives "08:00".
 */
public class HourAxisFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        int minutes = Math.round(value * 5);
        return String.format(Locale.getDefault(), "%02d:%02d", (minutes / 60) % 24, minutes % 60);
    }
}
