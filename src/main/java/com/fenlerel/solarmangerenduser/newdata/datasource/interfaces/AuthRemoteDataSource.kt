/*
 * Declares the suspending remote calls for demo login, password login, the SSO URL lookup, and
 * forgot and reset password. Demo login, SSO lookup and password login each return their own API
 * response type, while forgotPassword and resetPassword return nothing.
 */
package com.fenlerel.solarmangerenduser.newdata.datasource.interfaces

import com.fenlerel.solarmangerenduser.data.model.api.request.DemoUserRequest
import com.fenlerel.solarmangerenduser.data.model.api.response.LoginResponse
import com.fenlerel.solarmangerenduser.data.model.api.response.UrlApiResponse
import com.fenlerel.solarmangerenduser.data.model.api.response.UserAPIResponse

interface AuthRemoteDataSource {
    suspend fun demoLogin(demoUserRequest: DemoUserRequest): UserAPIResponse

    suspend fun forgotPassword(email: String,
                               language: String)

    suspend fun getSsoAuthUrl(): UrlApiResponse

    /**
     * Unlike demoLogin, this takes an app argument as well as the language, and it yields a
     * LoginResponse instead of a UserAPIResponse.
     */
    suspend fun passwordLogin(email: String,
                              password: String,
                              app: String,
                              language: String): LoginResponse

    /**
     * confirmPassword is passed on next to password; nothing in this contract compares the two.
     */
    suspend fun resetPassword(token: String,
                              password: String,
                              confirmPassword: String,
                              language: String)
}
