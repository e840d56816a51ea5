/*
 * Loads every license and caches it on the view model, moving the state from Loading to Loaded;
 * failures go to handleApiError.
 */
package com.fenlerel.solarmangerenduser.ui.main.changelicense

import java.util.concurrent.CancellationException

suspend fun ChooseLicenseViewModel.loadLicensesCoroutine() {
    stateFlow.value = ChooseLicenseState.LoadingState.INSTANCE

    try {
        val licenses = getAllLicensesUseCase.provider.getAllLicenses()
        this.licenses = licenses
        stateFlow.value = ChooseLicenseState.LoadedState(licenses)
    } catch (ex: CancellationException) {
        // Cancellation is rethrown so the coroutine still stops when its scope is cancelled.
        throw ex
    } catch (ex: Throwable) {
        this.handleApiError(ex)
    }
}
