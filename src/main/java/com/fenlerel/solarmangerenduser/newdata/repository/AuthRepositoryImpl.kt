/*
 * Adapts the AuthApi calls onto the remote data source and maps the responses into app models.
 * Every call except the SSO URL lookup reads the current app language when it runs. Login and demo
 * requests also send a fixed app identifier.
 */
package com.fenlerel.solarmangerenduser.newdata.repository

import app.domain.auth.currentAppLang

import remote.api.AuthApi

import com.fenlerel.solarmangerenduser.data.model.api.request.DemoUserRequest
import com.fenlerel.solarmangerenduser.data.model.api.response.UserAPIResponse
import com.fenlerel.solarmangerenduser.data.model.local.auth.UserWithToken
import com.fenlerel.solarmangerenduser.newdata.datasource.interfaces.AuthRemoteDataSource

class AuthRepositoryImpl(private val authRemoteDataSource: AuthRemoteDataSource): AuthApi {

    override suspend fun passwordLogin(email: String, password: String): UserWithToken {
        // The language is read on each call, so a language change applies from the next request
        // onward.
        val languageApiKey = currentAppLang().languageApiKey
        return authRemoteDataSource.passwordLogin(
            email = email,
            password = password,
            app = "helionEndUserApp",
            language = languageApiKey
        ).run {
            // The token is copied even when the response has no user; in that case the user field
            // becomes null.
            UserWithToken(
                token = token,
                user = user?.convertToUser()
            )
        }
    }

    override suspend fun getSsoAuthUrl(): String? {
        // Only the url field of the response is returned. A null url reaches the caller as null.
        return authRemoteDataSource.getSsoAuthUrl().url
    }

    override suspend fun forgotPasswordRequest(email: String) {
        authRemoteDataSource.forgotPassword(
            email = email,
            language = currentAppLang().languageApiKey
        )
    }

    override suspend fun resetPassword(token: String, password: String) {
        // The one password fills both password and confirmPassword, so the two always match.
        authRemoteDataSource.resetPassword(
            token = token,
            password = password,
            confirmPassword = password,
            language = currentAppLang().languageApiKey
        )
    }

    /**
     * Unlike the other calls, this one sends languageKey rather than languageApiKey. It also
     * returns the raw API response without converting it.
     */
    override suspend fun demoLogin(): UserAPIResponse {
        return authRemoteDataSource.demoLogin(
            demoUserRequest = DemoUserRequest(
                language = currentAppLang().languageKey,
                app = "helionEndUserApp"
            )
        )
    }
}
