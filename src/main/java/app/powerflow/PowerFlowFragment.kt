/*
 * A fragment that draws a home power-flow screen: a pie chart of consumption groups, a grid of
 * tags, and animated dot arrows with wattage labels between the solar, battery, grid and home
 * nodes. PowerFlowPresenter drives it through PowerFlowView callbacks that set label texts, arrow
 * speeds, arrow visibility, battery level and chart data. All views are bound in onCreateView, so
 * every callback must come after it. For the THERMONDO OEM, arrows and nodes are also greyed out
 * and labelled "0W" when idle. updateFlowState decides whether the flow or the empty view is
 * shown, and the lifecycle methods pause and resume the arrow animations and ask the presenter to
 * reload realtime data.
 */
package app.powerflow

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.addcar.ActionClickListener
import app.addcar.ClickHandler
import app.selnetix.SelneTix
import app.selnetix.SelneTixAdapter
import app.selnetix.TagComparator
import app.ui.dialog2.ClickDispatcher
import app.ui.dialogs.ConsumptionStatisticInfoDialog
import helpers.ActivityLayoutHelper
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.fenlerel.solarmangerenduser.data.model.Oem
import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowData.ArrowType
import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowData.ArrowType.BATTERY_TO_CONSUMER
import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowData.ArrowType.BATTERY_TO_GRID
import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowData.ArrowType.GRID_TO_BATTERY
import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowData.ArrowType.GRID_TO_CONSUMER
import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowData.ArrowType.PV_TO_BATTERY
import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowData.ArrowType.PV_TO_CONSUMER
import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowData.ArrowType.PV_TO_GRID
import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowGroup
import com.fenlerel.solarmangerenduser.helion.R
import com.fenlerel.solarmangerenduser.ui.toolbar.ToolbarInfo
import com.fenlerel.solarmangerenduser.ui.widget.BatteryView
import com.fenlerel.solarmangerenduser.ui.widget.DotArrowView
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale

@AndroidEntryPoint
class PowerFlowFragment : HiltPresenterFragment<PowerFlowPresenter>(), PowerFlowView {

    /**
     * The hosting activity must implement this: onAttach casts the activity to it, and that cast
     * throws ClassCastException if the activity does not.
     */
    interface Listener {
        fun onInfoClicked()
        fun onBackClicked()
    }

    companion object {
        /**
         * Used as the battery percentage in updateBatteryState, so the charge label reads "0%"
         * whenever that method runs.
         */
        const val defaultZero = 0
    }

    /**
     * Every lateinit view below is assigned in onCreateView. A presenter callback that arrives
     * before then throws UninitializedPropertyAccessException.
     */
    private lateinit var backgroundCl: ConstraintLayout
    private lateinit var mPfToolbar: ToolbarInfo
    lateinit var mPieChart: PieChart
    private lateinit var mRvTags: RecyclerView
    private lateinit var mTagAdapter: SelneTixAdapter
    private lateinit var mTvSolarElectric: TextView
    private lateinit var mTvSolarBattery: TextView
    private lateinit var mTvSolarHome: TextView
    private lateinit var mTvBatteryHome: TextView
    private lateinit var mTvElectricHome: TextView
    private lateinit var mTvSolarPower: TextView
    private lateinit var mTvGridBattery: TextView
    private lateinit var mTvHomePower: TextView
    private lateinit var mDaSolarElectric: DotArrowView
    private lateinit var mDaSolarBattery: DotArrowView
    private lateinit var mDaSolarHome: DotArrowView
    private lateinit var mDaBatteryHome: DotArrowView
    private lateinit var mDaElectricHome: DotArrowView
    private lateinit var mDaBatteryGrid: DotArrowView
    private lateinit var mDaGridBattery: DotArrowView
    private lateinit var mClBattery: ConstraintLayout
    private lateinit var mTvBatteryCharge: TextView
    private lateinit var mBvBattery: BatteryView
    private lateinit var mIvBattery: ImageView
    private lateinit var mIvGrid: ImageView
    private lateinit var mIvSolar: ImageView
    private lateinit var mIvHome: ImageView
    private lateinit var mSvPowerFlowContainer: NestedScrollView
    private lateinit var mSvPowerFlowCL: ConstraintLayout
    private lateinit var mTvEmptyData: TextView
    /**
     * Stays null until onAttach finds a non-null activity.
     */
    @JvmField
    var listener: Listener? = null

