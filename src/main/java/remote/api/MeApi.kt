/*
 * Fetches the current user wrapped in a Result, which can carry a failure instead of a User.
 */
package remote.api

import com.fenlerel.solarmangerenduser.data.model.local.User

interface MeApi {
   suspend fun getMe(): Result<User>
}
