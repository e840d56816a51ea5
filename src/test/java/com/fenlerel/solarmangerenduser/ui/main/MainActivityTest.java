/*
 * Exercises MainActivity under Robolectric at a fixed 360×640 dp xhdpi configuration, starting
 * from screens opened by LaunchApp. The tests cover role-based dashboards, the sub-user
 * dashboard's widgets and charger mode, the bottom-sheet menu and its rows, log out, the payment
 * flow, a licence change on a session handed over by share intent, password change and the
 * no-internet bar. current reads the fragment in the main container. openMain and afterRow drive
 * the menu the way a user would, with afterRow re-showing the menu from a saved argument bundle
 * before each row. Checks are made both on screen and in the backend stub's store. Tests that
 * change the seed user, the subscription or a meter restore what they can in finally blocks.
 */
package com.fenlerel.solarmangerenduser.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.time.Duration;


import androidx.fragment.app.Fragment;

import app.inject.MainFragmentDialog;
import app.ui.getaccess.GetAccessFragment;

import backend.BackendStub;

import changepassword.ChangePasswordFragment;

import com.fenlerel.solarmangerenduser.LaunchApp;
import com.fenlerel.solarmangerenduser.data.model.AppUserRole;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.login.LoginActivity;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.DashboardFragment;
import app.subuser.SubUserDashboardFragment;
import app.charging.CarChargerSettingsFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlerel.solarmangerenduser.ui.splash.SplashActivity;

import ui.changelicense.ChooseLicenseFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The main screen: the dashboard picked by role, the bottom-sheet menu and its rows, log out.
 */
