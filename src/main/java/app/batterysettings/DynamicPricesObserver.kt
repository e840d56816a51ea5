package app.batterysettings

import android.view.View
import app.field.BooleanField
import sensor.search.ClickHandler
import app.widget.pricing.DynamicPriceColorProvider
import com.fenlerel.solarmangerenduser.data.model.local.DynamicPricesModel
import com.fenlerel.solarmangerenduser.helion.R
import com.fenlerel.solarmangerenduser.ui.widget.dynamicpricechart.DynamicPriceChart

/**
 * Observer for [DynamicPricesModel] updates.
 * Configures chart with current dynamic prices, applies initial threshold,
 * wires up slider interaction, and binds threshold labels/toggles.
 */
class DynamicPricesObserver(
    val fragment: BatterySettingsFragment,
) : Function1<DynamicPricesModel, Unit> {

    override fun invoke(priceModel: DynamicPricesModel) {
        // A null binding means the fragment has no view, so the update is dropped without touching
        // any widgets.
        val binding = fragment.binding ?: return

        binding.dynamicPriceContainer.visibility = View.VISIBLE
        binding.forecastCheckbox.visibility = View.VISIBLE

        // Create color provider and apply initial chart data
        val colorProvider = DynamicPriceColorProvider(fragment.requireContext())
        val chart = binding.batterySettingsChart
        // The chart is filled first because the threshold, the slider range and the title all read
        // chart.yMax from this data.
        DynamicPriceChart.updateChart(chart, priceModel, colorProvider, null)

        // Apply initial tariff threshold to colors
        colorProvider.priceThreshold = fragment.viewModel.getValidTariffPriceLimit(chart.yMax)

        // Set up slider
        binding.tariffPriceSlider.also { slider ->
            slider.addOnChangeListener(
                TariffLimitSliderListener(binding, fragment, colorProvider, priceModel),
            )
            // The slider runs from 0 to the chart's highest price, and its initial value is the
            // tariff limit worked out against that same maximum.
            slider.valueFrom = 0f
            slider.valueTo = chart.yMax
            slider.value = fragment.viewModel.getValidTariffPriceLimit(chart.yMax)
        }

        // Set up tariff limit label and click handler
        val tariffLimitItem = fragment.viewModel.getSettingItem("tariffPriceLimit")
        // If the item is missing, the label is set to null.
        binding.tariffLimitLabel.text = tariffLimitItem?.getLabel()
        binding.tariffLimitButton.setOnClickListener(
            ClickHandler(1, fragment, tariffLimitItem),
        )

        // Format title template with the current tariff limit
        val titleTemplate = fragment.getString(R.string.battery_settings_dynamic_price_title_template)
        binding.dynamicPriceTitle.text = String.format(titleTemplate, fragment.viewModel.getValidTariffPriceLimit(chart.yMax))

        // Set up SOC and forecast toggles
        val socField = fragment.viewModel.getSettingItem("tariffPriceLimitSocMax")
        binding.firstInput.bind(
            socField,
            TariffPriceLimitHandler(fragment, binding) as (Int) -> Unit,
            InfoDialogLauncher3(fragment) as (String, String) -> Unit,
        )

        val forecastField = fragment.viewModel.getSettingItem("tariffPriceLimitForecast")
        // The cast throws if the field is missing or is not a BooleanField.
        binding.forecastCheckbox.setCheckboxField(forecastField as BooleanField)
        binding.forecastCheckbox.setCheckedChangeListener { isChecked -> fragment.viewModel.saveSetting(isChecked, "tariffPriceLimitForecast") }
    }
}
