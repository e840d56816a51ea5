/*
 * Hosts a period picker made of a four-tab strip (day, month, year, overall) and a date widget,
 * and passes each chosen period type and date up to a parent fragment that implements
 * ObveLioListener. When the widget reports a type change, a picker dialog for that type opens,
 * seeded with the presenter's year list. The dialog calls one of the three pick handlers, which
 * update the widget and then notify the parent through onPeriodChanged. The selected tab position
 * is saved in the bundle and selected again when the view is rebuilt.
 */
package com.fenlerel.solarmangerenduser.ui.main.welnefen.obvelio

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.calendar.CalendarFragment
import app.calendar.MonthListFragment
import app.calendar.YearCalendarDialogFragment
import app.obvelio.HiltFragmentHolder
import app.obvelio.ObveLioTabListener
import app.obvelio.ObveLioView
import com.google.android.material.tabs.TabLayout
import com.fenlerel.solarmangerenduser.helion.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.Date

@AndroidEntryPoint
class ObveLioFragment :
      HiltFragmentHolder<ObveLioView>(),
      WidgetObveLioDateItem.OnPeriodChangeListener,
      YearCalendarDialogFragment.OnDateSelectedListener, MonthListFragment.MonthPickListener,
      CalendarFragment.CalendarDateListener {

      /**
       * Assigned in onCreateView, so reading this or dateWidget before the view exists throws
       * UninitializedPropertyAccessException.
       */
      lateinit var tabLayout: TabLayout
      lateinit var dateWidget: WidgetObveLioDateItem
      /**
       * Stays null unless onAttach finds a matching parent fragment.
       */
      var listener: ObveLioListener? = null

      companion object {
            /**
             * Bundle key under which the selected tab position is saved and restored.
             */
            private const val CATEGORY_KEY =
                  "com.fenlerel.solarmangerenduser.ui.main.welnefen.obvelio.category"
      }

      /**
       * Single exit point for period changes, used both by the widget and by the three dialog
       * callbacks below.
       */
      override fun onPeriodChanged(type: String?, date: Date?) {
            listener?.onObveLioDateChanged(type, date)
      }

      override fun onAttach(context: Context) {
            super.onAttach(context)
            // The listener is set only when the parent fragment implements ObveLioListener;
            // otherwise period changes are dropped.
            if (this.activity != null && parentFragment is ObveLioListener) {
                  listener = parentFragment as ObveLioListener
            }
      }

      /**
       * Year dialog callback: the widget is updated before the parent is told, so both hold the
       * same type and date.
       */
      override fun onDateSelected(date: Date?) {
            dateWidget.selectedDate = date
            dateWidget.updateDisplay("year", date)
            onPeriodChanged("year", date)
      }

      override fun onDatePicked(date: Date?) {
            dateWidget.selectedDate = date
            dateWidget.updateDisplay("day", date)
            onPeriodChanged("day", date)
      }

      override fun onMonthPicked(date: Date?) {
            dateWidget.selectedDate = date
            dateWidget.updateDisplay("month", date)
            onPeriodChanged("month", date)
      }

      /**
       * Each branch gives its dialog the presenter's yearItems; if the presenter or that list is
       * null, the dialog gets an empty list. Any other type, including null, opens no dialog.
       */
      override fun onTypeChanged(type: String?) {
            var years: List<Date> = emptyList()
            when (type) {
                  "year" -> {
                        presenter?.yearItems?.let { years = it }
                        YearCalendarDialogFragment().apply {
                              dateListener = this@ObveLioFragment
                              this.years = years
                        }.show(childFragmentManager, "standard_period_year_calendar_dialog")
                  }
                  "month" -> {
                        presenter?.yearItems?.let { years = it }
                        presenter?.monthItems
                        MonthListFragment().apply {
                              listener = this@ObveLioFragment
                              this.years = years
                        }.show(childFragmentManager, "standard_period_month_calendar_dialog")
                  }
                  "day" -> {
                        presenter?.yearItems?.let { years = it }
                        CalendarFragment().apply {
                              dateListener = this@ObveLioFragment
                              yearDates = years
                        }.show(childFragmentManager, "standard_period_day_calendar_dialog")
                  }
            }
      }

      override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
      ): View {
            val view = inflater.inflate(R.layout.fragment_standard_period, container, false)

            tabLayout = view.findViewById(R.id.fragment_standard_period_tab_lt)
            dateWidget = view.findViewById(R.id.fragment_standard_period_date_widget)
            dateWidget.setListener(this)

            // Date lists are loaded here because the widget is filled from them just below;
            // presenter!! there throws if the presenter is null.
            presenter?.loadDateItems()

            tabLayout.addOnTabSelectedListener(ObveLioTabListener(this))

            // Only a fresh creation fills the widget with the day list, matching the first tab,
            // which TabLayout selects automatically when it is added to an empty strip.
            if (savedInstanceState == null) {
                  dateWidget.setDates("day", presenter!!.dayItems)
            }

            // Insertion order fixes the positions day=0, month=1, year=2, overall=3, which
            // setUserVisibleHint and the saved index rely on.
            tabLayout.newTab().apply { text = getString(R.string.standard_period_day) }
                  .also { tabLayout.addTab(it) }
            tabLayout.newTab().apply { text = getString(R.string.standard_period_month) }
                  .also { tabLayout.addTab(it) }
            tabLayout.newTab().apply { text = getString(R.string.standard_period_year) }
                  .also { tabLayout.addTab(it) }
            tabLayout.newTab().apply { text = getString(R.string.standard_period_overall) }
                  .also { tabLayout.addTab(it) }

            // Runs after all four tabs exist, so a saved position of 0 to 3 resolves to a tab;
            // getTabAt returns null for other values such as -1, and nothing is selected.
            savedInstanceState?.let { tabLayout.getTabAt(it.getInt(CATEGORY_KEY))?.select() }

            // The tab views live inside the TabLayout's first child (the tab strip)
            val firstTab = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(0)
            val secondTab = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(1)
            val thirdTab = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(2)
            val fourthTab = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(3)

            // With a null context, each background becomes null.
            firstTab.background = context?.getDrawable(R.drawable.bg_device_obnofen_tab)
            secondTab.background = context?.getDrawable(R.drawable.bg_device_obnofen_tab)
            thirdTab.background = context?.getDrawable(R.drawable.bg_device_obnofen_tab)
            fourthTab.background = context?.getDrawable(R.drawable.bg_device_obnofen_tab)

            return view
      }

      override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            // selectedTabPosition is -1 when no tab is selected, which the restore step then
            // skips.
            outState.putInt(CATEGORY_KEY, tabLayout.selectedTabPosition)
      }

      /**
       * When the fragment becomes visible after its view is built, the current tab is selected
       * again and the widget is refilled with the matching list. For example, position 1 gives
       * "month" with monthItems, while position 3 resets the widget to the overall state and stops
       * there.
       */
      override fun setUserVisibleHint(isVisibleToUser: Boolean) {
            super.setUserVisibleHint(isVisibleToUser)
            if (view != null && isVisibleToUser) {
                  val tab = tabLayout.getTabAt(tabLayout.selectedTabPosition)
                  tabLayout.selectTab(tab, true)
                  var type: String? = null
                  var dates: List<Date>? = null
                  when (tabLayout.selectedTabPosition) {
                        0 -> {
                              type = "day"
                              dates = presenter?.dayItems
                        }
                        1 -> {
                              type = "month"
                              dates = presenter?.monthItems
                        }
                        2 -> {
                              type = "year"
                              dates = presenter?.yearItems
                        }
                        3 -> {
                              dateWidget.resetToAll()
                              return
                        }
                        else -> return
                  }
                  // Every branch that reaches this line has assigned type, so the !! does not
                  // throw; dates is null if the presenter is null.
                  dateWidget.setDates(type!!, dates)
            }
      }

      /**
       * Implemented by the parent fragment; type is one of "day", "month" or "year" as sent by the
       * handlers above.
       */
      interface ObveLioListener {
            fun onObveLioDateChanged(type: String?, date: Date?)
      }
}
