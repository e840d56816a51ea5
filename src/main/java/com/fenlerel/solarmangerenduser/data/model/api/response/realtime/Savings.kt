/*
 * Heating and CO2 savings figures, each null when the response omits it.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response.realtime

data class Savings(
    val heating: Float? = null,
    val co2: Float? = null
)
