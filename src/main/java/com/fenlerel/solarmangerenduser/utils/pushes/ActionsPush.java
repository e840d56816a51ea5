/*
 * Posts a notification whose title, body and action buttons come from a push's data map. setupPush
 * prepares the sound, tap target and priority. buildActions then parses the actions JSON into
 * ActionButton objects and adds one button per entry. getPendingIntent wires each button either to
 * reopen the app or to send the chosen action to SendActionService. Every notification is posted
 * under the same id, so a newer one replaces the one still shown.
 */
package com.fenlerel.solarmangerenduser.utils.pushes;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.fenlerel.solarmangerenduser.data.services.SendActionService;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.splash.SplashActivity;

import com.google.firebase.messaging.RemoteMessage;

import app.prefs.AppPreferences;

import java.util.List;

import androidx.core.app.NotificationCompat;

public class ActionsPush extends AbstractPush {
    private static final String BODY_KEY = "body";
    private static final String TITLE_KEY = "title";
    private static final String NOTIFICATION_ID_KEY = "notificationId";
    /**
     * Actions with this qualifier open the app instead of calling the service.
     */
    public static final String OPENAPP_QUALIFIER = "OPENAPP";
    public ActionsPush(Context context, AppPreferences preferenceHelper) {
        super(context, preferenceHelper);
    }

    private void buildActions(RemoteMessage remoteMessage, NotificationCompat.Builder builder) {
        String actionsJSON = (String) remoteMessage
                .getData()
                .getOrDefault("actions", null);
        Gson gson = new GsonBuilder().create();
        // The TypeToken keeps the List element type, so Gson builds ActionButton objects rather
        // than generic maps.
        List<ActionButton> actions = gson.fromJson(actionsJSON, new TypeToken<List<ActionButton>>() {
        }.getType());
        // A missing "actions" entry parses to null and returns here, and an empty list skips the
        // loop. Title and body are set before this point, so both cases still show them.
        builder.setContentText(remoteMessage
                .getData()
                .getOrDefault(BODY_KEY, null));
        builder.setContentTitle(remoteMessage
                .getData()
                .getOrDefault(TITLE_KEY, null));
        if (actions == null) return;
        String notificationID = (String) remoteMessage
                .getData()
                .getOrDefault(NOTIFICATION_ID_KEY, null);
        // Each button's position in the list becomes its PendingIntent request code.
        int index = 0;
        for (ActionButton action : actions) {
            // Stored on the button so that an OPENAPP intent carries the same id that the service
            // intent gets.
            action.setNotificationId(notificationID);
            Intent intent = new Intent(context, SendActionService.class);
            intent.setAction("send_action_notification");
            intent.putExtra("extra_data_action_notification_ID", notificationID);
            intent.putExtra("extra_data_action_notification_qualifier", action.getActionQualifier());
            PendingIntent pendingIntent = getPendingIntent(action, index, intent);
            NotificationCompat.Action notificationAction = new NotificationCompat.Action(0, action.getText(), pendingIntent);
            builder.addAction(notificationAction);
            index += 1;
        }
    }

    private PendingIntent getPendingIntent(ActionButton action, int index, Intent intent) {
        PendingIntent pendingIntent;
        // Each action needs a non-null actionQualifier, because equals is called on it.
        if (action.getActionQualifier().equals(OPENAPP_QUALIFIER)) {
            Intent openAppIntent = new Intent(context, SplashActivity.class);
            openAppIntent.setAction("send_action_notification");
            openAppIntent.putExtra("extra_data_action_notification_ID", action.getNotificationId());
            openAppIntent.putExtra("extra_data_action_notification_qualifier", action.getActionQualifier());
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
            // Builds a back stack from the parent activities declared for SplashActivity, with the
            // splash activity on top.
            stackBuilder.addNextIntentWithParentStack(openAppIntent);
            pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            // Service buttons use their index as the request code. With two such buttons, codes 0
            // and 1 keep their PendingIntents apart; intents that differ only in extras would
            // otherwise match, and FLAG_UPDATE_CURRENT would overwrite the first button's extras
            // with the second's.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From Android 12 on, the flag must state mutability, so this branch picks mutable
                // there and immutable on older versions.
                pendingIntent = PendingIntent.getService(context, index, intent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            } else {
                pendingIntent = PendingIntent.getService(context, index, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            }
        }
        return pendingIntent;
    }

    @Override
    public void setupPush(RemoteMessage remoteMessage) {
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("notification_center", "notification_center");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder b = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
        b.setSmallIcon(R.mipmap.ic_launcher);
        b.setAutoCancel(true);
        b.setSound(notificationSound);
        // content intent
        b.setContentIntent(pendingIntent);
        b.setWhen(System.currentTimeMillis());
        // maximum priority
        b.setPriority(2);
        // buildActions runs before build(), so the title, body and buttons are on the builder when
        // it is finalized.
        buildActions(remoteMessage, b);
        if (notificationManager != null) {
            Notification notification = b.build();


            // The fixed id 123 differs from StandartPush's id 1, so the two kinds of notification
            // do not replace each other.
            notificationManager.notify(123, notification);
        }
    }
}
