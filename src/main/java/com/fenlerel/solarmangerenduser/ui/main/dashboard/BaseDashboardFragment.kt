/*
 * Base dashboard fragment. It inflates the dashboard layout and shows widgets in one list, or in
 * two lists on a tablet in landscape. It turns presenter callbacks from DashboardSensorsView into
 * adapter updates, visibility changes, last-update text, logo loading and settings dialogs.
 * onAttach creates the host listener and onCreateView binds the views and adds the toolbar.
 * setupRecyclerViews is not called in this class, so a subclass must call it after onCreateView,
 * because it reads the lateinit views. Until it runs, both adapters stay null, and every callback
 * that reaches them through safe calls does nothing. Setting updates go to the main adapter and,
 * in landscape, also to the second column.
 */
package com.fenlerel.solarmangerenduser.ui.main.dashboard

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import app.base.BaseFragment
import app.base.BasePresenterContract
import app.dashboard.DashboardSensorsView
import app.dashboard.NavigationHeaderView
import app.dashboard.WidgetSorter
import app.dashboard.widgets.ItemSpacingDecoration
import app.dashboard.widgets.WidgetsAdapter2
import app.field.SelectableValue
import app.settings2.SettingsUpdate
import app.settings2.WidgetModel
import app.ui.dialogs.SmartPlugSettingsDialog
import app.ui.dialogs.HeatPumpSettingsDialog

import com.bumptech.glide.Glide
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import com.fenlerel.solarmangerenduser.data.model.AppUserRole
import com.fenlerel.solarmangerenduser.data.model.DeviceTypeConstants
import com.fenlerel.solarmangerenduser.data.model.Oem
import com.fenlerel.solarmangerenduser.data.model.local.User
import com.fenlerel.solarmangerenduser.helion.R

import helpers.ActivityLayoutHelper

import dates.DateUtils

import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * L is the host type that createListener returns and that is kept in listener. A is the presenter
 * contract handed to BaseFragment and used through presenter.
 */
