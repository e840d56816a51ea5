/*
 * Rebuilds the fragment's device-field form. It empties the container, then turns each FormField
 * into a widget chosen by the field's type, and for secure strings by substrings of its key. Each
 * widget is tagged with the field key and added with one shared layout. The field keyed "ip" gets
 * no new widget and configures the fragment's existing IP search input instead. Some widgets and
 * the hasPresetSpinner flag are written back onto the fragment, where DeviceFormClickListener
 * reads the flag and the container. Only after every widget is added does a second pass link
 * dependent widgets to the checkboxes and spinners that control them, because it searches the
 * finished container.
 */
package app.adddevice

import android.view.View
import android.widget.LinearLayout
import app.addcar.ActionClickListener
import app.field.BatteryModeField
import app.field.BooleanField
import app.field.FormField
import app.field.InputField
import app.field.SecureStringField
import app.field.SelectField
import app.field.SwitchField
import app.field.SwitchingTimesField
import app.field.TimeField
import app.field.TimeField2
import util.DimensionUtils
import app.widget2.DateTimeInputWidget
import app.widget2.ActionWidget
import app.widget2.NumberInputField
import app.widget2.TextInputField
import app.widget2.TimeInputWidget
import app.widget2.ToggleableFormField
import app.widget2.CustomSensorWidget
import com.fenlerel.solarmangerenduser.data.model.DeviceTypeConstants
import com.fenlerel.solarmangerenduser.helion.R
import com.fenlerel.solarmangerenduser.ui.widget.InputWithRightButtonWidget
import com.fenlerel.solarmangerenduser.ui.widget.SpinnerWidget
import com.fenlerel.solarmangerenduser.ui.widget.adddevice.CheckboxTypeWidget
import com.fenlerel.solarmangerenduser.ui.widget.adddevice.InputWithHintTypeWidget
import java.util.stream.Collectors

/**
 * Builds the device fields form dynamically.
 */
