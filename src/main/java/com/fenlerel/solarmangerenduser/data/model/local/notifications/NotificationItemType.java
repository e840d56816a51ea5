/*
 * Lists three notification item kinds: DATE, NOTIFICATION and INFORMATION.
 */
package com.fenlerel.solarmangerenduser.data.model.local.notifications;

public enum NotificationItemType {
    DATE, NOTIFICATION, INFORMATION
}
