package chart;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Locale;

/**
 * Labels the energy axis of the consumption statistic chart; once the axis is scaled to
 * thousands, the labels are in kWh.
 */
public class AxisFormatter extends ValueFormatter {
    private final boolean inThousands;

    public AxisFormatter(boolean inThousands) {
        this.inThousands = inThousands;
    }

    @Override
    public String getFormattedValue(float value) {
        return inThousands
                ? String.format(Locale.getDefault(), "%d kWh", Math.round(value / 1000f))
                : String.format(Locale.getDefault(), "%d Wh", Math.round(value));
    }
}
