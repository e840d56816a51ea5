/*
 * Drives the form screen for adding a device, acting as the view for an injected presenter whose
 * calls land in the SensorView overrides below. onCreateView binds all views before it asks the
 * presenter to refresh, because those overrides write to the bound fields. Device fields are built
 * into deviceFieldsView by a posted DeviceFieldsBuilder. Later methods read them back by child
 * type and tag: presets, battery mode, spinners and the OAuth callback. Sub-screens are started
 * from the host activity with request codes. Their results return through onActivityResult, and
 * fragment results return through listeners registered in onCreate and onCreateView.
 */
package app.adddevice

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.util.Base64
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputLayout
import com.fenlerel.solarmangerenduser.data.model.DeviceTypeConstants
import com.fenlerel.solarmangerenduser.data.model.Oem
import com.fenlerel.solarmangerenduser.data.model.api.response.HomeConnectOauthModel
import com.fenlerel.solarmangerenduser.data.model.api.response.config.SensorPreSettingValuesApiModel
import com.fenlerel.solarmangerenduser.data.model.local.SwitchingTimesValue
import com.fenlerel.solarmangerenduser.helion.R
import com.fenlerel.solarmangerenduser.ui.addsensor.AddDeviceActivity
import com.fenlerel.solarmangerenduser.ui.editsensor.evtazo.SwitchingTimesActivity
import com.fenlerel.solarmangerenduser.ui.searchip.SearchIpActivity
import com.fenlerel.solarmangerenduser.ui.widget.ConnectDeviceWidget
import com.fenlerel.solarmangerenduser.ui.widget.IdentifyWidget
import com.fenlerel.solarmangerenduser.ui.widget.InputWithRightButtonWidget
import com.fenlerel.solarmangerenduser.ui.widget.SpinnerWidget
import com.fenlerel.solarmangerenduser.ui.widget.adddevice.InputWithHintTypeWidget
import dagger.hilt.android.AndroidEntryPoint
import app.battery.model.BatterySettingsModel
import app.ui.switchingtimes.SwitchingTimesAdapter.SwitchingTimesListener
import app.widget2.CustomSensorWidget
import app.widget2.FormField
import app.widget2.ActionWidget
import app.widget2.NumberInputField
import app.field.BatteryModeField
import app.field.FormField as FieldModel
import app.ui.dialog2.ClickDispatcher
import androidx.core.content.res.ResourcesCompat
import com.skydoves.colorpickerview.ColorPickerDialog
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import helpers.ActivityLayoutHelper
import androidx.fragment.app.setFragmentResultListener

/**
 * Receives presenter callbacks as SensorView and row clicks from the switching-times list as
 * SwitchingTimesListener. The inherited presenter can be null, so every call to it goes through a
 * safe call and is skipped when it is absent.
 */
@AndroidEntryPoint
class AddDeviceFragment: HiltFragment<DashboardView>(), SensorView, SwitchingTimesListener {

    /**
     * A host activity that implements this gets the battery settings the presenter emits; onAttach
     * stores it in hostListener.
     */
    interface HostCallbacks {
        fun onBatterySettings(result: BatterySettingsModel)
        fun onSearchResult(result: String)
    }

