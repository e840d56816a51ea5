/*
 * Fetches dynamic prices for one date on the IO dispatcher. The data source's API response is
 * converted into the local DynamicPricesModel through the response type's companion converter.
 */
package com.fenlerel.solarmangerenduser.newdata.repository

import remote.api.DynamicPricesApi

import com.fenlerel.solarmangerenduser.data.model.api.response.DynamicPricesApiResponse
import com.fenlerel.solarmangerenduser.data.model.local.DynamicPricesModel
import com.fenlerel.solarmangerenduser.newdata.datasource.interfaces.DynamicPricesDataSource

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DynamicPricesRepositoryImpl(private val dataSource: DynamicPricesDataSource) : DynamicPricesApi {

    override suspend fun getDynamicPrices(date: String): DynamicPricesModel = withContext(Dispatchers.IO) {
        DynamicPricesApiResponse.convertToLocal(dataSource.getDynamicPrices(date))
    }

}
