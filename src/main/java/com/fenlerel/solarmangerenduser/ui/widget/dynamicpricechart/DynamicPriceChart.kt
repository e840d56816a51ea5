/*
 * Draws a price curve for roughly one day of dynamic prices, inside a layout that pairs an
 * MPAndroidChart LineChart with a currency label. The companion's updateChart does the work. It
 * filters the model's prices to a window around now and turns their time gaps into x positions. It
 * fills three parallel lists (entries, colors, items), marks the current hour with a limit line,
 * reports neighbouring prices to a listener and scales the left axis. It then calls
 * updateLineData, which wraps those lists in one data set and redraws.
 */
package com.fenlerel.solarmangerenduser.ui.widget.dynamicpricechart

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.mikephil.charting.formatter.ValueFormatter
import pricechart.ColorSelector
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.ChartData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.fenlerel.solarmangerenduser.data.model.api.DynamicPriceItemModel
import com.fenlerel.solarmangerenduser.data.model.local.DynamicPricesModel
import com.fenlerel.solarmangerenduser.helion.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

/**
 * The reference dates in xAxisDates are computed once, at construction, so they keep the day the
 * view was created on.
 */
class DynamicPriceChart @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet?, defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attributeSet, defStyleAttr
) {

    private val xAxisDates: MutableList<Date> = getXAxis()
    lateinit var lineChart: LineChart
    lateinit var colorSelector: ColorSelector
    private lateinit var yAxisLabel: TextView
    /**
     * Set to false by each updateChart call and read only in updateLineData, where it decides
     * circle drawing at 15-minute resolution.
     */
    private var dataChanged = false
    private var listener: PriceChangeListener? = null
    /**
     * The filtered prices sorted by time, replaced on every updateChart call.
     */
    private var prices = listOf<DynamicPriceItemModel>()

    init {
        val view = inflate(getContext(), R.layout.widget_dynamic_price_chart, this)
        lineChart =
            view.findViewById(R.id.widget_dynamic_price_linechart)
        yAxisLabel =
            view.findViewById(R.id.widget_dynamic_price_yAxis_label)

        // Touch is off, so the chart only displays data; the right axis keeps no labels or grid,
        // and the left and x axes are styled in updateChart.
        lineChart.apply {
            setNoDataTextColor(resources.getColor(R.color.color_ffb822, null))
            description.isEnabled = false
            legend.isEnabled = false
            setTouchEnabled(false)

            axisRight.apply {
                setDrawLabels(false)
                setDrawGridLines(false)
                gridColor = resources.getColor(R.color.chart_grid_color, null)
                axisLineColor = resources.getColor(R.color.chart_grid_color, null)
            }
        }
    }

    // Axis points: yesterday 20:00, then today at 0, 4, 8, 12, 16, 20 and 0 o'clock
    @Suppress("MagicNumber")
    private fun getXAxis(): MutableList<Date> {
        // The calendar's minutes, seconds and milliseconds are zeroed once and later calls change
        // only the hour, so every entry lands on a whole hour.
        return mutableListOf<Date>().apply {
            val calendar = Calendar.getInstance().apply {
                add(Calendar.DATE, -1)
                set(Calendar.HOUR_OF_DAY, 20)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            add(calendar.time)
            calendar.add(Calendar.DATE, 1)
            // One Date per hour value, which with the first entry makes eight dates.
            listOf(0, 4, 8, 12, 16, 20, 0).onEach {
                calendar.set(Calendar.HOUR_OF_DAY, it)
                add(calendar.time)
            }
        }
    }

    /**
     * One Entry per plotted price: x is a position in resolution steps plus a start offset, y is
     * the price.
     */
    private val chartEntries = arrayListOf<Entry>()
    /**
     * Parallel to chartEntries and colors: item i is the price drawn as entry i.
     */
    @JvmField val priceItems = arrayListOf<DynamicPriceItemModel?>()
    @JvmField val colors = arrayListOf<Int>()
    /**
     * Reads the maximum y of the data set on the chart, not the left axis maximum, which
     * updateChart puts one unit higher.
     */
    val yMax: Float
        get() = lineChart.yMax

    /**
     * Any of the three prices that updateChart could not find arrives as 0.
     */
    interface PriceChangeListener {
        fun onPricesChanged(
            previousPrice: Float, currentPrice: Float, nextPrice: Float,
            currencyString: String?
        )
    }

    /**
     * Builds one data set from whatever chartEntries and colors hold, so updateChart must fill
     * them first; a null model changes nothing.
     */
    fun updateLineData(data: DynamicPricesModel?) {
        data?.run {
            // Colors apply per point, so colors needs one item per entry.
            val dataSet = LineDataSet(chartEntries, "").apply {
                setCircleColors(this@DynamicPriceChart.colors)
                setColors(this@DynamicPriceChart.colors)
                setDrawCircleHole(false)
                circleRadius = 1.5f
                // Only at 15-minute resolution is circle drawing tied to dataChanged; other
                // resolutions keep the data set's own setting.
                if (resolutionMinutes == 15) {
                    setDrawCircles(dataChanged)
                }
            }

            val chartData: ChartData<*> = LineData(listOf(dataSet))
            chartData.notifyDataChanged()
            lineChart.apply {
                notifyDataSetChanged()
                setData(chartData as LineData?)
                invalidate()
            }
        }
    }

    @Suppress("LongMethod", "ComplexCondition", "MagicNumber")
    companion object {
        /**
         * The Z is a literal, so the text is read in the default time zone, not as UTC; on a parse
         * failure the current time is returned.
         */
        fun parseDate(date: String?): Date {
            val parsingFormat = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                Locale.getDefault()
            )
            return try {
                parsingFormat.parse(date ?: "") ?: Date()
            } catch (e: ParseException) {
                Date()
            }
        }

        /**
         * Rebuilds the chart for one model; when data is null the chart stays cleared.
         */
        fun updateChart(
            chart: DynamicPriceChart,
            data: DynamicPricesModel?,
            colorSelector: ColorSelector,
            changeListener: PriceChangeListener? = null
        ) {
            // clear drops the data only; limit lines live on the x axis and are removed further
            // down.
            chart.lineChart.clear()
            chart.colorSelector = colorSelector
            chart.listener = changeListener
            chart.dataChanged = false

            data?.run data@{
                chart.chartEntries.clear()
                chart.priceItems.clear()
                chart.colors.clear()

                // With eight axis dates, itemWidth is 122 / 8 = 15.25 at 15-minute resolution or
                // 28 / 8 = 3.5 otherwise.
                val chartWidth = (if (resolutionMinutes == 15) 122 else 28).toFloat()
                val itemWidth = chartWidth / chart.xAxisDates.size

                val copy = copy()
                val filteredPrices = ArrayList<DynamicPriceItemModel>()
                val today = LocalDate.now()
                val now = LocalDateTime.now()
                val today20h = today.atTime(20, 0)
                val tomorrow = today.plusDays(1)
                val yesterday = today.minusDays(1)

                for (price in copy.prices) {
                    val priceDateTime = price.getDate().toInstant()
                        .atZone(ZoneId.systemDefault()).toLocalDateTime()
                    // Stores local wall-clock time with a literal Z, which parseDate reads back in
                    // the same zone; this needs zero seconds, since LocalDateTime.toString then
                    // ends at the minutes.
                    val priceCopy = price.copy(time = "$priceDateTime:00.000Z")

                    // After 20:00 the window is today after 20:00, all of tomorrow and the 00:00
                    // hour of the day after; && binds tighter than ||, so each date test pairs
                    // only with its own time test, and a price at exactly 20:00 is excluded.
                    if (now.isAfter(today20h)) {
                        if (priceDateTime.toLocalDate() == today &&
                            priceDateTime.toLocalTime().isAfter(LocalTime.of(20, 0)) ||
                            priceDateTime.toLocalDate() == tomorrow ||
                            priceDateTime.toLocalDate() == today.plusDays(2) &&
                            priceDateTime.toLocalTime().truncatedTo(ChronoUnit.HOURS) == LocalTime.MIDNIGHT
                        ) {
                            filteredPrices.add(priceCopy)
                        }
                    } else {
                        // Before 20:00 the window shifts back a day: at 10:00, a price at tomorrow
                        // 00:45 is kept, one at tomorrow 01:00 is not.
                        if (priceDateTime.toLocalDate() == yesterday &&
                            priceDateTime.toLocalTime().isAfter(LocalTime.of(20, 0)) ||
                            priceDateTime.toLocalDate() == today ||
                            priceDateTime.toLocalDate() == tomorrow &&
                            priceDateTime.toLocalTime().truncatedTo(ChronoUnit.HOURS) == LocalTime.MIDNIGHT
                        ) {
                            filteredPrices.add(priceCopy)
                        }
                    }
                }

                val filteredData = copy.copy(prices = filteredPrices)

                // X positions of the prices, counted in resolution steps
                val durations = ArrayList<Int>()
                // The first price sits at 0; each later one adds its gap to the previous price,
                // counted in resolution steps.
                filteredPrices.indices.forEach {
                    durations.add(it)
                    if (it > 0) {

                        val seconds =
                            Duration.between(
                                filteredPrices[it].getDate().toInstant(),
                                filteredPrices[it - 1].getDate().toInstant()
                            ).seconds.toInt()

                        // Duration.between(current, previous) is negative for ascending times, and
                        // abs makes the step positive. Hourly data counts whole hours; any other
                        // resolution advances one step per price.
                        val duration = when (resolutionMinutes) {
                            // A 30-minute gap gives -1800 s: -30 % 60 / 15 = -2 plus 0 hours, so
                            // abs gives 2; a 1-hour gap gives 0 + (-1 * 4), so 4.
                            15 -> (seconds / 60 % 60 / 15) + seconds / 3600 * 4
                            60 -> seconds / 3600
                            else -> 1
                        }
                        durations[it] = durations[it - 1] + abs(duration)
                    }
                }

                val firstPrice =
                    filteredPrices.firstOrNull()

                val firstDate = firstPrice?.getDate()?.toInstant()?.atZone(
                    ZoneId.of("UTC")
                )?.toLocalDateTime() ?: LocalDateTime.now()

                val currentDate = Calendar.getInstance(TimeZone.getDefault()).apply {
                    time = Date()
                }.time

                val calendarCurrent =
                    Calendar.getInstance().apply {
                        time = currentDate
                    }

                val currentHour = calendarCurrent[Calendar.HOUR_OF_DAY]

                // Reference start is 20:00 on the UTC date, a day earlier when the local hour is
                // below 20; seconds and milliseconds stay as now.
                val startOfDay = Calendar.getInstance().apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                    if (currentHour < 20) {
                        add(Calendar.DATE, -1)
                    }
                    set(Calendar.HOUR_OF_DAY, 20)
                    set(Calendar.MINUTE, 0)
                }.time

                val first =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }

                val startOfStartDate = try {
                    first.parse("$firstDate:00.000Z") ?: Date()
                } catch (e: ParseException) {
                    Date()
                }

                // Whole hours from the reference start to the first price, partial hours
                // truncated; negative if the first price is earlier.
                val hoursBetween = ChronoUnit.HOURS.between(
                    startOfDay.toInstant(),
                    startOfStartDate.toInstant()
                ).toInt()

                val startPadding = itemWidth / 4
                // At hourly resolution each hour shifts by 3.5 / 4 = 0.875, so a first price 2
                // hours 30 minutes after the start gives 0.875 * (0.5 + 2) = 2.1875.
                val paddingStart = startPadding * (firstDate.minute / 60f + hoursBetween)

                // durations was built in filtered order, so x values match these sorted prices
                // when the input already comes in time order.
                chart.prices =
                    filteredData.prices.sortedBy { it.getDate() }
                chart.prices.forEachIndexed { index, price ->
                    val date = parseDate(price.time)
                    val isAfter = date.after(chart.xAxisDates.first())
                    val isBefore = date.before(chart.xAxisDates.last())

                    // A price is plotted if it is after the first axis date or before the last;
                    // each plotted price adds an entry, a color and the item, keeping the three
                    // lists the same length.
                    if (isAfter || isBefore) {
                        chart.chartEntries.add(
                            Entry(
                                durations[index].toFloat() + paddingStart, price.getPrice(currency)
                            )
                        )

                        chart.colors.add(colorSelector.getPriceColor(price))
                        chart.priceItems.add(price)
                    }
                }

                chart.lineChart.xAxis.apply {
                    setLabelCount(chart.xAxisDates.size + 1)
                    position = XAxis.XAxisPosition.BOTTOM
                    textColor = chart.resources.getColor(R.color.chart_axis_text_color, null)
                    setDrawGridLines(true)
                    setDrawLimitLinesBehindData(true)
                    // The axis spans 0 to chartWidth, the same scale as the positions and padding
                    // above.
                    valueFormatter = XAxisDateFormatter(itemWidth, chart.xAxisDates)
                    axisMinimum = 0f
                    axisMaximum = chartWidth
                    setCenterAxisLabels(false)
                    gridColor = chart.resources.getColor(R.color.chart_grid_color, null)
                    axisLineColor = chart.resources.getColor(R.color.chart_grid_color, null)
                }

                // Without this, each call would add another current-hour marker.
                chart.lineChart.xAxis.removeAllLimitLines()

                // Zero means not found yet: each branch keeps the first match, but a match whose
                // price is exactly 0 lets a later one replace it.
                var currentPrice = 0f
                var oneAgoPrice = 0f
                var oneFuturePrice = 0f

                chart.prices.forEachIndexed { index, price ->

                    val dateTime = parseDate(price.time)

                    val cal = Calendar.getInstance()
                    cal.time = dateTime
                    val now = Calendar.getInstance().apply {
                        time = Date()
                    }

                    when {
                        // Matches the hour of day on any date; the marker goes at the x of the
                        // entry with the same index.
                        cal[Calendar.HOUR_OF_DAY] == now[Calendar.HOUR_OF_DAY] -> {
                            // chartEntries can be shorter than prices when some prices were not
                            // plotted.
                            if (index < chart.chartEntries.size && currentPrice == 0f) {
                                val limitLine = LimitLine(chart.chartEntries[index].x).apply {
                                    lineColor = chart.colorSelector.getChartLineColor()
                                    lineWidth = 2.5f
                                }
                                chart.lineChart.xAxis.addLimitLine(limitLine)
                                currentPrice = chart.prices[index].getPrice(getCurrencyString())
                            }
                        }
                        // Branches are tried in order, so a current-hour price never counts here;
                        // at 00:00 the target hour is -1, so this never matches.
                        run {
                            val cal = Calendar.getInstance()
                            cal.time = dateTime
                            val now = Calendar.getInstance().apply {
                                time = Date()
                            }
                            cal[Calendar.HOUR_OF_DAY] == now[Calendar.HOUR_OF_DAY] - 1 &&
                                cal[Calendar.DAY_OF_YEAR] == now[Calendar.DAY_OF_YEAR] &&
                                cal[Calendar.YEAR] == now[Calendar.YEAR]
                        } -> {
                            if (index < chart.chartEntries.size && oneAgoPrice == 0f) {
                                oneAgoPrice = chart.prices[index].getPrice(getCurrencyString())
                            }
                        }
                        // At 23:00 the target hour is 24, so the next price stays 0.
                        run {
                            val cal = Calendar.getInstance()
                            cal.time = dateTime
                            val now = Calendar.getInstance().apply {
                                time = Date()
                            }
                            cal[Calendar.HOUR_OF_DAY] == now[Calendar.HOUR_OF_DAY] + 1 &&
                                cal[Calendar.DAY_OF_YEAR] == now[Calendar.DAY_OF_YEAR] &&
                                cal[Calendar.YEAR] == now[Calendar.YEAR]
                        } -> {
                            if (index < chart.chartEntries.size && oneFuturePrice == 0f) {
                                oneFuturePrice = chart.prices[index].getPrice(getCurrencyString())
                            }
                        }
                    }
                }

                // Called only when data is non-null.
                changeListener?.onPricesChanged(oneAgoPrice, currentPrice, oneFuturePrice, getCurrencyString())

                chart.yAxisLabel.text = getCurrencyString()

                // With no prices, the left axis keeps its previous settings.
                if (chart.prices.isNotEmpty()) {
                    val yMin = chart.prices.minOf { it.getPrice(getCurrencyString()) }
                    val yMax = chart.prices.maxOf { it.getPrice(getCurrencyString()) }

                    chart.lineChart.axisLeft.apply {
                        setCenterAxisLabels(true)
                        setLabelCount(5)
                        textColor = chart.resources.getColor(R.color.chart_axis_text_color, null)
                        // Prices 5 to 12 give an axis from 0 to 13; prices -2 to 8 give -2 to 9.
                        axisMinimum = if (yMin > 0) 0f else yMin
                        axisMaximum = yMax.plus(1)
                        valueFormatter = ValueFormatter()
                        gridColor = chart.resources.getColor(R.color.chart_grid_color, null)
                        axisLineColor = chart.resources.getColor(R.color.chart_grid_color, null)
                    }
                }
            }
            chart.updateLineData(data)
        }
    }
}
