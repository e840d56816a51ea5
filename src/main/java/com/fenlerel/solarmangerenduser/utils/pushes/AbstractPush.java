/*
 * Base for push handlers. The constructor fetches the NotificationManager and registers the shared
 * notification channel, so every subclass can post to that channel once it is constructed.
 * Subclasses read the incoming message in setupPush.
 */
package com.fenlerel.solarmangerenduser.utils.pushes;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import app.prefs.AppPreferences;

public abstract class AbstractPush {
    public Context context;
    public NotificationManager notificationManager;
    public AppPreferences preferenceHelper;
    /**
     * Package-private so that subclasses in this package can pass it to their notification
     * builders.
     */
    String NOTIFICATION_CHANNEL_ID = "notifications";

    public AbstractPush(Context context, AppPreferences preferenceHelper) {
        this.context = context;
        this.preferenceHelper = preferenceHelper;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        setupChannel();
    }

    public void setupChannel() {
        String notificationChannelName = "Notification";
        NotificationChannel callInvitesChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, notificationChannelName, NotificationManager.IMPORTANCE_MAX);
        callInvitesChannel.setDescription("Game Notifications");
        callInvitesChannel.enableLights(true);
        // The pattern waits 0 ms, vibrates for 1000 ms, pauses for 500 ms, then vibrates for 1000
        // ms.
        callInvitesChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
        callInvitesChannel.enableVibration(true);
        // Registration is skipped when the system service lookup returned null.
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(callInvitesChannel);
        }
    }

    public abstract void setupPush(RemoteMessage remoteMessage);
}
