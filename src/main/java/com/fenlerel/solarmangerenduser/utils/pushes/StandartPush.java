/*
 * Handles a push in one of two ways. A data entry named errorsCount is parsed and stored in
 * preferences, and no notification is shown. Any other message is shown as a notification built
 * from its notification payload, which opens the splash screen on tap. It is posted under a fixed
 * id, so each new one replaces the previous one.
 */
package com.fenlerel.solarmangerenduser.utils.pushes;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.splash.SplashActivity;

import com.google.firebase.messaging.RemoteMessage;

import app.prefs.AppPreferences;


import androidx.core.app.NotificationCompat;

public final class StandartPush extends AbstractPush {
    private static final String ERRORS_COUNT_KEY = "errorsCount";
    public static final Companion Companion = new Companion(null);

    public StandartPush(Context context, AppPreferences preferenceHelper) {
        super(context, preferenceHelper);
    }

    @Override
    public void setupPush(RemoteMessage remoteMessage) {
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent mainActivity = new Intent(context, SplashActivity.class);
        mainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mainActivity.putExtra("notification_center", "notification_center");
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, mainActivity, PendingIntent.FLAG_IMMUTABLE);
        // The errorsCount key decides the path even when a title or body is also present.
        if (remoteMessage.
                getData().
                containsKey(ERRORS_COUNT_KEY)) {
            try {
                String errorsCount = remoteMessage.getData().getOrDefault(ERRORS_COUNT_KEY, null);
                // For example, "3" stores 3 and a key mapped to null stores 0. Text that is not a
                // number throws and is caught below, so nothing is stored.
                int errorsCountInt = errorsCount == null ? 0 : Integer.parseInt(errorsCount);
                preferenceHelper.setErrorsCount(errorsCountInt);
            } catch (Exception e) {
                String erorr = e.getLocalizedMessage();
            }
        } else {
            NotificationCompat.Builder b = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
            b.setSmallIcon(R.mipmap.ic_launcher);
            b.setAutoCancel(true);
            // content text
            b.setContentText(remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody():"");
            // content title
            b.setContentTitle(remoteMessage.getNotification() != null ? remoteMessage.getNotification().getTitle():"");
            b.setSound(uri);
            // content intent
            b.setContentIntent(pendingIntent);
            b.setWhen(System.currentTimeMillis());
            // maximum priority
            b.setPriority(2);
            if (notificationManager != null) {
                Notification notification = b.build();
                notificationManager.notify(1, notification);
            }

        }

    }

    /**
     * Declares no members. The public constructor takes a Kotlin marker argument and delegates to
     * the private one, and the single instance lives in the Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
