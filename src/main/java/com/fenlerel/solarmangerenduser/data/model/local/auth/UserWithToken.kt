/*
 * Pairs an optional auth token with an optional user, both null by default.
 */
package com.fenlerel.solarmangerenduser.data.model.local.auth

import com.fenlerel.solarmangerenduser.data.model.local.User

data class UserWithToken(
    val token: String? = null,
    val user: User? = null
)
