/*
 * Runs the main dashboard screen. It turns taps from the widget adapters, the toolbar and several
 * dialogs into calls on the presenter, or into navigation calls on the host activity, which it
 * reaches through `listener`. On view creation it starts the first round of data loads and
 * `RealtimeDataService`. Resume, pause, visibility changes and a return from the back stack then
 * restart or stop the realtime updates. Dialogs are shown in `childFragmentManager` or the parent
 * fragment manager. Their results come back through listener objects, a fragment result key, or
 * request codes that `onActivityResult` hands to the presenter.
 */
package com.fenlerel.solarmangerenduser.ui.main.dashboard

import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import app.base.BaseActivity
import app.battery.model.BatterySettingsModel
import app.charging.MinChargeQuantityDialog
import com.github.mikephil.charting.data.PieData
import app.dashboard.BackStackChangeListener
import app.dashboard.BaseDashboardPresenter
import app.dashboard.NavigationHeaderView
import app.dashboard.TimePickListener
import app.dashboard.widgets.UiCallback
import app.settings2.SettingsUpdate
import app.settings2.WidgetModel
import app.ui.dialogs.ExtendedViewDialog
import app.ui.dialogs.PaymentActionDialog
import app.ui.dialogs.SmartPlugSettingsDialog
import app.ui.dialogs.SystemStatusDialog
import app.ui.dialogs.WidgetReorderDialog
import dates.DateUtils.formatDate
import dates.DateUtils.isSameDate
import androidx.fragment.app.setFragmentResultListener
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.fenlerel.solarmangerenduser.data.model.AppUserRole
import com.fenlerel.solarmangerenduser.data.model.Oem
import com.fenlerel.solarmangerenduser.data.model.api.response.payment.PaymentActionModel
import com.fenlerel.solarmangerenduser.data.services.RealtimeDataService
import com.fenlerel.solarmangerenduser.helion.R
import com.fenlerel.solarmangerenduser.ui.main.MainActivity
import com.fenlerel.solarmangerenduser.ui.main.PaymentWebActivity
import com.fenlerel.solarmangerenduser.ui.toolbar.DashboardToolbar
import com.fenlerel.solarmangerenduser.ui.widget.heatpump.HeatPumpFieldsEnum
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The first type argument is the navigation contract the host activity must implement. The second
 * is the view type the base class uses toward the presenter.
 */
