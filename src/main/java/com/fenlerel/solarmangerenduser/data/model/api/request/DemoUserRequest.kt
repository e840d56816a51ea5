package com.fenlerel.solarmangerenduser.data.model.api.request

/**
 * Body of POST /auth/users/demo.
 */
data class DemoUserRequest(
    val language: String,
    val app: String
)