    lateinit var connectDeviceW: ConnectDeviceWidget
    private lateinit var deviceNameLayout: TextInputLayout
    private lateinit var deviceInstructionTv: TextView
    lateinit var webView: WebView
    /**
     * Its tag always holds the currently chosen color as an Int. It is seeded in onViewCreated and
     * rewritten by the picker's OK button.
     */
    lateinit var colorIv: ImageView
    private lateinit var backgroundCl: ConstraintLayout
    private lateinit var deviceNameEt: EditText
    lateinit var saveBtn: View
    lateinit var tvAddTag: TextView
    private lateinit var tvTagLabel: TextView
    lateinit var deviceFieldsView: LinearLayout
    /**
     * Comes from the "device_default_color" argument, or the default_device_color resource when
     * the bundle lacks it. It stays 0 when there are no arguments at all.
     */
    private var defaultColor = 0
    var hasPresetSpinner = false
    /**
     * Rows edited or removed in SwitchingTimesActivity are written back into this widget from
     * onActivityResult, code 2010.
     */
    var switchingTimesAdapter: CustomSensorWidget? = null
    /**
     * Passed to SwitchingTimesActivity for device types that are not chargers.
     */
    val switchingTimeIds = ArrayList<Int>()
    @JvmField
    var colorDialog: AlertDialog? = null
    lateinit var inputSearchIp: InputWithRightButtonWidget
    /**
     * Filled by showSensorData; while it is null those updates are skipped.
     */
    var vendorIdInput: InputWithRightButtonWidget? = null
    /**
     * onCreateView does not assign this or inputSearchOcpp, so another assignment must run before
     * result 2021 or 2012 arrives, or reading the lateinit field throws.
     */
    lateinit var inputSearchSki: InputWithRightButtonWidget
    lateinit var inputSearchOcpp: InputWithRightButtonWidget
    private lateinit var identifyWidget: IdentifyWidget
    /**
     * onCreateView has already run, so every view field is bound when the arguments are read and
     * the color picker is built here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            deviceType = it.getString("device_type", "")
            defaultColor = it.getInt("device_default_color", resources.getColor(R.color.default_device_color))
        }

        // Under the OEM checked here, a heat pump starts with a preset tag label instead of the
        // empty-tag placeholder.
        if (Oem.THERMONDO.isCurrent() && DeviceTypeConstants.HEAT_PUMP.type == deviceType){
            showSensorLabel(requireContext().getString(R.string.warmerpumpe))
        }

        // Seeding the tag lets the OK handler fall back to this color when the picker reports 0.
        colorIv.setColorFilter(defaultColor, PorterDuff.Mode.SRC_IN)
        colorIv.tag = defaultColor

        // A plain TextView built in code serves as the dialog's custom title.
        val titleTv = TextView(requireContext())
        titleTv.text = getString(R.string.color_picker_title)
        titleTv.setTextColor(resources.getColor(R.color.color_picker_title_color))
        titleTv.textSize = 15f
        titleTv.setPadding(0, 50, 0, 30)
        titleTv.gravity = Gravity.CENTER
        titleTv.typeface = ResourcesCompat.getFont(requireContext(), R.font.poppins_medium)
        val builder = ColorPickerDialog.Builder(requireContext())
        builder.setCustomTitle(titleTv)
        // Lets the picker library keep its last selection under this preference name.
        builder.colorPickerView?.setPreferenceName("MyColorPickerDialog")
        builder.setPositiveButton(
                getString(R.string.ok)
            , ColorEnvelopeListener { envelope, _ ->
                val color: Int? = envelope.color
                if (color == null) {
                    throw NullPointerException()
                } else {
                    // Example: the tag holds a green Int and the picker returns 0, so the tag
                    // stays green and the icon is tinted green again. Any non-zero color replaces
                    // both the tag and the tint. If the tag is null, defaultColor is used instead.
                    val tag = colorIv.tag
                    var colorIvTag = defaultColor
                    if (tag != null) {
                        colorIvTag = tag as Int
                    }
                    if (color == 0){
                        colorIv.tag = colorIvTag
                    }else colorIv.tag = color
                    colorIv.setColorFilter(
                        if (color == 0) colorIvTag else color,
                        PorterDuff.Mode.SRC_IN
                    )
                }
            })
            .setNegativeButton(
                getString(R.string.cancel)
            ) { dialog, _ -> dialog.dismiss() }
           .attachAlphaSlideBar(false)
           .attachBrightnessSlideBar(true)
           .setBottomSpace(20)
        // The dialog is built once per view creation and reused by every click on colorIv.
        colorDialog = builder.create().also { dialog ->
            dialog.window?.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_colors_dialog))
        }
        builder.colorPickerView.setSelectorDrawable(
            resources.getDrawable(R.drawable.ic_color_picker_selector))
        // The brightness slider may be absent, so its styling is applied only when it exists.
        builder.colorPickerView.brightnessSlider?.let { slider ->
            slider.setSelectorDrawableRes(R.drawable.ic_color_picker_selector)
            slider.setBorderColor(0)
        }
        colorIv.setOnClickListener {
            colorDialog?.show()
        }
        // Lets the presenter decide, from the device type, whether to show a premium notice.
        presenter?.showPremiumMessage(deviceType)
    }


    /**
     * Casts every child of the fields container to FormField, in layout order. A child of any
     * other type makes the cast throw ClassCastException. RedirectWebViewClient uses this list to
     * read the callback URL from a field.
     */
    fun getSensorFields(): List<FormField> {
        return (0 until deviceFieldsView.childCount).map { index ->
            deviceFieldsView.getChildAt(index) as FormField
        }
    }

