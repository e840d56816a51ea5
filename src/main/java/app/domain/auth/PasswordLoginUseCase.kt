/*
 * Logs in with email and password through the auth API. When the response carries a user, it
 * stores that user's email, role with token, full name and language, then calls reloadToken. The
 * user is returned, or null when the token or its user is missing.
 */
package app.domain.auth

import app.network.interceptors.AuthInterceptor
import app.prefs.AppPreferences
import remote.api.AuthApi
import com.fenlerel.solarmangerenduser.data.model.local.User

class PasswordLoginUseCase(
    private val authRepository: AuthApi,
    private val userSession: AppPreferences,
    private val analytics: AuthInterceptor,
) {

    suspend operator fun invoke(params: Params): User? {
        val token = authRepository.passwordLogin(
            email = params.email, password = params.password
        )
        // A null token or user skips every write, so preferences keep their earlier values.
        token?.user?.let {
            userSession.setEmail(it.email)
            userSession.updateSession(
                it.role, token.token
            )
            userSession.setUsername(it.fullName())
            userSession.setLanguage(it.language())
            analytics.reloadToken()
        }

        return token?.user
    }

    data class Params(
        val email: String,
        val password: String,
    )
}
