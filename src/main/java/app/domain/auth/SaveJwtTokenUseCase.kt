/*
 * Installs a new JWT. It resets the stored session, puts the token on the interceptor, then calls
 * fetchValue and reads a role from its result. The session is saved and reloadToken called only
 * when that role is non-null.
 */
package app.domain.auth

import app.network.interceptors.AuthInterceptor
import app.prefs.AppPreferences
import app.domain.user.ValueFetcher

class SaveJwtTokenUseCase(
    private val sessionManager: AppPreferences,
    private val tokenStore: AuthInterceptor,
    private val userRepository: ValueFetcher
) {

    suspend operator fun invoke(jwt: String) {
        //reset user session every time before setting new jwt token
        sessionManager.resetSession()
        tokenStore.accessToken = jwt
        val userResource = userRepository.fetchValue()
        val user = userResource.getOrNull()
        val role = user?.role
        // If the fetch fails or yields no role, the session stays reset while accessToken keeps
        // the new jwt.
        if (role != null) {
            sessionManager.updateSession(
                role, jwt
            )
            tokenStore.reloadToken()
        }
    }
}
