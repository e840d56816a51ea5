/*
 * Holds an optional version string, which is null when the response omits it.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response

data class GetCurrentFirmwareVersionResponse(
    val version: String? = null
)
