/*
 * Drives a RecyclerView of dashboard widgets, kept as WidgetModel objects sorted by their portrait
 * or landscape sequence number, with one view type, layout and inner holder per model subclass.
 * Every bind branches on customLayout: that mode shows a reorder layout and a visibility checkbox
 * and disables the widget, while the other mode attaches click and long-click handlers unless
 * clicksLocked is set. Chart rows share adapter-owned entry lists that updateGroups and updateAll
 * refill, and energyChartPending decides whether a chart bind redraws. applyUpdate edits a model
 * in place and rebinds its row, and getItems writes the current order back into the sequence
 * numbers.
 */
package app.dashboard.widgets

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Html
import android.text.TextPaint
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.LabelFormatter
import com.google.android.material.slider.Slider
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.fenlerel.solarmangerenduser.data.model.Oem
import com.fenlerel.solarmangerenduser.helion.R
import com.fenlerel.solarmangerenduser.ui.widget.BiDirectionalRangeSliderWidget
import com.fenlerel.solarmangerenduser.ui.widget.CarChargerWidget
import com.fenlerel.solarmangerenduser.ui.widget.WelneFenWidget
import com.fenlerel.solarmangerenduser.ui.widget.EnergyChartWidget
import com.fenlerel.solarmangerenduser.ui.widget.HomeApplianceWidget
import com.fenlerel.solarmangerenduser.ui.widget.SmartPlugWidget
import com.fenlerel.solarmangerenduser.ui.widget.SwitcherWidget
import com.fenlerel.solarmangerenduser.ui.widget.ThermondoHeatPumpWidget
import com.fenlerel.solarmangerenduser.ui.widget.battery.BatteryWidget
import com.fenlerel.solarmangerenduser.ui.widget.dynamicpricechart.DynamicPriceStatisticWidget
import com.fenlerel.solarmangerenduser.ui.widget.heatpump.HeatPumpWidget
import com.fenlerel.solarmangerenduser.ui.widget.tempview.AskomaDeviceTemperatureView
import app.settings2.SettingsUpdate
import app.settings2.WidgetModel
import app.jaltalio.CarChargerMode
import app.editsensor.FormClickListener
import app.reorder.OnItemMovedListener
import app.reorder.ViewHolderActions
import app.ui.adapter.ClickAction
import app.adddevice.ClickHandler
import app.ixrotia.InverterClickHandler
import app.sensor2.ClickActionListener
import app.widget.view.PowerFlowView
import app.widget.view.SliderLabels
import app.util.AppUtils.boldHtml
import app.util.AppUtils.htmlBlackBold
import java.util.Date
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

/**
 * The constructor flags are fixed for the adapter's lifetime and every holder reads them on each
 * bind. customLayout picks the edit mode and the two-cars layout. clicksLocked mostly turns off
 * long clicks and listeners. clickable is read only by the car charger row while clicks are
 * locked. germanLocale picks number formatting. fragment is used only when wiring the night-drop
 * switch of the Thermondo heat pump widget.
 */
