/*
 * Drives FCMService and SendActionService under Robolectric against the running BackendStub, after
 * LaunchApp.openMain has logged in and opened the main screen. Results are read either from the
 * stub's store or from the notifications the shadow NotificationManager holds. Background network
 * calls are awaited by idling the main looper in short rounds.
 */
package com.fenlerel.solarmangerenduser.data.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import backend.BackendStub;

import app.injection.AppComponent;
import app.injection.BaseApplication;

import com.fenlerel.solarmangerenduser.LaunchApp;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.MainActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import notifications2.NotificationCenterFragment;

/**
 * A11: a new push token is registered for the logged-in user; a push with actions shows a
 * notification whose action reports the tap through SendActionService; A1: a tapped push opens the
 * notification centre, also when the app starts anew.
 */
@RunWith(LaunchApp.Runner.class)
public class PushTest {

    @Test
    public void newTokenIsRegisteredForTheLoggedInUser() throws InterruptedException {
        // The login comes first so that there is a logged-in user for the new token to be sent
        // for.
        LaunchApp.openMain();
        Robolectric.buildService(FCMService.class).create().get().onNewToken("token-from-fcm");
        // Gives the token upload time to reach the store before the store is read.
        LaunchApp.idle(500);
        JsonObject user = BackendStub.store().userByEmail("enduser@example.test");
        assertEquals("token-from-fcm", user.get("firebaseToken").getAsString());
    }

    @Test
    public void actionOfAPushIsReported() throws Exception {
        LaunchApp.openMain();
        Bundle data = new Bundle();
        data.putString("title", "Inverter offline");
        data.putString("body", "Garage inverter lost its connection");
        data.putString("notificationId", "n-1");
        data.putString("actions", "[{\"text\":\"Restart\",\"actionQualifier\":\"RESTART\"}]");
        // The actions field is a JSON array in a string, and its entry is expected to become the
        // notification's first action.
        Robolectric.buildService(FCMService.class).create().get().onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under id 123, the id the service is expected to post it
        // with.
        Notification shown = shadowOf(nm).getNotification(123);
        assertEquals("Inverter offline", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Garage inverter lost its connection", shown.extras.getString(Notification.EXTRA_TEXT));
        PendingIntent tap = shown.actions[0].actionIntent;
        // The saved intent of the action's PendingIntent is what a tap would deliver, and it is
        // handed straight to SendActionService.
        Intent sent = shadowOf(tap).getSavedIntent();
        Robolectric.buildService(SendActionService.class, sent).create().startCommand(0, 1);
        // Waits up to 30 rounds of 100 ms for the first stored notification to gain an
        // actionQualifier field. The assertion below still runs if it never does.
        for (int i = 0; i < 30 && !BackendStub.store().db.getAsJsonArray("notifications").get(0).getAsJsonObject().has("actionQualifier"); i++) {
            LaunchApp.idle(100);
        }
        assertEquals("RESTART", BackendStub.store().db.getAsJsonArray("notifications").get(0).getAsJsonObject().get("actionQualifier").getAsString());
    }

    @Test
    public void tappedPushOpensTheNotificationCentreAfterARestart() throws Exception {
        // A Pro licence allows the notification centre
        BackendStub.store().userByEmail("enduser@example.test").getAsJsonObject("license").addProperty("licenseCode", "12");
        LaunchApp.openMain();
        // The app's process ends, and with it all the app held in memory
        ((AppComponent) ((BaseApplication) RuntimeEnvironment.getApplication()).generatedComponent()).userLocalUseCase.get().user = null;
        Bundle data = new Bundle();
        data.putString("actions", "[{\"text\":\"Open\",\"actionQualifier\":\"OPENAPP\"}]");
        Robolectric.buildService(FCMService.class).create().get().onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The tap is taken from the notification's content intent, not from an action button.
        Intent tap = shadowOf(shadowOf(nm).getNotification(123).contentIntent).getSavedIntent();
        // follow starts whatever screen a started screen finishes itself for, so the test can end
        // on MainActivity even if another screen opens first.
        MainActivity main = (MainActivity) LaunchApp.follow(LaunchApp.start(tap));
        // Waits up to 30 rounds of 100 ms for the container to hold the notification centre.
        for (int i = 0; i < 30 && !(main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container) instanceof NotificationCenterFragment); i++) {
            LaunchApp.idle(100);
        }
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container) instanceof NotificationCenterFragment);
    }
}
