/*
 * Holds id, brand, type and ski fields, each null unless supplied.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response

data class SkiApiResponse(
    val id: String? = null,
    val brand: String? = null,
    val type: String? = null,
    val ski: String? = null
)