class DeviceFieldsBuilder(
    private val fragment: AddDeviceFragment,
    private val fields: List<FormField>
) : Runnable {

    override fun run() {
        // Starting from an empty container means a repeated run replaces the widgets instead of
        // adding a second set, and the later lookups see only widgets from this run.
        fragment.deviceFieldsView.removeAllViews()

        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The 8dp top gap is converted to pixels once, and this one params object is shared by
        // every widget added below.
        params.setMargins(0, DimensionUtils.dpToPx(8f, fragment.requireContext()).toInt(), 0, 0)

        // Cleared so that a flag from an earlier build does not survive; it turns true again only
        // when an optional spinner is added in this run.
        fragment.hasPresetSpinner = false

        fields.forEachIndexed { _, field ->
            if (field.key == "ip") {
                // The "ip" field reuses the fragment's own IP search input rather than a new
                // widget, so it gets no tag and no place in the container, and it is required
                // exactly when the field is locked.
                fragment.inputSearchIp.setIsRequired(field.locked)
                fragment.inputSearchIp.field = field
            } else {
                // Branches are tried in order and the first match wins; a field that is none of
                // the listed types falls through to a SpinnerWidget.
                val view = field.let { deviceField ->
                    if (deviceField is SecureStringField) {
                        deviceField.key.let { key ->
                            when {
                                // Keys are matched by case-sensitive substring in this order, so a
                                // key containing both "ip" and "ski" gets the IP search button,
                                // never the SKI one.
                                key.contains("ip") -> {
                                    InputWithRightButtonWidget(fragment.context).apply {
                                        this.field = deviceField
                                        fragment.getString(R.string.search_ip).run {
                                            setRightButtonText(this)
                                        }
                                        // Action 1 of DeviceFormClickListener opens the IP search
                                        // for the fragment's device type.
                                        setOnRightButtonClick(DeviceFormClickListener(fragment, 1))
                                    }
                                }
                                key.contains("Device_ID_RTU") -> {
                                    InputWithRightButtonWidget(fragment.context).apply {
                                        this.field = deviceField
                                        fragment.getString(R.string.askoma_device_search_btn).run {
                                            setRightButtonText(this)
                                        }
                                        setOnRightButtonClick(TagClickListener(fragment, 1))
                                    }
                                }
                                key.contains("OCPPChargerID") -> {
                                    InputWithRightButtonWidget(fragment.context).apply {
                                        this.field = deviceField
                                        fragment.getString(R.string.search).run {
                                            setRightButtonText(this)
                                        }
                                        setOnRightButtonClick(OcppSearchClickListener(fragment, 1))
                                    }.also {
                                        // Kept on the fragment so the widget can be reached after
                                        // the build; if several keys contain "OCPPChargerID", only
                                        // the last one built is kept, and the same holds for the
                                        // SKI and token inputs below.
                                        fragment.inputSearchOcpp = it
                                    }
                                }
                                key.contains("ski") -> {
                                    InputWithRightButtonWidget(fragment.context).apply {
                                        this.field = deviceField
                                        fragment.getString(R.string.search).run {
                                            setRightButtonText(this)
                                        }
                                        setOnRightButtonClick(SkiSearchClickListener(fragment, 1))
                                    }.also {
                                        fragment.inputSearchSki = it
                                    }
                                }
                                key.contains("tokenString") -> {
                                    InputWithRightButtonWidget(fragment.context).apply {
                                        setIsRequired(deviceField.locked)
                                        this.field = deviceField
                                        fragment.getString(R.string.connect_device).run {
                                            setRightButtonText(this)
                                        }
                                        setOnRightButtonClick(IdentifyClickListener(fragment, 1))

                                        // There are three outcomes: with an authorized presenter
                                        // the input is disabled; otherwise the exact keys
                                        // "tokenStringHC" and "tokenString" get their listeners
                                        // and action visibility set; any other key that merely
                                        // contains "tokenString", such as one with a suffix, only
                                        // has its text box disabled.
                                        when {
                                            fragment.presenter?.isAuthorized == true -> this.disableInput()
                                            key == "tokenStringHC" || key == "tokenString" -> {
                                                this.run {
                                                    setupListeners()
                                                    setActionVisibility(true, false, false)
                                                }
                                            }
                                            else -> {
                                                this.inputField.isEnabled = false
                                            }
                                        }
                                    }.also {
                                        fragment.vendorIdInput = it
                                    }
                                }
                                key.contains("callbackUrl") -> {
                                    InputWithRightButtonWidget(fragment.context).apply {
                                        setIsRequired(true)
                                        this.field = deviceField

                                        // The field's default value must be a String; this cast
                                        // throws for any other type, null included.
                                        val smId = deviceField.defaultValue as String
                                        setInputText(smId)
                                        // The value is shown read-only: the action text is hidden,
                                        // the copy icon takes its place and typing is turned off.
                                        actionText.visibility = View.GONE
                                        copyIcon.visibility = View.VISIBLE
                                        inputField.isEnabled = false
                                        this.copyIcon.setOnClickListener(ActionClickListener(25, this))
                                    }
                                }
                                else -> {
                                    TextInputField(fragment.context).apply {
                                        setDeviceField(deviceField)
                                        // The default text is null while no presenter is attached.
                                        setDefaultTextValue(fragment.presenter?.smId)
                                        applyValue()
                                    }
                                }
                            }
                        }
                    } else if (deviceField is SwitchField) {
                        InputWithHintTypeWidget(fragment.context).apply {
                            this.field = deviceField
                            restoreDefaultValue()
                        }
                    } else if (deviceField is SwitchingTimesField) {
                        CustomSensorWidget(fragment.context).apply {
                            // set switching times mode key
                            bindField(deviceField, fragment.presenter?.findModeKey(
                                fragment.deviceType
                            ))
                            setListener(fragment)
                            // Treated as not authorized while no presenter is attached.
                            showValue(deviceField.value, fragment.presenter?.isAuthorized ?: false)

                            // Stored on the fragment; with several SwitchingTimesFields, only the
                            // last widget built stays reachable there.
                            fragment.switchingTimesAdapter = this
                        }
                    } else if (deviceField is BooleanField) {
                        CheckboxTypeWidget(fragment.context).apply {
                            setCheckboxField(deviceField)
                            restoreDefaultState()
                        }
                    } else if (deviceField is TimeField2) {
                        TimeInputWidget(fragment.context).apply {
                            setTimeField(deviceField)
                            restoreDefaultValue()
                        }
                    } else if (deviceField is InputField) {
                        NumberInputField(fragment.context).apply {
                            // Without a presenter the German-locale flag passed in is false.
                            bindField(deviceField, fragment.presenter?.isGermanLocale ?: false)
                            this.applyValue()
                        }
                    } else if (deviceField is TimeField) {
                        DateTimeInputWidget(fragment.context).apply {
                            setTimeField(deviceField)

                            // The key "minimumChargeQuantityTargetDateTime" always starts at
                            // tomorrow, even when the field already has a value, while
                            // "chargingTargetSocDateTime" does so only when its value is null;
                            // every other time field, and a charging target that has a value,
                            // restores its default.
                            if (deviceField.key == "minimumChargeQuantityTargetDateTime"
                                || (deviceField.value == null && deviceField.key == "chargingTargetSocDateTime")) {
                                this.setTomorrowDefault()
                            } else {
                                this.restoreDefaultValue()
                            }
                        }
                    } else if (deviceField is BatteryModeField) {
                        ActionWidget(fragment.requireContext()).apply {
                            setField(deviceField)
                            refreshValue()
                            setOnWidgetClickListener(StateChangeListener(fragment))
                        }
                    } else {
                        SpinnerWidget(fragment.context).apply {
                            // For the car charger's mode field, the options are rebuilt from the
                            // presenter's modes: modes pass the visibility mapper and are sorted
                            // by the order mapper, then each active mode keeps every option whose
                            // value equals its index. Example: options valued 1, 2 and 3, with
                            // active sorted modes 3 then 1, become the options 3 and 1, in that
                            // order.
                            if (deviceField.key == DeviceTypeConstants.CAR_CHARGER.chargingModeKey) {
                                val selectField = deviceField as SelectField
                                val currentOptions = selectField.options
                                val sensorMap = mutableListOf<SelectField.OptionItem>()

                                // Modes form the outer loop, so the new option list follows mode
                                // order, not the field's original order; options sharing a value
                                // are all kept.
                                fragment.presenter?.carChargerModes?.stream()
                                    ?.filter { PersonalizationVisibleMapper.INSTANCE.invoke(it) }
                                    ?.sorted(compareBy { PersonalizationOrderMapper.INSTANCE.invoke(it) })
                                    ?.collect(Collectors.toList())
                                    ?.forEach { mode ->
                                        currentOptions.forEach {
                                            // V2X chargers never offer the mode with index 7
                                            if ((!fragment.deviceType.contains(DeviceTypeConstants.V2X_CHARGER.type) || mode.index() != 7)
                                                    && it.value == mode.index() && mode.isActive()) {
                                                sensorMap.add(it)
                                            }
                                        }
                                    }

                                // With no presenter, no modes or no match, the list stays empty
                                // and the field keeps its full original options.
                                if (sensorMap.isNotEmpty()) {
                                    selectField.options = sensorMap
                                }
                            } else if (deviceField.key == DeviceTypeConstants.WATER_HEATER.chargingModeKey) {
                                // The water heater's mode field refills the fragment's
                                // switchingTimeIds from the rangeValues stored under the field's
                                // own key, each entry passed through toInt; when that key is
                                // missing, the list is left empty rather than holding ids from a
                                // previous build.
                                fragment.switchingTimeIds.clear()

                                deviceField.let {
                                    if (!it.rangeValues.isNullOrEmpty() && it.rangeValues.containsKey(deviceField.key)) {
                                        it.rangeValues[deviceField.key]?.forEach { switchTime ->
                                            fragment.switchingTimeIds.add(switchTime.toInt())
                                        }
                                    }
                                }
                            }

                            // Every field reaching this point is cast to SelectField, so a field
                            // of any other unlisted type throws here.
                            setField(deviceField as SelectField)
                            setSelectionCallback {
                                    fragment.presenter?.showPremiumFeatureDialog()
                            }
                        }
                    }
                }.also {
                    // This runs for the widget of every branch, so each container child carries
                    // its field key as its tag.
                    it.tag = field.key

                    // Fields hidden from end users start as GONE.
                    if (!field.visible) {
                        it.visibility = View.GONE
                    }

                    // An optional spinner picks the preset and gets its own selection
                    // listener, replacing any listener set earlier.
                    if (field.optional && it is SpinnerWidget) {
                        // This flag makes action 0 of DeviceFormClickListener run the preset setup
                        // instead of validating and opening the form dialog.
                        fragment.hasPresetSpinner = true
                        it.spinner.onItemSelectedListener = AddDeviceFragment.SpinnerItemListener(fragment, field.key)
                    }

                    fragment.deviceFieldsView.addView(it, params)
                }
            }
        }

        // Link each field to the checkbox or spinner that enables it
        for (i in 0 until fragment.deviceFieldsView.childCount) {
            // Every child is cast to FormField, so a child of any other type throws here.
            val widget = fragment.deviceFieldsView.getChildAt(i) as app.widget2.FormField
            // Widgets whose field is null take no part in the linking.
            val currentField = widget.getField()
            currentField?.let {
                if (currentField.enabledIfChecked) {
                    // For a field enabled by a checkbox, the first dependentFields key names that
                    // checkbox; first() throws if the map is empty, and if no checkbox in the
                    // container has that id, the widget stays unlinked.
                    val keyModeField = currentField.dependentFields.keys.first()
                    var checkboxField: CheckboxTypeWidget? = null

                    for (j in 0 until fragment.deviceFieldsView.childCount) {
                        val child = fragment.deviceFieldsView.getChildAt(j)

                        if (child is CheckboxTypeWidget &&
                            child.getFieldId() == keyModeField) {
                            checkboxField = child
                            break
                        }
                    }

                    checkboxField?.addDependant(widget as ToggleableFormField)
                }

                val dependencies = currentField.dependentFields
                // A field with dependencies is offered to spinners key by key: keys with no
                // matching spinner are skipped, and the first spinner found gets the widget along
                // with that key's value. This also runs for fields already linked to a checkbox
                // above. Example: with keys "mode" and "preset" and no spinner for "mode", the
                // "preset" spinner registers the widget with the value under "preset".
                if (dependencies.isNotEmpty()) {
                    // only the first spinner found gets the dependant
                    for (fieldId in currentField.dependentFields.keys) {
                        val spinner = fragment.findSpinnerByFieldId(fieldId) ?: continue
                        spinner.registerDependant(widget as ToggleableFormField, dependencies[fieldId])
                        break
                    }
                }
            }
        }

        // The IP input is not in the container, so the loop above never sees it; its dependencies
        // are linked here by the same first-spinner rule.
        fragment.inputSearchIp.field?.let { ipField ->
            val dependencies = ipField.dependentFields
            if (dependencies.isNotEmpty()) {
                for (fieldId in ipField.dependentFields.keys) {
                    val spinner = fragment.findSpinnerByFieldId(fieldId) ?: continue
                    spinner.registerDependant(fragment.inputSearchIp, dependencies[fieldId])
                    break
                }
            }
        }
    }
}
