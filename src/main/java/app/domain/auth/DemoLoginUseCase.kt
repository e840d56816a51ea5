/*
 * Performs a demo login: gets a token from the auth API, stores the current app language and a
 * DEMO-role session holding that token, then calls reloadToken.
 */
package app.domain.auth


import app.network.interceptors.AuthInterceptor
import app.prefs.AppPreferences
import remote.api.AuthApi
import com.fenlerel.solarmangerenduser.data.model.AppUserRole

class DemoLoginUseCase(
    private val authRepository: AuthApi,
    private val userSession: AppPreferences,
    private val analytics: AuthInterceptor,
) {

    suspend operator fun invoke() {
        val token = authRepository.demoLogin()
        // Demo login returns only a token, so the language comes from currentAppLang().
        userSession.setLanguage(currentAppLang())
        userSession.updateSession(
            AppUserRole.DEMO, token.token
        )
        // Called last, after the session already holds the DEMO role and token.
        analytics.reloadToken()
    }
}