    /**
     * The grey used for text, icons and arrows of anything in the idle state.
     */
    private val inactiveColor = Color.parseColor("#D6D6D6")

    /**
     * When inactive, the label is forced to "0W" and greyed, the arrow is greyed, and its animator
     * is ended. When active, only the colours change and the animation resumes, so the label keeps
     * whatever value a show* call last wrote.
     */
    @SuppressLint("SetTextI18n")
    fun setArrowState(
        arrow: DotArrowView,
        isActive: Boolean,
        activeColor: Int,
        textView: TextView
    ) {
        val defaultCircleColor = inactiveColor
        if (!isActive) textView.text = "0W"
        textView.setTextColor(if (isActive) requireContext().getColor(R.color.base) else defaultCircleColor)
        arrow.setArrowColor(if (!isActive) defaultCircleColor else activeColor)

        if (!isActive) {
            // Keep the arrow shown but stop its dot animation
            arrow.visibility = View.VISIBLE
            arrow.animator.end()
            arrow.highlightIndex = -2
            // Redraws now, so the ended animator and the new highlightIndex take effect
            // immediately.
            arrow.invalidate()
        } else {
            arrow.resumeAnimation()
        }
    }

    /**
     * Maps each ArrowType to its arrow and label pair. GONE removes the views from layout instead
     * of just hiding them. BATTERY_TO_GRID and GRID_TO_BATTERY share mTvGridBattery, so hiding
     * either one also hides that shared label.
     */
    override fun setArrowVisible(isVisible: Boolean, arrow: ArrowType) {
        val visibility = if (isVisible) View.VISIBLE else View.GONE
        when (arrow) {
            PV_TO_CONSUMER -> {
                mDaSolarHome.visibility = visibility
                mTvSolarHome.visibility = visibility
            }
            PV_TO_BATTERY -> {
                mTvSolarBattery.visibility = visibility
                mDaSolarBattery.visibility = visibility
            }
            PV_TO_GRID -> {
                mDaSolarElectric.visibility = visibility
                mTvSolarElectric.visibility = visibility
            }
            GRID_TO_CONSUMER -> {
                mDaElectricHome.visibility = visibility
                mTvElectricHome.visibility = visibility
            }
            BATTERY_TO_CONSUMER -> {
                mTvBatteryHome.visibility = visibility
                mDaBatteryHome.visibility = visibility
            }
            BATTERY_TO_GRID -> {
                mDaBatteryGrid.visibility = visibility
                mTvGridBattery.visibility = visibility
            }
            GRID_TO_BATTERY -> {
                mDaGridBattery.visibility = visibility
                mTvGridBattery.visibility = visibility
            }
            else -> Unit
        }
    }


    /**
     * Forces the battery icon and the battery-home label visible. It colours them base or grey,
     * resets the charge text to "0%", and applies the same state, in yellow, to the solar-battery
     * and battery-home arrows.
     */
    private fun updateBatteryState(isState: Boolean) {
        mIvBattery.visibility = View.VISIBLE
        mTvBatteryHome.visibility = View.VISIBLE
        val color = if (isState) requireContext().getColor(R.color.base) else inactiveColor
        mIvBattery.setColorFilter(color)
        mTvBatteryCharge.setTextColor(color)
        mTvBatteryCharge.text = String.format(Locale.getDefault(), "%d%%", defaultZero)
        setArrowState(
            mDaSolarBattery,
            isState,
            requireContext().getColor(R.color.yellow),
            mTvSolarBattery
        )
        setArrowState(
            mDaBatteryHome,
            isState,
            requireContext().getColor(R.color.yellow),
            mTvBatteryHome
        )
    }

