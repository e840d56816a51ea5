package com.fenlerel.solarmangerenduser.ui.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.splash.SplashPresenter;

import backend.BackendStub;

import com.fenlerel.solarmangerenduser.LaunchApp;
import com.fenlerel.solarmangerenduser.data.model.local.PredefinedRegistrationUserDataModel;
import com.fenlerel.solarmangerenduser.data.services.SendActionService;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.login.LoginActivity;
import com.fenlerel.solarmangerenduser.ui.main.MainActivity;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.DashboardFragment;
import com.fenlerel.solarmangerenduser.ui.registration.RegistrationActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A1: the splash routes a start to the next screen and finishes itself.
 */
@RunWith(LaunchApp.Runner.class)
public class SplashActivityTest {

    private static Intent nextStarted(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Starts the splash with a link, as the system does for a tapped e-mail link. */
    private static Intent afterLink(String link) throws InterruptedException {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        intent.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return LaunchApp.awaitNextStarted(LaunchApp.start(intent));
    }

    @Test
    public void plainStartWithoutSessionOpensLogin() {
        Intent next = nextStarted(new Intent(Intent.ACTION_MAIN));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getStringExtra("RESET_PASSWORD_TOKEN"));
    }

    @Test
    public void startedSplashHoldsThePresenterTheComponentBuilt() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.presenter instanceof SplashPresenter);
    }

    @Test
    public void verifyLinkOpensRegistrationWithTheInvite() throws InterruptedException {
        Intent next = afterLink("https://app.example/verify/enduser/INVITE-0001?lang=en");
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
        PredefinedRegistrationUserDataModel invite = next.getParcelableExtra("USER_REGISTRATION_DATA");
        assertEquals("invitee@example.test", invite.getEmail());
    }

    @Test
    public void notificationActionIsHandedToTheServiceAndRoutingGoesOn() {
        Intent intent = new Intent("send_action_notification");
        intent.putExtra("extra_data_action_notification_ID", "n-1");
        intent.putExtra("extra_data_action_notification_qualifier", "OPENAPP");
        Intent next = nextStarted(intent);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SendActionService.class.getName(), service.getComponent().getClassName());
        assertEquals("OPENAPP", service.getStringExtra("extra_data_action_notification_qualifier"));
    }

    @Test
    public void shareFromAnInstallerOpensMainOnTheSharedSession() throws InterruptedException {
        JsonObject user = BackendStub.store().userByEmail("enduser@example.test");
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, BackendStub.store().openSession(user));
        intent.putExtra(Intent.EXTRA_USER, "true");
        intent.putExtra(Intent.EXTRA_SUBJECT, user.get("_id").getAsString());
        intent.putExtra(Intent.EXTRA_TITLE, "false");
        intent.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        Activity next = LaunchApp.follow(LaunchApp.start(intent));
        assertTrue(next instanceof MainActivity);
        for (int i = 0; i < 50 && ((FragmentActivity) next).getSupportFragmentManager().findFragmentById(R.id.activity_main_container) == null; i++) {
            LaunchApp.idle(100);
        }
        assertTrue(((FragmentActivity) next).getSupportFragmentManager().findFragmentById(R.id.activity_main_container) instanceof DashboardFragment);
    }
}
