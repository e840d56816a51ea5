package com.fenlerel.solarmangerenduser.utils.pushes;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.splash.SplashActivity;

import app.callbacks.ProgressController;

import app.prefs.AppPreferences;

import nf.e_2;

import z.q_2;

public final class StandartPush extends AbstractPush {
    private static final String ERRORS_COUNT_KEY = "errorsCount";
    public static final Companion Companion = new Companion(null);

    public StandartPush(Context context, AppPreferences preferenceHelper) {
        super(context, preferenceHelper);
    }

    @Override
    public void setupPush(ProgressController remoteMessage) {
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent mainActivity = new Intent(context, SplashActivity.class);
        mainActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mainActivity.putExtra("notification_center", "notification_center");
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, mainActivity, PendingIntent.FLAG_IMMUTABLE);
        // A message carrying errorsCount only updates the stored count and posts no notification.
        if (remoteMessage.
                getData().
                containsKey(ERRORS_COUNT_KEY)) {
            try {
                String errorsCount = remoteMessage.getData().getOrDefault(ERRORS_COUNT_KEY, null);
                // A null value stores 0. A non-numeric value throws and is caught below, leaving
                // the stored count unchanged.
                int errorsCountInt = errorsCount == null ? 0 : Integer.parseInt(errorsCount);
                preferenceHelper.setErrorsCount(errorsCountInt);
            } catch (Exception e) {
                String erorr = e.getLocalizedMessage();
            }
        } else {
            // Title and body come from the notification payload and fall back to empty strings
            // when it is absent.
            q_2 b = new q_2(context, NOTIFICATION_CHANNEL_ID);
            Notification notificationTemplate = b.s;
            notificationTemplate.icon = R.mipmap.ic_launcher;
            b.c(true);
            // content text
            b.f = q_2.b(remoteMessage.getNotification() != null ? remoteMessage.getNotification().body:"");
            // content title
            b.e = q_2.b(remoteMessage.getNotification() != null ? remoteMessage.getNotification().title:"");
            b.e(uri);
            // content intent
            b.g = pendingIntent;
            notificationTemplate.when = System.currentTimeMillis();
            // maximum priority
            b.j = 2;
            if (notificationManager != null) {
                Notification notification = b.a();
                // The fixed ID 1 makes each standard push replace the previous one.
                notificationManager.notify(1, notification);
            }

        }

    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(e_2 $constructor_marker) {
            this();
        }
    }
}
