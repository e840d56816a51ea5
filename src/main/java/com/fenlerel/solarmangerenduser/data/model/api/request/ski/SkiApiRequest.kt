/*
 * Holds a type and a name string as one request payload.
 */
package com.fenlerel.solarmangerenduser.data.model.api.request.ski

data class SkiApiRequest(
    val type: String,
    val name: String
)
