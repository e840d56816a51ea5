/*
 * Loads the current user and wraps the outcome in a Result rather than throwing. The request comes
 * from the second member of the holder. Errors from the subscription are resumed as exceptions and
 * then caught into Result.failure.
 */
package com.fenlerel.solarmangerenduser.newdata.datasource.implementations

import com.fenlerel.solarmangerenduser.data.model.api.response.UserAPIResponse
import com.fenlerel.solarmangerenduser.newdata.datasource.interfaces.UserRemoteDataSource
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import app.util.pairs.QuadHolder

class UserRemoteDataSourceImpl(
    private val retrofitProviderFactory: QuadHolder
) : UserRemoteDataSource {

    override suspend fun getMe(forceRefresh: Boolean, userId: String?): Result<UserAPIResponse.UserApi> {
        return try {
            val apiResponse = suspendCancellableCoroutine<Result<UserAPIResponse.UserApi>> { cont ->
                val call = if (forceRefresh) {
                    retrofitProviderFactory.second.getUser(true)
                } else {
                    retrofitProviderFactory.second.getUserApp(userId)
                }
                val disposable = call.subscribe(
                    {
                        cont.resume(Result.success(it))
                    },
                    { throwable ->
                        cont.resumeWithException(throwable)
                    }
                )
                // Disposing on cancellation stops the request if the caller's coroutine is
                // cancelled before a result arrives.
                cont.invokeOnCancellation { disposable.dispose() }
            }
            // Returns from getMe straight out of the try, so only failures reach the catch branch.
            return apiResponse
        } catch (e: Exception) {
            // Exceptions rethrown by suspendCancellableCoroutine after resumeWithException end up
            // here, so callers inspect the Result instead of handling exceptions.
            return Result.failure(e)
        }
    }
}
