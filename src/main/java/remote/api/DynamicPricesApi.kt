/*
 * Fetches the dynamic prices for a date given as a string.
 */
package remote.api

import com.fenlerel.solarmangerenduser.data.model.local.DynamicPricesModel

interface DynamicPricesApi {
   suspend fun getDynamicPrices(date: String): DynamicPricesModel
}