@RunWith(LaunchApp.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MainActivityTest {

    /**
     * Fragment now in the main container, i.e. the screen shown below any dialog.
     */
    static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
    }

    /** Taps the dashboard toolbar's menu button, as a user opens the bottom sheet. */
    static MainFragmentDialog openMenu(MainActivity main) throws InterruptedException {
        // The toolbar icon's click shows the menu dialog, which is then looked up by the tag
        // "main_fragment_dialog".
        main.findViewById(R.id.toolbar_dashboard_logout_icon_iv).performClick();
        LaunchApp.idle(200);
        // The cast result is null if no dialog with that tag has been shown.
        return (MainFragmentDialog) main.getSupportFragmentManager().findFragmentByTag("main_fragment_dialog");
    }

    /**
     * Taps one row of the menu and returns what the container shows afterwards. The menu is shown
     * again as the dashboard shows it (MainActivity.applyUserRole with the same arguments), since a
     * row's screen covers the dashboard's toolbar.
     */
    static Fragment afterRow(MainActivity main, Bundle menuArgs, int rowId) throws InterruptedException {
        // Reads the role, uploaded files count, invited users count, subscription flag and
        // licence-editable flag from the menu's own arguments, under the keys the dialog was built
        // with, and passes them back in the same order. The bundle must therefore come from a menu
        // that was really opened, as menuRowsOpenTheirScreens does.
        main.applyUserRole(AppUserRole.getUserRole(menuArgs.getString("main_fragment_dialog_is_ROLE")),
                menuArgs.getInt("main_fragment_dialog_uploaded_files"), menuArgs.getInt("main_fragment_dialog_invited_users_count"),
                menuArgs.getBoolean("main_fragment_dialog_has_subscription"), menuArgs.getBoolean("main_fragment_dialog_is_license_editable"));
        LaunchApp.idle(200);
        // Looked up again, since applyUserRole shows a new dialog instance.
        MainFragmentDialog menu = (MainFragmentDialog) main.getSupportFragmentManager().findFragmentByTag("main_fragment_dialog");
        menu.requireView().findViewById(rowId).performClick();
        LaunchApp.idle(300);
        return current(main);
    }

    @Test
    public void endUserGetsTheDashboard() throws InterruptedException {
        // With no e-mail given, openMain uses the end-user account, whose role gets
        // DashboardFragment.
        MainActivity main = LaunchApp.openMain();
        assertTrue(current(main) instanceof DashboardFragment);
    }

    /** B7: the sub-user's dashboard shows its widgets and charger card; a mode picked there is stored and shown. */
    @Test
    public void subUserGetsTheSubUserDashboard() throws InterruptedException {
        MainActivity main = LaunchApp.openMain("subuser@example.test");
        SubUserDashboardFragment dashboard = (SubUserDashboardFragment) current(main);
        // Charger rows are filled in later, so the list is polled up to 50 times until its first
        // child exists.
        RecyclerView chargers = dashboard.carChargerWidgets;
        for (int i = 0; i < 50 && chargers.getChildCount() == 0; i++) {
            LaunchApp.idle(100);
        }
        // A height above 0 shows the widget was laid out and not left gone.
        assertTrue(dashboard.buildObnofenWidget.getHeight() > 0);
        assertTrue(dashboard.buildObnofenWidget.oneYearValueTv.getText().toString().endsWith("%"));
        assertEquals("Solar power covers your consumption", dashboard.subUserInfoTipStatusWidget.statusText.getText().toString());
        // Today's and this month's energy of its meter and of the building, from the stand-in's energy history
        JsonObject history = BackendStub.store().db.getAsJsonObject("energyHistory");
        // Expected value: the meter's daily kWh times this month's load factor. The factor array
        // is 0-based while getMonthValue runs 1 to 12, hence the minus one; for example, 10.0 kWh
        // in a month with factor 0.8 gives 8.0.
        double today = history.getAsJsonObject("dailyKWh").get("m-sub-1").getAsDouble() * history.getAsJsonArray("loadMonthFactors").get(java.time.LocalDate.now().getMonthValue() - 1).getAsDouble();
        // Locale.US keeps the decimal point as "." whatever the device locale is.
        assertEquals(String.format(java.util.Locale.US, "%.1f kWh", today), dashboard.subUserConsumptionWidget.todayText.getText().toString());
        assertFalse(dashboard.subUserProductionWidget.todayText.getText().toString().equals("0.0 kWh") || dashboard.subUserProductionWidget.monthText.getText().toString().equals("0 kWh"));
        // Clicking the first charger row opens CarChargerSettingsFragment in the container.
        chargers.getChildAt(0).performClick();
        LaunchApp.idle(500);
        ((CarChargerSettingsFragment) current(main)).onSettingsSelected(4, 16, false);
        // The label the row should show once the constant-current mode is picked.
        String shown = main.getString(app.jaltalio.CarChargerMode.CONSTANT_CURRENT.labelRes);
        TextView mode = null;
        // Polls up to 50 times, re-reading the list and its first row each round instead of
        // keeping a row view from before the change.
        for (int i = 0; i < 50 && (mode == null || !shown.contentEquals(mode.getText())); i++) {
            LaunchApp.idle(100);
            chargers = dashboard.carChargerWidgets;
            mode = chargers.getChildCount() == 0 ? null : chargers.getChildAt(0).findViewById(R.id.widget_car_charger_type_tv);
        }
        assertEquals(shown, String.valueOf(mode.getText()));
        // The 4 passed to onSettingsSelected is what ends up stored as the charger sensor's
        // chargingMode.
        assertEquals(4, BackendStub.store().sensor("d-charger-2").getAsJsonObject("data").get("chargingMode").getAsInt());
    }

    @Test
    public void menuRowsOpenTheirScreens() throws InterruptedException {
        MainActivity main = LaunchApp.openMain();
        MainFragmentDialog menu = openMenu(main);
        // The arguments are saved and the menu is dismissed, so each afterRow call starts from a
        // freshly shown menu.
        Bundle args = menu.requireArguments();
        menu.dismiss();
        // Compared by simple class name, so the test does not import each row's fragment class.
        assertEquals("CloudStatusFragment", afterRow(main, args, R.id.cloud_status_tv).getClass().getSimpleName());
        assertEquals("DocumentationFragment", afterRow(main, args, R.id.documentation_tv).getClass().getSimpleName());
        assertEquals("InvitedUsersFragment", afterRow(main, args, R.id.invited_users_tv).getClass().getSimpleName());
        assertEquals("SupportFragment", afterRow(main, args, R.id.support_tv).getClass().getSimpleName());
        assertEquals("UserDetailedFragment", afterRow(main, args, R.id.profile_tv).getClass().getSimpleName());
    }

    @Test
    public void logOutRowAsksAndOpensLogin() throws InterruptedException {
        MainActivity main = LaunchApp.openMain();
        MainFragmentDialog menu = openMenu(main);
        menu.requireView().findViewById(R.id.log_out_tv).performClick();
        LaunchApp.idle(200);
        // The log-out row first shows a confirmation dialog tagged "logout_dialog"; its positive
        // button carries out the log out.
        Fragment prompt = main.getSupportFragmentManager().findFragmentByTag("logout_dialog");
        prompt.requireView().findViewById(R.id.default_dialog_positive_action_btn).performClick();
        Intent next = LaunchApp.awaitNextStarted(main);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The firebaseToken is removed from the stored user after the login screen starts, so it
        // is polled up to 30 times.
        for (int i = 0; i < 30 && BackendStub.store().userByEmail("enduser@example.test").has("firebaseToken"); i++) {
            LaunchApp.idle(100);
        }
        assertFalse(BackendStub.store().userByEmail("enduser@example.test").has("firebaseToken"));
    }

    @Test
    public void subscriptionRowLeadsToThePaymentPage() throws InterruptedException {
        MainActivity main = LaunchApp.openMain();
        MainFragmentDialog menu = openMenu(main);
        menu.requireView().findViewById(R.id.subscription_tv).performClick();
        LaunchApp.idle(300);
        assertTrue(current(main) instanceof GetAccessFragment);
        current(main).requireView().findViewById(R.id.fragment_get_access_solar_access_btn).performClick();
        Intent next = LaunchApp.awaitNextStarted(main);
        assertEquals(PaymentWebActivity.class.getName(), next.getComponent().getClassName());
        // LaunchApp.start launches the payment activity from the captured intent, so the URL its
        // WebView loaded can be read.
        WebView page = LaunchApp.start(next).findViewById(R.id.webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("/payments/checkout/"));
        // The page is opened on the user's own session
        String token = android.net.Uri.parse(shadowOf(page).getLastLoadedUrl()).getQueryParameter("token");
        // The URL's token query parameter resolves in the store to the seed user, proving the
        // checkout page uses that user's own session.
        assertEquals("enduser@example.test", BackendStub.store().userByToken(token).get("email").getAsString());
    }

    @Test
    public void unpaidSubscriptionOffersThePaymentPage() throws InterruptedException {
        MainActivity main = LaunchApp.openMain();
        LaunchApp.idle(300);
        // The payment dialog lives in the dashboard's child fragment manager, not in the
        // activity's manager.
        Fragment dialog = current(main).getChildFragmentManager().findFragmentByTag("PaymentActionCompanion");
        assertNotNull(dialog);
        // The pay button lets a click through once a second has passed since the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        dialog.requireView().findViewById(R.id.actionTv).performClick();
        Intent next = LaunchApp.awaitNextStarted(main);
        assertEquals(PaymentWebActivity.class.getName(), next.getComponent().getClassName());
        // Here the URL is read from the intent's web_url extra without starting the web activity.
        assertTrue(next.getStringExtra("web_url").contains("/payments/checkout/"));
    }

    @Test
    public void paidSubscriptionShowsNoPaymentDialog() throws InterruptedException {
        // The seed user is marked unpaid again in finally, because the other payment tests rely on
        // it.
        BackendStub.setSubscriptionPaid("enduser@example.test", true);
        try {
            MainActivity main = LaunchApp.openMain();
            LaunchApp.idle(300);
            assertNull(current(main).getChildFragmentManager().findFragmentByTag("PaymentActionCompanion"));
        } finally {
            BackendStub.setSubscriptionPaid("enduser@example.test", false);
        }
    }

    @Test
    public void licenceIsChangedOnAnInstallerSession() throws InterruptedException {
        JsonObject user = BackendStub.store().userByEmail("enduser@example.test");
        // Kept so the user's original licence is put back in finally.
        com.google.gson.JsonElement before = user.get("license");
        // A deep copy is taken so that adding editableForAppIdentifiers does not change the shared
        // licence list entry at index 1.
        JsonObject basic = BackendStub.store().db.getAsJsonArray("licenses").get(1).getAsJsonObject().deepCopy();
        basic.add("editableForAppIdentifiers", JsonParser.parseString("[\"helionEndUserApp\"]"));
        user.add("license", basic);
        try {
            // Opens a session for the user directly in the store; the returned token is what the
            // share intent hands to the app.
            String token = BackendStub.store().openSession(user);
            // ACTION_SEND to SplashActivity carries the session token in EXTRA_TEXT and the user
            // id in EXTRA_SUBJECT, along with the two flag strings below; LaunchApp.follow then
            // goes on to the activity the splash screen starts.
            Intent share = new Intent(Intent.ACTION_SEND);
            share.putExtra(Intent.EXTRA_TEXT, token);
            share.putExtra(Intent.EXTRA_USER, "false");
            share.putExtra(Intent.EXTRA_SUBJECT, user.get("_id").getAsString());
            share.putExtra(Intent.EXTRA_TITLE, "true");
            share.setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
            MainActivity main = (MainActivity) LaunchApp.follow(LaunchApp.start(share));
            for (int i = 0; i < 50 && current(main) == null; i++) {
                LaunchApp.idle(100);
            }
            MainFragmentDialog menu = openMenu(main);
            // The licence row is visible only because the copied licence lists this app as allowed
            // to edit it.
            assertEquals(View.VISIBLE, menu.requireView().findViewById(R.id.license_layout).getVisibility());
            menu.requireView().findViewById(R.id.license_tv).performClick();
            LaunchApp.idle(500);
            Fragment licences = current(main);
            assertTrue(licences instanceof ChooseLicenseFragment);
            RadioGroup group = licences.requireView().findViewById(R.id.choose_license_radio_group);
            // The screen offers three licences.
            assertEquals(3, group.getChildCount());
            // Pro is not a licence this app may choose: the stand-in refuses it
            group.check(2);
            licences.requireView().findViewById(R.id.choose_license_toolbar).findViewById(R.id.toolbar_positive_btn_tv).performClick();
            LaunchApp.idle(1000);
            // After the refused choice, the user's licence id is still the copy's lic-basic.
            assertEquals("lic-basic", user.getAsJsonObject("license").get("_id").getAsString());
            group.check(0);
            licences.requireView().findViewById(R.id.choose_license_toolbar).findViewById(R.id.toolbar_positive_btn_tv).performClick();
            // The accepted choice is saved later, so the id is polled up to 30 times until it
            // changes.
            for (int i = 0; i < 30 && user.getAsJsonObject("license").get("_id").getAsString().equals("lic-basic"); i++) {
                LaunchApp.idle(100);
            }
            assertEquals("lic-free", user.getAsJsonObject("license").get("_id").getAsString());
        } finally {
            // Puts the saved licence element back even if an assertion failed.
            user.add("license", before);
        }
    }

    @Test
    public void changePasswordSetsTheNewOneAndLogsOut() throws InterruptedException {
        MainActivity main = LaunchApp.openMain();
        // Calling onCancelled on the activity directly puts ChangePasswordFragment in the
        // container.
        main.onCancelled();
        LaunchApp.idle(300);
        Fragment form = current(main);
        assertTrue(form instanceof ChangePasswordFragment);
        JsonObject user = BackendStub.store().userByEmail("enduser@example.test");
        try {
            ((TextView) form.requireView().findViewById(R.id.change_password_old_et)).setText("sunshine42");
            ((TextView) form.requireView().findViewById(R.id.change_password_new_et)).setText("starlight8");
            ((TextView) form.requireView().findViewById(R.id.change_password_confirmation_et)).setText("starlight8");
            form.requireView().findViewById(R.id.change_password_change_btn).performClick();
            Intent next = LaunchApp.awaitNextStarted(main);
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            // The stored user's password is changed in place, and the app goes back to the login
            // screen.
            assertEquals("starlight8", user.get("password").getAsString());
        } finally {
            // Restores the seed password for the other tests.
            user.addProperty("password", "sunshine42");
        }
    }

    @Test
    public void lostConnectionShowsTheNoInternetBar() throws InterruptedException {
        MainActivity main = LaunchApp.openMain();
        // With no active network and a CONNECTIVITY_ACTION broadcast, the activity is made to see
        // a lost connection.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        LaunchApp.idle(500);
        assertEquals(View.VISIBLE, main.findViewById(R.id.activity_main_noInternet_connection_widget).getVisibility());
    }

    /** B7: a charger taken off the sub-user's meter leaves its dashboard's charger list on the next refresh. */
    @Test
    public void subUserDashboardDropsARemovedCharger() throws InterruptedException {
        JsonObject meter = BackendStub.store().sensor("m-sub-1");
        // Appending a second charger to the meter makes the dashboard list two rows, as the
        // assertion below checks.
        meter.getAsJsonArray("car_charger").add("d-charger-1");
        MainActivity main = LaunchApp.openMain("subuser@example.test");
        SubUserDashboardFragment dashboard = (SubUserDashboardFragment) current(main);
        for (int i = 0; i < 50 && dashboard.carChargerWidgets.getChildCount() < 2; i++) {
            LaunchApp.idle(100);
        }
        assertEquals(2, dashboard.carChargerWidgets.getChildCount());
        // Index 1 is the charger appended above, so the meter is left with its original single
        // charger.
        meter.getAsJsonArray("car_charger").remove(1);
        // What a pull to refresh calls
        dashboard.presenter.showProgress();
        // Polls up to 30 times until the adapter's count drops from 2.
        for (int i = 0; i < 30 && dashboard.carChargerWidgets.getAdapter().getItemCount() == 2; i++) {
            LaunchApp.idle(100);
        }
        LaunchApp.idle(300);
        assertEquals(1, dashboard.carChargerWidgets.getAdapter().getItemCount());
        // The child count is checked too, so the laid-out rows must also shrink, not only the
        // adapter's data.
        assertEquals(1, dashboard.carChargerWidgets.getChildCount());
    }
}
