package app.domain.user

import java.io.Serializable
import remote.api.MeApi

class ValueFetcher(
    private val meterApi: MeApi,
) {

    /**
     * This suspends until getMe returns; callers see the result only as Serializable.
     */
    suspend fun fetchValue(): Serializable =
        meterApi.getMe()
}
