/*
 * Started service for notification action taps. On a "send_action_notification" intent it reads an
 * action qualifier and a notification ID. When both are present, it runs a
 * NotificationInteractTask with them on a new thread. It then dismisses notification 123 whether
 * or not the task was started.
 */
package com.fenlerel.solarmangerenduser.data.services;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import app.service.hilt.NotificationInteractTask;
import app.service.hilt.SendActionServiceBase;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.HashMap;
import java.util.Objects;

import javax.inject.Inject;

import app.util.pairs.QuadHolder;

@AndroidEntryPoint
public class SendActionService extends SendActionServiceBase {

    public static final int DEFAULT_FLAGS = 0;

    @Inject
    public QuadHolder actionSender;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused; the service is used only through started intents.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int i, int i1) {
        // A null intent leaves action null, so the equals check fails and nothing runs.
        String action = null;
        if(intent != null) {
            action = intent.getAction();
        }
        if(Objects.equals(action, "send_action_notification")) {
            String actionQualifier = intent.getStringExtra("extra_data_action_notification_qualifier");
            String associatedNotificationID = intent.getStringExtra("extra_data_action_notification_ID");
            // Both extras are required to start the task; if either is missing, the notification
            // is only cancelled.
            if(actionQualifier != null && associatedNotificationID != null) {
                HashMap<String, String> map = new HashMap<>();
                map.put("actionQualifier", actionQualifier);

                // The task runs on its own thread rather than the thread that calls
                // onStartCommand.
                Thread t = new Thread(new NotificationInteractTask(this, associatedNotificationID, map));
                t.start();
            }

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // This runs even when the extras were missing, so notification 123 is cleared on every
            // matching intent.
            notificationManager.cancel(123);
        }
        // The system will not recreate this service with a null intent after killing it.
        return Service.START_NOT_STICKY;
    }
}
