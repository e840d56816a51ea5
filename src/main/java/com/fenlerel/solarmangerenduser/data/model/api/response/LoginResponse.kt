/*
 * Maps the JSON "jwt" key to token and "user" to user, and either may be null.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("jwt") val token: String?,
    @SerializedName("user") val user: UserLoginResponse?
)
