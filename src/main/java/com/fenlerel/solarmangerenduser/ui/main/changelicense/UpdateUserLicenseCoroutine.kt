/*
 * Sends the selected license for the stored user after emitting Loading; other failures go to
 * handleApiError.
 */
package com.fenlerel.solarmangerenduser.ui.main.changelicense

import java.util.concurrent.CancellationException

suspend fun ChooseLicenseViewModel.updateUserLicenseCoroutine() {
    stateFlow.value = ChooseLicenseState.LoadingState.INSTANCE

    try {
        // A null selection is sent as an empty id.
        val licenseId = this.selectedLicenseId ?: ""
        updateUserLicenseUseCase.provider.updateUserLicense(updateUserLicenseUseCase.helper.getUser().id(), licenseId)
        // On success this emits ErrorState, which the fragment handles by going back.
        stateFlow.value = ChooseLicenseState.ErrorState.INSTANCE
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Throwable) {
        this.handleApiError(ex)
    }
}
