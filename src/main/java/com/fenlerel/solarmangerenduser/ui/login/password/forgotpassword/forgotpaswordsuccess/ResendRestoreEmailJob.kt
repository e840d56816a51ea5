/*
 * Resends the password-restore email for ForgotPasswordSuccessViewModel, showing Loading while
 * forgotPasswordRequestUseCase runs and Done once it succeeds.
 */
package com.fenlerel.solarmangerenduser.ui.login.password.forgotpassword.forgotpaswordsuccess

import java.util.concurrent.CancellationException

internal suspend fun ForgotPasswordSuccessViewModel.resendRestoreEmailJob(email: String) {
    mutableState.value = ForgotPasswordSuccessState.Loading.INSTANCE
    val result = try {
        Result.success(forgotPasswordRequestUseCase(email))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
    result
        .onSuccess { mutableState.value = ForgotPasswordSuccessState.Done.INSTANCE }
        .onFailure {
            // On failure the state first drops back to Idle so Loading is not left showing, then
            // the error goes to handleApiError; cancellation is rethrown instead.
            mutableState.value = ForgotPasswordSuccessState.Idle.INSTANCE
            handleApiError(it)
        }
}