    /**
     * Linear scan that returns the first SpinnerWidget with this fieldId, or null when none
     * matches.
     */
    fun findSpinnerByFieldId(fieldId: String): SpinnerWidget? {
        for (i in 0 until deviceFieldsView.childCount) {
            val view = deviceFieldsView.getChildAt(i)
            if (view is SpinnerWidget && view.fieldId == fieldId) {
                return view
            }
        }
        return null
    }


    /**
     * Set from the "device_type" argument, and "" when it is absent. It picks the premium message,
     * the mode key for switching times and the type sent to SearchIpActivity.
     */
    @JvmField
    var deviceType = ""

    override fun showSensorName(sensorName: String) {
        // The no-argument Handler posts on the current thread's looper, and the name is set 100 ms
        // later rather than at once.
        Handler().postDelayed({ deviceNameEt.setText(sensorName) }, 100)
    }


    /**
     * This and the next four overrides only toggle visibility; the connect widget and the IP
     * search input are shown or hidden by the presenter's calls.
     */
    override fun onSensorsLoaded() {
        connectDeviceW.visibility = View.GONE
    }

    override fun reloadSensors() {
        inputSearchIp.visibility = View.VISIBLE
    }

    override fun clearSensors() {
        inputSearchIp.visibility = View.GONE
    }

    override fun showSensorType(redirectLink: String) {
        // Each call replaces the click listener, so only the latest redirect link is opened.
        deviceInstructionTv.visibility = View.VISIBLE
        deviceInstructionTv.setOnClickListener {
            presenter?.openLink(redirectLink)
        }
    }

