/*
 * Holds a reset code plus a password and its confirmation as strings.
 */
package com.fenlerel.solarmangerenduser.data.model.api.request

data class ResetPasswordRequest(
    val code: String,
    val password: String,
    val passwordConfirmation: String
)
