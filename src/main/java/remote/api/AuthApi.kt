/*
 * The suspending auth calls at the API layer. Their results are local or plain types, such as a
 * UserWithToken and a nullable URL string, instead of response wrappers.
 */
package remote.api

import com.fenlerel.solarmangerenduser.data.model.api.response.UserAPIResponse
import com.fenlerel.solarmangerenduser.data.model.local.auth.UserWithToken

interface AuthApi {
   suspend fun demoLogin(): UserAPIResponse

   suspend fun forgotPasswordRequest(email: String)

   suspend fun getSsoAuthUrl(): String?

   suspend fun passwordLogin(email: String, password: String): UserWithToken

   suspend fun resetPassword(token: String, password: String)
}