    override fun showSensorDetails() {
        deviceInstructionTv.visibility = View.GONE
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun showSensorMessage(message: String) {
        webView.apply {
            settings.javaScriptEnabled = true
            // Encoding the HTML as Base64 and naming that encoding stops loadData from treating
            // characters such as '#' or '%' in the markup as URL syntax.
            loadData(Base64.encodeToString(message.toByteArray(), Base64.NO_WRAP), "text/html; charset=utf-8", "base64")
        }
    }

    override fun showSensorLabel(label: String) {
        // An empty label hides the tag label and shows the grey "no tag" placeholder. Any other
        // label is shown in the tag title color.
        if (label.isEmpty()) {
            tvTagLabel.visibility  = View.GONE
            tvAddTag.setTextColor(resources.getColor(R.color.color_959BA2))
            tvAddTag.setText(R.string.no_tag)
        } else {
            tvTagLabel.visibility  = View.VISIBLE
            tvAddTag.text = label
            tvAddTag.setTextColor(resources.getColor(R.color.tag_title_color))
        }
    }

    override fun showSensorGroups(formFields: List<FieldModel>) {
        // DeviceFieldsBuilder runs as a Runnable after a zero delay. That puts the field build on
        // a later pass of the looper, not inside the presenter's call.
        Handler().postDelayed(DeviceFieldsBuilder(this, formFields), 0)
    }

    override fun showPresetValues(presetValues: SensorPreSettingValuesApiModel) {
        // Only text and number inputs take presets, keyed by the String field id in each view's
        // tag. Example: with preSettings {"power": 5}, a NumberInputField tagged "power" gets 5. A
        // field tagged with any other id keeps its value because the lookup is null.
        for (i in 0 until deviceFieldsView.childCount) {
            val view = deviceFieldsView.getChildAt(i)
            if (view is InputWithHintTypeWidget || view is NumberInputField) {
                val fieldId = view.tag as String
                if (presetValues.preSettings[fieldId] == null) continue
                if (view is InputWithHintTypeWidget) {
                    view.setValue(presetValues.preSettings[fieldId])
                } else {
                    view as NumberInputField
                    view.setValue(presetValues.preSettings[fieldId])
                }
            }
        }
    }

    override fun showSensorList() {
        connectDeviceW.visibility = View.VISIBLE
        // Marks the connect widget as connecting; its button leaves the screen through the back
        // dispatcher.
        connectDeviceW.connecting = true
        connectDeviceW.setOnButtonClick {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    override fun showSensorData(data: String, key: String) {
        // Three vendor keys put the returned value into vendorIdInput and change its action
        // buttons. The remaining key passes the data to the connect widget, and any other key is
        // ignored.
        when (key) {
            "Bosch HC", "NIBE Uplink", "Miele" -> {
                val billingNumber = data
                vendorIdInput?.setInputText(billingNumber)
                vendorIdInput?.setActionVisibility(false, true, true)
            }
            "NIBE myUplink" -> {
                connectDeviceW.setData(data)
            }
        }
    }

    override fun showSensor(field: FormField) {
        field.showRequiredError()
    }

    override fun onTimeClicked(id: Int, switchingTimesValue: SwitchingTimesValue) {
        // Returns without action once the fragment is detached. Otherwise it picks the intent by
        // the mode key: car and V2X chargers get the presenter's charger modes, and every other
        // type gets switchingTimeIds.
        val activity = activity ?: return
        val modeType = presenter?.findModeKey(deviceType)
        val intent =
            if (modeType == DeviceTypeConstants.CAR_CHARGER.type || modeType == DeviceTypeConstants.V2X_CHARGER.type) {
                SwitchingTimesActivity.newIntentWithCarChargerModes(
                    activity,
                    id,
                    switchingTimesValue,
                    modeType,
                    presenter?.carChargerModes,
                    presenter?.getSelectedDevice()
                )
            } else {
                SwitchingTimesActivity.newIntentWithAllModes(
                    activity,
                    id,
                    switchingTimesValue,
                    modeType,
                    switchingTimeIds,
                    presenter?.getSelectedDevice()
                )
            }
        // Started on the activity with code 2010, which onActivityResult treats as a
        // switching-time result.
        activity.startActivityForResult(intent, 2010)
    }

    /**
     * Opens the same editor as onTimeClicked with the same charger split, but passes no existing
     * value. Its result is also handled under code 2010.
     */
    override fun onTimeRemoved(id: Int) {
        val activity = activity ?: return
        val modeType = presenter?.findModeKey(deviceType)
        val intent =
            if (modeType == DeviceTypeConstants.CAR_CHARGER.type || modeType == DeviceTypeConstants.V2X_CHARGER.type) {
                SwitchingTimesActivity.newIntentWithChargerModesNoValue(
                    activity,
                    id,
                    modeType,
                    presenter?.carChargerModes,
                    presenter?.getSelectedDevice()
                )
            } else {
                SwitchingTimesActivity.newIntentWithModesNoValue(
                    activity,
                    id,
                    modeType,
                    switchingTimeIds,
                    presenter?.getSelectedDevice()
                )
            }
        activity.startActivityForResult(intent, 2010)
    }


    override fun showSensorItem(item: BatterySettingsModel) {
        // Nothing happens when the host activity does not implement HostCallbacks.
        hostListener?.onBatterySettings(item)
    }

    override fun showProgress(message: Int) {
        (activity as? AddDeviceActivity)?.finishWithResult(message)
    }

    override fun showEmptyState() {
        identifyWidget.visibility = View.GONE
    }

    override fun hideSensorList() {
        identifyWidget.visibility = View.VISIBLE
    }

    override fun showBatteryMode(valueStatus: Int, displayStatus: String) {
        // Every matching ActionWidget gets the same status, with the display text set before the
        // numeric value.
        for (i in 0 until deviceFieldsView.childCount) {
            val view = deviceFieldsView.getChildAt(i)
            if (view is ActionWidget) {
                // The field of each ActionWidget must be a BatteryModeField or null, or the
                // cast throws. Only fields of screen type "batteryModeEdit" are updated.
                val field = view.getField() as BatteryModeField?
                if (field?.screenType != "batteryModeEdit") continue
                view.setDisplayValue(displayStatus)
                view.setValue(valueStatus)
            }
        }
    }

    /**
     * All views are bound before any listener is set and before refreshView, so show* calls the
     * presenter makes during the refresh find their lateinit fields ready.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_add_device, container, false)
        inputSearchIp = view.findViewById(R.id.fragment_add_device_device_ip_et)
        identifyWidget = view.findViewById(R.id.fragment_add_device_identity_widget)
        deviceFieldsView = view.findViewById(R.id.fragment_add_device_fields_container)
        tvAddTag = view.findViewById(R.id.fragment_add_device_add_tag_tv)
        tvTagLabel = view.findViewById(R.id.fragment_add_device_tag_label_tv)
        saveBtn = view.findViewById(R.id.fragment_add_device_save_btn)
        deviceNameEt = view.findViewById(R.id.input_device_name_et)
        backgroundCl = view.findViewById(R.id.fragment_add_device_cl)
        colorIv = view.findViewById(R.id.activity_add_sensor_sensor_color_iv)
        webView = view.findViewById(R.id.fragment_add_device_web_view)
        deviceInstructionTv = view.findViewById(R.id.activity_add_sensor_sensor_device_instruction_tv)
        deviceNameLayout = view.findViewById(R.id.input_device_name_layout)
        connectDeviceW = view.findViewById(R.id.activity_add_sensor_connect_device_tv)

        view.findViewById<Button>(R.id.fragment_add_device_cancel_btn).setOnClickListener {
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
        saveBtn.setOnClickListener(DeviceFormClickListener(this, 0))
        view.findViewById<View>(R.id.fragment_add_device_add_tag_container).setOnClickListener(TagClickListener(this, 0))

        // Tapping the name field hides the keyboard and then runs OcppSearchClickListener for that
        // same view.
        deviceNameEt.setOnClickListener{
           (activity as? app.base.BaseActivity<*>)?.hideKeyboard()
           OcppSearchClickListener(this, 0).onClick(it)
        }
        ActivityLayoutHelper.applyTo(
            activity = activity,
            backgroundView = backgroundCl
        )
        inputSearchIp.apply {
            setRightButtonText(getString(R.string.search_ip))
            setHint(getString(R.string.device_ip))
            setOnRightButtonClick {
                // The server name comes from the presenter and may be null; it is passed on as the
                // sensor group name.
                openSearchIp(deviceType, presenter?.serverName)
            }
        }
        // Appliances start the Home Connect login, and other types send the fields to identify the
        // device.
        identifyWidget.setOnIdentifyButtonClick(IdentifyClickListener(this, 1))
        // The info icon is routed through ClickDispatcher with index 1 and this fragment.
        identifyWidget.setOnInfoClickListener(ClickDispatcher(1, this))
        presenter?.refreshView()
        // Listens for a selected device posted as a fragment result; the handling lives in
        // ServerNameBundleListener.
        setFragmentResultListener("selected_device_result", ServerNameBundleListener(this))
        return view
    }

    /**
     * Does nothing when detached. The search is started on the activity with code 2002, and
     * field_type is always "ip". The picked address comes back as the "search_ip" extra.
     */
    fun openSearchIp(sensorType: String, sensorGroupName: String?) {
        activity?.let {
            it.startActivityForResult(
                Intent(it, SearchIpActivity::class.java)
                    .putExtra("sensor_type", sensorType)
                    .putExtra("sensor_group_name", sensorGroupName)
                    .putExtra("field_type", "ip"), 2002
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // hostListener stays null for hosts that do not implement HostCallbacks.
        if (activity is HostCallbacks) {
            hostListener = activity as HostCallbacks
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered in onCreate so that it exists before the settings screen can
        // post its result.
        observeRequestKeys()
    }

    private fun observeRequestKeys() {
        // The bundle must hold a BatterySettingsModel under the result key, or the cast fails. The
        // model passes to the presenter, which can send it back through showSensorItem.
        setFragmentResultListener("battery_settings_request_key") { _, bundle ->
            presenter?.showItem(bundle.getSerializable("battery_settings_result_key") as BatterySettingsModel)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Switching time edited or discarded in SwitchingTimesActivity
            2010 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A missing id falls back to 0, the first row.
                    val id = data.extras?.getInt("swt_id") ?: 0
                    // Sentinels become null through takeIf: -1 for most ints and the float, and 0
                    // for the current, charge amount and target SOC. Example: with no
                    // "swt_soc_limit" extra, getInt returns the -1 default, so the value is null.
                    // swt_action and swt_switch_mode are read without a default, so a missing key
                    // gives 0, which is kept; only an explicit -1 becomes null. The two Booleans
                    // default to false and are null only when extras are null.
                    val switchingTimesValue = SwitchingTimesValue(
                        data.extras?.getString("swt_from"),
                        data.extras?.getString("swt_to"),
                        data.extras?.getIntArray("swt_active_days"),
                        data.extras?.getInt("swt_action")?.takeIf { it != -1 },
                        data.extras?.getInt("swt_switch_mode")?.takeIf { it != -1 },
                        data.extras?.getInt("swt_constant_current_setting")?.takeIf { it != 0 },
                        data.extras?.getInt("swt_min_charge_quantity_target_amount")?.takeIf { it != 0 },
                        data.extras?.getString("swt_intelligent_start_time"),
                        data.extras?.getInt("swt_battery_power", -1)?.takeIf { it != -1 },
                        data.extras?.getInt("swt_soc_limit", -1)?.takeIf { it != -1 },
                        data.extras?.getInt("lowerSocLimit", -1)?.takeIf { it != -1 },
                        data.extras?.getInt("upperSocLimit", -1)?.takeIf { it != -1 },
                        data.extras?.getInt("swt_target_soc", 0)?.takeIf { it != 0 },
                        data.extras?.getInt("swt_power_percent", -1)?.takeIf { it != -1 },
                        data.extras?.getInt("batteryManualMode", -1)?.takeIf { it != -1 },
                        data.extras?.getInt("dischargeSocLimit", -1)?.takeIf { it != -1 },
                        data.extras?.getInt("morningSocLimit", -1)?.takeIf { it != -1 },
                        data.extras?.getInt("chargingSocLimit", -1)?.takeIf { it != -1 },
                        data.extras?.getInt("peakShavingSocDischargeLimit", -1)?.takeIf { it != -1 },
                        data.extras?.getInt("peakShavingSocMaxLimit", -1)?.takeIf { it != -1 },
                        data.extras?.getInt("peakShavingMaxGridPower", -1)?.takeIf { it != -1 },
                        data.extras?.getInt("peakShavingRechargePower", -1)?.takeIf { it != -1 },
                        data.extras?.getFloat("tariffPriceLimit", -1.toFloat())?.takeIf { it != -1.toFloat() },
                        data.extras?.getInt("tariffPriceLimitSocMax", -1)?.takeIf { it != -1 },
                        data.extras?.getBoolean("tariffPriceLimitForecast", false),
                        data.extras?.getInt("powerCharge", -1)?.takeIf { it != -1 },
                        data.extras?.getInt("powerDischarge", -1)?.takeIf { it != -1 },
                        data.extras?.getInt("standardLowerSocLimit", -1)?.takeIf { it != -1 },
                        data.extras?.getInt("standardUpperSocLimit", -1)?.takeIf { it != -1 },
                        data.extras?.getBoolean("standardStandaloneAllowed", false)
                    )
                    // Replaces the row with this id in the switching-times widget.
                    switchingTimesAdapter?.updateSwitchingTime(id, switchingTimesValue)
                } else if (resultCode == Activity.RESULT_CANCELED && data != null) {
                    val id = data.extras?.getInt("swt_id") ?: 0
                    // A cancel with data removes the row at index id and pushes the shortened list
                    // back into the adapter.
                    switchingTimesAdapter?.let {
                        it.switchingTimes.removeAt(id)
                        it.timesAdapter.setItems(it.switchingTimes, false)
                    }
                }
            }
            // IP picked in SearchIpActivity
            2002 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // A missing extra clears the input to an empty string.
                    inputSearchIp.setInputText(data.getStringExtra("search_ip") ?: "")
                }
            }
            2012 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    inputSearchOcpp.setInputText(data.getStringExtra("ocpp_id"))
                }
            }
            2021 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    inputSearchSki.setInputText(data.getStringExtra("ski_id"))
                }
            }
            // Tag chosen for the device
            2005 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The chosen tag id goes to the presenter, which may be null.
                    presenter?.showMessage(data.getStringExtra("user_tag_id"))
                }
            }
        }
    }

    /**
     * Shows the WebView on the authorization page and installs a client that catches the redirect
     * to the callback URL.
     */
    override fun openCallback(infoLink: String, callbackUrl: HomeConnectOauthModel.CallbackUrl) {
        webView.visibility = View.VISIBLE
        webView.settings.javaScriptEnabled = true
        webView.loadUrl(infoLink)
        webView.webViewClient = RedirectWebViewClient(
            callbackUrl = callbackUrl,
            fragment = this
        )
    }

    /**
     * Catches a redirect carrying one of the callback's query parameters. It passes that
     * parameter's value to the presenter and hides the WebView.
     */
    class RedirectWebViewClient(
        private val callbackUrl: HomeConnectOauthModel.CallbackUrl,
        private val fragment: AddDeviceFragment
    ) : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // Example: the callback value is "cb" and the request URL is "cb?code=ab%3D&x=1". For
            // query parameter "code", the segment found is "code=ab%3D" and its value becomes
            // "ab=". That value goes to showWarning, the WebView is hidden and true is returned.
            val requestUrl = request.url.toString()
            // Without a fixed callback value, the URL is taken from the matching form field
            val callbackUrlString =
                callbackUrl.url.value ?: fragment.getSensorFields()
                    .first { it.field.key == callbackUrl.url.field }.getValue() as String

            // Two conditions let the WebView skip a page. The URL must contain the callback
            // string, and it must carry a query parameter of that name. The loop returns false
            // at the first parameter whose name is not among the URL's query parameters, so later
            // parameters are checked only when an earlier one matched but had no segment.
            if (requestUrl.contains(callbackUrlString)) {
                for (query in callbackUrl.queryParams) {
                    if (request.url.queryParameterNames.contains(query.name)) {
                        // Finds the first "&" segment that contains the parameter name anywhere,
                        // not only as its key.
                        val segments = request.url.query?.split("&".toRegex())?.dropLastWhile { it.isEmpty() }
                        val targetSegment = segments?.find { it.contains(query.name) }
                        targetSegment?.let { segment ->
                            val param = segment.split("=".toRegex()).dropLastWhile { it.isEmpty() }[1]
                            fragment.presenter?.showWarning(
                                param.replace("%3D", "=").replace("%21", "!")
                            )
                            fragment.webView.visibility = View.GONE
                            return true
                        }
                    } else {
                        return false
                    }
                }
            }
            return false
        }
    }

    override fun onDetach() {
        super.onDetach()
        // When the host is an AddDeviceActivity, its toolbar title is reset to the add-device
        // title as this fragment leaves.
        if (activity != null) {
            (activity as AddDeviceActivity?)?.let {
                val title = getString(R.string.add_device_title)
                it.addDevicesToolbar.setToolbarTitle(title)
            }
        }
    }

    /**
     * Set in onAttach when the host implements HostCallbacks; showSensorItem forwards to it.
     */
    @JvmField var hostListener: HostCallbacks? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Forwards each selected position, together with its field id, to the presenter. Clearing the
     * selection is ignored.
     */
    class SpinnerItemListener(
        private val fragment: AddDeviceFragment,
        private val fieldId: String
    ) : AdapterView.OnItemSelectedListener {

        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            fragment.presenter?.showStatus(position, fieldId)
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {

        }
    }

}
