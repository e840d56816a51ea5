package app.batterysettings

import app.battery.model.BatterySettingsModel
import com.fenlerel.solarmangerenduser.ui.batterysettings.BatterySettingsViewModel
import java.util.concurrent.CancellationException

/**
 * Fetch the battery mode fields from the API and update the view model.
 *
 * Sequence:
 * 1) Get user language via the user interactor to localize field labels
 * 2) Fetch the fields below "batteryMode" for the stored sensor ids
 * 3) Store the field list (settingItems) and apply the given settings
 *
 * Cancellation is rethrown; other failures of the request are propagated to [handleApiError].
 */
internal suspend fun LoadBatteryFieldsFromApi(vm: BatterySettingsViewModel, adapter: BatterySettingsModel) {
    val categoryFields = try {
        val appLang = vm.userInteractor.getUser().language()
        vm.sensorFieldsByParentUseCase.fieldsApi.getFieldsByParent(
            "batteryMode",
            appLang,
            vm.sensorFieldsByParentUseCase.subscriptionStatus.getFeatureLimits() ?: emptyMap(),
        )
    } catch (ex: CancellationException) {
        throw ex
    } catch (t: Throwable) {
        vm.handleApiError(t)
        // On failure, settingItems and the current settings stay as they were.
        return
    }
    vm.settingItems = categoryFields
    vm.setSettings(adapter)
}
