/*
 * Loads dynamic prices through the view model's use case, maps the currency unit to a shorter
 * label and posts a copy of the model. Failures other than cancellation go to handleApiError, and
 * nothing is posted.
 */
package app.batterysettings

import com.fenlerel.solarmangerenduser.ui.batterysettings.BatterySettingsViewModel
import app.pricing.DynamicPricesLoader
import java.util.Calendar
import java.util.concurrent.CancellationException

/**
 * Load dynamic prices for chart display.
 */
internal suspend fun LoadDynamicPricesChartData(vm: BatterySettingsViewModel) {
    val model = try {
        // The flag is true from 20:00 local time onward; for example, hour 21 gives true.
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        vm.dynamicPricesUseCase.loadDynamicPrices(
            DynamicPricesLoader.Params(
                hour >= 20,
            ),
        )
    } catch (ex: CancellationException) {
        throw ex
    } catch (t: Throwable) {
        vm.handleApiError(t)
        return
    }
    val currency = model.currency.let {
        when (it) {
            "CHF/kWh" -> "Rp./kWh"
            "EUR/kWh" -> "ct/kWh"
            else -> it
        }
    }
    vm.mutableDynamicPrices.postValue(model.copy(currency = currency))
}