    /**
     * Without a battery, the four battery arrow pairs are hidden. This method never shows them
     * again; that is left to setArrowVisible(true, ...).
     */
    override fun setBatteryVisible(isBatteryAvailable: Boolean) {
        if (!isBatteryAvailable) setArrowVisible(false, BATTERY_TO_CONSUMER)
        if (!isBatteryAvailable) setArrowVisible(false, PV_TO_BATTERY)
        if (!isBatteryAvailable) setArrowVisible(false, BATTERY_TO_GRID)
        if (!isBatteryAvailable) setArrowVisible(false, GRID_TO_BATTERY)
        // THERMONDO keeps the battery node and greys it. Other OEMs use INVISIBLE, which keeps the
        // node's layout space so the other nodes do not shift.
        if (Oem.THERMONDO.isCurrent()) {
            updateBatteryState(isBatteryAvailable)
        } else {
            mClBattery.visibility = if (isBatteryAvailable) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Builds one PieEntry per group, using consumption as the value and tag as the label. A colour
     * is added only when it parses.
     */
    override fun showPowerFlowGroups(powerFlowGroups: List<PowerFlowGroup>) {
        val entries = arrayListOf<PieEntry>()
        val colors = arrayListOf<Int>()
        for (group in powerFlowGroups) {
            entries.add(PieEntry(group.consumption.toFloat(), group.tag))
            try {
                colors.add(Color.parseColor(group.color))
            } catch (e: Exception) {
                Log.d("PowerFlowFragment", "Parse color error: ${e.localizedMessage}")
            }
        }
        // The label is empty because the legend is disabled in onCreateView.
        val dataSet = PieDataSet(entries, "")
        dataSet.colors = colors
        dataSet.setDrawValues(false)
        val pieData = PieData(dataSet)
        pieData.setValueFormatter(PercentFormatter())
        mPieChart.data = pieData
        // notifyDataSetChanged recomputes the chart from the new data, and invalidate redraws it.
        mPieChart.notifyDataSetChanged()
        mPieChart.invalidate()
    }

    override fun showTags(tags: List<SelneTix>) {
        mTagAdapter.items = tags
        // sortedWith returns a new list ordered by TagComparator, so the caller's list is left
        // unchanged.
        mTagAdapter.items = tags.sortedWith(TagComparator<SelneTix>())
        // A full rebind, since the whole list is replaced.
        mTagAdapter.notifyDataSetChanged()
    }

    /**
     * For these three OEMs, every capital "W" is removed and the text is wrapped in bold HTML.
     * Html.fromHtml(...).toString() then drops the markup, and a lowercase "w" is appended. For
     * example, "1.2 kW" becomes "1.2 k" and finally "1.2 kw".
     */
    override fun showConsumptionValue(value: String) {
        if (Oem.HOME_ENERGY_CONNECT.isCurrent() || Oem.ETAVIS.isCurrent() || Oem.ENVISION.isCurrent()) {
            val val1 = "<font><b>" + value.replace("W", "") + "</b></font>"
            val textString = Html.fromHtml(val1, Html.FROM_HTML_MODE_LEGACY).toString() + "w"
            mTvHomePower.text = textString
        } else {
            mTvHomePower.text = value
            if (Oem.THERMONDO.isCurrent()) {
                // Idle only when the value is empty or exactly "0.0". updateHomePowerState then
                // overwrites the text just set with "0W".
                updateHomePowerState(value.isNotEmpty() && value != "0.0")
            }
        }
    }

    override fun showProductionValue(value: String) {
        mTvSolarPower.text = value
        if (Oem.THERMONDO.isCurrent()) {
            // The idle check here is exactly "0", not the "0.0" used for consumption. So "0.0"
            // counts as active here.
            updateSolarPowerState(value.isNotEmpty() && value != "0")
        }
    }

    /**
     * This and showBatteryToGridToday both write mTvGridBattery, so whichever is called last wins.
     */
    override fun showGridToBatteryToday(value: String) {
        mTvGridBattery.text = value
    }

    override fun showGridToConsumerArrow(value: String) {
        mTvElectricHome.text = value
    }

    override fun showPvToBatteryArrow(value: String) {
        mTvSolarBattery.text = value
    }

    override fun showPvToConsumerArrow(value: String) {
        mTvSolarHome.text = value
    }

    /**
     * The duration is passed straight to the arrow view. The set*Duration callbacks cover five
     * arrows; battery-grid and grid-battery have none.
     */
    override fun setSolarBatteryArrowDuration(duration: Double) {
        mDaSolarBattery.setAnimationDuration(duration)
    }

    override fun setSolarHomeArrowDuration(duration: Double) {
        mDaSolarHome.setAnimationDuration(duration)
    }

    override fun setSolarElectricArrowDuration(duration: Double) {
        mDaSolarElectric.setAnimationDuration(duration)
    }

    override fun setElectricHomeArrowDuration(duration: Double) {
        mDaElectricHome.setAnimationDuration(duration)
    }

    override fun setBatteryHomeArrowDuration(duration: Double) {
        mDaBatteryHome.setAnimationDuration(duration)
    }

    override fun showBatteryToGridToday(value: String) {
        mTvGridBattery.text = value
    }

    override fun showBatteryToConsumerArrow(value: String) {
        mTvBatteryHome.text = value
    }

    override fun showPvToGridArrow(value: String) {
        mTvSolarElectric.text = value
    }

    /**
     * Runs after the text is set, so an idle state replaces the value with "0W" and greys both the
     * text and the home icon.
     */
    @SuppressLint("SetTextI18n")
    private fun updateHomePowerState(isState: Boolean) {
        val color = if (isState) requireContext().getColor(R.color.base) else inactiveColor
        mTvHomePower.setTextColor(color)
        mIvHome.setColorFilter(color)
        if (!isState) mTvHomePower.text = "0W"
    }

    /**
     * Forces the solar icon and label visible. The active state uses a solar-specific icon colour,
     * and the idle state writes "0W".
     */
    @SuppressLint("SetTextI18n")
    private fun updateSolarPowerState(isState: Boolean) {
        mIvSolar.visibility = View.VISIBLE
        mTvSolarPower.visibility = View.VISIBLE
        if (isState) {
            mIvSolar.setColorFilter(requireContext().getColor(R.color.fragment_power_flow_solar_active_icon_color))
            mTvSolarPower.setTextColor(requireContext().getColor(R.color.base))
        } else {
            mIvSolar.setColorFilter(inactiveColor)
            mTvSolarPower.setTextColor(inactiveColor)
            mTvSolarPower.text = "0W"
        }
    }

    /**
     * Writes level as a percentage label, for example 57 gives "57%". Level and capacity are then
     * passed to the battery widget with the flag false.
     */
    override fun showBatteryLevel(level: Int, capacity: Int) {
        mTvBatteryCharge.text = String.format(Locale.getDefault(), "%d%%", level)
        mBvBattery.setBatteryState(level, capacity, false)
    }

    /**
     * Shows both flow containers and removes the empty-data text from layout.
     */
    override fun showPowerFlow() {
        mSvPowerFlowContainer.visibility = View.VISIBLE
        mSvPowerFlowCL.visibility = View.VISIBLE
        mTvEmptyData.visibility = View.GONE
    }

    /**
     * Only opens a non-cancelable ConsumptionStatisticInfoDialog under childFragmentManager with a
     * fixed tag. No view state is reset here.
     */
    override fun resetPowerFlow() {
        val consumptionInfo = ConsumptionStatisticInfoDialog()
        consumptionInfo.isCancelable = false
        consumptionInfo.show(childFragmentManager, "consumption_statistic_dialog")
    }

    override fun updateFlowState() {
        // THERMONDO resets every node and arrow to idle and always shows the flow, even without
        // data. battery-grid is the only arrow not greyed here.
        if (Oem.THERMONDO.isCurrent()) {
            updateBatteryState(false)
            mIvGrid.visibility = View.VISIBLE
            mIvGrid.setColorFilter(inactiveColor)
            setArrowState(
                mDaSolarHome,
                false,
                requireContext().getColor(R.color.energy_bar_chart_color_orange),
                mTvSolarHome
            )
            setArrowState(
                mDaSolarElectric,
                false,
                requireContext().getColor(R.color.energy_bar_chart_color_orange),
                mTvSolarElectric
            )
            setArrowState(
                mDaBatteryHome,
                false,
                requireContext().getColor(R.color.energy_bar_chart_color_orange),
                mTvBatteryHome
            )
            setArrowState(
                mDaGridBattery,
                false,
                requireContext().getColor(R.color.energy_bar_chart_color_red),
                mTvGridBattery
            )
            setArrowState(
                mDaElectricHome,
                false,
                requireContext().getColor(R.color.base),
                mTvElectricHome
            )

            updateSolarPowerState(false)
            updateHomePowerState(false)

            showPowerFlow()
        } else {
            // Other OEMs show the flow only when the pie chart already holds data, meaning
            // showPowerFlowGroups has run. Otherwise both flow containers are removed from layout
            // and the empty-data text is shown.
            mPieChart.data?.let {
                showPowerFlow()
            } ?: run {
                mSvPowerFlowContainer.visibility = View.GONE
                mSvPowerFlowCL.visibility = View.GONE
                mTvEmptyData.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The listener is cast before super.onAttach. An activity that does not implement Listener
     * fails here.
     */
    override fun onAttach(context: Context) {
        if (activity != null) {
            listener = activity as Listener
        }
        super.onAttach(context)
    }

    /**
     * Binds every lateinit view, then configures the pie chart and the tag grid. It returns the
     * view without attaching it, because attachToRoot is false.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_powerflow, container, false)
        mPfToolbar = view.findViewById(R.id.fragment_powerflow_toolbar)
        mPieChart = view.findViewById(R.id.fragmet_powerflow_piechart)
        mRvTags = view.findViewById(R.id.fragment_powerflow_tas_rv)
        mTvSolarElectric = view.findViewById(R.id.fragment_powerflow_solar_electric_tv)
        mTvSolarBattery = view.findViewById(R.id.fragment_powerflow_solar_battery_tv)
        mTvSolarHome = view.findViewById(R.id.fragment_powerflow_solar_home_tv)
        mTvBatteryHome = view.findViewById(R.id.fragment_powerflow_battery_home_tv)
        mTvElectricHome = view.findViewById(R.id.fragment_powerflow_electric_home_tv)
        mTvSolarPower = view.findViewById(R.id.fragment_powerflow_solar_power_tv)
        mTvHomePower = view.findViewById(R.id.fragment_powerflow_home_power_tv)
        mDaSolarElectric = view.findViewById(R.id.fragment_powerflow_solar_electric_arrow)
        mDaSolarBattery = view.findViewById(R.id.fragment_powerflow_solar_battery_arrow)
        mDaSolarHome = view.findViewById(R.id.fragment_powerflow_solar_home_arrow)
        mDaBatteryHome = view.findViewById(R.id.fragment_powerflow_battery_home_arrow)
        mDaBatteryGrid = view.findViewById(R.id.fragment_powerflow_battery_grid_arrow)
        mDaGridBattery = view.findViewById(R.id.fragment_powerflow_grid_battery_arrow)
        mDaElectricHome = view.findViewById(R.id.fragment_powerflow_electric_home_arrow)
        mClBattery = view.findViewById(R.id.fragment_powerflow_battery)
        mTvBatteryCharge = view.findViewById(R.id.fragment_powerflow_battery_charge_tv)
        mTvGridBattery = view.findViewById(R.id.fragment_powerflow_grid_battery_tv)
        mBvBattery = view.findViewById(R.id.fragment_powerflow_battery_widget)
        mIvBattery = view.findViewById(R.id.fragment_powerflow_battery_iv)
        mIvGrid = view.findViewById(R.id.fragment_powerflow_electric_iv)
        mIvSolar = view.findViewById(R.id.fragment_powerflow_solar_iv)
        mIvHome = view.findViewById(R.id.fragment_powerflow_home_iv)
        mSvPowerFlowContainer = view.findViewById(R.id.fragment_powerflow_powerflow_container)
        mSvPowerFlowCL = view.findViewById(R.id.fragment_powerflow_powerflow_cl)
        mTvEmptyData = view.findViewById(R.id.fragment_powerflow_empty_view)
        backgroundCl = view.findViewById(R.id.fragment_powerflow_cl)
        // Applies the background to the root ConstraintLayout.
        ActivityLayoutHelper.applyBackground(requireContext(), backgroundCl)
        // Empty no-data text keeps the chart blank until data arrives. updateFlowState decides
        // whether the empty view appears instead.
        mPieChart.setNoDataText("")
        mPieChart.description.isEnabled = false
        // MPAndroidChart takes the hole radius as a percent of the chart radius. At 75, the slices
        // form a thin ring.
        mPieChart.holeRadius = 75f
        mPieChart.legend.isEnabled = false
        mPieChart.setHoleColor(Color.TRANSPARENT)
        mPieChart.isRotationEnabled = false
        mPieChart.isHighlightPerTapEnabled = false
        // Animates the slices for 1000 ms with a bounce easing.
        mPieChart.animateX(1000, Easing.EaseOutBounce)
        mPieChart.setDrawEntryLabels(false)
        mPieChart.setOnChartGestureListener(ChartGestureListener(this))
        mPieChart.setOnClickListener(ActionClickListener(16, this))
        val f = TagSelectionHandler(this)
        mTagAdapter = SelneTixAdapter(f)
        // One column when isLandscape is true, two otherwise.
        val span = if (isLandscape) 1 else 2
        val lm = GridLayoutManager(requireContext(), span)

        mRvTags.layoutManager = lm
        mRvTags.adapter = mTagAdapter
        val animator = DefaultItemAnimator()
        mRvTags.itemAnimator = animator

        // Lets the enclosing NestedScrollView handle scrolling instead of the tag grid.
        mRvTags.isNestedScrollingEnabled = false

        mPfToolbar.setOnInfoClickListener(ClickDispatcher(11, this))
        mPfToolbar.setOnBackClickListener(ClickHandler(15, this))
        return view
    }

    /**
     * Pauses all seven arrows, including those the callbacks never touch.
     */
    override fun onPause() {
        super.onPause()
        mDaSolarHome.pauseAnimation()
        mDaSolarBattery.pauseAnimation()
        mDaSolarElectric.pauseAnimation()
        mDaBatteryHome.pauseAnimation()
        mDaBatteryGrid.pauseAnimation()
        mDaGridBattery.pauseAnimation()
        mDaElectricHome.pauseAnimation()
    }

    /**
     * Resumes all seven arrows, including ones that setArrowState ended as inactive.
     */
    override fun onResume() {
        super.onResume()
        mDaSolarHome.resumeAnimation()
        mDaSolarBattery.resumeAnimation()
        mDaSolarElectric.resumeAnimation()
        mDaBatteryHome.resumeAnimation()
        mDaBatteryGrid.resumeAnimation()
        mDaGridBattery.resumeAnimation()
        mDaElectricHome.resumeAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first realtime load is requested once the view exists, so the presenter's callbacks
        // find bound views.
        presenter.loadRealtimeData()
    }

    override fun onFragmentVisible() {
        // A load is requested when the fragment becomes visible.
        presenter.loadRealtimeData()
    }

    override fun onFragmentHidden() {
        // Hiding also triggers the same load call as becoming visible.
        presenter.loadRealtimeData()
    }

    override fun onFragmentReady() {
        // Delegates to presenter.onDetach2 when the fragment reports it is ready.
        presenter.onDetach2()
    }
}
