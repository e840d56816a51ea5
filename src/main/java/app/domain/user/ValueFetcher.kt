/*
 * Delegates one suspending call to MeApi.getMe and hands its Result<User> back unchanged.
 */
package app.domain.user

import remote.api.MeApi
import com.fenlerel.solarmangerenduser.data.model.local.User

class ValueFetcher(
    private val meterApi: MeApi,
) {

    /**
     * This suspends until getMe returns.
     */
    suspend fun fetchValue(): Result<User> =
        meterApi.getMe()
}
