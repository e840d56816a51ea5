/*
 * Connects an end-user dashboard screen to its presenter, its host activity (held as `listener`)
 * and a toolbar. Widget taps reach `onFailed`, `onSucceeded` and `onResult`. These either call
 * presenter methods or open dialogs. Dialog results return through `onActivityResult` request
 * codes, a fragment-result key, or dialog listeners set to this fragment. `onCreate` reads
 * `isSingleEnduser`, which `createToolbar` uses to pick the toolbar class. `onViewCreated` wires
 * the adapters and toolbar and starts `RealtimeDataService`, which `onDestroy` stops. `user` and
 * `token` arrive through presenter callbacks and are written to the saved-state bundle.
 */
package app.ui.dashboard

import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.battery.model.BatterySettingsModel
import app.charging.MinChargeQuantityDialog
import app.dashboard.NavigationHeaderView
import app.dashboard.widgets.UiCallback
import app.settings2.WidgetModel
import app.ui.dialogs.SmartPlugSettingsDialog
import androidx.fragment.app.setFragmentResultListener
import com.fenlerel.solarmangerenduser.data.model.api.response.payment.PaymentActionModel
import com.fenlerel.solarmangerenduser.data.model.local.User
import com.fenlerel.solarmangerenduser.data.services.RealtimeDataService
import com.fenlerel.solarmangerenduser.helion.R
import com.fenlerel.solarmangerenduser.ui.main.dashboard.DashboardFragment
import com.fenlerel.solarmangerenduser.ui.toolbar.DashboardToolbar
import dagger.hilt.android.AndroidEntryPoint

/**
 * The fragment implements the listener interfaces of both toolbar classes, so
 * `toolbar?.setListener(this)` works with whichever one `createToolbar` builds.
 */
