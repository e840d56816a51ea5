/*
 * Runs the demo sign-in for PasswordLoginViewModel: the state goes to Submitting, demoLoginUseCase
 * runs, and success sets Done. Other errors go to handleApiError, while cancellation is rethrown.
 */
package com.fenlerel.solarmangerenduser.ui.login.password

import java.util.concurrent.CancellationException

internal suspend fun PasswordLoginViewModel.demoLoginJob() {
    _loginState.value = PasswordState.Submitting.INSTANCE
    val result = try {
        Result.success(demoLoginUseCase())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
    result
        .onSuccess {
            _loginState.value = PasswordState.Done.INSTANCE
        }
        .onFailure { handleApiError(it) }
}
