/*
 * Notification status from the realtime API; absent JSON fields stay null.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response.realtime

data class RealtimeNotificationResponse(
    val isTopItemViewed: Boolean? = null,
    val notViewedItemsCount: Int? = null
)
