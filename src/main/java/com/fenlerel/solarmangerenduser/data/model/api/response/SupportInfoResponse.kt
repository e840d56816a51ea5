/*
 * Holds a support phone number and a link, both required non-null strings.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response

data class SupportInfoResponse(
    val phone: String,
    val link: String
)
