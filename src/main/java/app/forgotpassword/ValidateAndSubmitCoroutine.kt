/*
 * Checks an email and sends the reset request, reporting progress through mutableState: an invalid
 * email emits Done and stops, otherwise Idle is emitted before the request and Failed after it
 * succeeds.
 */
package app.forgotpassword

import com.fenlerel.solarmangerenduser.ui.login.password.forgotpassword.ForgotPasswordViewModel
import helpers.EmailValidator
import java.util.concurrent.CancellationException

// ForgotPasswordViewModel
suspend fun ForgotPasswordViewModel.validateAndSubmit(
    email: String
) {
    if (!EmailValidator.isValid(email)) {
        mutableState.emit(ResultState.Done.INSTANCE)
        return
    }
    // Emitted before the request so that the fragment shows loading while the request runs.
    mutableState.emit(ResultState.Idle.INSTANCE)
    // Cancellation is passed on, every other failure goes to handleApiError
    val result = try {
        forgotPasswordRequestUseCase(email)
        Result.success(Unit)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    if (result.isSuccess) {
        mutableState.emit(ResultState.Failed.INSTANCE)
    }
    // A failed request emits no further state here; its error goes only to handleApiError.
    result.exceptionOrNull()?.let { e -> handleApiError(e) }
}
