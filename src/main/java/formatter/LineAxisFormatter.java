package formatter;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Locale;

/**
 * Labels the power axis of today's line chart in whole watts, or in whole kilowatts when
 * inThousands is set.
 */
public class LineAxisFormatter extends ValueFormatter {
    private final boolean inThousands;

    public LineAxisFormatter(boolean inThousands) {
        this.inThousands = inThousands;
    }

    @Override
    public String getFormattedValue(float value) {
        return inThousands
                ? String.format(Locale.getDefault(), "%d kW", Math.round(value / 1000f))
                : String.format(Locale.getDefault(), "%d W", Math.round(value));
    }
}