@AndroidEntryPoint
class DashboardFragment : HiltBaseDashboardFragment<DashboardFragment.DashboardView, app.dashboard.DashboardView>(),
    DashboardToolbar.Listener, UiCallback, MinChargeQuantityDialog.ChargeQuantityListener {

    /**
     * Every navigation target this fragment can reach lives here. If the activity does not
     * implement it, `asView` yields null and each `listener?.` call in this class does nothing.
     */
    interface DashboardView : BaseDashboardFragment.DashboardHost {
        fun showDeviceList()
        fun showResult(data: PieData?)
        fun showSolarPrediction(hasData: Boolean?)
        fun showNotifications()
        fun showUserDashboard(role: AppUserRole?)
        fun showChargingDetails(model: WidgetModel.CarChargerModel)
        fun showChargingSettings(model: WidgetModel.BidDirectionalChargerModel)
        fun showEndUserDashboard()
        fun showSolarOverview()
        fun showFeedback()
        fun showMeterSetup()
        fun showCalendar()
        fun showBillingInfo()
        fun showDeviceDetails(model: BatterySettingsModel?)
        fun showDashboardFeedback()
        fun showWidgets(widgets: List<WidgetModel>?)
        fun showAddDevice()
        fun showUserRoleDetails(role: AppUserRole?)
        fun refreshDashboard()
        fun refreshData()
        fun confirmLogout()
        fun refreshSubscription()
    }

    /**
     * Kept in a field so the same instance can be given again, in `onCreate`, to a
     * `SystemStatusDialog` that the fragment manager restored. Closing re-runs the maintenance
     * message check, and "show" opens billing info on the host.
     */
    val modalListener = object : SystemStatusDialog.SystemStatusListener {
        override fun onCloseClicked() {
            presenter?.checkMaintenanceMessage()
        }

        override fun onShowClicked() {
            // Returns quietly when the fragment is detached and has no host activity.
            if (activity == null) return
            (activity as MainActivity?)?.showBillingInfo()
        }
    }

    /**
     * Assigned in `onViewCreated`. Reading it before then throws
     * `UninitializedPropertyAccessException`.
     */
    lateinit var feedbackBtn: FloatingActionButton

    /**
     * This class only reads the flag. When it is true at view creation, `setAccessCheck` runs
     * then, because the toolbar exists by that point.
     */
    var pendingAccessCheck = false

    override fun createToolbar(): NavigationHeaderView = DashboardToolbar(requireContext())

    /**
     * The base call builds the adapters first. Registering this fragment afterwards sends widget
     * callbacks from the portrait adapter, and from the landscape one when that layout exists, to
     * `onSucceeded`, `onFailed` and the other handlers here.
     */
    override fun setupRecyclerViews() {
        super.setupRecyclerViews()
        adapter?.actionListener = this
        if (hasLandscapeLayout()) {
            landscapeAdapter?.actionListener = this
        }
    }

    /**
     * Fires the presenter's loads one after another and does nothing while `presenter` is null.
     * Both `onViewCreated` and `onBackStackReturned` call it, so every load runs again on each
     * return.
     */
    fun loadAllData() {
        presenter?.also { p ->
            p.loadUserInfo()
            p.refreshRealtime()
            p.updateErrorsCount()
            p.loadOemLogo()
            p.fetchPushToken()
            p.loadProfiles()
            p.getUserRole()
        }
    }

    /**
     * A safe cast that gives null for a missing activity or one that does not implement
     * `DashboardView`.
     */
    fun asView(act: FragmentActivity?): DashboardView? = act as? DashboardView

    override fun createListener(activity: FragmentActivity?): DashboardView? = asView(activity)

    /**
     * This callback and the next few each forward to a single host navigation method. Go by the
     * target called, not by the callback name: for example, `onSettingsClicked` opens feedback.
     */
    override fun onLoadStarted() {
        listener?.showDeviceList()
    }

    override fun onCancelled() {
        listener?.showSolarOverview()
    }

    override fun onSettingsClicked() {
        listener?.showFeedback()
    }

    fun onAddDeviceClicked() {
        listener?.showAddDevice()
    }

    fun onMeterSetupClicked() {
        listener?.showMeterSetup()
    }

    override fun applyBatterySettings(model: BatterySettingsModel?) {
        listener?.showDeviceDetails(model)
    }

    /**
     * Authorization is requested only when `isAuthorized` is exactly false. A null presenter gives
     * null, which is not false, so nothing happens.
     */
    fun onSyncError() {
        if (presenter?.isAuthorized == false) {
            presenter?.requestAuthorization()
        }
    }

    override fun onPremiumFeatureClicked() {
        presenter?.showPremiumFeatureDialog()
    }

    /**
     * The dialog cannot be dismissed by back or an outside tap. The presenter hears about it only
     * when the dialog calls its listener.
     */
    override fun onNoData() {
        ExtendedViewDialog().also { dialog ->
            dialog.isCancelable = false
            dialog.listener = object : BaseDashboardFragment.ActionListener {
                override fun onActionRequested() {
                    presenter?.onExtendedViewDialogShown()
                }
            }
        }.show(childFragmentManager, ExtendedViewDialog::class.simpleName)
    }

    /**
     * Built the same way as `onNoData`, but with the reorder dialog and its own presenter
     * callback.
     */
    override fun onReorder() {
        WidgetReorderDialog().also { dialog ->
            dialog.isCancelable = false
            dialog.listener = object : BaseDashboardFragment.ActionListener {
                override fun onActionRequested() {
                    presenter?.onReorderDialogShown()
                }
            }
        }.show(childFragmentManager, WidgetReorderDialog::class.simpleName)
    }

    /**
     * The tag lookup stops a second copy when one is already showing. Any exception from `show`,
     * such as `IllegalStateException` once the state has been saved, is swallowed, so the dialog
     * is simply not shown.
     */
    override fun showSystemStatusDialog() {
        if (childFragmentManager.findFragmentByTag(SystemStatusDialog::class.simpleName) != null) {
            return
        }
        val dialog = SystemStatusDialog()
        dialog.listener = modalListener
        try {
            dialog.show(childFragmentManager, SystemStatusDialog::class.simpleName)
        } catch (ex: Exception) {
            // NOP
        }
    }

    /**
     * The change goes to whichever adapter is current as a local `SwitchUpdate`. The presenter is
     * not involved.
     */
    override fun onSwitchToggled(configId: Int, id: String?) {
        currentAdapter()?.applyUpdate(SettingsUpdate.SwitchUpdate(configId, id))
    }

    /**
     * The settings type is always `FLAG_SETTING` (6), whatever the widget's own mode is.
     */
    override fun onSaveEnergy(id: String?, configId: Int, value: Int, key: String?) {
        presenter?.updateCarCharger(configId, FLAG_SETTING, value, key, id)
    }

    override fun onSaveTime(
        targetAmount: Int,
        dischargingLimit: Int,
        chargingLimit: Int,
        targetTime: String?,
        id: String?,
    ) {
        // The presenter takes arguments in a different order from this method's parameters: id,
        // type, constant current (fixed at 0), discharging limit, charging limit, time, amount.
        presenter?.saveAutomation(
            id,
            FLAG_SETTING,
            0,
            dischargingLimit,
            chargingLimit,
            targetTime,
            targetAmount
        )
    }

    /**
     * Widget types that write sensor config build a field-to-value map. Askoma always puts
     * `heaterStep` under "powerSettingPercent". Askoma and water heater add the mode under
     * `modesConfig.fieldToWrite` only when that is set, with 0 for a null mode. A water heater
     * with no `fieldToWrite` and no `modesConfig` still calls `updateSensorConfig`, with an empty
     * map. Other types are ignored.
     */
    override fun onSucceeded(item: WidgetModel) {
        val map = HashMap<String, Any?>()
        when (item) {
            is WidgetModel.AskomaModel -> {
                map[TEMPERATURE_FILED_KEY] = item.heaterStep
                val config = item.modesConfig
                // Checking `fieldToWrite` for null lets it smart-cast to a non-null `String` map
                // key.
                if (config != null && config.fieldToWrite != null) {
                    map[config.fieldToWrite] = item.waterHeaterMode ?: 0
                }
                presenter?.updateSensorConfig(item.modelId, null, map)
            }
            is WidgetModel.BidDirectionalChargerModel -> {
                // A null minimum charge amount is sent as 20.
                presenter?.saveAutomation(
                    item.id,
                    item.settingsType,
                    item.constantCurrentSetting,
                    item.dischargingLimit,
                    item.chargingLimit,
                    item.minimumChargeTargetTime,
                    item.minimumChargeTargetAmount ?: 20
                )
            }
            is WidgetModel.WaterHeaterModel -> {
                item.fieldToWrite?.let {
                    map[it] = item.heaterStep
                }
                val config = item.modesConfig
                if (config != null && config.fieldToWrite != null) {
                    map[config.fieldToWrite] = item.waterHeaterMode?.mode ?: 0
                }
                presenter?.updateSensorConfig(item.id, null, map)
            }
            else -> {}
        }
    }

    /**
     * The `when` has no subject and takes the first branch whose type check matches. Widgets of
     * any other type are ignored. The three `loadSensorModes` branches pass a type string and a
     * request code, and that code later selects the matching branch in `onActivityResult`. The
     * home-appliance branch passes `chargingTimes` where the others pass `settingsType`.
     */
    override fun onFailed(item: WidgetModel) {
        when {
            item is WidgetModel.SmartPlugModel -> {
                presenter?.loadSensorModes(item.id, item.settingsType, SMART_PLUG_TYPE, CHARGING_TIMES_REQUEST_CODE_SMART_PLUG)
            }
            item is WidgetModel.AskomaModel -> presenter?.onAskomaClick(item)
            item is WidgetModel.HeatPumpModel -> presenter?.onHeatPumpClick(item)
            item is WidgetModel.CarChargerModel -> listener?.showChargingDetails(item)
            item is WidgetModel.BidDirectionalChargerModel -> listener?.showChargingSettings(item)
            item is WidgetModel.WaterHeaterModel -> presenter?.onWaterHeaterClick(item)
            item is WidgetModel.SwitchesModel -> {
                presenter?.loadSensorModes(item.id, item.settingsType, SWITCHES_TIMER_TYPE, CHARGING_TIMES_REQUEST_CODE_SWITCH)
            }
            item is WidgetModel.HomeApplianceModel -> {
                presenter?.loadSensorModes(item.id, item.chargingTimes, APPLIANCE_TIMER_TYPE, CHARGING_TIMES_REQUEST_CODE)
            }
            item is WidgetModel.PredictionModel -> presenter?.onPredictionClick(item)
            item is WidgetModel.ChartModel -> presenter?.onChartModelClick(item)
            item is WidgetModel.CurrentFlowModel -> listener?.showResult(item.pieData)
            item is WidgetModel.WelneFenModel2 -> presenter?.onWelneFenClick(item)
            // Each battery tap registers the result listener again under the same key on the
            // parent fragment manager. The new listener replaces the old one, so a result is
            // applied to the `item.id` of the most recent tap.
            item is WidgetModel.BatteryModel -> {
                presenter?.onSensorModesChanged(item.id, item.chargingModes)
                setFragmentResultListener("battery_settings_request_key") { _, bundle ->
                    val batteryDeviceModel = bundle.getSerializable("battery_settings_result_key") as BatterySettingsModel
                    presenter?.onBatterySettings(item.id, batteryDeviceModel)
                }
            }
        }
    }

    /**
     * `hasData` is true for a non-empty prediction and false for an empty one. It is null when the
     * model or its prediction is null. When extra widgets are unavailable, the premium dialog is
     * shown instead.
     */
    override fun onExtraWidgetsLoaded(isAvailable: Boolean, predictionModel: WidgetModel.PredictionModel?) {
        if (isAvailable) {
            listener?.showSolarPrediction(predictionModel?.prediction?.isNotEmpty())
            return
        }
        presenter?.showPremiumFeatureDialog()
    }

    /**
     * Fills the dialog arguments according to the charger model. A car charger in mode 6 sends the
     * minimum-charge time and amount, defaulting to 20. In mode 7 it sends the target-SoC time and
     * SoC, defaulting to 80. Any other mode, or any other model type, returns without showing the
     * dialog. Example: a car charger with `settingsType` 7 and a null `chargingTargetSoc` gets
     * `charging_target_soc`=80 and `car_charger_mode`=7.
     */
    fun confirmMinChargeQuantity(chargingModel: WidgetModel?) {
        // These are declared without values. Both `when` branches that reach their use assign all
        // three, and the `else` returns first.
        var minChargeQuantityTargetAmount: Int
        var chargerId: String
        var settingsType: Int
        val chargeDialog = MinChargeQuantityDialog()
        chargeDialog.listener = this
        val chargeQuantityData = Bundle()
        if (chargingModel is WidgetModel.CarChargerModel) {
            when (chargingModel.settingsType) {
                MIN_CHARGE_QUALITY -> {
                    val minChargeQuantityTargetTime: String? = chargingModel.minimumChargeTargetTime
                    minChargeQuantityTargetAmount = chargingModel.minimumChargeTargetAmount ?: 20
                    chargerId = chargingModel.id
                    settingsType = chargingModel.settingsType
                    chargeQuantityData.putString("min_charge_quality_target_time", minChargeQuantityTargetTime)
                    chargeQuantityData.putInt(MIN_CHARGE_QUANTITY_TARGET_AMOUNT, minChargeQuantityTargetAmount)
                }
                CHARGING_TARGET_SOC -> {
                    val chargingTargetDateTime: String? = chargingModel.chargingTargetSocDateTime
                    minChargeQuantityTargetAmount = chargingModel.chargingTargetSoc ?: MAX_CHARGE_QUANTITY
                    chargerId = chargingModel.id
                    settingsType = chargingModel.settingsType
                    chargeQuantityData.putString("charging_target_date_and_time", chargingTargetDateTime)
                    chargeQuantityData.putInt("charging_target_soc", minChargeQuantityTargetAmount)
                }
                else -> return
            }
            chargeQuantityData.putInt("car_charger_mode", settingsType)
            chargeQuantityData.putString("car_charger_id", chargerId)
        } else if (chargingModel is WidgetModel.BidDirectionalChargerModel) {
            // A bidirectional charger's discharging and charging limits are sent as the minimum
            // and maximum available SoC.
            val minChargeQuantityTargetTime: String? = chargingModel.minimumChargeTargetTime
            val minChargeQuantityTargetAmount: Int = chargingModel.minimumChargeTargetAmount ?: 20
            val bidirectionalChargerId: String = chargingModel.id
            val bidirectionalMinAvailable: Int = chargingModel.dischargingLimit
            val bidirectionalMaxAvailable: Int = chargingModel.chargingLimit
            chargeQuantityData.putString("min_charge_quality_target_time", minChargeQuantityTargetTime)
            chargeQuantityData.putInt(MIN_CHARGE_QUANTITY_TARGET_AMOUNT, minChargeQuantityTargetAmount)
            chargeQuantityData.putString("bi_directional_charger_id", bidirectionalChargerId)
            chargeQuantityData.putInt("bi_directional_charging_min_soc_available", bidirectionalMinAvailable)
            chargeQuantityData.putInt("bi_directional_charging_max_soc_available", bidirectionalMaxAvailable)
        } else {
            return
        }
        chargeDialog.arguments = chargeQuantityData
        chargeDialog.show(childFragmentManager, MinChargeQuantityDialog::class.simpleName)
    }

    /**
     * Results are dispatched only when an intent came back, so results with null data are dropped.
     * Request codes not listed here are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (data != null) {
            when (requestCode) {
                CHARGING_TIMES_REQUEST_CODE -> presenter?.onIntelligentTimeResult(data, resultCode)
                20015 -> presenter?.onSensorConfigResult(data, resultCode)
                CHARGING_TIMES_REQUEST_CODE_SMART_PLUG -> presenter?.onSensorTypeResult(data, resultCode)
                2006 -> presenter?.onCarChargerSettingsResult(data, resultCode)
                CHARGING_TIMES_REQUEST_CODE_SWITCH -> presenter?.onSensorSettingsResult(data, resultCode)
                2008 -> presenter?.onSensorIdResult(data, resultCode)
                2009 -> presenter?.onBiDirectionalChargerResult(data, resultCode)
            }
        }
    }

    /**
     * The listener is set before `super.onAttach` runs. If the activity is absent or does not
     * implement `DashboardView`, it stays null.
     */
    override fun onAttach(context: Context) {
        if (activity != null) {
            listener = asView(activity)
        }
        super.onAttach(context)
    }

    /**
     * Listener fields are not restored with a recreated dialog, so any restored
     * `SystemStatusDialog` gets `modalListener` again here. A new back-stack listener is added on
     * each `onCreate`. When there is saved state, it replaces the fragment's arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        childFragmentManager.fragments.forEach {
            if (it is SystemStatusDialog) {
                it.listener = modalListener
            }
        }
        activity?.supportFragmentManager?.addOnBackStackChangedListener(
            BackStackChangeListener(
                this
            )
        )
        savedInstanceState?.let { setArguments(it) }
    }

    /**
     * Reloads everything `loadAllData` covers whenever the dashboard comes back into view from the
     * back stack.
     */
    override fun onBackStackReturned() {
        loadAllData()
    }

    fun onRefresh() {
        presenter?.onRefresh()
    }

    /**
     * `requireActivity` throws `IllegalStateException` without a host. That is swallowed, and the
     * service stop is skipped.
     */
    override fun onDestroy() {
        try {
            requireActivity().stopService(Intent(requireContext(), RealtimeDataService::class.java))
        } catch (ex: IllegalStateException) {
            // NOP
        }
        super.onDestroy()
    }

    /**
     * Acts only when the host's current fragment is this one, so pausing while another screen is
     * in front leaves the realtime updates alone.
     */
    override fun onPause() {
        super.onPause()
        if (activity != null && (activity as BaseActivity<*>).currentFragment === this) {
            presenter?.stopRealtimeUpdates()
        }
    }

    /**
     * After a web view such as the payment page, `loadUserData` is skipped once. The flag is then
     * cleared, so the next resume loads it again.
     */
    override fun onResume() {
        super.onResume()
        if (activity != null && (activity as BaseActivity<*>).currentFragment === this) {
            presenter?.loadItems()
            presenter?.loadUser()
            if (presenter?.isWebViewOpened() == false) {
                presenter?.loadUserData()
            }
            presenter?.setWebViewOpened(false)
        }
    }

    /**
     * `feedbackBtn` must be assigned before the role check at the end uses it. The button is
     * hidden for the demo role, or shown otherwise, only for the single OEM checked. For other
     * OEMs it keeps its layout state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadAllData()

        // A missing host makes `requireActivity` throw, and the service is then not started.
        try {
            requireActivity().startService(Intent(requireContext(), RealtimeDataService::class.java))
        } catch (ex: IllegalStateException) {
            // NOP
        }

        feedbackBtn = view.findViewById(R.id.fragment_dashboard_feedback_fab)
        feedbackBtn.setOnClickListener { listener?.showDashboardFeedback() }
        if (pendingAccessCheck) {
            setAccessCheck()
        }

        setupRecyclerViews()
        presenter?.loadUserAndTags()
        presenter?.checkExtendedViewDialog()
        presenter?.showReorderDialogIfNeeded()
        toolbar?.setListener(this)

        if (presenter?.getUserRole() == AppUserRole.DEMO) {
            if (Oem.EKZ.isCurrent()) {
                feedbackBtn.hide()
            }
        } else {
            if (Oem.EKZ.isCurrent()) {
                feedbackBtn.show()
            }
        }
    }

    /**
     * Becoming visible reloads user info and restarts the realtime updates. Hiding stops them.
     */
    override fun onFragmentVisible() {
        presenter?.loadUserInfo()
        presenter?.refreshRealtime()
    }

    override fun onFragmentHidden() {
        presenter?.stopRealtimeUpdates()
    }

    override fun hideLoading() {
        super.hideLoading()
    }

    /**
     * Offline mode is on when the permission is not "read_and_write" and is either "read" or the
     * user is authorized. For example: "read" gives true, "read_and_write" gives false, and null
     * gives whatever `isAuthorized` is. The toolbar label is empty for any permission other than
     * the two known strings.
     */
    fun setAccessCheck() {
        if (presenter != null) {
            presenter?.setOfflineMode(presenter!!.getPermission()
                .let { access -> access != "read_and_write" && (access == "read" || presenter!!.isAuthorized) })
        }
        if (toolbar != null) {
            val access = presenter?.getPermission()
            val context = requireContext()
            toolbar!!.setAccess(
                when (access) {
                    "read_and_write" -> context.getString(R.string.read_write_access)
                    "read" -> context.getString(R.string.read_only_access)
                    else -> ""
                }
            )
        }
    }

    /**
     * The text is split twice on ":", and trailing empty parts are dropped. "14:30" gives 14 and
     * 30. "7" or "14:" yields a single part, so both hour and minute fall back to 0. A part that
     * is not a number throws `NumberFormatException`. The picker uses a 24-hour clock, and
     * `TimePickListener` gets this fragment and the widget id.
     */
    override fun showTimePicker(timeData: String?, id: String) {
        // Time is expected as "HH:mm"
        val hour = timeData!!.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val timerHour = if (hour.size < 2) DEFAULT_TIME else hour[0].toInt()
        val minute = timeData.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val timerMinute = if (minute.size < 2) DEFAULT_TIME else minute[1].toInt()
        val tpd = TimePickerDialog(
            context,
            R.style.TimePickerDialogTheme, TimePickListener(this, id),
            timerHour, timerMinute, true
        )
        // The dialog is its own click handler for the relabelled positive button, so pressing
        // "save" reports the chosen time.
        tpd.setButton(DialogInterface.BUTTON_POSITIVE, resources.getText(R.string.save), tpd)
        tpd.show()
    }

    override fun onBellClicked() {
        listener?.showUserDashboard(presenter?.getUserRole())
    }

    /**
     * Counts default to 0 when the presenter is null. The paid flag is true only when a presenter
     * exists and reports neither a free tier nor a cancelled subscription.
     */
    override fun onSupportClicked() {
        listener?.applyUserRole(
            presenter?.getUserRole(),
            presenter?.uploadedFiles() ?: 0,
            presenter?.invitedUsersCount() ?: 0,
            presenter?.isFreeTier() == false && presenter?.isCancelledSubscription() == false,
            presenter?.isHelionEndUserApp() == true
        )
    }

    /**
     * Returns early when `fragmentManager` is null or no title resource was given. The empty
     * config field key and the target fragment with `requestCode` send the dialog's result to
     * `onActivityResult` here. The dialog is shown in the parent fragment manager, not the child
     * one.
     */
    override fun showOptionsDialog(
        sensorId: String,
        settingsType: Int,
        requestCode: Int,
        values: ArrayList<*>?,
        title: Int?,
    ) {
        if (fragmentManager == null || title == null) {
            return
        }
        val strTitle = requireContext().getString(title)
        val smartPlugTimeDialog = SmartPlugSettingsDialog()
        val deviceName = Bundle()
        deviceName.putInt("sensor_settings_type", settingsType)
        deviceName.putString("sensor_id", sensorId)
        deviceName.putString("sensor_config_field_key", "")
        deviceName.putString("title", strTitle)
        deviceName.putSerializable("values_list", values)
        smartPlugTimeDialog.arguments = deviceName
        smartPlugTimeDialog.setTargetFragment(this@DashboardFragment, requestCode)
        smartPlugTimeDialog.show(requireFragmentManager(),
            SmartPlugSettingsDialog::class.java.simpleName)
    }

    override fun onWidgetsLoaded(widgets: List<WidgetModel>) {
        listener?.showWidgets(widgets)
    }

    // A long press on a card opens the widget order with the cards shown, then the hidden ones
    override fun onRetry() {
        // The current order is kept, and the remaining widgets are appended in the presenter's
        // order with duplicates removed by id. With shown [A, B] and all [B, C, A, D], the list is
        // [A, B, C, D]. When the presenter is not a `BaseDashboardPresenter`, only the shown
        // widgets are passed on.
        val shown = currentAdapter()?.getItems(false) ?: emptyList()
        onWidgetsLoaded(shown + ((presenter as? BaseDashboardPresenter)?.allWidgets ?: emptyList()).filter { w -> shown.none { it.id == w.id } })
    }

    /**
     * The time is formatted in the server's time zone. When `isSameDate` matches the current
     * device time, only "HH:mm" is shown, prefixed with a lowercased "today" except for one OEM.
     * Any other day shows "dd/MM/yyyy HH:mm".
     */
    override fun showLastUpdate(serverTimeZone: String?, timestamp: Long) {
        lastUpdateTv.visibility = View.VISIBLE
        val date = Date(timestamp)
        val formatStr = getString(R.string.last_update)
        lastUpdateTv.text =
            if (isSameDate(date, Calendar.getInstance().time)) {
                val today = getString(R.string.today).lowercase(Locale.getDefault())
                if (Oem.FEBESOL.isCurrent()) {
                    String.format(formatStr,
                        formatDate("HH:mm", date, serverTimeZone))
                } else {
                    String.format(formatStr, "$today ${
                        formatDate("HH:mm",
                            date,
                            serverTimeZone)
                    }")
                }
            } else {
                String.format(formatStr, formatDate("dd/MM/yyyy HH:mm", date,
                    serverTimeZone))
            }
    }

    override fun hideLastUpdate() {
        lastUpdateTv.visibility = View.GONE
    }

    override fun showLogo(@DrawableRes resId: Int) {
        toolbar?.setLogo(resId)
    }

    override fun setErrorsCount(count: Int) {
        toolbar?.setErrorsCount(count)
    }

    override fun onLogoClicked() {
        presenter?.openLogoLink()
    }

    /**
     * Clears the toolbar badge, then asks the host to refresh its data.
     */
    override fun onLogoutClicked() {
        toolbar?.setNotificationBadge(false)
        listener?.refreshData()
    }

    /**
     * When the state is off, the premium dialog appears in place of navigation.
     * `onOnlineStatusChanged` follows the same pattern.
     */
    override fun onBatteryStateChanged(turnedOn: Boolean) {
        if (turnedOn) {
            listener?.showEndUserDashboard()
        } else {
            presenter?.showPremiumFeatureDialog()
        }
    }

    override fun onOnlineStatusChanged(online: Boolean) {
        if (online) {
            listener?.showNotifications()
        } else {
            presenter?.showPremiumFeatureDialog()
        }
    }

    /**
     * The header is hidden in every case, and the badge follows `visible`.
     */
    override fun onDashboardVisible(visible: Boolean) {
        toolbar?.hideHeader()
        toolbar?.setNotificationBadge(visible)
    }

    /**
     * The web-view flag is set before launching, so the next `onResume` skips `loadUserData`.
     */
    override fun openPaymentScreen(url: String?) {
        presenter?.setWebViewOpened(true)
        PaymentWebActivity.UrlLauncher.start(requireContext(), url)
    }

    override fun showPaymentDialog(
        model: PaymentActionModel?,
        url: String?,
        paymentActionModels: List<out PaymentActionModel>,
    ) {
        // Showing a dialog on a detached, removing or finishing fragment would fail, so the dialog
        // is simply not shown in those states.
        if (isAdded && !isRemoving && activity != null && !requireActivity().isFinishing) {
            val dialog = PaymentActionDialog()
            val bundle = Bundle()
            bundle.putSerializable("action", model)
            dialog.arguments = bundle
            dialog.onPayClickListener = object : View.OnClickListener {
                // The field starts at 0, and since `elapsedRealtime` counts from boot, the first
                // click is normally accepted. It is updated only on accepted clicks. With one at
                // 5000 ms, a click at 5600 is ignored and one at 6100 passes.
                private var lastClickTime = 0L

                override fun onClick(view: View) {
                    // Ignores repeated clicks within one second
                    if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
                        return
                    }
                    lastClickTime = SystemClock.elapsedRealtime()
                    presenter?.setWebViewOpened(true)
                    PaymentWebActivity.UrlLauncher.start(requireContext(), url)
                }
            }
            // Cancelling hands the whole action list back to the presenter.
            dialog.onCancelClickListener = View.OnClickListener {
                presenter?.onPaymentActions(paymentActionModels)
            }
            dialog.show(childFragmentManager, PaymentActionDialog.PaymentActionCompanion::class.java.simpleName)
        }
    }

    /**
     * A missing intelligent time becomes "", which opens the picker at 00:00.
     */
    override fun onItemSelected(model: WidgetModel.HomeApplianceModel) {
        showTimePicker(model.intelligentTime ?: "", model.modelId)
    }

    override fun onToggled(
        isChecked: Boolean?,
        item: WidgetModel.HeatPumpModel,
        selectedPosition: Int,
    ) {
        // A null isChecked throws here. The same holds in onStateChanged.
        val checked = isChecked!!
        // The night-drop backend key is written for the given position and widget id.
        presenter?.setSensorFieldValue(
            selectedPosition,
            item.id,
            HeatPumpFieldsEnum.NIGHT_DROP.backendKey,
            checked
        )
    }

    override fun onStateChanged(
        isChecked: Boolean?,
        item: WidgetModel.HeatPumpModel,
        selectedPosition: Int,
    ) {
        val checked = isChecked!!
        // The same call as `onToggled`, but it writes the silent-mode key.
        presenter?.setSensorFieldValue(
            selectedPosition,
            item.id,
            HeatPumpFieldsEnum.SILENT_MODE.backendKey,
            checked
        )
    }

    /**
     * The three public request codes pair with `onActivityResult` branches. `FLAG_SETTING` and
     * `MIN_CHARGE_QUALITY` share the value 6. `MAX_CHARGE_QUANTITY` is the default target SoC, and
     * `DEFAULT_TIME` is the fallback for both the hour and the minute.
     */
    companion object {
        const val NO_REQUEST_CODE = 0
        const val CHARGING_TIMES_REQUEST_CODE = 2011
        const val CHARGING_TIMES_REQUEST_CODE_SWITCH = 2007
        const val CHARGING_TIMES_REQUEST_CODE_SMART_PLUG = 2005
        private const val DEFAULT_TIME = 0
        private const val FLAG_SETTING = 6
        private const val MIN_CHARGE_QUALITY = 6
        private const val CHARGING_TARGET_SOC = 7
        private const val MAX_CHARGE_QUANTITY = 80

        private const val APPLIANCE_TIMER_TYPE = "type_home_appliance"
        private const val SWITCHES_TIMER_TYPE = "type_switches"
        private const val SMART_PLUG_TYPE = "type_smart_plug"
        private const val MIN_CHARGE_QUANTITY_TARGET_AMOUNT = "min_charge_quality_target_amount"
        private const val TEMPERATURE_FILED_KEY = "powerSettingPercent"
    }
}
