/*
 * Robolectric tests that drive the device screens through the DeviceScreens helpers and check the
 * outcome in BackendStub's JSON store. Each test opens the main activity and reaches the settings
 * hub. It then acts through views or fragment methods and calls settle() so that queued work and
 * backend calls finish before the store is read with storedSensor or storedIds. Activities a
 * screen asks for are started by the test from the captured intent, and their results are fed back
 * with shadowOf(...).receiveResult. Sensors a test needs are added with addToBackend before the
 * screens open, so the lists load them.
 */
package app.devices;

import static app.devices.DeviceScreens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.inverters.InvertersFragment;
import app.ui.activedays.ActiveDaysFragment;
import app.sensors.SensorsFragment;
import app.sensors.fragment.SmartMeterFragment;
import app.settings.SettingsFragment;

import com.fenlerel.solarmangerenduser.LaunchApp;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ISensor;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.MainActivity;
import com.fenlerel.solarmangerenduser.ui.tag.TagActivity;
import com.fenlerel.solarmangerenduser.ui.widget.InputWithRightButtonWidget;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** Issue 11: the device lists, editing and deleting a sensor, and the plan's device types. */
@RunWith(LaunchApp.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DeviceListJobsTest {

    /**
     * Collects the id of each list item into a sorted set, so comparing with storedIds ignores
     * order; any item that is not an ISensor makes the cast throw.
     */
    private static Set<String> shownIds(List<?> sensors) {
        Set<String> ids = new TreeSet<>();
        for (Object s : sensors) {
            ids.add(((ISensor) s).id());
        }
        return ids;
    }

    @Test
    public void listsShowStoreAndDraggingChangesPriority() throws Exception {
        // Removes every stored car first, so the cars tab at the end has nothing to list and must
        // show the empty-list hint.
        for (String car : storedIds("cars")) {
            backend.BackendStub.store().removeSensor(car);
        }
        MainActivity main = LaunchApp.openMain();
        SettingsFragment hub = openSettings(main);
        assertEquals(storedIds("devices"), shownIds(page(hub, DevicesFragment.class).adapter.devices));
        assertNull(find(main.getWindow().getDecorView(), "No devices yet. Add one with the button."));
        // Tab indexes map to pages as the page() lookups that follow show: 1 inverters, 2 smart
        // meters, 3 cars, 0 devices.
        selectTab(hub, 1);
        assertEquals(storedIds("inverters"), shownIds(page(hub, InvertersFragment.class).inverterAdapter.sensors));
        selectTab(hub, 2);
        // The list holds the stored meters of type "smart-meter" only (a sub-meter is the sub-user's).
        java.util.Set<String> meters = storedIds("smart-meter");
        // Drops stored ids whose device_type is anything other than smart-meter, leaving the set
        // the list is expected to show.
        meters.removeIf(id -> !"smart-meter".equals(storedSensor("smart-meter", "_id", id).get("device_type").getAsString()));
        assertEquals(meters, shownIds(page(hub, SmartMeterFragment.class).getSmartMeterAdapter().sensors));
        selectTab(hub, 3);
        assertEquals(storedIds("cars"), shownIds(page(hub, SensorsFragment.class).sensorsAdapter.sensors));
        // No cars: the hint shows in place of the list
        assertNotNull(find(main.getWindow().getDecorView(), "No devices yet. Add one with the button."));

        selectTab(hub, 0);
        DevicesFragment devices = page(hub, DevicesFragment.class);
        String dragged = devices.adapter.devices.get(0).id();
        // The store is only read after settle, so the save started by onPriorityChanged has
        // finished by then.
        devices.onItemMoved(0, 2);
        devices.onPriorityChanged(2);
        settle();
        // Priorities are 1-based places, so moving row 0 to index 2 gives it priority 3. With rows
        // A, B, C the order becomes B, C, A, and A stores 3, B 1 and C 2.
        assertEquals(3, storedSensor("devices", "_id", dragged).get("priority").getAsInt());
        // A list reorder: the rows it passed move up one place, and each row's stored priority is its place
        for (int i = 0; i < devices.adapter.devices.size(); i++) {
            assertEquals(i + 1, storedSensor("devices", "_id", devices.adapter.devices.get(i).id()).get("priority").getAsInt());
        }
    }

    /** D1: a row that showed a car charger without a state, its power hidden, shows the power of the battery bound to it next. */
    @Test
    public void reboundRowShowsTheBatterysPower() throws Exception {
        MainActivity main = LaunchApp.openMain();
        DevicesFragment devices = page(openSettings(main), DevicesFragment.class);
        RecyclerView list = devices.requireView().findViewById(R.id.fragment_devices_rv);
        int charger = devices.adapter.devices.indexOf(devices.adapter.devices.stream().filter(d -> d.id().equals("d-charger-1")).findFirst().get());
        int battery = devices.adapter.devices.indexOf(devices.adapter.devices.stream().filter(d -> d.id().equals("d-battery-1")).findFirst().get());
        // The row must be laid out before findViewHolderForAdapterPosition can return its holder,
        // hence the scroll and settle.
        list.scrollToPosition(charger);
        settle();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(charger);
        TextView power = row.itemView.findViewById(R.id.item_device_current_power_tv);
        assertEquals(android.view.View.GONE, power.getVisibility());
        // Rebinding the charger's holder to the battery's position checks that bind sets the
        // visibility again. It must not keep the hidden state from the earlier bind, as would
        // happen when a holder is reused.
        devices.adapter.onBindViewHolder(row, battery);
        assertEquals(android.view.View.VISIBLE, power.getVisibility());
        // The battery's power as the store seeds it, with its sign kept and a W suffix.
        assertEquals("-800W", power.getText().toString());
    }

    @Test
    public void tappingDeviceErrorShowsItsDialog() throws Exception {
        // The same code sits in last_error and in errorCodes, and the dialog joins it to its label
        // with a colon and space.
        String id = addToBackend("devices", "{\"name\": \"Pool pump\", \"type\": \"Switches\", \"device_type\": \"device\", \"device_group\": \"Generic switch\", \"priority\": 1,"
                + " \"signal\": \"connected\", \"last_error\": \"E12\", \"errorCodes\": [{\"errorCode\": \"E12\", \"errorLabel\": \"Overheated\"}], \"data\": {}}");
        MainActivity main = LaunchApp.openMain();
        DevicesFragment devices = page(openSettings(main), DevicesFragment.class);
        // The row's error code, tapped
        RecyclerView list = devices.requireView().findViewById(R.id.fragment_devices_rv);
        // Walks the rows to the added device, scrolls so its holder exists, and taps its error
        // code.
        for (int i = 0; i < devices.adapter.devices.size(); i++) {
            if (devices.adapter.devices.get(i).id().equals(id)) {
                list.scrollToPosition(i);
                settle();
                list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_device_error_code_tv).performClick();
            }
        }
        settle();
        android.app.Dialog dialog = ((DialogFragment) devices.getChildFragmentManager().findFragmentByTag("error_dialog")).requireDialog();
        assertNotNull(find(dialog.getWindow().getDecorView(), "E12: Overheated"));
    }

    @Test
    public void editsSensorFieldsThenDeletesIt() throws Exception {
        String id = addToBackend("devices",
                "{\"name\": \"Boiler room heater\", \"type\": \"Heatpump\", \"device_type\": \"device\", \"device_group\": \"Heat pump (SG ready)\","
                        + " \"priority\": 9, \"ip\": \"192.0.2.61\", \"signal\": \"connected\", \"color\": \"#1E88E5\", \"data\": {\"power\": 2000}}");
        FragmentActivity edit = openEdit(id);
        ((InputWithRightButtonWidget) edit.findViewById(R.id.activity_edit_sensor_sensor_ip_et)).setInputText("192.0.2.62");
        // Types into every EditText in the fields container; this device's power field is among
        // them, and data.power is checked below.
        typeInto(edit.findViewById(R.id.activity_edit_sensor_fields_container), "2500");
        edit.findViewById(R.id.activity_edit_sensor_save_btn).performClick();
        settle();
        JsonObject saved = storedSensor("devices", "_id", id);
        assertEquals("192.0.2.62", saved.get("ip").getAsString());
        // The stored power may come back as 2500.0, so a trailing .0 is cut before comparing.
        assertEquals("2500", saved.getAsJsonObject("data").get("power").getAsString().replace(".0", ""));
        // The color was not edited; this checks that saving did not drop or change it.
        assertEquals("#1E88E5", saved.get("color").getAsString());

        // A fresh edit screen opened through the list, so the IP it shows confirms the saved value
        // is read back.
        edit = openEdit(id);
        assertEquals("192.0.2.62", ((InputWithRightButtonWidget) edit.findViewById(R.id.activity_edit_sensor_sensor_ip_et)).getValue());
        // A device's screen holds no car name input (only a car's does)
        assertEquals(android.view.View.GONE, edit.findViewById(R.id.activity_edit_sensor_car_name_btn).getVisibility());
        edit.findViewById(R.id.toolbar_edit_sensor_delete_iv).performClick();
        settle();
        // The delete icon opens this confirmation, and its positive button is what removes the
        // sensor.
        DialogFragment prompt = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("delete_sensor_dialog");
        prompt.requireDialog().findViewById(R.id.default_dialog_positive_action_btn).performClick();
        settle();
        assertNull(storedSensor("devices", "_id", id));
    }

    /** Taps the time and sets it in the picker that opens. */
    private static void pickTime(android.view.View widget, int hour, int minute) throws InterruptedException {
        // Tapping the value shows a TimePickerDialog; getLatestDialog returns the most recent
        // dialog, so the cast fails if something else opened last.
        widget.findViewById(R.id.switching_times_widget_value_tv).performClick();
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        // The positive button delivers the time to the widget; updateTime alone only moves the
        // picker.
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void setsSwitchingTimeRuleWithActiveDays() throws Exception {
        MainActivity main = LaunchApp.openMain();
        openSettings(main);
        FragmentActivity add = tapAdd(main);
        // Type and group are chosen by their visible labels; tapText climbs to the nearest
        // clickable ancestor of each label.
        tapText(add, "Switches");
        add.findViewById(R.id.input_device_name_et).performClick();
        settle();
        tapText(add, "Generic switch");
        add.findViewById(R.id.widget_switching_times_add_iv).performClick();
        // The request is kept so that its result can be handed back to the add screen later.
        Intent request = LaunchApp.awaitNextStarted(add);
        // Robolectric records started activities without launching them, so the requested screen
        // is started from the captured intent.
        FragmentActivity times = (FragmentActivity) LaunchApp.start(request);
        settle();
        // A switch's rule shows no battery limits
        assertEquals(android.view.View.GONE, times.findViewById(R.id.swt_soc_limit_w).getVisibility());
        // From 06:30 to 09:00; the from time is read back below as the zero-padded string 06:30.
        pickTime(times.findViewById(R.id.swt_from_w), 6, 30);
        pickTime(times.findViewById(R.id.swt_to_w), 9, 0);
        times.findViewById(R.id.swt_active_days_w).performClick();
        settle();
        // Only Monday is tapped, and the expected array below has its single 0 in the first of
        // seven places.
        tapText(times, "Monday");
        // Closes the days page by calling onBackClicked on the fragment directly, not through a
        // back press.
        for (Fragment f : times.getSupportFragmentManager().getFragments()) {
            if (f instanceof ActiveDaysFragment) {
                ((ActiveDaysFragment) f).onBackClicked();
            }
        }
        settle();
        // Saving before an action is chosen names the missing field
        times.findViewById(R.id.activity_edit_sensor_save_btn).performClick();
        settle();
        assertEquals("Action", ((android.widget.TextView) times.findViewById(R.id.snackbar_text)).getText().toString());
        android.widget.Spinner actions = times.findViewById(R.id.swt_switch_action_value_sp);
        // Clicks the adapter's view for the second entry. No setSelection call is made, so the
        // save that follows succeeds only if that view's click sets the action.
        actions.getAdapter().getDropDownView(1, null, actions).performClick();
        times.findViewById(R.id.activity_edit_sensor_save_btn).performClick();
        settle();
        // The rule comes back as extras of the result intent the rule screen set when it saved.
        Intent rule = shadowOf(times).getResultIntent();
        assertEquals("06:30", rule.getStringExtra("swt_from"));
        assertArrayEquals(new int[] {0, 1, 1, 1, 1, 1, 1}, rule.getIntArrayExtra("swt_active_days"));

        // Hands the rule to the add screen as if the rule screen had finished.
        shadowOf(add).receiveResult(request, shadowOf(times).getResultCode(), rule);
        settle();
        java.util.Set<String> before = storedIds("devices");
        add.findViewById(R.id.fragment_add_device_save_btn).performClick();
        settle();
        // The set difference holds the id of the device the save created; iterator().next() throws
        // if none was created.
        java.util.Set<String> added = storedIds("devices");
        added.removeAll(before);
        JsonObject saved = storedSensor("devices", "_id", added.iterator().next());
        assertEquals("[0,1,1,1,1,1,1]", saved.getAsJsonObject("data").getAsJsonArray("switchingTimes").get(0).getAsJsonObject().get("activeDays").toString());
    }

    @Test
    public void refusesDeviceTypeThePlanDoesNotAllow() throws Exception {
        String before = storedSensor("devices", "_id", "d-plug-1").toString();
        FragmentActivity edit = openEdit("d-plug-1");
        edit.findViewById(R.id.activity_edit_sensor_save_btn).performClick();
        settle();
        // The refusal shows as the upgrade dialog, and the unchanged store text shows nothing was
        // written.
        assertNotNull(edit.getSupportFragmentManager().findFragmentByTag("upgrade_subscription_info_dialog"));
        assertEquals(before, storedSensor("devices", "_id", "d-plug-1").toString());
    }

    @Test
    public void changesDeviceTagToNewTag() throws Exception {
        FragmentActivity edit = openEdit("d-heatpump-1");
        edit.findViewById(R.id.activity_edit_sensor_add_tag_container).performClick();
        TagActivity tags = (TagActivity) startNext(edit);
        tags.addTagInput.setInputText("Attic");
        tags.addTagInput.findViewById(R.id.action_tv).performClick();
        // Feeds TagActivity's result back to the edit screen with the intent that started it.
        shadowOf(edit).receiveResult(tags.getIntent(), shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        settle();
        edit.findViewById(R.id.activity_edit_sensor_save_btn).performClick();
        settle();
        JsonObject saved = storedSensor("devices", "_id", "d-heatpump-1");
        // saved.get("tag") prints as JSON, with quotes for a string id, so it matches the _id as
        // it appears in the tags array text.
        assertTrue(backendDb().getAsJsonArray("tags").toString().contains("{\"_id\":" + saved.get("tag") + ",\"name\":\"Attic\""));
        edit = openEdit("d-heatpump-1");
        assertEquals("Attic", ((TextView) edit.findViewById(R.id.activity_edit_sensor_add_tag_tv)).getText().toString());
        assertEquals("Tag", ((TextView) edit.findViewById(R.id.activity_edit_sensor_tag_label_tv)).getText().toString());
    }

    /** The link a device's OAuth flow opens at the provider carries a state, but not the app's session token. */
    @Test
    public void oauthLinkCarriesNoSessionToken() throws Exception {
        // Written under the store's own lock, the same one backendDb holds while it copies the
        // data.
        backend.BackendStore store = backend.BackendStub.store();
        synchronized (store) {
            // An OAuth2 provider for the device's group. Its authorization link has client_id with
            // a fixed value and state with no value given.
            store.db.add("oauthProviders", com.google.gson.JsonParser.parseString("[{\"device_group\": \"Bosch HC\", \"type\": \"oauth2\", \"flow\": {"
                    + "\"authorizationCodeLink\": {\"url\": \"https://provider.example/authorize\", \"queryParameters\": [{\"name\": \"client_id\", \"value\": \"app\"}, {\"name\": \"state\"}]},"
                    + "\"callbackUrl\": {\"url\": {\"value\": \"https://app.example/oauth-done\"}, \"queryParametersToParse\": [{\"name\": \"code\"}]},"
                    + "\"applicationRequestsAccessToken\": {\"body\": [{\"name\": \"code\"}]}}}]"));
        }
        String id = addToBackend("devices", "{\"name\": \"Dishwasher\", \"type\": \"Appliances\", \"device_type\": \"device\", \"device_group\": \"Bosch HC\","
                + " \"priority\": 13, \"ip\": \"192.0.2.63\", \"signal\": \"connected\", \"data\": {\"currentPower\": 0}}");
        com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity edit = (com.fenlerel.solarmangerenduser.ui.editsensor.EditSensorActivity) openEdit(id);
        app.editsensor.SensorEditPresenter presenter = (app.editsensor.SensorEditPresenter) edit.presenter;
        // In this screen, openCountryPicker is the call that loads the provider's authorization
        // link into the web view read next.
        presenter.openCountryPicker();
        String url = shadowOf(edit.webView).getLastLoadedUrl();
        // The failure message is the URL itself; the prefix shows client_id copied as given and
        // state added as a parameter.
        assertTrue(url, url.startsWith("https://provider.example/authorize?client_id=app&state="));
        // The token is read from the presenter's own session, so the check uses the token this run
        // actually holds.
        assertTrue(url, !url.contains(presenter.session.getUserSessionToken()));
    }

    /** A charging car charger (switch state 2) bound to a row that showed the battery shows its own power. */
    @Test
    public void chargingCarChargerRowShowsItsPower() throws Exception {
        // Switch state 2 and a current power of 2200 are stored both on the device and in its
        // data.
        String id = addToBackend("devices", "{\"name\": \"Carport wallbox\", \"type\": \"Car Charging\", \"device_type\": \"device\", \"device_group\": \"Car charger\","
                + " \"priority\": 13, \"ip\": \"192.0.2.64\", \"signal\": \"connected\", \"switchState\": 2, \"data\": {\"currentPower\": 2200, \"switchState\": 2}}");
        MainActivity main = LaunchApp.openMain();
        DevicesFragment devices = page(openSettings(main), DevicesFragment.class);
        RecyclerView list = devices.requireView().findViewById(R.id.fragment_devices_rv);
        int charger = devices.adapter.devices.indexOf(devices.adapter.devices.stream().filter(d -> d.id().equals(id)).findFirst().get());
        int battery = devices.adapter.devices.indexOf(devices.adapter.devices.stream().filter(d -> d.id().equals("d-battery-1")).findFirst().get());
        list.scrollToPosition(battery);
        settle();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(battery);
        TextView power = row.itemView.findViewById(R.id.item_device_current_power_tv);
        assertEquals("-800W", power.getText().toString());
        // The holder first showed the battery's -800W, so this rebind must replace that text and
        // make the view visible.
        devices.adapter.onBindViewHolder(row, charger);
        assertEquals(android.view.View.VISIBLE, power.getVisibility());
        // The charger's own power, formatted like the battery's as whole watts with a W suffix.
        assertEquals("2200W", power.getText().toString());
    }
}
