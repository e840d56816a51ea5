/*
 * Runs the demo login by setting mutableState to Loading, then Done on success, or passing any
 * failure to handleApiError.
 */
package com.fenlerel.solarmangerenduser.ui.login.sso

import java.util.concurrent.CancellationException

internal suspend fun SsoLoginViewModel.demoLogin() {
    mutableState.value = SsoLoginState.Loading.INSTANCE
    try {
        demoLoginUseCase()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        handleApiError(e)
        return
    }
    mutableState.value = SsoLoginState.Done.INSTANCE
}
