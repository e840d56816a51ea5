/*
 * Wraps a single code string, kept private so callers cannot read it back.
 */
package com.fenlerel.solarmangerenduser.data.model.api.request

data class VerifyEmailRequest(
    private val code: String
)