@AndroidEntryPoint
class EndUserDashboardFragment : HiltDashboardFragmentBase<DashboardFragment.DashboardView, DashboardView>(), DashboardToolbar.Listener,
        DashboardToolbar2.ToolbarListener, UiCallback, MinChargeQuantityDialog.ChargeQuantityListener {

    companion object {
        /**
         * Bundle keys under which `onSaveInstanceState` stores `user` and `token`.
         */
        private const val KEY_USER = "com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.enduserdashboard.viewer"
        private const val KEY_TOKEN =
                "com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.enduserdashboard.viewer.token"
        /**
         * Mode value written by `onSucceeded` when a heater widget has a mode field but no
         * selected mode.
         */
        const val defaultId = 0
    }

    /**
     * Set from the `arg_is_single_enduser` argument in `onCreate` and false when there are no
     * arguments; `createToolbar` branches on it.
     */
    private var isSingleEnduser = false
    /**
     * Set by `onUserLoaded`; while it is null, `onLoadingStarted` leaves the toolbar and offline
     * mode untouched.
     */
    private var user: User? = null
    /**
     * Holds the value passed to `onDeviceIdReady`.
     */
    private var token: String? = null

    override fun onLoadStarted() {
        listener?.showDeviceList()
    }

    override fun onCancelled() {
        listener?.refreshDashboard()
    }

    override fun showLogo(resId: Int) {
        toolbar?.setLogo(resId)
    }

    override fun onDeviceIdReady(deviceId: String?) {
        token = deviceId
    }

    override fun onWidgetsLoaded(widgets: List<WidgetModel>) {
        listener?.showWidgets(widgets)
    }

    /**
     * Forwards a saved charge amount with settings type 6, the charger mode for which `onResult`
     * fills the dialog with the target time and amount.
     */
    override fun onSaveEnergy(sensorId: String, energyToAdd: Int, switcherId: Int, energyFieldToAdd: String?) {
        presenter?.updateCarCharger(switcherId, 6, energyToAdd, energyFieldToAdd, sensorId)
    }

    /**
     * Fills the toolbar from the loaded user and derives access from `permission` for the
     * presenter's viewer id. For example, "read" turns on offline mode and shows the read-only
     * label, "read_and_write" shows the read/write label, and any other value shows an empty
     * label.
     */
    override fun onLoadingStarted() {
        this.user?.let {
            this.toolbar?.setUserEmail(it.email ?: "")
            this.toolbar?.setUserName(it.fullName())

            presenter?.let { presenter ->
                val userRole = it.permission(presenter.getViewerId())
                presenter.setOfflineMode(userRole == "read")
            }

            toolbar?.let { toolbar ->
                val userRole = it.permission(presenter?.getViewerId())
                val context = requireContext()
                toolbar.setAccess(
                        when (userRole) {
                            "read_and_write" -> context.getString(R.string.read_write_access)
                            "read" -> context.getString(R.string.read_only_access)
                            else -> ""
                        }
                )
            }
        }
    }

    fun onBellClicked2() {
        toolbar?.setNotificationBadge(false)
        listener?.refreshData()
    }

    /**
     * Realtime data is refreshed only when the presenter reports that it is not authorized.
     */
    override fun onRetry() {
        presenter?.let {
            if (!it.isAuthorized())
                it.refreshRealtime()
        }
    }

    /**
     * Turns a confirmed widget edit into a presenter write; widget types not matched below are
     * ignored.
     */
    override fun onSucceeded(item: WidgetModel) {
        if (item is WidgetModel.AskomaModel) {
            // For example, heaterStep 40 with no modes field name sends only
            // {powerSettingPercent=40}. With a field name and a null mode, that field gets
            // `defaultId`, which is 0.
            val fields: MutableMap<String, Any?> = HashMap()
            fields["powerSettingPercent"] = item.heaterStep
            item.modesConfig?.fieldToWrite?.let { fields[it] = item.waterHeaterMode ?: defaultId }
            presenter?.updateSensorConfig(item.modelId, null, HashMap(fields))
        } else if (item is WidgetModel.BidDirectionalChargerModel) {
            // A missing target amount is sent as 20 here, whereas `onResult` passes 0 to the
            // dialog.
            presenter?.saveAutomation(item.id, item.settingsType, item.constantCurrentSetting, item.dischargingLimit, item.chargingLimit, item.minimumChargeTargetTime, item.minimumChargeTargetAmount ?: 20)
        } else if (item is WidgetModel.WaterHeaterModel) {
            // Both keys depend on field names from the model, so if neither is present an empty
            // map is still sent.
            val fields: MutableMap<String, Any?> = HashMap()
            item.fieldToWrite?.let { fields[it] = item.heaterStep }
            item.modesConfig?.fieldToWrite?.let { fields[it] = item.waterHeaterMode?.mode ?: defaultId }
            presenter?.updateSensorConfig(item.id, null, HashMap(fields))
        }
    }

    /**
     * Nothing is shown without a fragment manager or a title resource. Because of
     * `setTargetFragment`, the dialog's result returns to `onActivityResult` with the caller's
     * `requestCode`.
     */
    override fun showOptionsDialog(sensorId: String, settingsType: Int, requestCode: Int, values: ArrayList<*>?, titleRes: Int?) {
        if (fragmentManager == null) return
        titleRes?.let {
            val title = requireContext().getString(it)
            val dialog = SmartPlugSettingsDialog()
            val args = Bundle()
            args.putInt("sensor_settings_type", settingsType)
            args.putString("sensor_id", sensorId)
            args.putString("sensor_config_field_key", "")
            args.putString("title", title)
            args.putSerializable("values_list", values)
            dialog.arguments = args
            dialog.setTargetFragment(this, requestCode)
            dialog.show(requireFragmentManager(), SmartPlugSettingsDialog::class.java.simpleName)
        }
    }

    override fun applyBatterySettings(settings: BatterySettingsModel?) {
        listener?.showDeviceDetails(settings)
    }

    /**
     * Routes a widget tap by its type, either to a host-activity screen or to a presenter action.
     */
    override fun onFailed(item: WidgetModel) {
        if (item is WidgetModel.PredictionModel) {
            // Passes true only when the prediction has entries.
            listener?.showSolarPrediction(item.prediction.isEmpty().not())
        } else if (item is WidgetModel.ChartModel) {
            listener?.showEndUserDashboard()
        } else if (item is WidgetModel.CurrentFlowModel) {
            listener?.showResult(item.pieData)
        } else if (item is WidgetModel.WelneFenModel2) {
            listener?.showNotifications()
        } else if (item is WidgetModel.SmartPlugModel) {
            // Request codes 2005, 2007 and 2011 in this method match branches in
            // `onActivityResult`.
            presenter?.loadSensorModes(item.id, item.settingsType, "type_smart_plug", 2005) ?: return
        } else if (item is WidgetModel.AskomaModel) {
            presenter?.onAskomaClick(item)
        } else if (item is WidgetModel.HeatPumpModel) {
            presenter?.onHeatPumpClick(item)
        } else if (item is WidgetModel.CarChargerModel) {
            listener?.showChargingDetails(item)
        } else if (item is WidgetModel.BidDirectionalChargerModel) {
            listener?.showChargingSettings(item)
        } else if (item is WidgetModel.WaterHeaterModel) {
            presenter?.onWaterHeaterClick(item)
        } else if (item is WidgetModel.SwitchesModel) {
            presenter?.loadSensorModes(item.id, item.settingsType, "type_switches", 2007) ?: return
        } else if (item is WidgetModel.BatteryModel) {
            presenter?.onSensorModesChanged(item.id, item.chargingModes)
            // Registers for the battery settings result. When the bundle arrives, its serializable
            // entry is cast to `BatterySettingsModel` and sent with this item's id. A later
            // battery tap replaces the listener for the same key.
            setFragmentResultListener("battery_settings_request_key") { _, bundle ->
                val settings = bundle.getSerializable("battery_settings_result_key") as BatterySettingsModel
                presenter?.onBatterySettings(item.id, settings)
            }
        } else if (item is WidgetModel.HomeApplianceModel) {
            // Home appliances pass `chargingTimes` where the other branches pass `settingsType`.
            presenter?.loadSensorModes(item.id, item.chargingTimes, "type_home_appliance", 2011) ?: return
        }
    }

    fun onTabSelected(position: Int) {
        //ignore
    }

    /**
     * The back press runs first, then the onboarding flag is set, then `onDetach2`.
     */
    override fun onBackClicked() {
        activity?.onBackPressed()
        presenter?.setOnboardingShown()
        presenter?.onDetach2()
    }

    override fun onSettingsClicked() {
        //ignore
    }

    override fun onUserLoaded(userLoaded: User?) {
        this.user = userLoaded
    }

    override fun showPaymentDialog(
            userAction: PaymentActionModel?,
            amount: String?,
            userActions: List<out PaymentActionModel>
    ) {
        //ignore
    }

    /**
     * Saves a start time with fixed settings type 6 and 0 as the third argument; `startHourField`
     * names the field the hour is written to.
     */
    override fun onSaveTime(period: Int, startHour: Int, startMinute: Int, startHourField: String?, sensorId: String) {
        presenter?.saveAutomation(sensorId, 6, 0, startHour, startMinute, startHourField, period)
    }

    override fun onLogoClicked() {
        //ignore
    }

    /**
     * Clears the notification badge and asks the host to refresh data.
     */
    override fun onLogoutClicked() {
        toolbar?.setNotificationBadge(false)
        listener?.refreshData()
    }

    override fun showTimePicker(time: String, id: String) {
        // Trailing empty pieces are dropped, so "07:30:" gives ["07", "30"], which yields hours 7
        // and minutes 30. Input with fewer than two parts, such as "7", opens at 0:00. A part that
        // is not a number makes `toInt` throw `NumberFormatException`.
        val splitTime = time.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val hours = if (splitTime.size >= 2) splitTime[0].toInt() else 0
        val minutes = if (splitTime.size >= 2) splitTime[1].toInt() else 0
        // Opens in 24-hour mode; `TimePickedListener` receives the widget id so the chosen time
        // can be matched to its widget.
        val tpd = TimePickerDialog(
                context, R.style.TimePickerDialogTheme,
                TimePickedListener(this, id), hours, minutes, true
        )
        // The positive button is relabelled "save" and uses the dialog itself as its click
        // listener.
        tpd.setButton(TimePickerDialog.BUTTON_POSITIVE, resources.getText(R.string.save), tpd)
        tpd.show()
    }

    /**
     * Always hides the header; the badge follows the dashboard's visibility.
     */
    override fun onDashboardVisible(isVisible: Boolean) {
        toolbar?.hideHeader()
        toolbar?.setNotificationBadge(isVisible)
    }

    /**
     * Same loading sequence as `onResume`, minus `refresh`.
     */
    override fun onFragmentVisible() {
        presenter?.loadUsers()
        presenter?.startObserving()
        presenter?.subscribeLive()
    }

    override fun onFragmentReady() {
        presenter?.onDetach2()
    }

    /**
     * Results without data are dropped before dispatch, and request codes not listed here are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data ?: return

        when (requestCode) {
            2011 -> {
                presenter?.onIntelligentTimeResult(data, resultCode)
            }
            2005 -> {
                presenter?.onSensorTypeResult(data, resultCode)
            }
            2006 -> {
                presenter?.onCarChargerSettingsResult(data, resultCode)
            }
            2007 -> {
                presenter?.onSensorSettingsResult(data, resultCode)
            }
            2008 -> {
                presenter?.onSensorIdResult(data, resultCode)
            }
            2009 -> {
                presenter?.onBiDirectionalChargerResult(data, resultCode)
            }
            20015 -> {
                presenter?.onSensorConfigResult(data, resultCode)
            }
        }
    }

    /**
     * The listener is set before `super.onAttach` and only when an activity is present. It stays
     * null if the host does not implement `DashboardView`.
     */
    override fun onAttach(context: Context) {
        if (activity != null)
            listener = asDashboardView(requireActivity())
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read here rather than in `onViewCreated`, so `createToolbar` can use it.
        isSingleEnduser = arguments?.getBoolean("arg_is_single_enduser") ?: false
        val viewerPermission = arguments?.getBoolean("arg_viewer_permission") ?: false
    }

    override fun onDestroy() {
        // `requireActivity` throws `IllegalStateException` when the fragment has no activity; that
        // case is caught so `super.onDestroy` still runs.
        try {
            requireActivity().stopService(Intent(requireContext(), RealtimeDataService::class.java))
        } catch (e: java.lang.IllegalStateException) {
            // not possible in the current state, ignored
        }
        super.onDestroy()
    }

    override fun onResume() {
        // Reloads users, restarts observation, refreshes and re-subscribes each time the fragment
        // resumes.
        super.onResume()
        presenter?.loadUsers()
        presenter?.startObserving()
        presenter?.refresh()
        presenter?.subscribeLive()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // `putSerializable` requires `User` to be `Serializable`; a null user or token is stored
        // as null.
        outState.putSerializable(KEY_USER, user)
        outState.putString(KEY_TOKEN, token)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Offline mode here comes from the "permission" argument, which defaults to false.
        // `onLoadingStarted` may override it later from the user's role.
        val viewerPermission = arguments?.getBoolean("permission") ?: false
        presenter?.setOfflineMode(viewerPermission)
        setupRecyclerViews()
        presenter?.refreshTokens()

        // Both adapters report actions to this fragment; the landscape adapter is wired only when
        // the layout has one.
        adapter?.actionListener = this
        if (hasLandscapeLayout()) {
            landscapeAdapter?.actionListener = this
        }
        toolbar?.setListener(this)

        try {
            // Started here and stopped in `onDestroy`; an `IllegalStateException` from
            // `requireActivity` is swallowed in the same way.
            requireActivity().startService(Intent(requireContext(), RealtimeDataService::class.java))
        } catch (e: java.lang.IllegalStateException) {
            // not possible in the current state, ignored
        }

    }

    override fun onTotalsUpdated(chartData: ArrayList<*>, phaseData: ArrayList<*>) {
        //ignore
    }

    override fun openPaymentScreen(detailId: String?) {
        //ignore
    }

    /**
     * Does nothing when there is no listener.
     */
    override fun onSupportClicked() {
        listener?.apply {
            // With no presenter the counts fall back to 0 and the flags to false. The subscription
            // flag needs a plan that is neither free nor cancelled.
            val uploadRequestsNumber = presenter?.uploadedFiles() ?: 0
            applyUserRole(
                    presenter?.getUserRole(),
                    uploadRequestsNumber,
                    presenter?.invitedUsersCount() ?: 0,
                    presenter?.isFreeTier() == false && presenter?.isCancelledSubscription() == false,
                    presenter?.isHelionEndUserApp() ?: false
            )
        }
    }

    /**
     * Uses the same type check as `onAttach`, so a host that is not a `DashboardView` gives a null
     * listener.
     */
    override fun createListener(hostActivity: FragmentActivity?): DashboardFragment.DashboardView? = asDashboardView(hostActivity)

    /**
     * A single end user gets `DashboardToolbar`; every other case gets `DashboardToolbar2`.
     */
    override fun createToolbar(): NavigationHeaderView =
            if (isSingleEnduser) DashboardToolbar(requireContext()) else DashboardToolbar2(requireContext())

    fun asDashboardView(hostActivity: FragmentActivity?): DashboardFragment.DashboardView? =
            if (hostActivity is DashboardFragment.DashboardView) hostActivity else null

    override fun onBellClicked() {
        listener?.showUserDashboard(presenter?.getUserRole())
    }

    /**
     * Opens the charge-target dialog in the child fragment manager, with this fragment as its
     * listener, so the dialog's callbacks return here.
     */
    override fun onResult(item: WidgetModel) {
        when {
            item is WidgetModel.CarChargerModel -> {
                val dialog: MinChargeQuantityDialog
                val args: Bundle
                val sensorId = item.id
                val type = item.settingsType
                // Mode 6 passes the minimum target time and amount, and mode 7 passes the target
                // state-of-charge date and level. Any other mode returns before a dialog is built.
                // For example, mode 7 with a null `chargingTargetSoc` passes 0.
                val chargerMode = if (type == 6) {
                    val targetChargingTime = item.minimumChargeTargetTime
                    val targetChargingQuantity = item.minimumChargeTargetAmount ?: 0
                    dialog = MinChargeQuantityDialog()
                    dialog.listener = this
                    args = Bundle()
                    args.putString("min_charge_quality_target_time", targetChargingTime)
                    args.putInt("min_charge_quality_target_amount", targetChargingQuantity)
                    type
                } else if (type == 7) {
                    val chargingTargetTime = item.chargingTargetSocDateTime
                    val targetChargingLevel = item.chargingTargetSoc ?: 0
                    dialog = MinChargeQuantityDialog()
                    dialog.listener = this
                    args = Bundle()
                    args.putString("charging_target_date_and_time", chargingTargetTime)
                    args.putInt("charging_target_soc", targetChargingLevel)
                    type
                } else {
                    // other modes are ignored
                    return
                }
                // Mode and charger id are added for both modes after the mode-specific keys.
                args.putInt("car_charger_mode", chargerMode)
                args.putString("car_charger_id", sensorId)
                dialog.arguments = args
                dialog.show(childFragmentManager, "min_charge_quality_dialog")
            }
            // Bidirectional chargers also pass the discharging and charging limits as the
            // available minimum and maximum state of charge, and carry no mode key.
            item is WidgetModel.BidDirectionalChargerModel -> {
                val sensorId = item.id
                val targetChargingTime = item.minimumChargeTargetTime
                val targetChargingQuantity = item.minimumChargeTargetAmount ?: 0
                val dischargingLimitValue = item.dischargingLimit
                val chargingLimitValue = item.chargingLimit

                val dialog = MinChargeQuantityDialog()
                dialog.listener = this
                val args = Bundle()
                args.putString("min_charge_quality_target_time", targetChargingTime)
                args.putInt("min_charge_quality_target_amount", targetChargingQuantity)
                args.putString("bi_directional_charger_id", sensorId)
                args.putInt("bi_directional_charging_min_soc_available", dischargingLimitValue)
                args.putInt("bi_directional_charging_max_soc_available", chargingLimitValue)
                dialog.arguments = args
                dialog.show(childFragmentManager, "min_charge_quality_dialog")
            }
        }
    }
}
