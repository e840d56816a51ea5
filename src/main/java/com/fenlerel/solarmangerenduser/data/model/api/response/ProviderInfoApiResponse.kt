/*
 * Optional info texts and links for a provider, in plain and connected variants.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response

data class ProviderInfoApiResponse(
    val text: String?,
    val linkText: String?,
    val linkUrl: String?,
    val connectedText: String?,
    val connectedLinkText: String?,
    val connectedLinkUrl: String?
)
