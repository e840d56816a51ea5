/*
 * Drives the SSO web-view login in two independent steps, each launched in viewModelScope.
 * getOauthUrl asks the repository held by AuthRepositoryHolder for a sign-in URL and publishes it
 * through oauthUrlState. saveToken hands a token to SaveJwtTokenUseCase and publishes progress
 * through saveTokenState. Both flows are private, so only these methods change them. On any
 * failure they emit nothing after Loading and pass the error to handleApiError.
 */
package com.fenlerel.solarmangerenduser.ui.login.sso.webview

import androidx.lifecycle.viewModelScope
import app.domain.auth.AuthRepositoryHolder
import app.domain.auth.SaveJwtTokenUseCase
import app.ui.viewmodel.BaseViewModel
import com.fenlerel.solarmangerenduser.ui.login.sso.webview.state.OauthUrlState
import com.fenlerel.solarmangerenduser.ui.login.sso.webview.state.SaveTokenState
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LoginWithSsoWebViewViewModel @Inject constructor(
    private val getSsoLoginUrlUseCase: AuthRepositoryHolder,
    private val saveJwtTokenUseCase: SaveJwtTokenUseCase,
) : BaseViewModel() {

    private val _saveTokenState = MutableStateFlow<SaveTokenState>(SaveTokenState.Idle.INSTANCE)
    val saveTokenState: StateFlow<SaveTokenState> = _saveTokenState.asStateFlow()

    private val _oauthUrlState = MutableStateFlow<OauthUrlState>(OauthUrlState.Idle)
    val oauthUrlState: StateFlow<OauthUrlState> = _oauthUrlState.asStateFlow()

    fun getOauthUrl() {
        viewModelScope.launch {
            _oauthUrlState.emit(OauthUrlState.Loading)
            val signInUrl = try {
                getSsoLoginUrlUseCase.repository.getSsoAuthUrl()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                handleApiError(e)
                return@launch
            }
            // A null URL counts as an error, so oauthUrlState stays at Loading here as well.
            if (signInUrl != null) {
                _oauthUrlState.emit(OauthUrlState.Success(signInUrl))
            } else {
                handleApiError(Throwable("Url is null"))
            }
        }
    }

    /**
     * There is no cached data to refresh, so this does nothing.
     */
    override fun reloadData() {
        // nop
    }

    fun saveToken(token: String) {
        viewModelScope.launch {
            _saveTokenState.emit(SaveTokenState.Loading.INSTANCE)
            try {
                saveJwtTokenUseCase(token)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                handleApiError(e)
                return@launch
            }
            // Success is emitted only after saveJwtTokenUseCase returns without throwing.
            _saveTokenState.emit(SaveTokenState.Success.INSTANCE)
        }
    }
}
