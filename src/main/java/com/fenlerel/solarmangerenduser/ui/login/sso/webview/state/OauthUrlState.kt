/*
 * Sealed states for fetching an OAuth URL: loading, success holding the URL, or idle.
 */
package com.fenlerel.solarmangerenduser.ui.login.sso.webview.state

sealed class OauthUrlState {
    object Loading : OauthUrlState()
    data class Success(val url: String) : OauthUrlState()
    object Idle : OauthUrlState()
}
