/*
 * Launches the whole app through LaunchApp and taps through screens as a user would, then reads
 * the JSON database held by backend.BackendStub to see what the app sent. The static helpers chain
 * together: hub and menu open the settings hub or the dashboard's menu sheet, click taps a drawn
 * view and returns the fragment then on top, save taps a toolbar's positive button, and user,
 * seedUser and invitee look up records. After every tap LaunchApp.idle runs queued work so that
 * responses land before the next step. Tests that change the seed data before openMain change what
 * the app loads when it starts.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.LaunchApp;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.data.model.local.Country;
import com.fenlerel.solarmangerenduser.data.model.local.notifications.NotificationItemType;
import com.fenlerel.solarmangerenduser.ui.login.LoginActivity;
import com.fenlerel.solarmangerenduser.ui.main.MainActivity;
import com.fenlerel.solarmangerenduser.ui.widget.CountryWidget;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.energy.recommendations.EnergyRecommendationsFragment;
import app.personalization.PersonalizationModesFragment;
import app.ui.userdetailed.UserDetailedFragment;
import app.versions.VersionsFragment;
import app.invitedusers.InvitedUsersFragment;
import app.ui.invite.NewInviteFragment;
import com.fenlerel.solarmangerenduser.data.model.local.Viewer;
import invitedusers.permission.InvitedUserEditFragment;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.feedback.FeedbackFragment;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.feedback.SupportFragment;
import documents.DocumentationFragment;
import notifications2.NotificationCenterFragment;
import notifications.NotificationSettingsFragment;
import personalization.PersonalizationFragment;

/** The account, notification, personalisation, support, documents, versions and invitation jobs, from the start. */
@RunWith(LaunchApp.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountJobsTest {

    /** The stand-in's data as it holds it now. */
    static JsonObject db() {
        // store() is called again on every call, so a lookup made after a tap reads the store as
        // it is at that moment.
        return backend.BackendStub.store().db;
    }

    static JsonObject seedUser() throws Exception {
        // The seed user's record, which most tests check their saves against.
        return user("enduser@example.test");
    }

    static JsonObject user(String email) throws Exception {
        // A linear scan that compares the email field exactly; a user record with no email field
        // would make get return null and throw on getAsString.
        for (com.google.gson.JsonElement e : db().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("email").getAsString().equals(email)) {
                return e.getAsJsonObject();
            }
        }
        // Returns null when no user has the email, which the account-deletion test uses to prove
        // that the record is gone.
        return null;
    }

    static Fragment top(MainActivity main) {
        // The last fragment in the activity's manager is taken as the screen on top; with no
        // fragments the index would be -1 and get would throw.
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    static <T> T click(MainActivity main, View root, int id, Class<T> opens) throws InterruptedException {
        // A user taps only what is drawn: the view has a size on screen
        assertTrue(root.findViewById(id).getWidth() > 0 && root.findViewById(id).getHeight() > 0);
        root.findViewById(id).performClick();
        LaunchApp.idle(1000);
        // Casting the top fragment makes a tap that opened the wrong screen, or none, fail right
        // here with ClassCastException.
        return opens.cast(top(main));
    }

    /** The settings hub, as the dashboard's settings icon opens it. */
    static View hub(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.toolbar_dashboard_settings_iv).performClick();
        LaunchApp.idle(1000);
        // requireView throws if the new top fragment has no view yet, so the one-second idle has
        // to come first.
        return top(main).requireView();
    }

    static void save(Fragment f, int toolbarId) throws InterruptedException {
        // The lookup is scoped to the given toolbar first, so the positive button found is the one
        // inside that screen's toolbar and not the first match elsewhere in the layout.
        f.requireView().findViewById(toolbarId).findViewById(R.id.toolbar_positive_btn_tv).performClick();
        LaunchApp.idle(1000);
    }

    @Test
    public void personalisationHidesAModeAndSavesTheOrder() throws Exception {
        MainActivity main = LaunchApp.openMain();
        PersonalizationFragment list = click(main, hub(main), R.id.widget_end_user_details_edit_offset_iv, PersonalizationFragment.class);
        RecyclerView rows = list.requireView().findViewById(R.id.fragment_personalization_rv);
        // Row 0 of the personalisation list opens the modes screen for that entry.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        LaunchApp.idle(1000);
        PersonalizationModesFragment modes = (PersonalizationModesFragment) top(main);
        RecyclerView modeRows = modes.requireView().findViewById(R.id.fragment_personalization_modes_rv);
        // The seed data gives this screen eight modes.
        assertEquals(8, modeRows.getAdapter().getItemCount());
        ((CompoundButton) modeRows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.personalization_mode_cb)).setChecked(false);
        save(modes, R.id.fragment_personalization_modes_toolbar);
        JsonObject mode3 = seedUser().getAsJsonObject("personalization").getAsJsonArray("carChargingModes").get(3).getAsJsonObject();
        assertFalse(mode3.get("isAvailable").getAsBoolean());
    }

    @Test
    public void notificationSettingsTurnPushOff() throws Exception {
        MainActivity main = LaunchApp.openMain();
        NotificationSettingsFragment settings = click(main, hub(main), R.id.widget_end_user_personalization_info_lt, NotificationSettingsFragment.class);
        CompoundButton send = settings.requireView().findViewById(R.id.fragment_notification_send_switcher_sw);
        assertEquals("Send notifications", ((TextView) settings.requireView().findViewById(R.id.fragment_notification_send_title_tv)).getText().toString());
        // Push starts switched on in the seed data; turning it off and saving must store
        // isNotificationEnabled as false.
        assertTrue(send.isChecked());
        send.setChecked(false);
        save(settings, R.id.fragment_notification_settings_toolbar);
        assertFalse(seedUser().getAsJsonObject("notificationSettings").get("isNotificationEnabled").getAsBoolean());
    }

    @Test
    public void energyRecommendationsTurnAnomalyDetectionOn() throws Exception {
        MainActivity main = LaunchApp.openMain();
        EnergyRecommendationsFragment settings = click(main, hub(main), R.id.widget_end_user_energy_recommendations_info_iv, EnergyRecommendationsFragment.class);
        CompoundButton anomaly = settings.requireView().findViewById(R.id.fragment_anomaly_detection_sw);
        assertEquals("Anomaly detection", ((TextView) settings.requireView().findViewById(R.id.fragment_moost_anomaly_detection_title_tv)).getText().toString());
        // Anomaly detection starts off in the seed data, and the save must turn the stored flag
        // on.
        assertFalse(anomaly.isChecked());
        anomaly.setChecked(true);
        save(settings, R.id.fragment_energy_settings_toolbar);
        assertTrue(seedUser().getAsJsonObject("moostNotificationSettings").get("anomalyDetection").getAsBoolean());
    }

    @Test
    public void versionsShowTheGatewayFirmwareAndStartTheUpdate() throws Exception {
        MainActivity main = LaunchApp.openMain();
        VersionsFragment versions = click(main, hub(main), R.id.widget_end_user_energy_recommendations_edit_iv, VersionsFragment.class);
        TextView installed = versions.requireView().findViewById(R.id.fragment_versions_installed_version_code_tv);
        TextView latest = versions.requireView().findViewById(R.id.fragment_versions_latest_version_code_tv);
        // The screen has to show 1.12.4 as installed and 1.13.0 as latest; after the update tap
        // the stored gateway firmware must read 1.13.0.
        assertEquals("1.12.4", installed.getText().toString());
        assertEquals("1.13.0", latest.getText().toString());
        versions.requireView().findViewById(R.id.fragment_versions_update_btn).performClick();
        LaunchApp.idle(1000);
        assertEquals("1.13.0", seedUser().getAsJsonObject("gateway").get("firmware").getAsString());
    }

    /** The dashboard's menu (the toolbar's logout icon) and one of its rows. */
    static <T> T menu(MainActivity main, int row, Class<T> opens) throws InterruptedException {
        main.findViewById(R.id.toolbar_dashboard_logout_icon_iv).performClick();
        LaunchApp.idle(500);
        // The sheet is found by the tag the dashboard shows it under. Its rows live in the
        // dialog's own window, not in the activity's views, so click searches from the dialog's
        // decor view.
        DialogFragment sheet = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("main_fragment_dialog");
        return click(main, sheet.requireDialog().getWindow().getDecorView(), row, opens);
    }

    @Test
    public void documentsAreListedAndOneIsDownloaded() throws Exception {
        MainActivity main = LaunchApp.openMain();
        DocumentationFragment docs = menu(main, R.id.documentation_tv, DocumentationFragment.class);
        RecyclerView rows = docs.requireView().findViewById(R.id.documents_rv);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("installation-report.txt", ((TextView) row.findViewById(R.id.document_file_name_tv)).getText().toString());
        row.findViewById(R.id.documentation_download_iv).performClick();
        // The download lands in the public Downloads folder, inside a subfolder named after the
        // app_name string.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                main.getString(R.string.app_name) + "/installation-report.txt");
        // Polls in 200 ms idles, up to 30 times (about six seconds), because the file may only
        // appear after later idles; the loop stops as soon as the file exists.
        for (int i = 0; i < 30 && !saved.exists(); i++) {
            LaunchApp.idle(200);
        }
        // The saved bytes, read as UTF-8, must equal this text exactly.
        assertEquals("Installation report: 9.6 kWp, 1 gateway", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void notificationCentreListsAndMarksRead() throws Exception {
        // A Pro licence, given here, allows the centre: the live data shows the bell, with a badge for the unread notification
        seedUser().getAsJsonObject("license").addProperty("licenseCode", "12");
        // An older notification stored first: the newest is listed first
        db().getAsJsonArray("notifications").asList().add(0, JsonParser.parseString("{\"_id\": \"n-0\", \"title\": \"Update\", \"text\": \"Gateway updated\", \"type\": \"deviceStatusPush\", \"viewed\": false, \"createdAt\": \"2026-02-02T08:15:00.000Z\"}"));
        MainActivity main = LaunchApp.openMain();
        View bell = main.findViewById(R.id.toolbar_dashboard_bell_icon_iv);
        // The bell only takes a size once the licence data has loaded, so the loop idles in 100 ms
        // steps, up to 50 times, until the bell has a width.
        for (int i = 0; i < 50 && bell.getWidth() == 0; i++) {
            LaunchApp.idle(100);
        }
        assertTrue(bell.getWidth() > 0 && bell.getHeight() > 0);
        View badge = main.findViewById(R.id.toolbar_notifications_count_iv);
        // The unread notification in the seed data makes the badge show at launch.
        assertEquals(View.VISIBLE, badge.getVisibility());
        bell.performClick();
        LaunchApp.idle(1000);
        NotificationCenterFragment centre = (NotificationCenterFragment) top(main);
        RecyclerView rows = centre.requireView().findViewById(R.id.notification_center_rv);
        assertTrue(rows.getAdapter().getItemCount() > 0);
        LaunchApp.idle(500);
        // Index 0 of the stored array is the notification inserted above. It has to be marked
        // viewed once the centre has been open for the extra idle.
        assertTrue(db().getAsJsonArray("notifications").get(0).getAsJsonObject().get("viewed").getAsBoolean());
        int at = 0;
        // The adapter mixes item types, so this loop walks forward to the first row whose type is
        // NOTIFICATION.
        while (rows.getAdapter().getItemViewType(at) != NotificationItemType.NOTIFICATION.ordinal()) {
            at++;
        }
        View row = rows.findViewHolderForAdapterPosition(at).itemView;
        TextView text = row.findViewById(R.id.item_message_description);
        // That first notification row is expected to show the seed's notification text, not the
        // inserted one.
        assertEquals("Garage inverter lost its connection", text.getText().toString());
        row.findViewById(R.id.item_message_expand_iv).performClick();
        // Tapping expand lifts the description's line limit to Integer.MAX_VALUE, which in effect
        // removes the limit.
        assertEquals(Integer.MAX_VALUE, text.getMaxLines());
        // Back on the dashboard the live data has the notification viewed: no badge
        centre.requireView().findViewById(R.id.toolbar_simple_back_iv).performClick();
        // The badge only hides after the dashboard reloads, so the loop polls up to 50 times at
        // 100 ms.
        for (int i = 0; i < 50 && badge.getVisibility() == View.VISIBLE; i++) {
            LaunchApp.idle(100);
        }
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void profileSavesEditedDataLanguageCountryAndANewEmail() throws Exception {
        // Without a photo the profile shows the placeholder picture, and the save sends it
        seedUser().remove("avatar");
        MainActivity main = LaunchApp.openMain();
        UserDetailedFragment profile = menu(main, R.id.profile_tv, UserDetailedFragment.class);
        View form = profile.requireView();
        ((TextView) form.findViewById(R.id.fragment_end_user_profile_city_et)).setText("Bern");
        ((CompoundButton) form.findViewById(R.id.fragment_end_user_profile_french_rb)).setChecked(true);
        // CountryWidget exposes its countryInput field, and the test reads and drives it directly.
        CountryWidget country = form.findViewById(R.id.fragment_end_user_profile_country_et);
        // The stored country is shown, not an empty field
        assertEquals("Switzerland", country.countryInput.getText().toString());
        // The list offers every country once the shown one is cleared
        country.countryInput.setText("");
        // The idle lets the cleared text refilter the autocomplete list before its adapter is
        // read.
        LaunchApp.idle(300);
        ListAdapter countries = country.countryInput.getAdapter();
        for (int i = 0; i < countries.getCount(); i++) {
            // Items are compared by identity with the Country constant. Clicking the row view
            // built for AUSTRIA picks it as a tap would, and the widget itself serves as the row's
            // parent.
            if (countries.getItem(i) == Country.AUSTRIA) {
                countries.getView(i, null, country).performClick();
            }
        }
        // The email change goes through ChangeEmailDialog, which is held in the profile fragment's
        // child manager rather than the activity's.
        form.findViewById(R.id.widget_change_email_change_tv).performClick();
        LaunchApp.idle(500);
        DialogFragment email = (DialogFragment) profile.getChildFragmentManager().findFragmentByTag("ChangeEmailDialog");
        ((TextView) email.requireView().findViewById(R.id.change_email_et)).setText("erika@example.test");
        email.requireView().findViewById(R.id.change_email_save_btn).performClick();
        LaunchApp.idle(500);
        form.findViewById(R.id.toolbar_end_user_profile_save_tv).performClick();
        LaunchApp.idle(1500);
        // The record is looked up by the new email after the profile save, so the save must carry
        // the email change along with city, language and country.
        JsonObject saved = user("erika@example.test");
        assertEquals("Bern", saved.get("city").getAsString());
        // The checked French radio button is stored as the word French.
        assertEquals("French", saved.get("language").getAsString());
        assertEquals("Austria", saved.get("country").getAsString());
    }

    @Test
    public void profileDeletesTheAccount() throws Exception {
        MainActivity main = LaunchApp.openMain();
        UserDetailedFragment profile = menu(main, R.id.profile_tv, UserDetailedFragment.class);
        profile.requireView().findViewById(R.id.fragment_user_detailed_delete_account_tv).performClick();
        LaunchApp.idle(500);
        DialogFragment confirm = (DialogFragment) profile.getChildFragmentManager().findFragmentByTag("DeleteAccountDialog");
        ((TextView) confirm.requireView().findViewById(R.id.dialog_delete_account_email_et)).setText("enduser@example.test");
        confirm.requireView().findViewById(R.id.dialog_delete_account_delete_btn).performClick();
        LaunchApp.idle(1500);
        assertEquals(null, user("enduser@example.test"));
        // After the record is removed, the next activity started must be LoginActivity, so
        // deleting the account ends the session.
        assertEquals(LoginActivity.class.getName(), LaunchApp.awaitNextStarted(main).getComponent().getClassName());
    }

    @Test
    public void supportRequestGoesOutWithTwoImages() throws Exception {
        MainActivity main = LaunchApp.openMain();
        main.findViewById(R.id.fragment_dashboard_feedback_fab).performClick();
        LaunchApp.idle(1000);
        SupportFragment support = (SupportFragment) top(main);
        // These files do not exist yet when their Uris are handed to the activity; they are
        // written in the loop below.
        File[] pictures = {new File(main.getCacheDir(), "meter.png"), new File(main.getCacheDir(), "inverter.png")};
        for (File picture : pictures) {
            // The picker's answer, as Android hands it back to the activity.
            main.onActivityResult(1001, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        }
        for (File picture : pictures) {
            // The pictures' bytes come after their thumbnails: decoding a real one needs native graphics, which Arm lacks.
            Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        ((TextView) support.requireView().findViewById(R.id.input_et)).setText("The meter shows no data");
        ((TextView) support.requireView().findViewById(R.id.widget_phone_input_et)).setText("+41 44 000 00 00");
        support.requireView().findViewById(R.id.sendBtn).performClick();
        LaunchApp.idle(1500);
        // Reads index 0 of supportRequests, so the test assumes this request is the first one
        // stored.
        JsonObject request = db().getAsJsonArray("supportRequests").get(0).getAsJsonObject();
        assertTrue(request.toString(), request.toString().contains("The meter shows no data"));
        // The request's JSON is used as the failure message, so a failure shows what was actually
        // sent.
        assertEquals(request.toString(), 2, request.getAsJsonArray("images").size());
    }

    @Test
    public void feedbackGoesOutWithAnImage() throws Exception {
        MainActivity main = LaunchApp.openMain();
        // The toolbar's support icon opens the feedback screen, and the cast on the next lines
        // checks that.
        main.findViewById(R.id.toolbar_dashboard_support_iv).performClick();
        LaunchApp.idle(1000);
        FeedbackFragment feedback = (FeedbackFragment) top(main);
        File picture = new File(main.getCacheDir(), "screen.png");
        // One picture under request code 1002, a different code from the 1001 the support screen
        // used.
        main.onActivityResult(1002, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Files.write(picture.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        ((TextView) feedback.requireView().findViewById(R.id.fragment_feedback_feedback_input_et)).setText("Please show the tariff in the chart");
        feedback.requireView().findViewById(R.id.sendBtn).performClick();
        LaunchApp.idle(1500);
        JsonObject sent = db().getAsJsonArray("supportRequests").get(0).getAsJsonObject();
        assertTrue(sent.toString(), sent.toString().contains("Please show the tariff in the chart"));
        // Only checks that an images field exists, not how many images it holds.
        assertTrue(sent.toString(), sent.has("images"));
    }

    @Test
    public void invitationsInviteResendEditAndDelete() throws Exception {
        MainActivity main = LaunchApp.openMain();
        InvitedUsersFragment tabs = menu(main, R.id.invited_users_tv, InvitedUsersFragment.class);
        LaunchApp.idle(500);
        // The tab host comes from app.invitedusers, but the viewers page is a different class,
        // invitedusers.InvitedUsersFragment, which is found by searching the child managers.
        invitedusers.InvitedUsersFragment viewers = viewersTab(main.getSupportFragmentManager());
        RecyclerView rows = viewers.requireView().findViewById(R.id.invited_users_rv);
        // The seed data holds one invited viewer.
        assertEquals(1, rows.getAdapter().getItemCount());

        viewers.requireView().findViewById(R.id.invite_user_btn).performClick();
        LaunchApp.idle(1000);
        NewInviteFragment invite = (NewInviteFragment) top(main);
        ((TextView) invite.requireView().findViewById(R.id.send_invite_email_et)).setText("neighbour@example.test");
        invite.requireView().findViewById(R.id.send_invite_btn).performClick();
        LaunchApp.idle(1500);
        // The invite only has to appear somewhere in the store; a text search over the whole
        // database checks for it.
        assertTrue(db().toString().contains("neighbour@example.test"));

        // The viewers tab is fetched again after the screen change, so the resumed instance on
        // screen is used.
        viewers = viewersTab(main.getSupportFragmentManager());
        for (Viewer pending : viewers.viewersAdapter.viewers) {
            // No listed viewer's full name may contain the text null, and the name itself is the
            // failure message.
            assertFalse(pending.getFullName(), pending.getFullName().contains("null"));
        }
        Viewer viewer = viewers.viewersAdapter.viewers.get(0);
        actions(viewers, viewer).findViewById(R.id.resend_invitation_tv).performClick();
        LaunchApp.idle(1000);
        // Resending must raise invitationsSent on the stored invitee to 2.
        assertEquals(2, invitee(viewer.getId()).get("invitationsSent").getAsInt());

        actions(viewers, viewer).findViewById(R.id.edit_user_tv).performClick();
        LaunchApp.idle(1000);
        InvitedUserEditFragment edit = (InvitedUserEditFragment) top(main);
        ((CompoundButton) edit.requireView().findViewById(R.id.read_and_write_rb)).setChecked(true);
        edit.requireView().findViewById(R.id.save_user_permission_btn).performClick();
        LaunchApp.idle(1000);
        // Choosing read and write and saving must store permission as read_and_write.
        assertEquals("read_and_write", invitee(viewer.getId()).get("permission").getAsString());

        viewers = viewersTab(main.getSupportFragmentManager());
        actions(viewers, viewer).findViewById(R.id.delete_user_tv).performClick();
        LaunchApp.idle(500);
        // The delete confirmation is looked up in the activity's fragment manager, not in the
        // tab's child manager.
        DialogFragment confirm = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("DeleteInvitedUserDialog");
        confirm.requireView().findViewById(R.id.delete_invited_user_yes_btn).performClick();
        LaunchApp.idle(1000);
        // Once the deletion is confirmed, invitee finds no record with the viewer's id.
        assertEquals(null, invitee(viewer.getId()));

        // An installer invited from the Installers tab is listed there, under its account's name
        ((androidx.viewpager.widget.ViewPager) tabs.requireView().findViewById(R.id.invited_users_vp)).setCurrentItem(1);
        LaunchApp.idle(500);
        // tab only accepts a resumed instance, so after the page switch it returns the installers
        // page's fragment.
        tab(main.getSupportFragmentManager(), app.invite.InvitedUsersFragment.class).requireView().findViewById(R.id.invite_user_btn).performClick();
        LaunchApp.idle(1000);
        invite = (NewInviteFragment) top(main);
        ((TextView) invite.requireView().findViewById(R.id.send_invite_email_et)).setText("installer@example.test");
        invite.requireView().findViewById(R.id.send_invite_btn).performClick();
        LaunchApp.idle(1500);
        List<? extends Viewer> installers = tab(main.getSupportFragmentManager(), app.invite.InvitedUsersFragment.class).viewerAdapter.viewers;
        // Exactly one installer must be listed, shown under the name of its account.
        assertEquals("Ina Installer", installers.get(0).getFullName());
        assertEquals(1, installers.size());
    }

    /** The viewers tab on screen (the tab pages live in a child fragment manager). */
    static invitedusers.InvitedUsersFragment viewersTab(FragmentManager fm) {
        return tab(fm, invitedusers.InvitedUsersFragment.class);
    }

    /**
     * Searches the fragment tree depth first: a fragment matches only if it is of the type and
     * resumed, and otherwise its child manager is searched before the next sibling. Returns null
     * when nothing matches.
     */
    static <T extends Fragment> T tab(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.isResumed()) {
                return type.cast(f);
            }
            T inner = tab(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The row's more-actions dialog, as tapping the row opens it. */
    static View actions(invitedusers.InvitedUsersFragment viewers, Viewer viewer) throws InterruptedException {
        // Calls the row callback directly instead of tapping the row, passing a pair of zeros as
        // the int array.
        viewers.onViewerChanged(viewer, new int[] {0, 0});
        LaunchApp.idle(500);
        // The more-actions dialog belongs to the viewers fragment's child manager, so it is looked
        // up there by its tag.
        DialogFragment dialog = (DialogFragment) viewers.getChildFragmentManager().findFragmentByTag("MoreActionsDialog");
        return dialog.requireView();
    }

    static JsonObject invitee(String id) throws Exception {
        // Invitees are grouped under the inviting user's _id, so the lookup goes through the seed
        // user's id; it returns null once the invitee has been deleted.
        for (com.google.gson.JsonElement e : db().getAsJsonObject("invitees").getAsJsonArray(seedUser().get("_id").getAsString())) {
            if (e.getAsJsonObject().get("_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
