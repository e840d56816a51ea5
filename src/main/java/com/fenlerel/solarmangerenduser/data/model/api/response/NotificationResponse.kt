/*
 * Holds an optional list of notification items, null when absent.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response

data class NotificationResponse(
    val items: List<NotificationDto>? = null,
)
