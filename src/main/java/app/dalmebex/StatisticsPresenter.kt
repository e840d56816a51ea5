/*
 * Builds the date choices for the yearly and monthly statistics spinners and turns a chosen
 * from/to pair into a fetch range. Three lists run from now back to 2018, newest first; the load
 * methods fill them lazily and onDetach2 empties them. The two range methods look both dates up by
 * index and pull one end in when the span is reversed or too wide, telling the view the new
 * position. They then call fetchStatistics, which reports results to ConsumptionStatisticCallback
 * and failures to PresenterErrorHandler.
 */
package app.dalmebex;

import android.content.Context;

import app.base.BasePresenter;
import app.base.PresenterErrorHandler;
import app.energy.DateSpinnerAdapter.Granularity;
import app.prefs.AppPreferences;
import app.view.ApiView;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import kotlin.math.abs;

class StatisticsPresenter @Inject constructor(
    @ApplicationContext appContext: Context,
    preferenceHelper: AppPreferences,
    private val mSensorsInteractor: ApiView
) : BasePresenter<DalmeBexView>(appContext, preferenceHelper),
    DalmeBexPresenter {

    /**
     * Today's instant shifted back one year per entry, down to 2018; index 0 is now.
     */
    private val yearDates = arrayListOf<Date>()
    /**
     * January 1 of each year with hour and minute zeroed, current year first; same length as
     * yearDates.
     */
    private val yearStarts = arrayListOf<Date>()
    /**
     * One entry per month, stepping back from now; it serves both the from and the to spinner.
     */
    private val monthDates = arrayListOf<Date>()

    override fun loadYearlyStatistics() {
        if (yearDates.isEmpty()) {
            populateDates(false)
        }

        if (yearStarts.isEmpty()) {
            populateDates(true)
        }

        view?.showYearlyToDates(yearDates)
        view?.showYearlyFromDates(yearStarts)

        // Lists no longer than DEFAULT_POSITION fall back to their last, oldest entry.
        if (DEFAULT_POSITION >= yearDates.size) {
            view?.selectFromPosition(yearDates.size - 1)
        } else {
            view?.selectFromPosition(DEFAULT_POSITION)
        }
    }

    override fun loadMonthlyStatistics() {
        if (monthDates.isEmpty()) {
            monthDates.clear()

            val currentDate = Calendar.getInstance()
            currentDate.time = Date()

            val stopDate = Calendar.getInstance()
            stopDate.set(2018, 0, 1)

            while (currentDate.timeInMillis >= stopDate.timeInMillis) {
                monthDates.add(currentDate.time)

                currentDate.add(Calendar.MONTH, -1)
            }
        }

        view?.showMonthlyToDates(monthDates)
        view?.showMonthlyFromDates(monthDates)
        // Index 11 is eleven months back, which matches the twelve-entry monthly maxItems cap.
        view?.selectFromPosition(11)
    }

    override fun onDetach2() {
        yearDates.clear()
        monthDates.clear()
        yearStarts.clear()
    }

    override fun loadStatisticsBetween(from: Date?, to: Date?, resolution: Granularity?) {
        val maxItems = when (resolution) {
            Granularity.YEARLY -> 10
            Granularity.MONTHLY -> 12
            else -> 0
        }

        var toDate = to
        val dates = if (resolution == Granularity.MONTHLY) monthDates else yearDates
        // `to` comes from the from-spinner, which holds yearStarts for YEARLY.
        val starts = if (resolution == Granularity.MONTHLY) monthDates else yearStarts
        // indexOf relies on Date.equals, so from and to must be the exact instants held in the
        // lists, or the lookup gives -1.
        val firstDate = dates.indexOf(from)
        val lastDate = starts.indexOf(toDate)

        // A reversed or too wide span keeps `from` and moves `to` to maxItems - 1 entries older.
        // Monthly, from at 0 and to at 20: 20 > 11, so to becomes monthDates[11]. The index is
        // clamped to the last entry.
        if (firstDate > lastDate || abs(firstDate - lastDate) > maxItems - 1) {
            var lastIndex = firstDate + maxItems - 1
            if (lastIndex >= dates.size) {
                lastIndex = dates.size - 1
            }
            toDate = starts[lastIndex]

            view?.selectFromPosition(lastIndex)
        }

        val endDateCal = Calendar.getInstance()
        endDateCal.time = toDate
        // After the check, `to` sits at the higher, older index, so the first day of its month
        // becomes the start of the fetch.
        endDateCal.set(Calendar.DAY_OF_MONTH, 1)

        val startDateCal = Calendar.getInstance()
        startDateCal.time = from
        // A past year is fetched to its end; the current year to the end of this month.
        if (resolution == Granularity.YEARLY && startDateCal[Calendar.YEAR] < Calendar.getInstance()[Calendar.YEAR]) {
            startDateCal.set(Calendar.MONTH, Calendar.DECEMBER)
        }
        // For a past yearly `from`, December 31 of that year becomes the fetch end. Monthly, it is
        // the last day of from's month, where getActualMaximum gives 28 to 31.
        startDateCal.set(Calendar.DAY_OF_MONTH, startDateCal.getActualMaximum(Calendar.DAY_OF_MONTH))

        // The names swap here: the older bound, taken from endDateCal, is passed as the request's
        // start.
        val startDate = endDateCal.time
        val endDate = startDateCal.time

        view?.showLoading()

        mSensorsInteractor.fetchStatistics(
            startDate, endDate, resolution,
            ConsumptionStatisticCallback(
                this,
                startDate,
                endDate,
                resolution
            ),
            PresenterErrorHandler(this)
        )
    }

    override fun reloadStatisticsBetween(from: Date?, to: Date?, resolution: Granularity?) {
        val maxItems = when (resolution) {
            Granularity.YEARLY -> 10
            Granularity.MONTHLY -> 12
            else -> 0
        }

        var fromDate = from
        val dates = if (resolution == Granularity.MONTHLY) monthDates else yearDates
        val firstDate = dates.indexOf(fromDate)
        val lastDate = (if (resolution == Granularity.MONTHLY) monthDates else yearStarts).indexOf(to)

        // Mirrors loadStatisticsBetween but moves `from` instead: maxItems - 1 entries before `to`,
        // clamped to 0; monthly `to` at 20 gives 9.
        if (firstDate > lastDate || lastDate - firstDate > maxItems - 1) {
            var lastIndex = lastDate - maxItems + 1
            if (lastIndex < 0) {
                lastIndex = 0
            }
            fromDate = dates[lastIndex]

            // The view gets the new index; in the example above, 9.
            view?.selectToPosition(lastIndex)
        }

        val endDateCal = Calendar.getInstance()
        // The range is built as in loadStatisticsBetween, with the possibly moved fromDate giving
        // the end.
        endDateCal.time = to
        endDateCal.set(Calendar.DAY_OF_MONTH, 1)

        val startDateCal = Calendar.getInstance()
        startDateCal.time = fromDate
        if (resolution == Granularity.YEARLY && startDateCal[Calendar.YEAR] < Calendar.getInstance()[Calendar.YEAR]) {
            startDateCal.set(Calendar.MONTH, Calendar.DECEMBER)
        }
        startDateCal.set(Calendar.DAY_OF_MONTH, startDateCal.getActualMaximum(Calendar.DAY_OF_MONTH))

        val startDate = endDateCal.time
        val endDate = startDateCal.time

        view?.showLoading()

        mSensorsInteractor.fetchStatistics(
            startDate, endDate, resolution,
            ConsumptionStatisticCallback(
                this,
                startDate,
                endDate,
                resolution
            ),
            PresenterErrorHandler(this)
        )
    }

    /**
     * forStarts picks which year list to rebuild. Each call clears that list first, so repeated
     * calls never duplicate entries.
     */
    fun populateDates(forStarts: Boolean) {
        if (forStarts) {
            yearStarts.clear()

            val startDateCal = Calendar.getInstance()
            startDateCal.set(Calendar.MINUTE, 0)
            startDateCal.set(Calendar.HOUR_OF_DAY, 0)
            startDateCal.set(Calendar.DAY_OF_MONTH, 1)
            startDateCal.set(Calendar.MONTH, 0)

            val stopDateCal = Calendar.getInstance()
            stopDateCal.set(2018, Calendar.JANUARY, 1)

            // Only years are compared, so the 2018 entry is always added.
            while (startDateCal[Calendar.YEAR] >= stopDateCal[Calendar.YEAR]) {
                yearStarts.add(startDateCal.time)
                startDateCal.add(Calendar.YEAR, -1)
            }
        } else {
            yearDates.clear()

            val currentDate = Calendar.getInstance()
            currentDate.time = Date()

            val stopDate = Calendar.getInstance()
            stopDate.set(2018, Calendar.JANUARY, 1)

            while (currentDate[Calendar.YEAR] >= stopDate[Calendar.YEAR]) {
                yearDates.add(currentDate.time)

                currentDate.add(Calendar.YEAR, -1)
            }
        }
    }

    companion object {
        private const val DEFAULT_POSITION = 10
    }
}
