/*
 * Carries the list of notification id strings for a viewed-status request.
 */
package com.fenlerel.solarmangerenduser.data.model.api.request

data class NotificationAsViewedRequest(
    val ids: List<String>
)
