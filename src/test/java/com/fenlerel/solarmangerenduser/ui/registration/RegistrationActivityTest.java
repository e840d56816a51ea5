/*
 * Drives an invite link through the splash into RegistrationActivity, fills every form field and
 * submits. It then checks the stored account in BackendStub and the new user's first dashboard.
 * The splash is started with the link, and the registration screen is the activity it launches
 * next. After submitting, the test logs in as the new account and polls the main screen until its
 * fragment and cards appear. The stored user's status and code are put back in a finally block, so
 * the invite the link names exists again afterwards.
 */
package com.fenlerel.solarmangerenduser.ui.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.widgets.WidgetsAdapter2;
import app.registration.RegistrationFragment;
import app.settings2.WidgetModel;

import backend.BackendStub;

import com.fenlerel.solarmangerenduser.LaunchApp;
import com.fenlerel.solarmangerenduser.data.model.local.Country;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.login.LoginActivity;
import com.fenlerel.solarmangerenduser.ui.splash.SplashActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import com.fenlerel.solarmangerenduser.ui.main.MainActivity;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.DashboardFragment;

/**
 * A7: an invited end user opens the link, fills in the form and completes the account, whose dashboard shows its cards.
 */
@RunWith(LaunchApp.Runner.class)
public class RegistrationActivityTest {

    @Test
    public void invitedUserCompletesTheAccount() throws InterruptedException {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/verify/enduser/INVITE-0001?lang=en"));
        link.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        // LaunchApp.start launches the splash with the link, and awaitNextStarted returns the
        // intent the splash starts next. Starting that intent gives the screen under test.
        Activity screen = LaunchApp.start(LaunchApp.awaitNextStarted(LaunchApp.start(link)));
        assertTrue(screen instanceof RegistrationActivity);
        ((TextView) screen.findViewById(R.id.fragment_registration_first_name_et)).setText("Ines");
        ((TextView) screen.findViewById(R.id.fragment_registration_last_name_et)).setText("Invitee");
        ((TextView) screen.findViewById(R.id.fragment_registration_password_et)).setText("daylight9");
        ((TextView) screen.findViewById(R.id.fragment_registration_repeat_password_et)).setText("daylight9");
        ((TextView) screen.findViewById(R.id.fragment_registration_street_et)).setText("Lichtweg 2");
        ((TextView) screen.findViewById(R.id.fragment_registration_city_et)).setText("Bern");
        ((TextView) screen.findViewById(R.id.fragment_registration_zip_et)).setText("3000");
        ((TextView) screen.findViewById(R.id.fragment_registration_company_et)).setText("Invitee AG");
        // The form is the activity's first fragment. The phone and country fields are set through
        // its widgets rather than by view id.
        RegistrationFragment form = (RegistrationFragment) ((RegistrationActivity) screen).getSupportFragmentManager().getFragments().get(0);
        // helion asks for no former heating type: its empty picker is not shown
        assertFalse(form.formerHeatingSpinner.isShown());
        form.phoneWidget.numberInputEt.setText("+41 31 000 00 00");
        form.countryWidget.setCountry(Country.SWITZERLAND);
        ((CheckBox) screen.findViewById(R.id.fragment_registration_tac_and_pp_cb)).setChecked(true);
        // Submitting relies on the terms checkbox ticked just above. The activity started after
        // submission is awaited on the next line.
        screen.findViewById(R.id.fragment_registration_create_b).performClick();
        Intent next = LaunchApp.awaitNextStarted(screen);
        // Fetched before the try, so the finally block can restore this user even when an
        // assertion fails.
        JsonObject user = BackendStub.store().userByEmail("invitee@example.test");
        try {
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("active", user.get("status").getAsString());
            assertEquals("daylight9", user.get("password").getAsString());
            assertEquals("Invitee AG", user.get("company_name").getAsString());
            // The link's lang=en query is expected to come back as the stored language English.
            assertEquals("English", user.get("language").getAsString());
            // The new account logs in and opens its dashboard
            LaunchApp.logIn(RuntimeEnvironment.getApplication(), "invitee@example.test", "daylight9");
            // Started only after logIn, so MainActivity opens on the new account's session.
            MainActivity main = (MainActivity) LaunchApp.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
            // The container's fragment is added asynchronously, so it is polled up to 50 times,
            // 100 ms apart.
            for (int i = 0; i < 50 && main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container) == null; i++) {
                LaunchApp.idle(100);
            }
            assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container) instanceof DashboardFragment);
            // with the cards of its gateway: the power flow, the 7-day chart, its dynamic tariff's prices and its devices
            RecyclerView cards = main.findViewById(R.id.dashboard_widgets_rv);
            // The card list fills only once the dashboard's answers arrive, so it is polled the
            // same way.
            for (int i = 0; i < 50 && cards.getAdapter().getItemCount() == 0; i++) {
                LaunchApp.idle(100);
            }
            List<String> kinds = new ArrayList<>();
            // Each model the adapter holds is recorded by its class's simple name.
            for (WidgetModel card : ((WidgetsAdapter2) cards.getAdapter()).getItems(false)) {
                kinds.add(card.getClass().getSimpleName());
            }
            // The found kinds are used as the failure message, so a missing card shows which cards
            // were there instead.
            assertTrue(kinds.toString(), kinds.containsAll(List.of("CurrentFlowModel", "ChartModel", "DynamicPriceLineChartModel", "SwitchesModel", "BatteryModel")));
        } finally {
            // Returns the account to its invited state with its code, whether or not the
            // assertions passed, so the store again matches the link used at the top.
            user.addProperty("status", "invited");
            user.addProperty("code", "INVITE-0001");
        }
    }
}
