/*
 * Suspending source of dynamic prices, starting from the given "from" value.
 */
package com.fenlerel.solarmangerenduser.newdata.datasource.interfaces

import com.fenlerel.solarmangerenduser.data.model.api.response.DynamicPricesApiResponse

interface DynamicPricesDataSource {
  suspend fun getDynamicPrices(from: String): DynamicPricesApiResponse
}
