/*
 * Wraps a single optional url string, which is null when absent.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response

data class UrlApiResponse(
    val url: String? = null
) {
}
