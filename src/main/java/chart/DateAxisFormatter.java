package chart;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.energy.DateSpinnerAdapter.Granularity;

/**
 * Labels a bar by its date: the hour for HOURS, the month for MONTHLY and the year for YEARLY.
 */
public class DateAxisFormatter extends ValueFormatter {
    private final List<Date> dates;
    private final Granularity type;

    public DateAxisFormatter(List<Date> dates, Granularity type) {
        this.dates = dates;
        this.type = type;
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        if (index < 0 || index >= dates.size()) return "";
        String pattern = type == Granularity.HOURS ? "HH:mm" : type == Granularity.YEARLY ? "yyyy" : "MMM";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(dates.get(index));
    }
}
