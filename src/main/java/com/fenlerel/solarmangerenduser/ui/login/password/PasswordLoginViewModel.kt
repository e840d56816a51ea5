/*
 * Drives the password sign-in state for the login screen. The package's extension jobs,
 * validateFieldsJob and demoLoginJob, start the work and write _loginState. The screen observes
 * loginState, which starts at Idle and becomes Submitting during a request. A successful result
 * then sets Done or Sent, and a failure is passed to handleApiError.
 */
package com.fenlerel.solarmangerenduser.ui.login.password

import app.domain.auth.DemoLoginUseCase
import app.domain.auth.PasswordLoginUseCase
import app.preferences.PreferenceHelperHolder
import app.ui.viewmodel.BaseViewModel
import app.view.UserView
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

@HiltViewModel
class PasswordLoginViewModel @Inject constructor(
    private val passwordLoginUseCase: PasswordLoginUseCase,
    private val userInteractor: UserView,
    internal val demoLoginUseCase: DemoLoginUseCase,
    switchServerUseCase: PreferenceHelperHolder
) : BaseViewModel() {

    /**
     * Internal rather than private so the extension jobs in this package can set it, while
     * loginState exposes it read-only.
     */
    internal val _loginState = MutableStateFlow<PasswordState>(PasswordState.Idle.INSTANCE)
    val loginState: StateFlow<PasswordState> = _loginState.asStateFlow()

    // --- Events ---
    private val _events = MutableSharedFlow<Any>()
    val events = _events.asSharedFlow()

    internal suspend fun performLogin(email: String, password: String) {
        _loginState.value = PasswordState.Submitting.INSTANCE
        // Cancellation must propagate instead of being reported as an API error
        val result = try {
            Result.success(
                passwordLoginUseCase.invoke(
                    PasswordLoginUseCase.Params(email = email, password = password)
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result
            .onSuccess {
                // A null result, or a user not allowed into the end-user app, does not finish
                // sign-in. Instead the user is refreshed through userInteractor and the state
                // becomes Sent rather than Done.
                if (it != null && it.isAllowedToLoginInEndUserApp()) {
                    _loginState.value = PasswordState.Done.INSTANCE
                } else {
                    userInteractor.refreshUser()
                    _loginState.value = PasswordState.Sent.INSTANCE
                }
            }
            .onFailure { handleApiError(it) }
    }

    override fun reloadData() {
    }
}
