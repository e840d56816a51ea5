package formatter;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Locale;

/**
 * Labels the energy axis of a comparison chart with whole kilowatt-hours.
 */
public class AxisLabelFormatter extends ValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return String.format(Locale.getDefault(), "%d kWh", Math.round(value));
    }
}