abstract class BaseDashboardFragment<L : BaseDashboardFragment.DashboardHost,
        A : BasePresenterContract> : BaseFragment<A>(), DashboardSensorsView {

    /**
     * Both widget lists use this layout manager, each with its own instance.
     */
    class WrapContentLinearLayoutManager : LinearLayoutManager {
        constructor(context: Context?) : super(context)

        constructor(
            context: Context, attrs: AttributeSet?, defStyleAttr: Int,
            defStyleRes: Int
        ) : super(context, attrs, defStyleAttr, defStyleRes)

        // Swallows the RecyclerView inconsistency crash on layout.
        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
                // Only IndexOutOfBoundsException is caught here, and its message is read but
                // neither stored nor logged. Any other exception type from the layout pass still
                // propagates.
                e.localizedMessage
            }
        }
    }

    /**
     * This is the main column adapter. It is null until setupRecyclerViews runs, which is why
     * every update goes through a safe call.
     */
    var adapter: WidgetsAdapter2? = null
    var toolbar: NavigationHeaderView? = null
    /**
     * This stays null if no activity is attached when onAttach runs.
     */
    internal var listener: L? = null

    /**
     * This field and the lateinit fields below it are assigned in onCreateView. Reading any of
     * them before that throws UninitializedPropertyAccessException.
     */
    lateinit var lastUpdateTv: TextView

    lateinit var ivCompanyLogo: ImageView

    lateinit var toolbarContainer: FrameLayout

    lateinit var dashboardWidgetsRv: RecyclerView

    lateinit var backgroundCl: ConstraintLayout


    /**
     * This is looked up in onCreateView and kept nullable. It and its adapter are used only
     * through safe calls, so a missing second list is tolerated.
     */
    var landscapeWidgetsRv: RecyclerView? = null
    var landscapeAdapter: WidgetsAdapter2? = null

    open fun setupRecyclerViews() {
        // context can be null here, and the nullable constructor accepts that.
        val widgetsLayoutManager = WrapContentLinearLayoutManager(context)
        widgetsLayoutManager.orientation = RecyclerView.VERTICAL
        dashboardWidgetsRv.layoutManager = widgetsLayoutManager
        dashboardWidgetsRv.isNestedScrollingEnabled = false
        (dashboardWidgetsRv.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // presenter is read once, at creation. If it is null, both flags become false and stay
        // false for the life of this adapter.
        adapter = WidgetsAdapter2(
            false,
            presenter?.isAuthorized() ?: false,
            false,
            presenter?.isGermanLocale() ?: false,
            this,
        )
        dashboardWidgetsRv.adapter = adapter

        // This converts 10dp to pixels using the screen density, and toInt truncates. For example,
        // 10dp is 20px at density 2.0 and 15px at density 1.5.
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 10.0f,
            resources.displayMetrics
        ).toInt()

        // For the main list only the middle argument is non-zero, while the landscape decoration
        // below passes the same value for all three.
        val spacingDecoration = ItemSpacingDecoration(0, padding, 0)
        dashboardWidgetsRv.addItemDecoration(spacingDecoration)

        // The second column is configured only when hasLandscapeLayout is true at this moment. If
        // it is false now, landscapeAdapter stays null even after a later rotation.
        if (hasLandscapeLayout()) {
            val landscapeWidgetsLayoutManager = WrapContentLinearLayoutManager(context)
            landscapeWidgetsLayoutManager.orientation = RecyclerView.VERTICAL

            landscapeWidgetsRv?.layoutManager = landscapeWidgetsLayoutManager
            landscapeWidgetsRv?.isNestedScrollingEnabled = false

            (landscapeWidgetsRv?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            landscapeAdapter = WidgetsAdapter2(
                false,
                presenter?.isAuthorized() ?: false,
                false,
                presenter?.isGermanLocale() ?: false,
                this,
            )
            landscapeWidgetsRv?.adapter = landscapeAdapter

            val sidePadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10.0f,
                resources.displayMetrics
            ).toInt()

            val landscapeDecoration = ItemSpacingDecoration(
                sidePadding,
                sidePadding,
                sidePadding
            )
            landscapeWidgetsRv?.addItemDecoration(landscapeDecoration)
        }

        // The background is applied after both lists are set up, to the root layout bound in
        // onCreateView.
        ActivityLayoutHelper.applyBackground(activity, backgroundCl)
    }

    /**
     * onAttach calls this only when an activity is present, and whatever it returns, including
     * null, becomes listener.
     */
    abstract fun createListener(activity: FragmentActivity?): L?

    abstract fun createToolbar(): NavigationHeaderView

    /**
     * The activity-side contract that createListener returns, covering recreation and role
     * changes.
     */
    interface DashboardHost {
        fun recreate()

        fun applyUserRole(
            userRole: AppUserRole?,
            position: Int,
            isChangeable: Int,
            recreate: Boolean,
            finish: Boolean
        )
    }

    interface ActionListener {
        fun onActionRequested()
    }

    /**
     * On attach to context.
     *
     * @param context the context
     */
    override fun onAttach(context: Context) {
        if (activity != null) {
            listener = createListener(activity!!)
        }
        // listener is created before the superclass attach logic runs.
        super.onAttach(context)
    }

    /**
     * Declared final, so subclasses customise the view only through createToolbar and
     * setupRecyclerViews.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_dashboard, container, false)
        lastUpdateTv = view.findViewById(R.id.fragment_dashboard_poweflow_last_update_time)
        ivCompanyLogo = view.findViewById(R.id.ffragment_dashboard_company_logo_iv)
        toolbarContainer = view.findViewById(R.id.toolbar_container)
        dashboardWidgetsRv = view.findViewById(R.id.dashboard_widgets_rv)
        backgroundCl = view.findViewById(R.id.fragment_dashboard_cl)

        // The toolbar object is cast to View before it is added to the container. An
        // implementation that is not a View fails here with ClassCastException.
        toolbar = createToolbar().also { toolbarContainer.addView(it as View) }
        landscapeWidgetsRv = view.findViewById(R.id.dashboard_landscape_widgets_rv)
        return view
    }

    final override fun onStart() {
        super.onStart()
        // The recycled view pools are cleared on every start, so holders kept from before the stop
        // are not reused and are inflated again.
        dashboardWidgetsRv.recycledViewPool.clear()
        if (hasLandscapeLayout()) {
            landscapeWidgetsRv?.recycledViewPool?.clear()
        }
    }

    /**
     * In landscape, both lists are made visible and each gets its own share of the widgets.
     * Otherwise only the main list is shown, with every widget.
     */
    final override fun showWidgets(widgets: List<WidgetModel>) {
        if (hasLandscapeLayout()) {
            dashboardWidgetsRv.visibility = View.VISIBLE
            landscapeWidgetsRv?.visibility = View.VISIBLE

            val col1 = mutableListOf<WidgetModel>()
            val col2 = mutableListOf<WidgetModel>()

            // WidgetSorter serves as the per-item action, and fills col1 and col2 while the list
            // is walked in order.
            widgets.forEach(WidgetSorter(col1, col2))

            // In this branch both adapters receive true as the layout flag, because
            // hasLandscapeLayout was just checked.
            adapter?.updateItems(col1, hasLandscapeLayout())
            landscapeAdapter?.updateItems(col2, hasLandscapeLayout())

        } else {
            dashboardWidgetsRv.visibility = View.VISIBLE
            // Here the flag is always false, because this is the branch where hasLandscapeLayout
            // returned false.
            adapter?.updateItems(widgets, hasLandscapeLayout())
        }
    }

    override fun onWidgetsLoaded(widgets: List<WidgetModel>) {
    }

    /**
     * The second list is hidden only in landscape. In portrait its visibility is left as it is.
     */
    final override fun hideWidgets() {
        dashboardWidgetsRv.visibility = View.GONE
        if (hasLandscapeLayout()) {
            landscapeWidgetsRv?.visibility = View.GONE
        }
    }

    override fun hideLastUpdate() {
        lastUpdateTv.visibility = View.GONE
    }

    companion object {
        /**
         * This is the fallback settings type, used when a model carries no mode of its own.
         */
        const val DEFAULT_SENSOR_TYPE = 0
    }

    override fun onDeviceIdReady(deviceId: String?) {}

    override fun onUserLoaded(user: User?) {}

    override fun setErrorsCount(count: Int) {}

    override fun onLoadingStarted() {}

    override fun onNoDataReceived() {}

    override fun onEmptyState() {}

    override fun onNoData() {}

    override fun onReorder() {}

    override fun showSystemStatusDialog() {}

    /**
     * Last Update View
     */
    override fun showLastUpdate(zone: String?, timestamp: Long) {
        // The text takes one of three forms. If the timestamp is on the device's current date, the
        // label is filled with "today HH:mm" using a lowercased "today" string, or with only
        // "HH:mm" when that Oem check is true. Any other date is filled with "dd/MM/yyyy HH:mm".
        // The date is compared with the device clock, while the time is formatted in zone.
        lastUpdateTv.visibility = View.VISIBLE

        lastUpdateTv.text = with(Date(timestamp)) {
            val loadingLabel = getString(R.string.last_update)
            if (DateUtils.isSameDate(this, Calendar.getInstance().time)) {
                val today = getString(R.string.today).lowercase(Locale.getDefault())
                if (Oem.FEBESOL.isCurrent()) {
                    String.format(loadingLabel, DateUtils.formatDate("HH:mm", this, zone))
                } else {
                    String.format(
                        loadingLabel, "$today ${DateUtils.formatDate("HH:mm", this, zone)}"
                    )
                }
            } else {
                String.format(loadingLabel, DateUtils.formatDate("dd/MM/yyyy HH:mm", this, zone))
            }
        }
    }

    final override fun loadCompanyLogo(url: String?) {
        // fitCenter scales the logo to fit without cropping. DiskCacheStrategy.RESOURCE caches the
        // decoded and transformed image rather than the source data.
        val options: RequestOptions = RequestOptions().fitCenter().diskCacheStrategy(
            DiskCacheStrategy.RESOURCE
        )

        // Glide.with(this) ties the request to this fragment's lifecycle, so the load is cancelled
        // when the fragment stops.
        Glide.with(this)
            .load(url)
            .apply(options)
            .into(ivCompanyLogo)
    }

    final override fun bindCompanyLogoClick(payload: String?) {
        ivCompanyLogo.setOnClickListener {
        }
    }

    override fun onDashboardVisible(visible: Boolean) {}

    override fun onTotalsUpdated(statuses: ArrayList<*>, totals: ArrayList<*>) {
    }

    /**
     * This is evaluated on every call, so each caller reads the current device type and
     * orientation rather than a stored flag.
     */
    fun hasLandscapeLayout(): Boolean {
        return isTablet() && isLandscape()
    }

    /**
     * In landscape this returns landscapeAdapter. Setting updates go to both columns through
     * applyToAll.
     */
    fun currentAdapter(): WidgetsAdapter2? {
        return if (hasLandscapeLayout()) landscapeAdapter else adapter
    }

    /**
     * The main adapter always receives the update. The second column receives it only while the
     * layout is landscape.
     */
    private fun applyToAll(update: SettingsUpdate) {
        adapter?.applyUpdate(update)
        if (hasLandscapeLayout()) {
            landscapeAdapter?.applyUpdate(update)
        }
    }

    override fun onSyncFinished() {}

    final override fun onWidgetUpdated(widgetId: String?) {
        adapter?.deselectItem(widgetId)
        if (hasLandscapeLayout()) {
            landscapeAdapter?.deselectItem(widgetId)
        }
    }

    /**
     * The same id is passed to both columns, as in onWidgetUpdated, and each adapter looks it up
     * on its own.
     */
    final override fun onWidgetRemoved(widgetId: String?) {
        adapter?.selectItem(widgetId)
        if (hasLandscapeLayout()) {
            landscapeAdapter?.selectItem(widgetId)
        }
    }

    override fun onExtraWidgetsLoaded(visible: Boolean, predictionModel: WidgetModel.PredictionModel?) {
    }

    override fun onBatteryStateChanged(active: Boolean) {}

    override fun onOnlineStatusChanged(online: Boolean) {}

    override fun onAutomationChanged(settingsType: Int, id: String?) {
        applyToAll(
            SettingsUpdate.BatteryUpdate(settingsType, id)
        )
    }

    override fun onSwitchToggled(mode: Int, permission: String?) {
        applyToAll(
            SettingsUpdate.SwitchUpdate(mode, permission)
        )
    }

    final override fun onOperatingModeSelected(auto: Int, permission: String?) {
        applyToAll(
            SettingsUpdate.SmartPlugUpdate(auto, permission)
        )
    }

    /**
     * The arguments are reordered here. value3 goes second, with null becoming an empty string,
     * and value2 goes third.
     */
    final override fun onRegulationChanged(value1: Int, value2: String?, value3: String?) {
        applyToAll(
            SettingsUpdate.ApplianceUpdate(value1, value3 ?: "", value2)
        )
    }

    final override fun onPowerLimitChanged(
        settingsType: Int,
        average: Int,
        lower: Int,
        target: String?,
        extra: String?,
    ) {
        // lower moves from third position to last, so the order here must follow the update's
        // constructor.
        applyToAll(
            SettingsUpdate.CarChargerUpdate(settingsType, average, target, extra, lower)
        )
    }

    /**
     * The two nullable strings move after the four Int values, and timerRemainingMinutes stays
     * last.
     */
    final override fun onScheduleChanged(
        teslaBasePermission: String?,
        ascendoEnabled: Int,
        teslaCorrectionValue: Int,
        singleOptimalScheduled: Int,
        scheduleStartTime: Int,
        teslaTimeExtension: String?,
        timerRemainingMinutes: Int,
    ) {
        // Like the other setting callbacks, this one updates both columns in landscape.
        applyToAll(
            SettingsUpdate.BiDirectionalChargerUpdate(
                ascendoEnabled,
                teslaCorrectionValue,
                singleOptimalScheduled,
                scheduleStartTime,
                teslaBasePermission,
                teslaTimeExtension,
                timerRemainingMinutes
            )
        )
    }

    /**
     * The arguments are reordered to cmd, then modeName, then permission.
     */
    final override fun onInverterCommand(cmd: Int, permission: String?, modeName: String?) {
        applyToAll(
            SettingsUpdate.HeatPumpUpdate(cmd, modeName, permission)
        )
    }

    final override fun onChargingModeChanged(
        type: String?,
        value: String?,
        params: HashMap<Any?, Any?>?,
    ) {
        // The current adapter is only checked for null, and the update itself is sent through
        // applyToAll. For example, in landscape with landscapeAdapter still null, nothing is sent,
        // even if the main adapter exists.
        val targetAdapter = currentAdapter()
        if (targetAdapter != null) {
            // params must be non-null and must hold Int values under the charging-mode key and
            // "powerSettingPercent". Otherwise the !! or an "as Int" cast throws, and nothing here
            // catches it.
            applyToAll(
                SettingsUpdate.WaterHeaterUpdate(
                    WidgetModel.WaterHeaterMode(
                        params!![DeviceTypeConstants.WATER_HEATER.getChargingModeKey()] as Int,
                        value
                    ),
                    params["powerSettingPercent"] as Int,
                    type
                )
            )
        }
    }

    final override fun showEnergyDeviceSettings(
        model: WidgetModel.WaterHeaterModel,
        fieldKey: String?,
        values: ArrayList<SelectableValue>?,
        deviceName: String?,
    ) {
        // This returns early when the fragment has no fragment manager, which is the case when it
        // is not attached.
        if (fragmentManager == null) {
            return
        }

        val sensorId: String?
        val settingsType: Int = model.waterHeaterMode?.mode ?: DEFAULT_SENSOR_TYPE

        try {
            sensorId = model.id
            val dialogTitle = deviceName ?: ""
            // These argument keys are what the dialog reads. A null device name becomes an empty
            // title.
            val dialogFragment = SmartPlugSettingsDialog().apply {
                arguments = Bundle().apply {
                    putInt("sensor_settings_type", settingsType)
                    putString("sensor_id", sensorId)
                    putString("sensor_config_field_key", fieldKey)
                    putString("title", dialogTitle)
                    putSerializable("values_list", values)
                }
            }
            // The dialog's result is delivered back to this fragment with this request code, and
            // the Askoma dialog uses the same code.
            dialogFragment.setTargetFragment(this@BaseDashboardFragment, 20015)
            dialogFragment.show(
                requireFragmentManager(),
                SmartPlugSettingsDialog::class.java.simpleName
            )
        } catch (npe: NullPointerException) {
            // Only NullPointerException is caught, and its message is discarded, so no dialog
            // appears and the caller gets no signal.
            npe.localizedMessage
        }
    }

    final override fun showDeviceSettings(
        model: WidgetModel.HeatPumpModel,
        fieldKey: String?,
        values: ArrayList<SelectableValue>?,
        deviceName: String?,
    ) {
        if (fragmentManager == null) {
            return
        }

        // A null settingsType on the model falls back to DEFAULT_SENSOR_TYPE.
        val settingsType: Int = model.settingsType ?: DEFAULT_SENSOR_TYPE
        val sensorId: String?
        try {
            sensorId = model.id

            // The Oem check decides which dialog opens. The heat pump dialog gets no field key or
            // title, and both branches use the same request code.
            if (Oem.THERMONDO.isCurrent()) {
                val dialogFragment = HeatPumpSettingsDialog().apply {
                    arguments = Bundle().apply {
                        putInt("sensor_settings_type", settingsType)
                        putString("sensor_id", sensorId)
                        putSerializable("values_list", values)
                    }
                }
                dialogFragment.setTargetFragment(
                    this@BaseDashboardFragment,
                    2008
                )
                dialogFragment.show(
                    requireFragmentManager(),
                    HeatPumpSettingsDialog::class.java.simpleName
                )
                // This return skips the rest of the method after the heat pump dialog is shown.
                return
            } else {
                val dialogTitle = deviceName ?: ""
                val dialogFragment = SmartPlugSettingsDialog().apply {
                    arguments = Bundle().apply {
                        putInt("sensor_settings_type", settingsType)
                        putString("sensor_id", sensorId)
                        putString("sensor_config_field_key", fieldKey)
                        putString("title", dialogTitle)
                        putSerializable("values_list", values)
                    }
                }
                dialogFragment.setTargetFragment(
                    this@BaseDashboardFragment,
                    2008
                )
                dialogFragment.show(
                    requireFragmentManager(),
                    SmartPlugSettingsDialog::class.java.simpleName
                )
            }

        } catch (npe: NullPointerException) {
            npe.localizedMessage
        }
    }

    final override fun showAskomaSettings(
        model: WidgetModel.AskomaModel,
        fieldKey: String?,
        values: ArrayList<SelectableValue>?,
        deviceName: String?,
    ) {
        if (fragmentManager == null) {
            return
        }

        val sensorId: String?
        val settingsType: Int = model.waterHeaterMode ?: DEFAULT_SENSOR_TYPE

        try {
            sensorId = model.id
            val dialogTitle = deviceName ?: ""
            val dialogFragment = SmartPlugSettingsDialog().apply {
                arguments = Bundle().apply {
                    putInt("sensor_settings_type", settingsType)
                    putString("sensor_id", sensorId)
                    putString("sensor_config_field_key", fieldKey)
                    putString("title", dialogTitle)
                    putSerializable("values_list", values)
                }
            }
            dialogFragment.setTargetFragment(
                this@BaseDashboardFragment,
                20015
            )
            dialogFragment.show(
                requireFragmentManager(),
                SmartPlugSettingsDialog::class.java.simpleName
            )
        } catch (npe: NullPointerException) {
            npe.localizedMessage
        }
    }

    final override fun updateProductionConsumption(
        productionValues: ArrayList<*>,
        consumptionImportValues: ArrayList<*>
    ) {
        // The casts are unchecked, so element types are not verified here. Only the main adapter
        // receives this update, never the landscape column.
        adapter?.updateGroups(productionValues as ArrayList<BarEntry>, consumptionImportValues as ArrayList<BarEntry>)
    }

    final override fun updateTodayCharts(
        productionTodayValues: ArrayList<*>,
        consumptionTodayValues: ArrayList<*>,
        totalSOCTodayValues: ArrayList<*>,
        batteryChargingTodayValues: ArrayList<*>,
        batteryDisChargingTodayValues: ArrayList<*>,
    ) {
        // These casts are unchecked as well, and the charts are updated only in the main adapter,
        // in the order production, consumption, state of charge, charging, discharging.
        adapter?.updateAll(
            productionTodayValues as ArrayList<Entry>,
            consumptionTodayValues as ArrayList<Entry>,
            totalSOCTodayValues as ArrayList<Entry>,
            batteryChargingTodayValues as ArrayList<Entry>,
            batteryDisChargingTodayValues as ArrayList<Entry>
        )
    }
}
