/*
 * Validates the new password pair, then sends it with the token to the repository, exposing
 * progress as a StateFlow that starts at Idle. Invalid input stops at ValidationErrors without any
 * network call. A valid pair moves through Loading to Done on success, or back to Idle on failure,
 * with the error passed to handleApiError.
 */
package com.fenlerel.solarmangerenduser.ui.login.password.resetpassword

import androidx.lifecycle.viewModelScope
import com.fenlerel.solarmangerenduser.helion.R
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.domain.auth.LoginRepositoryHolder
import app.ui.viewmodel.BaseViewModel
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

@HiltViewModel
class ResetPasswordViewModel @Inject constructor(
    private val resetPasswordUseCase: LoginRepositoryHolder,
) : BaseViewModel() {

    private val _state = MutableStateFlow<ResetPasswordState>(ResetPasswordState.Idle.INSTANCE)
    val state: StateFlow<ResetPasswordState> = _state.asStateFlow()

    fun resetPassword(password: String, repeatPassword: String, token: String) {
        viewModelScope.launch {
            // validate has already published ValidationErrors or Idle, so an invalid pair just
            // returns here.
            if (!validate(password, repeatPassword)) return@launch
            _state.value = ResetPasswordState.Loading.INSTANCE
            // Cancellation is rethrown; any other failure is handed to the API error handler
            val result = try {
                resetPasswordUseCase.repository.resetPassword(token, password)
                Result.success(Unit)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            // Done stays the current value until the next resetPassword call replaces it.
            result.onSuccess { _state.emit(ResetPasswordState.Done.INSTANCE) }
                .onFailure { _state.value = ResetPasswordState.Idle.INSTANCE; handleApiError(it) }
        }
    }

    // Publishes either the validation errors or Idle; returns true when both fields are valid
    private fun validate(password: String, repeatPassword: String): Boolean {
        // Example: "abc" yields password_too_short, and "" yields error_password_empty.
        val passwordError = when {
            password.isEmpty() -> R.string.error_password_empty
            password.length < 6 -> R.string.password_too_short
            else -> null
        }
        val repeatPasswordError = when {
            repeatPassword.isEmpty() -> R.string.error_repeat_password_empty
            // The mismatch is reported only when the repeat field is non-empty. For example,
            // "secret1" and "secret2" give a null password error and error_password_mismatch.
            password != repeatPassword -> R.string.error_password_mismatch
            else -> null
        }
        val isValid = passwordError == null && repeatPasswordError == null
        _state.value = if (isValid) {
            ResetPasswordState.Idle.INSTANCE
        } else {
            ResetPasswordState.ValidationErrors(passwordError, repeatPasswordError)
        }
        return isValid
    }

    override fun reloadData() {
    }
}
