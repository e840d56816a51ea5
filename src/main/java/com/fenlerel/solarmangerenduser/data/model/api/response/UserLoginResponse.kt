/*
 * Receives a login response, with Gson reading first_name and last_name into the camel-case
 * fields, and converts it into a local User.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response

import com.google.gson.annotations.SerializedName
import com.fenlerel.solarmangerenduser.data.model.local.User

data class UserLoginResponse(
    val email: String?,
    val role: UserAPIResponse.UserApi.UserRoleApi?,
    @SerializedName("first_name")
    val firstName: String?,
    @SerializedName("last_name")
    val lastName: String?,
    val language: String?
) {
    fun convertToUser(): User {
        val user = User()
        user.email = email
        // Only the role's type reaches User, and a null role passes null.
        user.setRole(role?.type)
        user.firstName = firstName
        user.lastName = lastName
        user.setLanguage(language)
        return user
    }
}
