package com.fenlerel.solarmangerenduser.ui.widget.dynamicpricechart

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Labels the time axis of the dynamic price chart: the position that is the n-th multiple of
 * itemWidth shows the hour of the n-th axis date; other positions stay empty.
 */
class XAxisDateFormatter(private val itemWidth: Float, private val dates: List<Date>) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val index = (value / itemWidth).roundToInt()
        if (index < 0 || index >= dates.size) return ""
        return SimpleDateFormat("HH:mm", Locale.getDefault()).format(dates[index])
    }
}
