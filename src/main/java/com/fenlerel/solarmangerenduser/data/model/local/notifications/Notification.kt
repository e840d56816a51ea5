/*
 * Models one notification whose UTC timestamp string is reformatted for display in a time zone the
 * caller picks.
 */
package com.fenlerel.solarmangerenduser.data.model.local.notifications

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class Notification(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val type: NotificationType? = null,
    val timestamp: String? = null,
    val isRead: Boolean? = null,
    val itemType: NotificationItemType,
    val infoType: NotificationInfoType? = null

) {

    /**
     * Reads the timestamp as UTC and writes it as day.month.year hour:minute in the given zone; a
     * null timestamp gives an empty string.
     */
    fun getFormattedDate(timeZone: String): String {
        val originalFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        // The quoted 'Z' is matched as plain text, not read as a zone, so UTC must be set here or
        // the device zone would be used.
        originalFormat.timeZone = TimeZone.getTimeZone("UTC")
        val originalDate: Date? = timestamp?.let { originalFormat.parse(it) }

        val targetFormat = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
        // An unknown zone ID makes TimeZone fall back to GMT rather than fail.
        targetFormat.timeZone = TimeZone.getTimeZone(timeZone)

        return originalDate?.let { targetFormat.format(it) } ?: ""
    }

}
