/*
 * Holds an optional authUrl string, which is null when the response omits it.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response

data class InitOauth2Response(
    val authUrl: String? = null
)
