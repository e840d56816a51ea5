package com.fenlerel.solarmangerenduser.data.model.local.interfaces;

/**
 * The user's notification settings. sendNotificationAfter is "hours:minutes".
 */
public interface INotificationSettings {

    String id();

    Boolean isNotificationEnabled();

    String sendNotificationAfter();

    String formattedSendNotificationAfter();
}
