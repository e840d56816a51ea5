/*
 * Draws the battery-settings screen from a BatterySettingsModel each time it is invoked, using the
 * fragment's binding and viewModel as shared state. The mode is read from the model's
 * "batteryMode" entry and drives three steps in order. First the mode radio buttons are built, but
 * only while the group is still empty. Then the title is set through BatterySettingsPresenter.
 * Last, every optional widget is hidden and unbound before the branch for the selected mode shows
 * and binds only the widgets that mode uses, so nothing from a previously shown mode is left
 * visible or wired.
 */
package app.batterysettings

import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.google.android.material.radiobutton.MaterialRadioButton
import com.fenlerel.solarmangerenduser.helion.R
import com.fenlerel.solarmangerenduser.ui.widget.MultipleThumbSlider
import app.field.BooleanField
import app.field.SelectField
import app.battery.model.BatterySettingsModel

/**
 * Redraws the whole battery-settings screen after the model changes:
 * rebuilds the mode radio buttons once, refreshes the mode title and the
 * per-mode card (sliders, inputs, legends) for the currently selected mode.
 */
internal class BatterySettingsRenderer(
    private val fragment: BatterySettingsFragment,
) : (BatterySettingsModel) -> Unit {

    /**
     * Runs on every model update, because the class is itself a (BatterySettingsModel) -> Unit and
     * can be passed wherever such a callback is expected; a null binding makes every view step
     * below a no-op.
     */
    override fun invoke(model: BatterySettingsModel) {
        val presenter = BatterySettingsPresenter()
        // A missing key falls back to 0, which matches no mode branch in the when below. The Int
        // cast throws if the stored value is some other type.
        val batteryModeId = model.parametersMap.getOrDefault(
            "batteryMode",
            0,
        ) as Int

        // Draw modes RadioGroup
        if (fragment.binding?.modeRadioGroup?.childCount == 0) {
            val onActivationListener = DialogOnTouchListener(fragment)
            val restrictedModes = fragment.viewModel.getRestrictedModes()
            // A non-null restricted list takes precedence, and the standalone-based list is used
            // only when getRestrictedModes returns null.
            val modes = restrictedModes ?: fragment.viewModel.getModesByStandalone()
            val inflater = LayoutInflater.from(fragment.requireContext())
            for (mode in modes) {
                val materialRadioButton: MaterialRadioButton = inflater.inflate(
                    R.layout.item_radio_button,
                    fragment.binding?.modeRadioGroup,
                    false,
                ) as MaterialRadioButton
                materialRadioButton.text = mode.nameRes?.let { resId -> fragment.getString(resId) }
                // The button id is set to the mode value, so the group's checked id equals the
                // mode value, the same number compared with batteryModeId below.
                materialRadioButton.id = mode.value
                // Restricted modes stay listed but are dimmed and not clickable. Their touches
                // still reach the shared DialogOnTouchListener.
                if (mode.isRestricted) {
                    materialRadioButton.apply {
                        alpha = 0.3f
                        isClickable = false
                        setOnTouchListener(onActivationListener)
                    }
                }
                if (batteryModeId == mode.value) {
                    materialRadioButton.isChecked = true
                }

                fragment.binding?.modeRadioGroup?.addView(materialRadioButton)
            }
            // The change listener is attached only after all buttons are added and the current
            // mode is checked, so that initial isChecked = true does not reach
            // RadioCheckedListener.
            fragment.binding?.modeRadioGroup?.setOnCheckedChangeListener(RadioCheckedListener(fragment, 0))
        }

        val batteryMode = presenter.getSelectedMode(batteryModeId)

        fragment.binding?.modeTitle?.text =
            fragment.getString(BatterySettingsPresenter.getModeTitle(batteryMode))

        // This reads the same key with the same default as batteryModeId, so the branch chosen
        // below always matches the mode whose title was just set.
        val selectedModeId = model.parametersMap.getOrDefault(
            "batteryMode",
            0,
        ) as Int

        // This resets the screen before every branch: all four inputs lose their onValueChanged
        // callback and error state, and the slider, spinner, legend and checkbox are hidden.
        // Without it, a handler bound for the previous mode could still fire, and its widgets
        // would stay on screen.
        fragment.binding?.let {
            it.thumbSlider.isVisible = false
            it.batteryModeSpinner.isVisible = false
            with(it.firstInput) {
                isVisible = false
                onValueChanged = null
                hasError = false
            }
            with(it.secondInput) {
                isVisible = false
                onValueChanged = null
                hasError = false
            }
            with(it.thirdInput) {
                isVisible = false
                onValueChanged = null
                hasError = false
            }
            with(it.fourthInput) {
                isVisible = false
                onValueChanged = null
                hasError = false
            }
            with(it.sliderLegend) {
                isVisible = false
            }
            with(it.checkboxWidget) {
                isVisible = false
            }
        }

        // Values outside 1 to 5 match no branch and leave only the reset state. Mode 4 also shows
        // none of these widgets.
        when (selectedModeId) {
            // Eco mode
            1 -> {
                fragment.binding?.let { binding ->
                    binding.thumbSlider.isVisible = true
                    // Eco mode has three track colors for three thumbs. Thumb indices 0, 1 and 2
                    // carry the discharge, morning and charging limits on a 0 to 100 range. For
                    // example, settings of 20, 50 and 90 place the thumbs at 20f, 50f and 90f.
                    val trackColors = listOf(
                        fragment.resources.getColor(R.color.battery_settings_slider_eco_mode_first_color),
                        fragment.resources.getColor(R.color.battery_settings_slider_eco_mode_second_color),
                        fragment.resources.getColor(R.color.battery_settings_slider_eco_mode_third_color),
                    )
                    // The integer settings are converted to Float because the thumb map passed to
                    // configure holds Float positions.
                    val dischargeSocLimit = fragment.viewModel.getIntSetting("dischargeSocLimit").toFloat()
                    val morningSocLimit = fragment.viewModel.getIntSetting("morningSocLimit").toFloat()
                    val chargingSocLimit = fragment.viewModel.getIntSetting("chargingSocLimit").toFloat()
                    MultipleThumbSlider.configure(
                        binding.thumbSlider,
                        Pair(0, 100),
                        mapOf(
                            0 to dischargeSocLimit,
                            1 to morningSocLimit,
                            2 to chargingSocLimit,
                        ),
                        trackColors,
                        fragment.sensorValueUpdater as (Int, Int) -> Unit,
                        false,
                        48,
                    )
                    // The three inputs are bound to the same three keys as thumbs 0 to 2, in the
                    // same order. The fourth input stays hidden in this mode.
                    binding.firstInput.bind(fragment.viewModel.getSettingItem("dischargeSocLimit"), DischargeSocLimitHandler(fragment, binding) as (Int) -> Unit, InfoDialogLauncher4(fragment) as (String, String) -> Unit)
                    binding.secondInput.bind(fragment.viewModel.getSettingItem("morningSocLimit"), MorningSocLimitHandler(fragment, binding) as (Int) -> Unit, StringSettingUpdater1(fragment) as (String, String) -> Unit)
                    binding.thirdInput.bind(fragment.viewModel.getSettingItem("chargingSocLimit"), ChargingSocLimitHandler(fragment, binding) as (Int) -> Unit, StringSettingUpdater2(fragment) as (String, String) -> Unit)
                }
            }
            // Peak shaving
            2 -> {
                // Peak shaving uses two thumbs, discharge limit and max limit, plus the legend.
                // Its four inputs cover those two limits and two power settings that have no
                // thumb.
                fragment.binding?.let { binding ->
                    binding.thumbSlider.isVisible = true
                    binding.sliderLegend.isVisible = true
                    val trackColors = listOf(
                        fragment.resources.getColor(R.color.battery_settings_slider_peak_shaving_first_color),
                        fragment.resources.getColor(R.color.battery_settings_slider_peak_shaving_second_color),
                    )
                    val dischargeSocLimit = fragment.viewModel.getIntSetting("peakShavingSocDischargeLimit").toFloat()
                    val maxLimitSoc = fragment.viewModel.getIntSetting("peakShavingSocMaxLimit").toFloat()

                    MultipleThumbSlider.configure(
                        binding.thumbSlider,
                        Pair(0, 100),
                        mapOf(
                            0 to dischargeSocLimit,
                            1 to maxLimitSoc,
                        ),
                        trackColors,
                        fragment.sensorValueUpdater as (Int, Int) -> Unit,
                        true,
                        32,
                    )

                    binding.firstInput.bind(fragment.viewModel.getSettingItem("peakShavingSocDischargeLimit"), PeakShavingDischargeLimitHandler(fragment, binding) as (Int) -> Unit, StringSettingUpdater7(fragment) as (String, String) -> Unit)
                    binding.secondInput.bind(fragment.viewModel.getSettingItem("peakShavingSocMaxLimit"), PeakShavingMaxLimitHandler(fragment, binding) as (Int) -> Unit, StringSettingUpdater8(fragment) as (String, String) -> Unit)
                    // The two power inputs get listeners built from the fragment alone, unlike the
                    // SOC handlers, which also receive the binding.
                    binding.thirdInput.bind(fragment.viewModel.getSettingItem("peakShavingMaxGridPower"), PeakShavingMaxPowerListener(fragment) as (Int) -> Unit, StringSettingUpdater9(fragment) as (String, String) -> Unit)
                    binding.fourthInput.bind(fragment.viewModel.getSettingItem("peakShavingRechargePower"), PeakShavingRechargePowerListener(fragment) as (Int) -> Unit, StringPairHandler(fragment) as (String, String) -> Unit)
                }
            }
            // Manual mode
            3 -> {
                // Manual mode shows the spinner and no slider, with four inputs for the SOC limits
                // and charge and discharge power.
                fragment.binding?.let { binding ->
                    val batteryModeSpinner = binding.batteryModeSpinner.also {
                        it.isVisible = true
                    }

                    // The title is set only when the setting item exists and has a non-null label.
                    // Otherwise the spinner keeps whatever title it had.
                    fragment.viewModel.getSettingItem("batteryManualMode")?.let {
                        it.getLabel()?.let { label -> batteryModeSpinner.setTitle(label) }
                    }
                    // This cast throws if "batteryManualMode" is missing or is not a SelectField,
                    // even though the title lookup above tolerated a null item.
                    batteryModeSpinner.setField(fragment.viewModel.getSettingItem("batteryManualMode") as SelectField)

                    // The stored integer of the setting is passed directly as the spinner
                    // selection position.
                    batteryModeSpinner.setSelection(fragment.viewModel.getIntSetting("batteryManualMode"))

                    batteryModeSpinner.spinner.onItemSelectedListener = ManualModeSelectionListener(fragment)

                    binding.firstInput.bind(fragment.viewModel.getSettingItem("lowerSocLimit"), LowerSocLimitHandler2(fragment, binding) as (Int) -> Unit, StringSettingUpdater3(fragment) as (String, String) -> Unit)
                    binding.secondInput.bind(fragment.viewModel.getSettingItem("upperSocLimit"), UpperSocLimitHandler2(fragment, binding) as (Int) -> Unit, StringSettingUpdater4(fragment) as (String, String) -> Unit)
                    binding.thirdInput.bind(fragment.viewModel.getSettingItem("powerCharge"), PowerChargeHandler(fragment, binding) as (Int) -> Unit, StringSettingUpdater5(fragment) as (String, String) -> Unit)
                    binding.fourthInput.bind(fragment.viewModel.getSettingItem("powerDischarge"), PowerDischargeHandler(fragment, binding) as (Int) -> Unit, StringSettingUpdater6(fragment) as (String, String) -> Unit)
                }
            }
            // Dynamic prices
            4 -> {
                // Dynamic prices shows no inputs at all and only requests chart data, and only
                // when the tariff type is "dynamic". With any other tariff the screen keeps just
                // the title and the reset state.
                if (fragment.viewModel.getTariffType() == "dynamic") {
                    fragment.viewModel.loadDynamicPricesChartData()
                }
            }
            // Standard mode
            5 -> {
                // Standard mode shows the slider, the legend and the checkbox, with two thumbs for
                // the lower and upper SOC limits on a 0 to 100 range.
                fragment.binding?.let { binding ->
                    binding.thumbSlider.isVisible = true
                    binding.sliderLegend.isVisible = true
                    with(binding.checkboxWidget) {
                        isVisible = true
                    }
                    val trackColors = listOf(
                        fragment.resources.getColor(R.color.battery_settings_slider_standard_active_first_color),
                        fragment.resources.getColor(R.color.battery_settings_slider_standard_active_second_color),
                    )
                    val standardLowerSocLimit = fragment.viewModel.getIntSetting("standardLowerSocLimit").toFloat()
                    val standardUpperSocLimit = fragment.viewModel.getIntSetting("standardUpperSocLimit").toFloat()

                    MultipleThumbSlider.configure(
                        binding.thumbSlider,
                        Pair(0, 100),
                        mapOf(
                            0 to standardLowerSocLimit,
                            1 to standardUpperSocLimit,
                        ),
                        trackColors,
                        fragment.sensorValueUpdater as (Int, Int) -> Unit,
                        true,
                        32,
                    )
                    with(binding.checkboxWidget) {
                        // This cast throws if the setting is missing or is not a BooleanField.
                        setCheckboxField(fragment.viewModel.getSettingItem("standardStandaloneAllowed") as BooleanField)
                        // Warnings are cleared before showWarningIfNeeded runs, so each toggle
                        // starts from an empty warning state and only the warning for the new
                        // checked value can appear.
                        setCheckedChangeListener { isChecked ->
                            fragment.viewModel.clearWarnings()
                            fragment.viewModel.showWarningIfNeeded(isChecked)
                        }
                    }
                    // Only the first two inputs are bound here, to the same keys as thumbs 0 and
                    // 1, so the third and fourth inputs stay hidden from the reset.
                    binding.firstInput.bind(fragment.viewModel.getSettingItem("standardLowerSocLimit"), LowerSocLimitHandler(fragment, binding) as (Int) -> Unit, InfoDialogLauncher(fragment) as (String, String) -> Unit)
                    binding.secondInput.bind(fragment.viewModel.getSettingItem("standardUpperSocLimit"), UpperSocLimitHandler(fragment, binding) as (Int) -> Unit, InfoDialogLauncher2(fragment) as (String, String) -> Unit)
                }
            }
        }
    }
}