class WidgetsAdapter2 constructor(
    private val customLayout: Boolean,
    private val clicksLocked: Boolean,
    private val clickable: Boolean,
    private val germanLocale: Boolean,
    @JvmField val fragment: Fragment? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), OnItemMovedListener, WidgetDataView {

    /**
     * The rows in display order. Moves swap entries here, and getItems hands this same list out,
     * so its order is what gets saved.
     */
    private val items = ArrayList<WidgetModel>()

    /**
     * Adapter-owned copies of the grouped bar data. updateGroups refills them, and updateItems
     * attaches these same list objects to every chart model it receives.
     */
    private val productionValues = ArrayList<BarEntry>()
    private val consumptionImportValues = ArrayList<BarEntry>()

    /**
     * Adapter-owned copies of today's line data. updateAll refills them, and updateItems attaches
     * them to chart models just like the bar lists.
     */
    private val productionTodayValues = ArrayList<Entry>()
    private val consumptionTodayValues = ArrayList<Entry>()
    private val totalSocTodayValues = ArrayList<Entry>()
    private val batteryChargingTodayValues = ArrayList<Entry>()
    private val batteryDischargingTodayValues = ArrayList<Entry>()

    /**
     * Set whenever updateGroups or updateAll brings new chart data, and cleared by the first
     * EnergyChartViewHolder bind after that. While it is false, updateItems sends no change
     * notification for chart rows unless the list size changes, and a chart bind changes nothing
     * on a holder that already shows its model.
     */
    private var energyChartPending = false

    /**
     * Read at the moment it is needed: when an Askoma slider touch ends and when a chart row is
     * redrawn. Assigning it later does not reach a chart that has already drawn until that chart
     * redraws.
     */
    @JvmField var actionListener: UiCallback? = null

    /**
     * Set directly or through onSelected.
     */
    @JvmField var eventListener: ActionCallback? = null

    /**
     * The last non-zero track width reported by any single slider in this adapter, shared by the
     * Askoma and water heater holders. It is the fallback for placing the value label while a
     * slider has not been laid out yet and still reports a width of 0.
     */
    private var sliderTrackWidth: Int = 0

    /**
     * Adapter position of the row that shows a progress indicator, or -1 when no row does. Holders
     * compare their adapterPosition with it during bind.
     */
    var selectedPosition = -1

    /**
     * Swaps the two entries and reports a move. Sequence numbers are not touched here; getItems
     * rewrites them from the final order.
     */
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        Collections.swap(items, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Replaces the whole list. The incoming models are sorted by the sequence number for the
     * current orientation, so models numbered 3, 1, 2 are shown in the order 1, 2, 3. Every chart
     * model is then pointed at the adapter's shared entry lists, so it shows the latest data even
     * if it is a new object.
     */
    override fun updateItems(items: List<WidgetModel>, landscape: Boolean) {
        // Captured before the clear, because the size comparison below decides between a full
        // refresh and per-row change notices.
        val oldSize = this.items.size
        this.items.clear()
        if (items.isNotEmpty()) {
            val comparator = if (landscape) {
                compareBy<WidgetModel> { it.sequenceNumberLandscape }
            } else {
                compareBy<WidgetModel> { it.sequenceNumber }
            }
            // sortedWith is a stable sort, so two models with the same sequence number keep the
            // order they had in the incoming list.
            this.items.addAll(items.sortedWith(comparator))
            for (widgetModel in this.items) {
                if (widgetModel is WidgetModel.ChartModel) {
                    widgetModel.productionValues = productionValues
                    widgetModel.consumptionImportValues = consumptionImportValues
                    widgetModel.productionTodayValues = productionTodayValues
                    widgetModel.consumptionTodayValues = consumptionTodayValues
                    widgetModel.totalSocValues = totalSocTodayValues
                    widgetModel.batteryChargingValues = batteryChargingTodayValues
                    widgetModel.batteryDisChargingValues = batteryDischargingTodayValues
                }
            }
        }

        // An empty list, or one of another size, gets a full refresh; per-index change
        // notifications cannot tell the list that rows were added or removed.
        if (this.items.isEmpty() || this.items.size != oldSize) {
            notifyDataSetChanged()
        } else {
            // Chart rows are notified only when new chart data is pending, because their bind does
            // nothing otherwise.
            for ((index, item) in this.items.withIndex()) {
                if (item is WidgetModel.ChartModel) {
                    if (energyChartPending) {
                        notifyItemChanged(index)
                    }
                } else {
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Copies the new bar data into the adapter's own lists, then points every chart model at the
     * caller's two lists. After this call the models and the adapter hold different list objects
     * until the next updateItems reattaches the adapter's copies.
     */
    override fun updateGroups(productionValues: ArrayList<BarEntry>, consumptionImportValues: ArrayList<BarEntry>) {
        var dirtyPosition = -1
        // Set before any notification so the chart bind that follows sees new data and redraws.
        energyChartPending = true
        this.productionValues.clear()
        this.consumptionImportValues.clear()
        this.productionValues.addAll(productionValues)
        this.consumptionImportValues.addAll(consumptionImportValues)
        // Every chart model is updated, but dirtyPosition ends up holding only the index of the
        // last one, so only that row is rebound. With models at indices 1 and 4, only row 4 is
        // notified.
        for ((index, widgetModel) in this.items.withIndex()) {
            if (widgetModel is WidgetModel.ChartModel) {
                widgetModel.productionValues = productionValues
                widgetModel.consumptionImportValues = consumptionImportValues
                dirtyPosition = index
            }
        }
        // When there is no chart row, nothing is notified and the pending flag stays set until
        // some chart bind clears it.
        if (dirtyPosition != -1) {
            notifyItemChanged(dirtyPosition)
        }
    }

    /**
     * Does the same as updateGroups for the five daily line series: the adapter's copies are
     * refilled, the chart models are pointed at the caller's lists, and only the last chart row is
     * rebound.
     */
    override fun updateAll(
        productionTodayValues: ArrayList<Entry>,
        consumptionTodayValues: ArrayList<Entry>,
        totalSOCTodayValues: ArrayList<Entry>,
        batteryChargingTodayValues: ArrayList<Entry>,
        batteryDisChargingTodayValues: ArrayList<Entry>
    ) {
        var dirtyPosition = -1
        energyChartPending = true
        this.productionTodayValues.clear()
        this.consumptionTodayValues.clear()
        // The unqualified names here are the fields. The matching parameters are spelled
        // totalSOCTodayValues and batteryDisChargingTodayValues, and Kotlin names are
        // case-sensitive, so these lines do not touch the parameters.
        totalSocTodayValues.clear()
        this.batteryChargingTodayValues.clear()
        batteryDischargingTodayValues.clear()
        this.productionTodayValues.addAll(productionTodayValues)
        this.consumptionTodayValues.addAll(consumptionTodayValues)
        totalSocTodayValues.addAll(totalSOCTodayValues)
        this.batteryChargingTodayValues.addAll(batteryChargingTodayValues)
        batteryDischargingTodayValues.addAll(batteryDisChargingTodayValues)
        for ((index, widgetModel) in this.items.withIndex()) {
            if (widgetModel is WidgetModel.ChartModel) {
                // The models receive the caller's list objects, not the adapter's copies filled
                // above.
                widgetModel.productionTodayValues = productionTodayValues
                widgetModel.consumptionTodayValues = consumptionTodayValues
                widgetModel.totalSocValues = totalSOCTodayValues
                widgetModel.batteryChargingValues = batteryChargingTodayValues
                widgetModel.batteryDisChargingValues = batteryDisChargingTodayValues
                dirtyPosition = index
            }
        }
        if (dirtyPosition != -1) {
            notifyItemChanged(dirtyPosition)
        }
    }

    /**
     * Stores the listener in eventListener, the same field that callers can also set directly.
     */
    override fun onSelected(listener: ActionCallback) {
        this.eventListener = listener
    }

    /**
     * Writes each row's 1-based position into the sequence field for the given orientation, then
     * returns the adapter's own list rather than a copy. After a drag leaves rows A, C, B, they
     * get 1, 2, 3 in that order. Changes the caller makes to the returned list are not reported to
     * the RecyclerView.
     */
    override fun getItems(landscape: Boolean): ArrayList<WidgetModel> {
        if (landscape) {
            items.forEachIndexed { index, item -> item.setSequenceNumberLandscape(index + 1) }
        } else {
            items.forEachIndexed { index, item -> item.setSequenceNumber(index + 1) }
        }
        return items
    }

    /**
     * Marks the row for widgetId as the one showing progress and rebinds only that row. A null
     * widgetId throws at the !! operator.
     */
    fun selectItem(widgetId: String?) {
        val selectPosition = indexOfItem(widgetId!!)
        if (selectPosition != -1) {
            this.selectedPosition = selectPosition
            notifyItemChanged(selectPosition)
        }
    }

    /**
     * Resets selectedPosition to -1 whatever row it pointed at, then rebinds the row for widgetId.
     * A null widgetId throws at the !! operator.
     */
    fun deselectItem(widgetId: String?) {
        val deselectPosition = indexOfItem(widgetId!!)
        if (deselectPosition != -1) {
            this.selectedPosition = -1
            notifyItemChanged(deselectPosition)
        }
    }

    /**
     * Counts the rows whose isHidden is false and returns true only when there are at least two of
     * them.
     */
    fun hasMultipleVisible() :Boolean {
        val nonVisibleCount = items.count {!it.isHidden}
        return nonVisibleCount > 1
    }

    /**
     * Linear search that returns the index of the first row with a matching id. When nothing
     * matches it returns items.size, not -1: with three rows and an unknown id the result is 3.
     */
    private fun indexOfItem(widgetId: String): Int {
        for ((index, item) in items.withIndex()) {
            if (item.id == widgetId) return index
        }
        return items.size
    }

    override fun getItemCount(): Int = items.size

    /**
     * Every model subclass needs its own constant here and a branch in onCreateViewHolder. A
     * subclass with no branch here throws at bind time.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when (item) {
            is WidgetModel.ChartModel -> ENERGY_CHART_VIEW_HOLDER_TYPE
            is WidgetModel.CurrentFlowModel -> POWER_FLOW_VIEW_HOLDER_TYPE
            is WidgetModel.PredictionModel -> PREDICTION_VIEW_HOLDER_TYPE
            is WidgetModel.HomeApplianceModel -> HOME_APPLIANCE_VIEW_HOLDER_TYPE
            is WidgetModel.AskomaModel -> ASKOMA_VIEW_HOLDER_TYPE
            is WidgetModel.BidDirectionalChargerModel -> BI_DIRECTIONAL_CHARGER_VIEW_HOLDER_TYPE
            is WidgetModel.CarChargerModel -> CAR_CHARGER_VIEW_HOLDER_TYPE
            is WidgetModel.CarModel -> CAR_WIDGET_HOLDER_TYPE
            is WidgetModel.TwoCarsModel -> TWO_CARS_VIEW_HOLDER_TYPE
            is WidgetModel.SwitchesModel -> SWITCHER_VIEW_HOLDER_TYPE
            is WidgetModel.HeatPumpModel -> HEAT_PUMP_VIEW_HOLDER_TYPE
            is WidgetModel.WaterHeaterModel -> WATER_HEATER_VIEW_HOLDER_TYPE
            is WidgetModel.SmartPlugModel -> SMART_PLUG_VIEW_HOLDER_TYPE
            is WidgetModel.WelneFenModel2 -> DEVICE_OBNOFEN_VIEW_HOLDER_TYPE
            is WidgetModel.BatteryModel -> BATTERY_VIEW_HOLDER_TYPE
            is WidgetModel.DynamicPriceLineChartModel -> DYNAMIC_PRICE_VIEW_HOLDER_TYPE
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * The cast holds because every holder made in onCreateViewHolder extends WidgetViewHolder.
     * Each subclass then casts the model to its own type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as WidgetViewHolder) {
            bind(items[position])
        }
    }

    /**
     * Inflates the layout for the view type without attaching it to the parent, because the
     * RecyclerView attaches it later. An unknown type throws IllegalArgumentException with the
     * type number in the message.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ENERGY_CHART_VIEW_HOLDER_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_energy_chart_widget, parent, false
                )
                EnergyChartViewHolder(view)
            }
            POWER_FLOW_VIEW_HOLDER_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_powerflow, parent, false)
                PowerFlowViewHolder(view)
            }
            PREDICTION_VIEW_HOLDER_TYPE -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.widget_solar_prediction, parent, false)
                PredictionViewHolder(view)
            }
            HOME_APPLIANCE_VIEW_HOLDER_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_home_appliance_widget, parent, false
                )
                HomeApplianceViewHolder(view)
            }
            ASKOMA_VIEW_HOLDER_TYPE -> {
                val view = LayoutInflater.from(parent.context)?.inflate(R.layout.widget_askoma_device, parent, false)
                AskomaViewHolder(view!!)
            }
            BI_DIRECTIONAL_CHARGER_VIEW_HOLDER_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.widget_bi_directional_charging, parent, false
                )
                BiDirectionalChargerViewHolder(view)
            }
            CAR_CHARGER_VIEW_HOLDER_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_car_charger, parent, false)
                CarChargerViewHolder(view)
            }
            CAR_WIDGET_HOLDER_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.widget_car, parent, false)
                CarViewHolder(view)
            }
            TWO_CARS_VIEW_HOLDER_TYPE -> {
                // The two-cars row uses a separate layout in customize mode. Since customLayout is
                // fixed, every two-cars holder from this adapter uses the same layout.
                val layoutRes = if (customLayout) R.layout.widget_two_cars_customize else R.layout.widget_two_cars
                val view = LayoutInflater.from(parent.context).inflate(
                    layoutRes, parent, false
                )
                TwoCarsViewHolder(view)
            }
            HEAT_PUMP_VIEW_HOLDER_TYPE -> {
                // The layout is chosen by the same Oem check that HeatPumpViewHolder.bind uses to
                // decide which widget to fill, so the two places must stay in step.
                val layoutRes = if (Oem.THERMONDO.isCurrent()) R.layout.item_thermondo_heat_pump else R.layout.item_heat_pump
                val view = LayoutInflater.from(parent.context).inflate(
                    layoutRes, parent, false
                )
                HeatPumpViewHolder(view)
            }
            WATER_HEATER_VIEW_HOLDER_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.widget_water_heater, parent, false
                )
                WaterHeaterViewHolder(view)
            }
            SMART_PLUG_VIEW_HOLDER_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.widget_smart_plug, parent, false
                )
                SmartPlugViewHolder(view)
            }
            SWITCHER_VIEW_HOLDER_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.widget_switcher, parent, false
                )
                SwitcherViewHolder(view)
            }
            DEVICE_OBNOFEN_VIEW_HOLDER_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_device_obnofen, parent, false
                )
                WelneFenViewHolder(view)
            }
            BATTERY_VIEW_HOLDER_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_battery, parent, false
                )
                BatteryViewHolder(view)
            }
            DYNAMIC_PRICE_VIEW_HOLDER_TYPE -> {
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.item_dynamic_price, parent, false
                )
                DynamicPriceViewHolder(view)
            }
            else -> throw IllegalArgumentException("WidgetsAdapter - incorrect viewType [$viewType]")
        }
    }

    /**
     * Used for the "%.1f" numbers in the device rows. With Locale.GERMANY the value 2.5 prints as
     * "2,5", and with Locale.US it prints as "2.5".
     */
    private fun getLocale(): Locale {
        return if (germanLocale) Locale.GERMANY else Locale.US
    }

    /**
     * The base for every widget row. The drag hooks from ViewHolderActions do nothing
     * here, and each subclass casts the model to its own type in bind.
     */
    abstract inner class WidgetViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), ViewHolderActions {

        override fun onSelected() {
            // no-op
        }

        override fun onClear() {
            // no-op
        }

        /**
         * Fills the row from a model whose runtime type matches the holder's view type. A holder
         * can be rebound to a different model of the same type, so each bind sets every view it
         * uses.
         */
        abstract fun bind(item: WidgetModel)
    }

    /**
     * Row for a single car: it shows the state of charge, the distance and the name as plain text.
     */
    inner class CarViewHolder(itemView: View) : WidgetViewHolder(itemView) {
        private val reorderStateLayout: ConstraintLayout = itemView.findViewById(R.id.car_widget_reorder_state_layout)
        @JvmField val visibilityCheckBox: CheckBox? = itemView.findViewById(R.id.visibility_cb)
        private val batteryTitleView: TextView = itemView.findViewById(R.id.car_widget_battery_title_tv)
        private val arrowView: ImageView = itemView.findViewById(R.id.item_car_arrow_iv)
        private val distanceTitleView: TextView = itemView.findViewById(R.id.car_widget_distance_title_tv)
        private val titleView: TextView = itemView.findViewById(R.id.car_widget_title_tv)

        override fun bind(item: WidgetModel) {
            val carModel = item as WidgetModel.CarModel

            batteryTitleView.text = carModel.socValue.toString()

            distanceTitleView.text = carModel.distanceValue.toString()

            titleView.text = carModel.name

            // In edit mode the listener is removed before isChecked is set, because setting
            // isChecked on a recycled checkbox would otherwise fire the previous row's listener. A
            // checked box means the widget is not hidden.
            if (customLayout) {
                reorderStateLayout.setVisibility(VISIBLE)
                visibilityCheckBox?.run {
                    setOnCheckedChangeListener(null)
                    isChecked = !carModel.hidden
                    setOnCheckedChangeListener(WidgetCheckedListener(this@WidgetsAdapter2, carModel, this@CarViewHolder, 0))
                }
            } else {
                // Locking only clears the long-clickable flag. Any long-click listener attached by
                // an earlier bind stays on the view.
                if (clicksLocked) {
                    itemView.setLongClickable(false)
                } else {
                    itemView.setLongClickable(true)
                    itemView.setOnLongClickListener(
                        WidgetLongClickListener(
                            this@WidgetsAdapter2,
                            0
                        )
                    )
                }
            }
            // Whether the navigation arrow shows comes from a boolean resource, so it can differ
            // by build or configuration and not by model.
            arrowView.isVisible = itemView.resources.getBoolean(R.bool.displayWidgetNavigationArrow)
        }
    }

    /**
     * Row for two cars side by side. Index 0 fills the first column and index 1 the second, so
     * socValue, distanceValue and name must each have at least two entries or bind throws.
     */
    inner class TwoCarsViewHolder(itemView: View) : WidgetViewHolder(itemView) {

        private val firstBatteryTitleView: TextView = itemView.findViewById(R.id.car_widget_first_battery_title_tv)
        private val firstDistanceTitleView: TextView = itemView.findViewById(R.id.car_widget_first_distance_title_tv)
        private val batteryTitleView: TextView = itemView.findViewById(R.id.car_widget_battery_title_tv)
        private val distanceTitleView: TextView = itemView.findViewById(R.id.car_widget_distance_title_tv)
        private val titleView: TextView = itemView.findViewById(R.id.car_widget_title_tv)
        private val secondTitleView: TextView = itemView.findViewById(R.id.car_widget_second_title_tv)

        private val reorderStateLayout: ConstraintLayout = itemView.findViewById(R.id.car_widget_reorder_state_layout)
        @JvmField val visibilityCheckBox: CheckBox? = itemView.findViewById(R.id.visibility_cb)

        override fun bind(item: WidgetModel) {
            item as WidgetModel.TwoCarsModel
            firstBatteryTitleView.text = item.socValue[0].toString()
            firstDistanceTitleView.text = item.distanceValue[0].toString()
            titleView.text = item.name[0]

            batteryTitleView.text = item.socValue[1].toString()
            distanceTitleView.text = item.distanceValue[1].toString()
            secondTitleView.text = item.name[1].toString()

            if (customLayout) {
                reorderStateLayout.setVisibility(VISIBLE)
                visibilityCheckBox?.run {
                    setOnCheckedChangeListener(null)
                    isChecked = !item.hidden
                    setOnCheckedChangeListener(WidgetCheckListener(this@WidgetsAdapter2, item, this@TwoCarsViewHolder, 2))
                }
            } else {
                // Outside edit mode the row background is set to transparent, which also covers
                // recycled views.
                itemView.setBackgroundColor(itemView.resources.getColor(android.R.color.transparent, null))
                if (clicksLocked) {
                    itemView.setLongClickable(false)
                } else {
                    itemView.setLongClickable(true)
                    itemView.setOnLongClickListener(
                        AdapterLongClickHandler(
                            this@WidgetsAdapter2,
                            3
                        )
                    )
                }
            }
        }
    }

    /**
     * Askoma water heater row with a 0 to 100 power slider, a value label that follows the thumb,
     * a temperature view and up to three status lines.
     */
    inner class AskomaViewHolder(itemView: View) : WidgetViewHolder(itemView) {
        private val titleView: TextView? = itemView.findViewById(R.id.widget_askoma_device_title_tv)
        private val powerView: TextView? = itemView.findViewById(R.id.widget_askoma_device_power_tv)
        private val status1View: TextView? = itemView.findViewById(R.id.status1ValueTv)
        private val status2View: TextView? = itemView.findViewById(R.id.status2ValueTv)
        private val status3View: TextView? = itemView.findViewById(R.id.status3ValueTv)
        private val statusesContainer: LinearLayout? = itemView.findViewById(R.id.statusesContainer)
        private val temperatureView: AskomaDeviceTemperatureView? = itemView.findViewById(R.id.widget_askoma_device_temperature_tv)
        /**
         * Built once per holder. The init block adds the "range" labels a single time, so bind
         * does not add them again.
         */
        private val sliderLabels = SliderLabels(
            itemView.context,
            itemView.context.resources.getColor(R.color.slider_labels, null)
        )
        private val last24hEnergyView: TextView? = itemView.findViewById(R.id.widget_askoma_device_last_24h_energy_tv)
        private val reorderStateLayout: ConstraintLayout = itemView.findViewById(R.id.askoma_reorder_state_layout)
        private val widgetLayout: ConstraintLayout = itemView.findViewById(R.id.askoma_widget_layout)
        @JvmField val visibilityCheckBox: CheckBox = itemView.findViewById(R.id.visibility_cb)
        private val slider: Slider = itemView.findViewById(R.id.widget_askoma_device_slider_container)
        private val sliderValueView: TextView = itemView.findViewById(R.id.tvSlider)
        private val sliderLayout: ConstraintLayout = itemView.findViewById(R.id.widget_water_heater_slider_lt)
        private val modeView: TextView = itemView.findViewById(R.id.widget_water_heater_mode_tv)

        init {
            sliderLabels.addLabels(
                itemView.findViewById<LinearLayout>(R.id.widget_askoma_device_seekbar_container),
                "range"
            )
        }

        override fun bind(item: WidgetModel) {
            item as WidgetModel.AskomaModel
            // Mode name
            modeView.text = item.waterHeaterModeName

            // Slider
            sliderLayout.isVisible = true
            // The slider accepts input only when the heater mode is 1. Edit mode turns it off
            // again further down.
            slider.isEnabled = item.waterHeaterMode == 1

            // Device Name
            titleView?.text = item.modelName ?: itemView.context.getString(R.string.askoma)

            // Device Power
            powerView?.text = "${item.currentPower.toInt()} W"

            // Device temperature
            temperatureView?.setTemperatures(item.state, item.temperatures)

            // Last 24h energy
            val last24hValue = String.format(getLocale(), "%.1f", item.consumption)
            // Both branches wrap the formatted number in HTML, and only the helper differs,
            // depending on the current Oem. A consumption of 12.34 gives "12,3" with the German
            // locale, then the number is bolded, then "kWh" is appended.
            val last24hText = if (Oem.SOLAREINS.isCurrent() || Oem.ABB.isCurrent()) {
                String.format("%skWh", htmlBlackBold(last24hEnergyView?.context, last24hValue))
            } else {
                String.format("%skWh", boldHtml(last24hValue))
            }
            last24hEnergyView?.text = Html.fromHtml(last24hText, Html.FROM_HTML_MODE_LEGACY)

            // Slider
            slider.clearOnSliderTouchListeners()
            // Touch listeners were cleared just above, so a recycled holder does not keep the
            // previous model's listener. The value is set while the range is still 0 to 100, so
            // heaterStep is expected to lie in 0..100.
            slider.value = item.heaterStep.toFloat()
            slider.stepSize = 1f
            slider.valueFrom = 0f
            slider.valueTo = 100f
            // Positions the value label after the new value is in place, since the label's x is
            // derived from that value.
            updateSliderLabel()

            // Status
            if (item.status1 != null || item.status2 != null || item.status3 != null) {
                // The container shows when at least one status is non-null. Each status that is
                // null or empty then hides its own view: with status1 null and status2 set, only
                // status2 is shown.
                statusesContainer?.visibility = View.VISIBLE
                val status1Value = item.status1 ?: ""
                val status2Value = item.status2 ?: ""
                val status3Value = item.status3 ?: ""

                // Configure status 1
                if (status1Value.isEmpty()) {
                    status1View?.isGone = true
                } else {
                    status1View?.isGone = false
                    status1View?.text = status1Value
                }

                // Configure status 2
                if (status2Value.isEmpty()) {
                    status2View?.isGone = true
                } else {
                    status2View?.isGone = false
                    status2View?.text = status2Value
                }

                // Configure status 3
                if (status3Value.isEmpty()) {
                    status3View?.isGone = true
                } else {
                    status3View?.isGone = false
                    status3View?.text = status3Value
                }

            } else {
                statusesContainer?.visibility = View.GONE
            }

            // In edit mode the whole widget, the slider and its value label are disabled or
            // hidden, leaving only the visibility checkbox to act on.
            if (customLayout) {
                reorderStateLayout.setVisibility(VISIBLE)
                widgetLayout.isEnabled = false
                with(visibilityCheckBox) {
                    setOnCheckedChangeListener(null)
                    isChecked = !item.hidden
                    setOnCheckedChangeListener(
                        VisibilityCheckedHandler(
                            this@WidgetsAdapter2,
                            item,
                            this@AskomaViewHolder,
                            0
                        )
                    )
                }
                sliderValueView.isVisible = false
                slider.isEnabled = false
            } else {
                // The flags are set before the early return, so a locked row still ends up
                // non-clickable and non-long-clickable.
                itemView.setLongClickable(!clicksLocked)
                itemView.setClickable(!clicksLocked)

                // A locked row stops here with no click, long-click or slider listeners attached.
                // Because listeners were cleared earlier in bind, it has none at all.
                if (clicksLocked) return
                itemView.setOnLongClickListener(ViewHolderLongClickHandler(this@WidgetsAdapter2, 0))
                itemView.setOnClickListener(
                    InverterClickHandler(
                        1,
                        this@WidgetsAdapter2,
                        item
                    )
                )
                // The label text is blanked while the thumb is dragged. When the drag ends, the
                // label is moved to the new value, the value is written into the model as
                // heaterStep, and the model is passed to actionListener.
                slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                    override fun onStartTrackingTouch(slider: Slider) {
                        sliderValueView.text = ""
                    }

                    // The model is changed in place before the callback, so a later rebind shows
                    // the dragged value even before any update arrives.
                    override fun onStopTrackingTouch(slider: Slider) {
                        updateSliderLabel()
                        item.heaterStep = slider.value.toInt()
                        actionListener?.onSucceeded(item)
                    }
                })
            }
        }

        /**
         * Places the value label over the thumb. The thumb's share of the range is scaled by the
         * track width and offset by the slider's x plus half its side padding. Worked example:
         * range 0 to 100, value 40, track width 600, x 20, padding 40 gives 0.4 * 600 + (20 + 20)
         * = 280.
         */
        @SuppressLint("SetTextI18n")
        fun updateSliderLabel() {
            // Calculate the position of the text
            val valueRange = slider.valueTo - slider.valueFrom
            val thumbOffset = (slider.value - slider.valueFrom) / valueRange
            // Before layout the slider reports a track width of 0. The adapter's last known width
            // is used instead, so the label is not pinned to the left edge.
            val trackWidth = if (slider.trackWidth != 0) slider.trackWidth else sliderTrackWidth
            val thumbTextPosition = thumbOffset * trackWidth + (slider.x + slider.trackSidePadding / 2)

            // Only a real measurement is stored, so a 0 never overwrites a good value.
            if (slider.trackWidth != 0) {
                sliderTrackWidth = slider.trackWidth
            }

            // Text width
            val text = slider.value.roundToInt().toString()
            // The label text is measured with a 14-pixel default typeface. That width is used only
            // to pull the label back at the far end of the track.
            val textPaint = TextPaint().apply {
                textSize = 14f
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
            }
            val textWidth = textPaint.measureText(text)
            // The end-of-track check compares with a fixed 100, which matches this slider's
            // valueTo.
            val sliderMax = 100f.roundToInt()

            val sliderLabelCurrentValue = slider.value.roundToInt()

            // At 100 the label moves left by half its text width so it stays inside the track. For
            // "100" measuring 24 pixels at position 640, x becomes 628. At every other value, x is
            // the thumb position itself.
            sliderValueView.apply {
                x =
                    if (sliderLabelCurrentValue == sliderMax) thumbTextPosition - (textWidth / 2f) else thumbTextPosition
                setText("${slider.value.roundToInt()}")
            }
        }
    }

    /**
     * Power flow row. It passes the model's live flow data to PowerFlowView and starts or stops
     * its animations.
     */
    inner class PowerFlowViewHolder(itemView: View) : WidgetViewHolder(itemView) {
        @JvmField val powerFlowView: PowerFlowView = itemView.findViewById(R.id.fragment_dashboard_poweflow_widget)
        private val reorderStateLayout: ConstraintLayout = itemView.findViewById(R.id.power_flow_reorder_state_layout)
        @JvmField val visibilityCheckBox: CheckBox? = itemView.findViewById(R.id.visibility_cb)
        private val gardeTecLayout: ViewGroup = itemView.findViewById(R.id.plant_performance_lt)
        private val productionTodayLayout: ConstraintLayout = itemView.findViewById(R.id.production_today_lt)

        override fun bind(item: WidgetModel) {
            item as WidgetModel.CurrentFlowModel
            // The language-only Locale.GERMAN is used here, unlike the Locale.GERMANY that
            // getLocale returns for the other rows.
            val locale = if (germanLocale) Locale.GERMAN else Locale.US
            powerFlowView.setLocale(locale)

            val powerFlowData = item.powerFlowData
            // Animations run and data is pushed only for an active stream. With null data or an
            // inactive stream, the animations are stopped and the view keeps whatever it last
            // showed.
            if (powerFlowData != null && powerFlowData.isActiveStream) {
                powerFlowView.startAnimations()
                powerFlowView.setPowerFlowData(powerFlowData.powerFlowGroups())
                powerFlowView.setArrowsSpeed(powerFlowData)
                powerFlowView.animateFlowData(powerFlowData)
                powerFlowView.showFlowData(powerFlowData)
                powerFlowView.updateFlowData(powerFlowData)
            } else {
                powerFlowView.stopAnimations()
            }
            // In edit mode the flow view is disabled and only the visibility checkbox is wired.
            if (customLayout) {
                reorderStateLayout.setVisibility(VISIBLE)
                with(powerFlowView) {
                    isEnabled = false
                }
                visibilityCheckBox?.run {
                    setOnCheckedChangeListener(null)
                    isChecked = !item.hidden
                    setOnCheckedChangeListener(
                        WidgetCheckListener(
                            this@WidgetsAdapter2,
                            item,
                            this@PowerFlowViewHolder,
                            1
                        )
                    )
                }
            } else {
                // The three click targets are wired whether or not clicks are locked. Only the
                // long click depends on clicksLocked.
                itemView.setOnClickListener(FormClickListener(item, this@PowerFlowViewHolder, this@WidgetsAdapter2, 2))
                gardeTecLayout.setOnClickListener(
                    ActionClickListener(item, this@WidgetsAdapter2)
                )
                productionTodayLayout.setOnClickListener(
                    ClickAction(4, item, this@WidgetsAdapter2)
                )
                if (clicksLocked) {
                    itemView.setLongClickable(false)
                } else {
                    itemView.setLongClickable(true)
                    itemView.setOnLongClickListener(
                        AdapterLongClickHandler(this@WidgetsAdapter2, 2)
                    )
                }
            }
        }
    }

    /**
     * Car charger row. It hands the model, locale and selection state to CarChargerWidget.
     */
    inner class CarChargerViewHolder(itemView: View) : WidgetViewHolder(itemView) {
        private val reorderStateLayout: ConstraintLayout? = itemView.findViewById(R.id.car_charger_reorder_state_layout)
        private val widgetLayout: ConstraintLayout? = itemView.findViewById(R.id.car_charger_widget_layout)
        @JvmField val visibilityCheckBox: CheckBox? = itemView.findViewById(R.id.visibility_cb)
        private val minChargeQuantityLayout: ConstraintLayout? = itemView.findViewById(R.id.car_charger_min_charge_quantity_layout)
        private val carChargerWidget: CarChargerWidget = itemView.findViewById(R.id.item_car_charger_widget)

        override fun bind(item: WidgetModel) {
            item as WidgetModel.CarChargerModel
            with(carChargerWidget) {
                setLocale(germanLocale)
                setData(item)
                // The widget shows progress only on the row at selectedPosition.
                setProgress(selectedPosition == adapterPosition)
            }

            if (customLayout) {
                reorderStateLayout?.setVisibility(VISIBLE)
                widgetLayout?.setEnabled(false)
                visibilityCheckBox?.run {
                    setOnCheckedChangeListener(null)
                    isChecked = !item.hidden
                    setOnCheckedChangeListener(
                        WidgetToggleListener(
                            this@WidgetsAdapter2,
                            item,
                            this@CarChargerViewHolder,
                            0
                        )
                    )
                }
            } else {
                // When clicks are locked, the clickable constructor flag decides whether taps
                // still open anything. With clickable false, the row stops here with no tap
                // listeners attached.
                if (clicksLocked) {
                    itemView.setLongClickable(false)
                    itemView.setClickable(clickable)

                    if (!clickable) return
                    itemView.setOnClickListener(
                        InverterClickHandler(
                            2,
                            this@WidgetsAdapter2,
                            item
                        )
                    )
                    minChargeQuantityLayout?.setOnClickListener(
                        ActionClickListener(0, this@WidgetsAdapter2, item)
                    )
                } else {
                    // Unlocked rows get a tap action, a long click, and a separate handler for the
                    // minimum-charge-quantity area.
                    itemView.setLongClickable(true)
                    itemView.setClickable(true)
                    itemView.setOnClickListener(ClickAction(3, this@WidgetsAdapter2, item))
                    itemView.setOnLongClickListener(
                        AdapterLongClickHandler(this@WidgetsAdapter2, 1)
                    )
                    minChargeQuantityLayout?.setOnClickListener(
                        ClickHandler(4, this@WidgetsAdapter2, item)
                    )
                }
            }
        }
    }

    /**
     * Bidirectional charger row: mode, current power, charged and discharged energy over 24 hours,
     * a two-thumb limit slider and an optional minimum-charge block.
     */
    inner class BiDirectionalChargerViewHolder(itemView: View) : WidgetViewHolder(itemView) {
        private val reorderStateLayout: ConstraintLayout = itemView.findViewById(R.id.bi_directional_charger_reorder_state_layout)
        private val widgetLayout: LinearLayout = itemView.findViewById(R.id.bi_directional_charger_widget_layout)
        @JvmField val visibilityCheckBox: CheckBox = itemView.findViewById(R.id.visibility_cb)
        private val minChargeEndTimeView: TextView = itemView.findViewById(R.id.car_charger_min_charge_end_time)
        private val minChargeAmountView: TextView = itemView.findViewById(R.id.car_charger_min_charge_amount_tv)
        private val minChargeQuantityLayout: LinearLayout =
            itemView.findViewById(R.id.car_charger_min_charge_quantity_layout)
        private val titleView: TextView? = itemView.findViewById(R.id.widget_bi_directional_charger_device_title_tv)
        private val modeView: TextView? = itemView.findViewById(R.id.widget_bi_directional_charger_mode_tv)
        private val loadingView: ProgressBar? = itemView.findViewById(R.id.widget_bi_directional_charger__loading)

        private val currentPowerLayout: LinearLayout? =
            itemView.findViewById(R.id.widget_bi_directional_charger_current_power_layout)
        private val currentPowerView: TextView? = itemView.findViewById(R.id.widget_bi_directional_charger_current_power_tv)
        private val chargedConsumptionView: TextView? =
            itemView.findViewById(R.id.widget_bi_directional_charger_charged_consumption_tv)
        private val dischargedConsumptionView: TextView? =
            itemView.findViewById(R.id.widget_bi_directional_charger_discharged_consumption_tv)

        private val seekbarContainer: LinearLayout? = itemView.findViewById(R.id.widget_bi_directional_seekbar_container)
        private val modeLayout: LinearLayout? = itemView.findViewById(R.id.widget_bi_directional_charger_mode_layout)

        private val rangeSlider: BiDirectionalRangeSliderWidget? =
            itemView.findViewById(R.id.widget_bi_directional_slider)

        override fun bind(item: WidgetModel) {
            item as WidgetModel.BidDirectionalChargerModel

            // Slider reset
            rangeSlider?.clearOnSliderTouchListeners()

            // Configure title
            titleView?.text = item.name ?: itemView.context.getString(R.string.bi_directional_charger)
            // Configure mode
            val modeName = when (item.settingsType) {
                // settingsType maps to a mode label: for example 1 shows ONLY_SOLAR and 6 shows
                // MIN_CHARGE_QUANTITY. Type 3 and any unlisted number fall through to
                // DO_NOT_CHARGE.
                0 -> CarChargerMode.ALWAYS_CHARGE
                1 -> CarChargerMode.ONLY_SOLAR
                2 -> CarChargerMode.SOLAR_AND_TARIFF_OPTIMIZED
                4 -> CarChargerMode.CONSTANT_CURRENT
                5 -> CarChargerMode.MINIMAL_AND_SOLAR
                6 -> CarChargerMode.MIN_CHARGE_QUANTITY
                7 -> CarChargerMode.CHARGING_TARGET
                else -> CarChargerMode.DO_NOT_CHARGE
            }
            modeView?.setText(modeName.labelRes)


            // For type 3 the power block is made INVISIBLE instead of GONE, so it keeps its space
            // and the layout does not shift.
            if (item.settingsType == 3) {
                this.currentPowerLayout?.visibility = View.INVISIBLE
            } else {
                this.currentPowerLayout?.visibility = View.VISIBLE
            }

            // Show progress for the selected item
            if (adapterPosition == selectedPosition) {
                // The progress bar shows only on the row that matches selectedPosition.
                loadingView?.visibility = View.VISIBLE
            } else {
                loadingView?.visibility = View.GONE
            }

            // Current power
            val currentPower = item.currentPower
            // The power is divided by 1000 before formatting, so 2500 shows as 2.5 (2,5 with the
            // German locale). The helper that wraps the number in HTML depends on the current Oem.
            val currentPowerValue = if (Oem.SOLAREINS.isCurrent() || Oem.ABB.isCurrent()) {
                htmlBlackBold(
                    itemView.context, String.format(
                        getLocale(),
                        "%.1f",
                        currentPower / 1000
                    )
                )
            } else {
                boldHtml(
                    String.format(
                        getLocale(),
                        "%.1f",
                        currentPower / 1000
                    )
                )
            }
            // Locale.US here only joins the already formatted number and "kW", so the German comma
            // from the step above is kept.
            currentPowerView?.text = Html.fromHtml(
                String.format(
                    Locale.US,
                    "%skW",
                    currentPowerValue
                ),
                Html.FROM_HTML_MODE_LEGACY
            )
            // Charged consumption
            val consumptionCharged = item.consumptionLast24HCharged
            // Charged energy for the last 24 hours, formatted to one decimal in the adapter's
            // locale and wrapped in HTML by the Oem-dependent helper.
            val consumptionChargedValue = if (Oem.SOLAREINS.isCurrent() || Oem.ABB.isCurrent()) {
                htmlBlackBold(
                    itemView.context, String.format(
                        getLocale(),
                        "%.1f",
                        item.consumptionLast24HCharged
                    )
                )
            } else {
                boldHtml(
                    String.format(
                        getLocale(),
                        "%.1f",
                        consumptionCharged
                    )
                )
            }

            // The value, already wrapped in HTML, goes through boldHtml again when it is inserted
            // into the string resource. The resource text is then parsed as HTML below.
            val chargedText = chargedConsumptionView?.context?.resources?.getString(
                R.string.bi_directional_charger_widget_charged_value,
                boldHtml(consumptionChargedValue)
            )
            chargedConsumptionView?.text = Html.fromHtml(
               chargedText,
                Html.FROM_HTML_MODE_LEGACY
            )
            // Discharged consumption
            val consumptionDischarged = item.consumptionLast24HDischarged
            // Discharged energy is built the same way as charged energy, from
            // consumptionLast24HDischarged.
            val consumptionDischargedValue = if (Oem.SOLAREINS.isCurrent() || Oem.ABB.isCurrent()) {
                htmlBlackBold(
                    itemView.context, String.format(
                        getLocale(),
                        "%.1f",
                        item.consumptionLast24HDischarged
                    )
                )
            } else {
                boldHtml(
                    String.format(
                        getLocale(),
                        "%.1f",
                        consumptionDischarged
                    )
                )
            }

            // As with the charged text, the wrapped value is passed through boldHtml once more
            // before it is inserted into its resource string.
            val dischargedText = dischargedConsumptionView?.context?.resources?.getString(
                R.string.bi_directional_charger_widget_discharged_value,
                boldHtml(consumptionDischargedValue)
            )
            dischargedConsumptionView?.text = Html.fromHtml(
                dischargedText, Html.FROM_HTML_MODE_LEGACY
            )

            // Configure seek bar
            SliderLabels(itemView.context, 100,
                itemView.context.resources.getColor(R.color.slider_labels, null),
                item.values
            )
                .addLabels(seekbarContainer, "set_with_1_step")

            // Both thumbs share a 0 to 100 range with step 1. The Material slider rejects values
            // that fall outside the range or off the step, so both limits must be whole numbers in
            // 0..100.
            rangeSlider?.apply {
                valueFrom = 0f
                valueTo = 100f
                stepSize = 1f

                // The first thumb is the discharging limit and the second is the charging limit,
                // so the discharging limit is expected to be the lower of the two.
                setValues(listOf(item.dischargingLimit.toFloat(), item.chargingLimit.toFloat()))
            }

            // In edit mode the limits cannot be dragged and only the visibility checkbox is wired.
            if (customLayout) {
                reorderStateLayout.setVisibility(VISIBLE)
                widgetLayout.setEnabled(false)
                with(visibilityCheckBox) {
                    setOnCheckedChangeListener(null)
                    isChecked = !item.hidden
                    setOnCheckedChangeListener(
                        CheckedChangeDispatcher(
                            this@WidgetsAdapter2,
                            item,
                            this@BiDirectionalChargerViewHolder,
                            0
                        )
                    )
                }
                // This runs after setValues, so the thumbs still show the model's limits while the
                // slider is disabled.
                rangeSlider?.isEnabled = false
            } else {
                if (clicksLocked) {
                    rangeSlider?.isEnabled = false
                } else {
                    // A listener is added only when clicks are unlocked. It was cleared at the top
                    // of bind, so a recycled holder never keeps two.
                    rangeSlider?.addOnSliderTouchListener(RangeSliderListener(item, this@WidgetsAdapter2))
                    minChargeQuantityLayout.setOnClickListener(
                        ClickActionListener(2, this@WidgetsAdapter2, item)
                    )
                }
            }

            // The minimum-charge block shows only for type 6, the MIN_CHARGE_QUANTITY mode, with
            // its target time and its amount in kWh.
            if (item.settingsType == 6) {
                minChargeQuantityLayout.visibility = View.VISIBLE
                // Parses an ISO-8601 timestamp in UTC with milliseconds and a literal Z.
                val parser =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }
                // The output formatter keeps the device's default time zone, so the UTC time is
                // shown as local time.
                val outputFormatter = SimpleDateFormat("MMM d yyy, HH:mm", Locale.getDefault())

                // A null or unparsable target time falls back to the current time, so the row
                // always shows some time.
                val date = item.minimumChargeTargetTime?.let {
                    try {
                        parser.parse(it)
                    } catch (e: Exception) {
                        null
                    }
                } ?: Date()

                val timeString = date?.let { outputFormatter.format(it) } ?: null

                minChargeEndTimeView.text = timeString
                minChargeAmountView.text = "${item.minimumChargeTargetAmount} kWh"
            } else {
                minChargeQuantityLayout.visibility = View.GONE
            }

            // These listeners are attached whenever clicks are unlocked, including in edit mode,
            // and the flags below then make the mode area and the row follow clicksLocked.
            if (!clicksLocked) {
                modeLayout?.setOnClickListener(app.editsensor.ActionClickListener(2, this@WidgetsAdapter2, item))
                itemView.setOnLongClickListener(LongClickHandler(1, this@WidgetsAdapter2))
                modeLayout?.setOnLongClickListener(ViewLongClickHandler(this@WidgetsAdapter2, 0))
            }
            itemView.setLongClickable(!clicksLocked)
            modeLayout?.setLongClickable(!clicksLocked)
            modeLayout?.setClickable(!clicksLocked)
        }

    }

    /**
     * Home appliance row. It hands the model and selection state to HomeApplianceWidget.
     */
    inner class HomeApplianceViewHolder(itemView: View) : WidgetViewHolder(itemView) {
        private val reorderStateLayout: ConstraintLayout? =
            itemView.findViewById(R.id.home_appliance_reorder_state_layout)
        private val widgetLayout: ConstraintLayout? = itemView.findViewById(R.id.home_appliance_widget_layout)
        @JvmField val visibilityCheckBox: CheckBox? = itemView.findViewById(R.id.visibility_cb)
        private val homeApplianceWidget: HomeApplianceWidget =
            itemView.findViewById(R.id.item_home_appliances_widget)
        private val startUntilLayout: ConstraintLayout =
            itemView.findViewById(R.id.home_appliance_start_until_layout)

        override fun bind(item: WidgetModel) {
            item as WidgetModel.HomeApplianceModel
            with(homeApplianceWidget) {
                setData(item)
                // The widget shows progress only on the row at selectedPosition.
                setProgress(selectedPosition == adapterPosition)
            }

            if (customLayout) {
                reorderStateLayout?.visibility = VISIBLE
                widgetLayout?.isEnabled = false
                visibilityCheckBox?.run {
                    setOnCheckedChangeListener(null)
                    isChecked = !item.hidden
                    setOnCheckedChangeListener(
                        CheckedChangeHandler(
                            this@WidgetsAdapter2,
                            item,
                            this@HomeApplianceViewHolder,
                            0
                        )
                    )
                }
            } else {
                // When locked, the flags are cleared but listeners from an earlier bind are not
                // removed.
                if (clicksLocked) {
                    itemView.setLongClickable(false)
                    itemView.setClickable(false)
                } else {
                    itemView.setLongClickable(true)
                    itemView.setClickable(true)
                    itemView.setOnClickListener(ClickActionListener(1, this@WidgetsAdapter2, item))
                    startUntilLayout.setOnClickListener(app.editsensor.ActionClickListener(1, this@WidgetsAdapter2, item))
                    itemView.setOnLongClickListener(
                        LongClickHandler(
                            0,
                            this@WidgetsAdapter2
                        )
                    )
                }
            }
        }
    }

    /**
     * Water heater row with a slider that is either a continuous range or a set of discrete steps
     * taken from the model's values list.
     */
    inner class WaterHeaterViewHolder(itemView: View) : WidgetViewHolder(itemView) {
        private val titleView: TextView? = itemView.findViewById(R.id.widget_water_heater_device_title_tv)
        private val currentPowerView: TextView? =
            itemView.findViewById(R.id.widget_water_heater_current_power_tv)
        private val currentConsumptionView: TextView? =
            itemView.findViewById(R.id.widget_water_heater_current_consumption_tv)
        private val seekbarContainer: LinearLayout? = itemView.findViewById(R.id.widget_water_heater_device_seekbar_container)
        private val reorderStateLayout: ConstraintLayout = itemView.findViewById(R.id.water_heater_reorder_state_layout)
        private val widgetLayout: ConstraintLayout = itemView.findViewById(R.id.water_heater_widget_layout)
        @JvmField val visibilityCheckBox: CheckBox = itemView.findViewById(R.id.visibility_cb)
        private val slider: Slider = itemView.findViewById(R.id.widget_water_heater_device_slider)
        @JvmField val sliderValueView: TextView = itemView.findViewById(R.id.tvSlider)
        private val temperatureView: AskomaDeviceTemperatureView? = itemView.findViewById(R.id.widget_water_heater_temperatures_tv)
        private val indicesContainer: LinearLayout = itemView.findViewById(R.id.widget_water_heater_indices)
        private val sliderLayout: ConstraintLayout = itemView.findViewById(R.id.widget_water_heater_slider_lt)
        private val modeView: TextView = itemView.findViewById(R.id.widget_water_heater_mode_tv)

        override fun bind(item: WidgetModel) {
            item as WidgetModel.WaterHeaterModel

            // Mode name
            modeView.text = item.waterHeaterMode?.name

            // Name
            titleView?.text = item.name ?: itemView.context.getString(R.string.water_heater)


            // With no temperatures, the index views are laid out in a row and the temperature view
            // is hidden. With temperatures, they are stacked in a column under the visible
            // temperature view.
            val temperatures = item.temperatures
            if (temperatures.isNullOrEmpty()) {
                indicesContainer.orientation = LinearLayout.HORIZONTAL
                temperatureView?.visibility = View.GONE
            } else {
                temperatureView?.setBoilerTemperatures(item.state, temperatures)
                indicesContainer.orientation = LinearLayout.VERTICAL
                temperatureView?.visibility = View.VISIBLE
            }

            // Current power
            if (item.currentPercent != null && item.currentPercent != -1) {
                // A known percentage (non-null and not -1) is shown in place of power.
                val powerValue = if (Oem.SOLAREINS.isCurrent() || Oem.ABB.isCurrent()) {
                    htmlBlackBold(
                        itemView.context, item.currentPercent.toString()
                    )
                } else {
                    boldHtml(
                        item.currentPercent.toString()
                    )
                }
                // The doubled percent sign in the format prints one literal "%", so 45 shows as
                // "45%".
                val powerText = String.format(getLocale(), "%s%%", powerValue)

                currentPowerView?.text = Html.fromHtml(powerText, Html.FROM_HTML_MODE_LEGACY)
            } else {
                // Without a percentage, power is shown in kW: 1800 divided by 1000 shows as 1.8
                // (1,8 with the German locale).
                val currentPowerNumber = String.format(getLocale(), "%.1f", item.power / 1000)
                val currentPowerValue = if (Oem.SOLAREINS.isCurrent() || Oem.ABB.isCurrent()) {
                    htmlBlackBold(
                        itemView.context, currentPowerNumber
                    )
                } else {
                    boldHtml(
                        currentPowerNumber
                    )
                }

                val currentPowerText = String.format(
                    getLocale(),
                    "%skW",
                    currentPowerValue
                )

                currentPowerView?.text =
                    Html.fromHtml(currentPowerText, Html.FROM_HTML_MODE_LEGACY)
            }

            // Consumption
            val consumption = String.format(getLocale(), "%.1f", item.consumption)
            // Consumption is formatted to one decimal in the adapter's locale and wrapped in HTML
            // by the Oem-dependent helper.
            val consumptionValue = if (Oem.SOLAREINS.isCurrent() || Oem.ABB.isCurrent()) {
                htmlBlackBold(
                    itemView.context, consumption
                )
            } else {
                boldHtml(
                    consumption
                )
            }

            // This format has no locale, but it only joins the already formatted text and "kWh",
            // so the result does not change with the locale.
            val consumptionText = String.format(
                "%skWh",
                consumptionValue
            )

            currentConsumptionView?.text =
                Html.fromHtml(consumptionText, Html.FROM_HTML_MODE_LEGACY)

            // Configure sliders

            val sliderType = item.sliderType
            // Any sliderType other than "range" is treated as a stepped slider.
            val isRange = sliderType == "range"

            // A new SliderLabels is built on each bind. For stepped sliders its count is one less
            // than the number of values, so five values give four steps.
            val sliderLabels = if (isRange) {
                SliderLabels(
                    itemView.context,
                    itemView.context.resources.getColor(
                        R.color.slider_labels,
                        null
                    )
                )
            } else {
                SliderLabels(
                    itemView.context,
                    item.values?.size?.minus(1) ?: 0,
                    itemView.context.resources.getColor(R.color.slider_labels, null),
                    item.values
                )
            }

            sliderLabels.addLabels(seekbarContainer, sliderType)

            when {
                // Heaters of type "HP" hide the whole slider area. Other types enable it only in
                // mode 1 with clicks unlocked.
                item.waterHeaterType == "HP" -> {
                    sliderLayout.isVisible = false
                }
                else -> {
                    sliderLayout.isVisible = true
                    val isDeviceWorking =
                        item.waterHeaterMode?.mode == 1 && !clicksLocked
                    slider.isEnabled = isDeviceWorking
                }
            }

            // Old touch listeners are removed before the range and value are set, so the previous
            // model's listener cannot fire for this row.
            slider.clearOnSliderTouchListeners()
            with(slider) {
                valueFrom = 0f
                // With a values list, the slider runs over indices 0 to size minus 1. Without one,
                // it runs from 0 to 100.
                valueTo = item.values?.size?.minus(1)?.toFloat() ?: 100f
                // A "set" slider shows the index of heaterStep in values: four values with
                // heaterStep equal to the third give 2, and a missing heaterStep gives 0. Any
                // other type uses heaterStep as the value itself, so it must lie within the range
                // set above.
                value = when {
                    sliderType == "set" -> item.values?.indexOfFirst { it == item.heaterStep }?.let {
                        if (it >= 0) {
                            it
                        } else 0
                    } ?: 0
                    else -> item.heaterStep
                }.toFloat()
                stepSize = 1f

                // Only range sliders show the custom value label and the Material floating label.
                // Stepped sliders hide both.
                val sliderLabelShown = isRange
                if (sliderLabelShown) {
                    sliderValueView.isVisible = true
                    updateSliderLabel()
                    labelBehavior = LabelFormatter.LABEL_FLOATING
                } else {
                    sliderValueView.isVisible = false
                    labelBehavior = LabelFormatter.LABEL_GONE
                }
            }

            if (customLayout) {
                reorderStateLayout.visibility = VISIBLE
                widgetLayout.isEnabled = false
                with(visibilityCheckBox) {
                    setOnCheckedChangeListener(null)
                    isChecked = !item.hidden
                    // Edit mode hides the value label even for range sliders, since the slider is
                    // disabled just below.
                    sliderValueView.isVisible = false
                    setOnCheckedChangeListener(
                        WidgetCheckedListener(
                            this@WidgetsAdapter2,
                            item,
                            this@WaterHeaterViewHolder,
                            2
                        )
                    )
                }
                slider.isEnabled = false
            } else {
                // The long-click flag follows clicksLocked. The tap, long-click and slider
                // listeners are attached only when unlocked, which leaves a locked row with no
                // slider listener.
                itemView.setLongClickable(!clicksLocked)
                if (!clicksLocked) {
                    itemView.setOnClickListener(ClickActionListener(4, this@WidgetsAdapter2, item))
                    itemView.setOnLongClickListener(
                        WidgetLongClickListener(
                            this@WidgetsAdapter2,
                            2
                        )
                    )
                    // The listener gets this holder as well as the model, which lets it reach this
                    // holder's label logic.
                    slider.addOnSliderTouchListener(
                        WaterHeaterSliderListener(
                            this,
                            item,
                            this@WidgetsAdapter2
                        )
                    )
                }
            }
        }

        /**
         * Same label placement as the Askoma holder. Here the slider's valueTo can be below 100,
         * and the shift at the far end still triggers only when the rounded value equals 100.
         */
        @SuppressLint("SetTextI18n")
        fun updateSliderLabel() {
            // Calculate the position of the text
            val valueRange = slider.valueTo - slider.valueFrom
            val thumbOffset = (slider.value - slider.valueFrom) / valueRange
            val trackWidth = if (slider.trackWidth != 0) slider.trackWidth else sliderTrackWidth
            val thumbTextPosition = thumbOffset * trackWidth + (slider.x + slider.trackSidePadding / 2)

            if (slider.trackWidth != 0) {
                sliderTrackWidth = slider.trackWidth
            }

            // Text width
            val text = slider.value.roundToInt().toString()
            val textPaint = TextPaint().apply {
                textSize = 14f
                typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL)
            }
            val textWidth = textPaint.measureText(text)
            val sliderMax = 100f.roundToInt()

            val sliderLabelCurrentValue = slider.value.roundToInt()

            sliderValueView.apply {
                x =
                    if (sliderLabelCurrentValue == sliderMax) thumbTextPosition - (textWidth / 2f) else thumbTextPosition
                setText("${slider.value.roundToInt()}")
            }
        }
    }

    /**
     * Row that hands its model to WelneFenWidget.
     */
    inner class WelneFenViewHolder(itemView: View) : WidgetViewHolder(itemView) {

        private val carChargerWidgetLayout: ConstraintLayout = itemView.findViewById(R.id.car_charger_widget_layout)
        private val reorderStateLayout: ConstraintLayout = itemView.findViewById(R.id.device_obnofen_reorder_state_layout)
        @JvmField val visibilityCheckBox: CheckBox? = itemView.findViewById(R.id.visibility_cb)
        private val welneFenWidget: WelneFenWidget =
            itemView.findViewById(R.id.item_device_obnofen_widget)

        override fun bind(item: WidgetModel) {
            item as WidgetModel.WelneFenModel2

            with(welneFenWidget) {
                setData(item)
            }

            if (customLayout) {
                reorderStateLayout.setVisibility(VISIBLE)
                carChargerWidgetLayout.setEnabled(false)
                visibilityCheckBox?.run {
                    setOnCheckedChangeListener(null)
                    isChecked = !item.hidden
                    setOnCheckedChangeListener(
                        WidgetCheckedListener(
                            this@WidgetsAdapter2,
                            item,
                            this@WelneFenViewHolder,
                            1
                        )
                    )
                }
            } else {
                // The tap listener is attached even when clicks are locked. Only the long click
                // follows clicksLocked.
                itemView.setOnClickListener(
                    ClickActionListener(3, this@WidgetsAdapter2, item)
                )
                if (clicksLocked) {
                    itemView.setLongClickable(false)
                } else {
                    itemView.setLongClickable(true)
                    itemView.setOnLongClickListener(
                        WidgetLongClickListener(
                            this@WidgetsAdapter2,
                            1
                        )
                    )
                }
            }
        }
    }

    /**
     * Smart plug row. It hands the locale, model and selection state to SmartPlugWidget.
     */
    inner class SmartPlugViewHolder(itemView: View) : WidgetViewHolder(itemView) {

        private val smartPlugWidget: SmartPlugWidget =
            itemView.findViewById(R.id.item_smart_plug_widget)
        private val reorderStateLayout: ConstraintLayout = itemView.findViewById(R.id.smart_plug_reorder_state_layout)
        @JvmField val visibilityCheckBox: CheckBox? = itemView.findViewById(R.id.visibility_cb)

        override fun bind(item: WidgetModel) {
            item as WidgetModel.SmartPlugModel
            with(smartPlugWidget) {
                setLocale(germanLocale)
                setData(item)
                setProgress(adapterPosition == selectedPosition)
            }

            if (customLayout) {
                reorderStateLayout.setVisibility(VISIBLE)
                smartPlugWidget.setEnabled(false)
                visibilityCheckBox?.run {
                    setOnCheckedChangeListener(null)
                    isChecked = !item.hidden
                    setOnCheckedChangeListener(
                        CheckedChangeDispatcher(
                            this@WidgetsAdapter2,
                            item,
                            this@SmartPlugViewHolder,
                            2
                        )
                    )
                }
            } else {
                // When locked, the flags are cleared but listeners from an earlier bind are not
                // removed.
                if (clicksLocked) {
                    itemView.setLongClickable(false)
                    itemView.setClickable(false)
                } else {
                    itemView.setLongClickable(true)
                    itemView.setClickable(true)
                    itemView.setOnClickListener(WidgetActionClickListener(0, this@WidgetsAdapter2, item))
                    itemView.setOnLongClickListener(ViewLongClickHandler(this@WidgetsAdapter2, 2))
                }
            }
        }
    }

    /**
     * Switches row. It hands the locale, model and selection state to SwitcherWidget.
     */
    inner class SwitcherViewHolder(itemView: View) : WidgetViewHolder(itemView) {
        private val switcherWidget: SwitcherWidget =
            itemView.findViewById(R.id.item_switches_widget)
        private val reorderStateLayout: ConstraintLayout = itemView.findViewById(R.id.switch_reorder_state_layout)
        @JvmField val visibilityCheckBox: CheckBox? = itemView.findViewById(R.id.visibility_cb)

        override fun bind(item: WidgetModel) {
            item as WidgetModel.SwitchesModel
            with(switcherWidget) {
                setLocale(germanLocale)
                setData(item)
                setProgress(adapterPosition == selectedPosition)
            }

            if (customLayout) {
                reorderStateLayout.setVisibility(VISIBLE)
                switcherWidget.isEnabled = false
                visibilityCheckBox?.run {
                    setOnCheckedChangeListener(null)
                    isChecked = !item.hidden
                    setOnCheckedChangeListener(
                        ControlCheckedListener(
                            this@WidgetsAdapter2,
                            item,
                            this@SwitcherViewHolder,
                            0
                        )
                    )
                }
            } else {
                // When locked, the flags are cleared but listeners from an earlier bind are not
                // removed.
                if (clicksLocked) {
                    itemView.setLongClickable(false)
                    itemView.setClickable(false)
                } else {
                    itemView.setLongClickable(true)
                    itemView.setClickable(true)
                    itemView.setOnClickListener(InverterClickHandler(3, this@WidgetsAdapter2, item))
                    itemView.setOnLongClickListener(CallbackLongClickHandler(this@WidgetsAdapter2, 3))
                }
            }
        }
    }

    /**
     * Heat pump row that fills one of two widgets, depending on the same Oem check that chose its
     * layout in onCreateViewHolder.
     */
    inner class HeatPumpViewHolder(itemView: View) : WidgetViewHolder(itemView) {
        /**
         * Both lookups are lazy, so findViewById runs only for the widget that bind actually
         * touches.
         */
        private val mHeatPumpWidget: HeatPumpWidget by lazy {
            itemView.findViewById<HeatPumpWidget>(R.id.item_heat_pump_widget)
        }
        private val mThermondoHeatPumpWidget: ThermondoHeatPumpWidget by lazy {
            itemView.findViewById<ThermondoHeatPumpWidget>(R.id.item_thermondo_heat_pump_widget)
        }

        private fun getThermondoWidget() = mThermondoHeatPumpWidget

        private val reorderStateLayout: ConstraintLayout = itemView.findViewById(R.id.heatpump_reorder_state_layout)
        @JvmField val visibilityCheckBox: CheckBox? = itemView.findViewById(R.id.visibility_cb)

        override fun bind(item: WidgetModel) {
            item as WidgetModel.HeatPumpModel

            // The Thermondo branch wires the dialog, night-drop and whisper callbacks before
            // setting data. The night-drop switch is wired only when the adapter was given a
            // fragment.
            when {
                Oem.THERMONDO.isCurrent() -> {
                    getThermondoWidget().setOnShowDialogListener(
                        InfoDialogCallback(this@WidgetsAdapter2)
                    )
                    fragment?.let {
                        getThermondoWidget().setNightDropSwitchListener(it, NightDropSwitchListener(this@WidgetsAdapter2))
                    }
                    getThermondoWidget().setWhisperSwitchListener(WhisperSwitchListener(this@WidgetsAdapter2))
                    getThermondoWidget().setData(item)
                    getThermondoWidget().setProgress(adapterPosition == selectedPosition)
                }
                else -> {
                    mHeatPumpWidget.setData(item)
                    mHeatPumpWidget.setProgress(adapterPosition == selectedPosition)
                }
            }

            // Edit mode disables whichever widget was filled above, using the same Oem check.
            if (customLayout) {
                reorderStateLayout.setVisibility(VISIBLE)
                when {
                    Oem.THERMONDO.isCurrent() -> getThermondoWidget().setEnabled(false)
                    else -> mHeatPumpWidget.setEnabled(false)
                }
                visibilityCheckBox?.run {
                    setOnCheckedChangeListener(null)
                    isChecked = !item.hidden
                    setOnCheckedChangeListener(
                        PredictionCheckedListener(
                            this@WidgetsAdapter2,
                            item,
                            this@HeatPumpViewHolder
                        )
                    )
                }
            } else {
                // When locked, the flags are cleared but listeners from an earlier bind are not
                // removed.
                if (clicksLocked) {
                    itemView.setLongClickable(false)
                    itemView.setClickable(false)
                } else {
                    itemView.setLongClickable(true)
                    itemView.setClickable(true)
                    itemView.setOnClickListener(ActionClickListener(2, this@WidgetsAdapter2, item))
                    itemView.setOnLongClickListener(WidgetLongClickListener2(this@WidgetsAdapter2))
                }
            }
        }
    }

    /**
     * Solar prediction row with two fixed day columns.
     */
    inner class PredictionViewHolder(itemView: View) : WidgetViewHolder(itemView) {

        private val predictionInfo: ConstraintLayout = itemView.findViewById(R.id.prediction_info)
        private val dayFirstView: TextView = itemView.findViewById(R.id.prediction_day_first_tv)
        private val valuesFirstView: TextView = itemView.findViewById(R.id.prediction_values_first_tv)
        private val firstValueXView: TextView = itemView.findViewById(R.id.firstValueX)
        private val firstValueKmView: TextView = itemView.findViewById(R.id.firstValueKm)

        private val daySecondView: TextView =
            itemView.findViewById(R.id.prediction_day_second_tv)
        private val valuesSecondView: TextView =
            itemView.findViewById(R.id.prediction_values_second_tv)
        private val secondValueXView: TextView = itemView.findViewById(R.id.secondValueX)
        private val secondValueKmView: TextView = itemView.findViewById(R.id.secondValueKm)
        private val reorderStateLayout: ConstraintLayout = itemView.findViewById(R.id.prediction_reorder_state_layout)
        @JvmField val visibilityCheckBox: CheckBox? = itemView.findViewById(R.id.visibility_cb)

        override fun bind(item: WidgetModel) {
            item as WidgetModel.PredictionModel
            // The info block is hidden when the list is empty, so the column texts left from a
            // recycled row are not visible.
            if (item.prediction.isNotEmpty()) {
                predictionInfo.visibility = VISIBLE
            } else {
                predictionInfo.visibility = GONE
            }
            // Entries with order 0 fill the first column and order 1 the second. Other orders are
            // skipped, and a column whose order is absent keeps its previous text.
            for (prediction in item.prediction) {
                if (prediction.order == 0) {
                    dayFirstView.text = prediction.getLabel(item.lang)
                    // The resource strings act as format patterns and are applied in the default
                    // locale. min_max_value takes the minimum and maximum kWh, in that order.
                    valuesFirstView.text = String.format(
                        itemView.resources.getString(R.string.min_max_value),
                        prediction.minKwh,
                        prediction.maxKwh
                    )
                    firstValueXView.text = String.format(
                        itemView.resources.getString(R.string.x_value),
                        prediction.x
                    )
                    firstValueKmView.text = String.format(
                        itemView.resources.getString(R.string.km_value),
                        prediction.km
                    )
                } else if (prediction.order == 1) {
                    daySecondView.text = prediction.getLabel(item.lang)
                    valuesSecondView.text = String.format(
                        itemView.resources.getString(R.string.min_max_value),
                        prediction.minKwh,
                        prediction.maxKwh
                    )
                    secondValueXView.text = String.format(
                        itemView.resources.getString(R.string.x_value),
                        prediction.x
                    )
                    secondValueKmView.text = String.format(
                        itemView.resources.getString(R.string.km_value),
                        prediction.km
                    )
                }
            }
            // In edit mode the info block is disabled and only the visibility checkbox is wired.
            if (customLayout) {
                reorderStateLayout.visibility = VISIBLE
                predictionInfo.isEnabled = false
                visibilityCheckBox?.run {
                    setOnCheckedChangeListener(null)
                    isChecked = !item.hidden
                    setOnCheckedChangeListener(
                        SwitchCheckedListener(
                            this@WidgetsAdapter2,
                            item,
                            this@PredictionViewHolder,
                            0
                        )
                    )
                }
            } else {
                // The tap listener is attached even when clicks are locked. Only the long click
                // follows clicksLocked.
                itemView.setOnClickListener(ClickHandler(5, this@WidgetsAdapter2, item))
                if (clicksLocked) {
                    itemView.setLongClickable(false)
                } else {
                    itemView.setLongClickable(true)
                    itemView.setOnLongClickListener(
                        WidgetLongClickHandler(
                            this@WidgetsAdapter2,
                            0
                        )
                    )
                }
            }
        }
    }

    /**
     * Energy chart row. Whether a bind redraws is governed by the adapter's energyChartPending
     * flag.
     */
    inner class EnergyChartViewHolder(itemView: View) :
        WidgetViewHolder(itemView) {

        private val energyChartWidget: EnergyChartWidget = itemView.findViewById(R.id.item_energy_chart_widget)
        private val reorderStateLayout: ConstraintLayout =
            itemView.findViewById(R.id.energy_barchart_reorder_state_layout)
        @JvmField val visibilityCheckBox: CheckBox? = itemView.findViewById(R.id.visibility_cb)

        override fun bind(item: WidgetModel) {
            item as WidgetModel.ChartModel

            // This flag belongs to the adapter, not to this holder. updateGroups and updateAll set
            // it, and this bind clears it once the widget has been filled. A bind with no new data
            // pending does nothing when this widget already shows this model, so it keeps its old
            // values and listeners, including the reorder checkbox state. A new holder, or one
            // rebound to another model, is filled all the same.
            if (energyChartPending || energyChartWidget.values !== item) {
                with(energyChartWidget) {
                    setValues(item)

                    if (customLayout) {
                        reorderStateLayout.setVisibility(VISIBLE)
                        with(energyChartWidget) {
                            setEnabled(false)
                        }
                        visibilityCheckBox?.run {
                            setOnCheckedChangeListener(null)
                            isChecked = !item.hidden
                            setOnCheckedChangeListener(
                                CheckedChangeDispatcher(
                                    this@WidgetsAdapter2,
                                    item,
                                    this@EnergyChartViewHolder,
                                    1
                                )
                            )
                        }
                    } else {
                        // The listener in effect at redraw time is passed on. A later change to
                        // actionListener reaches this chart only on its next redraw.
                        setListener(actionListener)
                        if (clicksLocked) {
                            itemView.setLongClickable(false)
                        } else {
                            itemView.setLongClickable(true)
                            itemView.setOnLongClickListener(
                                ViewLongClickHandler(
                                    this@WidgetsAdapter2,
                                    1
                                )
                            )
                        }
                    }
                }
                // Clearing the flag here means a later rebind of this holder to this model, for
                // example from scrolling, does not redraw the chart until new data arrives.
                energyChartPending = false
            }
        }
    }

    /**
     * Dynamic price row. It hands the locale and the model's prices to
     * DynamicPriceStatisticWidget.
     */
    inner class DynamicPriceViewHolder(itemView: View) : WidgetViewHolder(itemView) {

        private val reorderStateLayout: ConstraintLayout =
            itemView.findViewById(R.id.dynamic_price_chart_reorder_state_layout)
        @JvmField val visibilityCheckBox: CheckBox? = itemView.findViewById(R.id.visibility_cb)

        private val dynamicPriceWidget: DynamicPriceStatisticWidget =
            itemView.findViewById(R.id.item_device_dynamic_price_widget)

        override fun bind(item: WidgetModel) {
            item as WidgetModel.DynamicPriceLineChartModel
            with(dynamicPriceWidget) {
                setLocale(this@WidgetsAdapter2.germanLocale)
                setValues(item.prices)
            }

            if (customLayout) {
                reorderStateLayout.setVisibility(VISIBLE)
                visibilityCheckBox?.run {
                    setOnCheckedChangeListener(null)
                    isChecked = !item.hidden
                    setOnCheckedChangeListener(
                        ToggleCheckedListener(
                            this@WidgetsAdapter2,
                            item,
                            this@DynamicPriceViewHolder,
                            0
                        )
                    )
                }
            } else {
                // The tap listener is attached even when clicks are locked. Only the long click
                // follows clicksLocked.
                itemView.setOnClickListener(WidgetClickListener(0, this@WidgetsAdapter2, item))
                if (clicksLocked) {
                    itemView.setLongClickable(false)
                } else {
                    itemView.setLongClickable(true)
                    itemView.setOnLongClickListener(ViewHolderLongClickHandler(this@WidgetsAdapter2, 1))
                }
            }
        }
    }

    /**
     * Battery row. It hands the model to BatteryWidget and shows its loading indicator for the
     * selected row.
     */
    inner class BatteryViewHolder(itemView: View) : WidgetViewHolder(itemView) {

        /**
         * A lazy lookup, so findViewById runs on the first bind and not when the holder is built.
         */
        private val batteryWidget: BatteryWidget by lazy {
            itemView.findViewById<BatteryWidget>(R.id.item_battery_widget)
        }
        private val reorderStateLayout: ConstraintLayout = itemView.findViewById(R.id.battery_reorder_state_layout)
        @JvmField val visibilityCheckBox: CheckBox? = itemView.findViewById(R.id.visibility_cb)

        override fun bind(item: WidgetModel) {
            item as WidgetModel.BatteryModel
            with(batteryWidget) {
                setData(item)
            }

            if (customLayout) {
                reorderStateLayout.setVisibility(VISIBLE)
                with(batteryWidget) {
                    setEnabled(false)
                }
                visibilityCheckBox?.run {
                    setOnCheckedChangeListener(null)
                    isChecked = !item.hidden
                    setOnCheckedChangeListener(
                        WidgetCheckListener(
                            this@WidgetsAdapter2,
                            item,
                            this@BatteryViewHolder,
                            0
                        )
                    )
                }
            } else {
                // The loading view is updated only outside edit mode, and it is visible only on
                // the row at selectedPosition.
                batteryWidget.binding.loading.visibility =
                    if (adapterPosition == selectedPosition) View.VISIBLE else View.GONE
                if (clicksLocked) {
                    itemView.setLongClickable(false)
                    itemView.setClickable(false)
                } else {
                    itemView.setLongClickable(true)
                    itemView.setClickable(true)
                    itemView.setOnClickListener(
                        ClickAction(
                            2,
                            this@WidgetsAdapter2,
                            item
                        )
                    )
                    itemView.setOnLongClickListener(
                        AdapterLongClickHandler(
                            this@WidgetsAdapter2,
                            0
                        )
                    )
                }
            }
        }
    }

    /**
     * View-type numbers passed between getItemViewType and onCreateViewHolder. They only need to
     * be distinct from each other.
     */
    companion object {
        private const val ASKOMA_VIEW_HOLDER_TYPE = 0
        private const val BI_DIRECTIONAL_CHARGER_VIEW_HOLDER_TYPE = 1
        private const val CAR_CHARGER_VIEW_HOLDER_TYPE = 3
        private const val HEAT_PUMP_VIEW_HOLDER_TYPE = 4
        private const val SMART_PLUG_VIEW_HOLDER_TYPE = 5
        private const val SWITCHER_VIEW_HOLDER_TYPE = 6
        private const val WATER_HEATER_VIEW_HOLDER_TYPE = 7
        private const val HOME_APPLIANCE_VIEW_HOLDER_TYPE = 8
        private const val PREDICTION_VIEW_HOLDER_TYPE = 9
        private const val ENERGY_CHART_VIEW_HOLDER_TYPE = 10
        private const val POWER_FLOW_VIEW_HOLDER_TYPE = 11
        private const val DEVICE_OBNOFEN_VIEW_HOLDER_TYPE = 12
        private const val DYNAMIC_PRICE_VIEW_HOLDER_TYPE = 13
        private const val CAR_WIDGET_HOLDER_TYPE = 14
        private const val TWO_CARS_VIEW_HOLDER_TYPE = 15
        private const val BATTERY_VIEW_HOLDER_TYPE = 16
    }

    /**
     * Applies a settings change to the matching row's model in place, then rebinds that row. The
     * model must be of the subclass that goes with the update type, otherwise the cast throws
     * ClassCastException.
     */
    fun applyUpdate(settingsUpdate: SettingsUpdate) {
        // indexOfItem returns items.size for an unknown id, which the check below rejects.
        val position = indexOfItem(settingsUpdate.id)

        // Ignore updates for items that are not in the list.
        if (position >= items.size || position == -1) return

        when (settingsUpdate) {
            is SettingsUpdate.SmartPlugUpdate -> {
                (items[position] as WidgetModel.SmartPlugModel).apply {
                    this.settingsType = settingsUpdate.settingsType
                }
            }

            is SettingsUpdate.CarChargerUpdate -> {
                (items[position] as WidgetModel.CarChargerModel).apply {
                    // Type 4 also copies the constant-current settings, type 6 the minimum-charge
                    // time and amount, and type 7 stores the same two update fields as the
                    // charging-target time and SoC. Other types change only settingsType.
                    val type = settingsUpdate.settingsType
                    this.settingsType = settingsUpdate.settingsType
                    when (type) {
                        4 -> {
                            this.constantCurrentSettings = settingsUpdate.constantCurrentSettings
                        }
                        6 -> {
                            minimumChargeTargetTime = settingsUpdate.minimumChargeQuantityTargetTime
                            minimumChargeTargetAmount = settingsUpdate.minimumChargeQuantityTargetAmount
                        }
                        7 -> {
                            this.chargingTargetSocDateTime = settingsUpdate.minimumChargeQuantityTargetTime
                            this.chargingTargetSoc = settingsUpdate.minimumChargeQuantityTargetAmount
                        }
                    }
                }
            }

            is SettingsUpdate.HeatPumpUpdate -> {
                (items[position] as WidgetModel.HeatPumpModel).apply {
                    this.settingsType = settingsUpdate.settingsType
                    this.settingsName = settingsUpdate.settingsName
                }
            }

            is SettingsUpdate.SwitchUpdate -> {
                (items[position] as WidgetModel.SwitchesModel).apply {
                    this.settingsType = settingsUpdate.settingsType
                }
            }

            is SettingsUpdate.BiDirectionalChargerUpdate -> {
                (items[position] as WidgetModel.BidDirectionalChargerModel).apply {
                    // The minimal and maximal SoC become the discharging and charging limits that
                    // the range slider shows on its next bind.
                    settingsType = settingsUpdate.settingsType
                    dischargingLimit = settingsUpdate.minimalSocAvailable
                    chargingLimit = settingsUpdate.maximalSocAvailable

                    // Type 4 also copies the constant-current setting and type 6 the
                    // minimum-charge time and amount. There is no type 7 branch here.
                    when(settingsType) {
                        4 -> {
                            constantCurrentSetting = settingsUpdate.constantCurrentSettings
                        }
                        6 -> {
                            minimumChargeTargetTime = settingsUpdate.minimumChargeQuantityTargetTime
                            minimumChargeTargetAmount = settingsUpdate.minimumChargeQuantityTargetAmount
                        }
                    }
                }
            }

            is SettingsUpdate.ApplianceUpdate -> {
                (items[position] as WidgetModel.HomeApplianceModel).apply {
                    // Only the charging times and the intelligent-start value are replaced.
                    chargingTimes = settingsUpdate.chargingTimes
                    intelligentTime = settingsUpdate.intelligentStart
                }
            }

            is SettingsUpdate.WaterHeaterUpdate -> {
                // The same id is looked up again to pick the branch by model type. Both lookups
                // return the first match, so the cast on items[position] agrees with it.
                val widgetId = settingsUpdate.id
                (items.firstOrNull { it.id == widgetId }).let {
                    when (it) {
                        is WidgetModel.AskomaModel -> {
                            (items[position] as WidgetModel.AskomaModel).apply {
                                // Askoma models keep the mode as a plain number, and bind enables
                                // their slider only when it is 1.
                                waterHeaterMode = settingsUpdate.waterHeaterMode.mode
                            }
                            (items[position] as WidgetModel.AskomaModel).apply {
                                heaterStep = settingsUpdate.powerSettingsPercent
                            }
                        }
                        is WidgetModel.WaterHeaterModel -> {
                            (items[position] as WidgetModel.WaterHeaterModel).apply {
                                // The mode number is written only when the model already has a
                                // waterHeaterMode object. The name is replaced only when the
                                // update carries one.
                                waterHeaterMode?.mode = settingsUpdate.waterHeaterMode.mode
                            }
                            (items[position] as WidgetModel.WaterHeaterModel).apply {
                                if (settingsUpdate.waterHeaterMode.name != null) waterHeaterMode?.name =
                                    settingsUpdate.waterHeaterMode.name
                            }
                            (items[position] as WidgetModel.WaterHeaterModel).apply {
                                // heaterStep is later mapped to a slider index for "set" sliders
                                // and used directly for the other types.
                                heaterStep = settingsUpdate.powerSettingsPercent
                            }
                        }
                    }
                }
            }

            is SettingsUpdate.BatteryUpdate -> {
                (items[position] as WidgetModel.BatteryModel).apply {
                    chargingModeCode = settingsUpdate.settingsType
                }
            }
        }
        // Runs for every update type that found a row, so even an update that changed nothing
        // rebinds that row.
        notifyItemChanged(position)
    }
}
