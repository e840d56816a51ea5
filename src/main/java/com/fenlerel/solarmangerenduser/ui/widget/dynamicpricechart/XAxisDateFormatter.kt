package com.fenlerel.solarmangerenduser.ui.widget.dynamicpricechart

import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Labels the time axis of the dynamic price chart: a position shows the hour of the axis date
 * nearest to it (the n-th date sits at n times itemWidth). The chart asks for its positions in
 * order, so of the positions nearest to the same date only the first is labelled; the others, and
 * positions past the dates, stay empty.
 */
class XAxisDateFormatter(private val itemWidth: Float, private val dates: List<Date>) : ValueFormatter() {
    private var lastIndex = -1
    private var lastValue = Float.NaN

    override fun getFormattedValue(value: Float): String {
        if (value <= lastValue) lastIndex = -1
        lastValue = value
        val index = (value / itemWidth).roundToInt()
        if (index < 0 || index >= dates.size || index == lastIndex) return ""
        lastIndex = index
        return SimpleDateFormat("HH:mm", Locale.getDefault()).format(dates[index])
    }
}
