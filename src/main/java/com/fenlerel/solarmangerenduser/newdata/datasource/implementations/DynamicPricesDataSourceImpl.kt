/*
 * Turns the callback-style dynamic-prices request for one date into a suspend function. The
 * request is built and subscribed on Dispatchers.IO. A success value resumes the coroutine, and an
 * error is rethrown to the caller.
 */
package com.fenlerel.solarmangerenduser.newdata.datasource.implementations

import com.fenlerel.solarmangerenduser.data.model.api.response.DynamicPricesApiResponse
import com.fenlerel.solarmangerenduser.newdata.datasource.interfaces.DynamicPricesDataSource
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.util.pairs.BoundPair

class DynamicPricesDataSourceImpl(
    private val retrofitProviderFactory: BoundPair
) : DynamicPricesDataSource {
    override suspend fun getDynamicPrices(date: String): DynamicPricesApiResponse {
        return withContext(Dispatchers.IO) {
            return@withContext suspendCancellableCoroutine { cont ->
                val call = retrofitProviderFactory.second.getDynamicPrices(date)
                // Subscribing returns a disposable that the cancellation handler below uses.
                val disposable = call.subscribe(
                    { response: DynamicPricesApiResponse ->
                        cont.resume(response)
                    },
                    { throwable ->
                        cont.resumeWithException(throwable)
                    }
                )
                // Registering the handler after subscribe means the disposable already exists
                // whenever cancellation runs, so a cancelled caller stops the pending request.
                cont.invokeOnCancellation { disposable.dispose() }
            }
        }
    }
}
