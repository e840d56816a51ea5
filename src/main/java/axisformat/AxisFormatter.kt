package axisformat

import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.Locale

/**
 * Labels the price axis of the dynamic price chart with the price to two decimals.
 */
class AxisFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String = String.format(Locale.getDefault(), "%.2f", value)
}
