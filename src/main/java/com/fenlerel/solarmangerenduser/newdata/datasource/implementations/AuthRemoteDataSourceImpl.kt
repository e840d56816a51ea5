/*
 * Turns callback-style network calls into suspend functions for demo login, password login,
 * password reset, forgotten-password requests and SSO URL lookup. Each method switches to
 * Dispatchers.IO and suspends in suspendCancellableCoroutine. It starts one call on the
 * constructor holder's second member, then resumes with the emitted value or rethrows the emitted
 * error to the caller. Cancelling the calling coroutine disposes the subscription. No state is
 * kept between calls, so the methods can be called in any order.
 */
package com.fenlerel.solarmangerenduser.newdata.datasource.implementations

import app.util.pairs.QuadHolder
import com.fenlerel.solarmangerenduser.FenleRelEndUserApp
import com.fenlerel.solarmangerenduser.data.model.api.request.DemoUserRequest
import com.fenlerel.solarmangerenduser.data.model.api.request.ResetPasswordRequest
import com.fenlerel.solarmangerenduser.data.model.api.response.LoginResponse
import com.fenlerel.solarmangerenduser.data.model.api.response.UrlApiResponse
import com.fenlerel.solarmangerenduser.data.model.api.response.UserAPIResponse
import com.fenlerel.solarmangerenduser.newdata.datasource.interfaces.AuthRemoteDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The holder is read again on every call, and only through its second member.
 */
class AuthRemoteDataSourceImpl(private val retrofitProviderFactory: QuadHolder) :
    AuthRemoteDataSource {

    /**
     * The return type is inferred as UserAPIResponse from the type argument of the suspending
     * block below.
     */
    override suspend fun demoLogin(request: DemoUserRequest) =
        withContext(Dispatchers.IO) {
            // The coroutine stays suspended until one of the two subscribe callbacks resumes it:
            // success returns the value, and failure makes demoLogin throw that error.
            suspendCancellableCoroutine<UserAPIResponse> { continuation ->
                // Read only for the side effect of initializing the application class.
                val initialState = FenleRelEndUserApp.INITIAL_STATE

                val subscription = retrofitProviderFactory.second.createDemoUser(
                    request
                ).subscribe(
                    { continuation.resume(it) },
                    { continuation.resumeWithException(it) }
                )

                // Registered after subscribing, so cancelling the caller disposes the pending call
                // instead of leaving it running with nobody waiting for it.
                continuation.invokeOnCancellation {
                    subscription.dispose()
                }
            }
        }

    /**
     * Block body with no result expression, so the function returns Unit whatever the call emits.
     */
    override suspend fun forgotPassword(email: String, appLang: String) {
        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<Unit> { continuation ->
                // Read only for the side effect of initializing the application class.
                val initialState = FenleRelEndUserApp.INITIAL_STATE

                // The emitted value is ignored; only whether the call succeeds or fails matters,
                // and failure is rethrown to the caller.
                val subscription = retrofitProviderFactory.second.forgotPassword(
                    email,
                    appLang
                ).subscribe(
                    { continuation.resume(Unit) },
                    { continuation.resumeWithException(it) }
                )

                continuation.invokeOnCancellation {
                    subscription.dispose()
                }
            }
        }
    }

    override suspend fun getSsoAuthUrl() =
        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<UrlApiResponse> { continuation ->
                // Read only for the side effect of initializing the application class.
                val initialState = FenleRelEndUserApp.INITIAL_STATE

                // The only argument is a fixed string literal, so callers cannot choose it and the
                // method takes no parameters.
                val subscription = retrofitProviderFactory.second.getOauth2AuthUrl(
                    "helion"
                ).subscribe(
                    { continuation.resume(it) },
                    { continuation.resumeWithException(it) }
                )

                continuation.invokeOnCancellation {
                    subscription.dispose()
                }
            }
        }

    override suspend fun passwordLogin(email: String, password: String, appId: String, appLang: String) =
        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<LoginResponse> { continuation ->
                // Read only for the side effect of initializing the application class.
                val initialState = FenleRelEndUserApp.INITIAL_STATE

                // Arguments go in the order email, password, appId, appLang; the LoginResponse
                // emitted by the call becomes the function's result.
                val subscription = retrofitProviderFactory.second.login(
                    email,
                    password,
                    appId,
                    appLang
                ).subscribe(
                    { continuation.resume(it) },
                    { continuation.resumeWithException(it) }
                )

                continuation.invokeOnCancellation {
                    subscription.dispose()
                }
            }
        }

    override suspend fun resetPassword(
        code: String, password: String,
        passwordConfirmation: String, appLang: String
    ) {
        // As with forgotPassword, the block body makes the function return Unit, discarding the
        // suspending block's value.
        withContext(Dispatchers.IO) {
            suspendCancellableCoroutine<Unit> { continuation ->
                // Read only for the side effect of initializing the application class.
                val initialState = FenleRelEndUserApp.INITIAL_STATE

                // The code and both password fields are wrapped into one request object, while
                // appLang is passed to the call as a separate argument.
                val resetPasswordRequest = ResetPasswordRequest(
                    code,
                    password,
                    passwordConfirmation
                )
                val subscription = retrofitProviderFactory.second.resetPassword(
                    resetPasswordRequest, appLang
                ).subscribe(
                    { continuation.resume(Unit) },
                    { continuation.resumeWithException(it) }
                )

                continuation.invokeOnCancellation {
                    subscription.dispose()
                }
            }
        }
    }
}
