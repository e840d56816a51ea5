/*
 * Carries a list of gateway strings and a release group string.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response

data class UpdateFirmwareRequest(
    val gateways: List<String>,
    val releaseGroup: String
)
