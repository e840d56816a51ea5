package formatter;

import app.comparison.ComparisonData;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * Labels the slots of a comparison chart: month names, quarters Q1 to Q4, or, for years, the
 * last {@code count} years ending with the current one. A slot's label sits at its index.
 */
public class ComparisonAxisFormatter extends ValueFormatter {
    private final ComparisonData period;
    private final int count;

    public ComparisonAxisFormatter(ComparisonData period, int count) {
        this.period = period;
        this.count = count;
    }

    @Override
    public String getFormattedValue(float value) {
        int slot = (int) Math.floor(value);
        switch (period) {
            case YEAR:
                return String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - (count - 1) + slot);
            case QUARTER:
                return slot >= 0 && slot < 4 ? "Q" + (slot + 1) : "";
            default:
                String[] months = DateFormatSymbols.getInstance(Locale.getDefault()).getShortMonths();
                return slot >= 0 && slot < 12 ? months[slot] : "";
        }
    }
}
