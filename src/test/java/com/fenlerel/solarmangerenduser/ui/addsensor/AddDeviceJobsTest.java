/*
 * Runs the add-device flows end to end under Robolectric against BackendStub. Each test logs in
 * through LaunchApp, opens the settings hub, picks a tab and taps add. It then fills a form or
 * picks from a search or tag screen, saves, and reads the stub's stored collections to see what
 * was sent. Screens that a form starts are fetched with awaitNextStarted and started by hand, and
 * their results are handed back with receiveResult. The shared field main lets a test that saved a
 * form return to the hub it came from. Every click is followed by settle before views or the store
 * are read.
 */
package com.fenlerel.solarmangerenduser.ui.addsensor;

import static app.devices.DeviceScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.adddevice.AddDeviceFragment;
import app.inverters.InvertersFragment;
import app.settings.SettingsFragment;

import com.fenlerel.solarmangerenduser.LaunchApp;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ISensor;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.MainActivity;
import com.fenlerel.solarmangerenduser.ui.tag.TagActivity;
import com.fenlerel.solarmangerenduser.ui.widget.adddevice.InputWithHintTypeWidget;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Issue 10: adding devices, inverters, smart meters and cars from the settings hub's add button. */
@RunWith(LaunchApp.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddDeviceJobsTest {

    /** The main screen the last form was opened from. */
    private static MainActivity main;

    /** Opens the add screen of a tab, picks a type's model in the search and returns the form. */
    private static FragmentActivity addForm(int tab, String type, String model) throws InterruptedException {
        // Each call logs in and opens a new main screen, and keeps it in main for backToHub.
        main = LaunchApp.openMain();
        SettingsFragment hub = openSettings(main);
        // tab is the hub's tab index as these tests use it: 0 for devices, 1 for inverters, 2 for
        // smart meters and 3 for cars.
        selectTab(hub, tab);
        FragmentActivity add = tapAdd(main);
        // Tests that pass null for the type skip the type step and go straight to the model.
        if (type != null) {
            tapText(add, type);
        }
        // The model is chosen after clicking the name field, by tapping the row that shows its
        // text.
        add.findViewById(R.id.input_device_name_et).performClick();
        settle();
        tapText(add, model);
        return add;
    }

    @Test
    public void addsDeviceOfTypeWithItsFieldsAndRefusesEmptyRequiredField() throws Exception {
        FragmentActivity add = addForm(0, "Heatpump", "Heat pump (SG ready)");
        // Counts the stored devices first, so the refused save can be shown to add nothing.
        int before = storedIds("devices").size();

        // Emptying the required field must keep the save from storing anything and keep the screen
        // open.
        typeInto(add.findViewById(R.id.fragment_add_device_fields_container), "");
        add.findViewById(R.id.fragment_add_device_save_btn).performClick();
        settle();
        assertEquals(before, storedIds("devices").size());
        assertFalse(add.isFinishing());

        typeInto(add.findViewById(R.id.fragment_add_device_fields_container), "1500");
        add.findViewById(R.id.fragment_add_device_save_btn).performClick();
        settle();
        // The new device is found by its model name in device_group. power is checked only for its
        // start, so both 1500 and 1500.0 pass.
        JsonObject added = storedSensor("devices", "device_group", "Heat pump (SG ready)");
        assertEquals("Heatpump", added.get("type").getAsString());
        assertTrue(added.getAsJsonObject("data").get("power").getAsString().startsWith("1500"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void addsInverter() throws Exception {
        FragmentActivity add = addForm(1, null, "Generic Modbus inverter");
        // One input for the schema's one field, labelled from the schema
        InputWithHintTypeWidget input = (InputWithHintTypeWidget) ((android.view.ViewGroup) add.findViewById(R.id.fragment_add_inverter_fields_container)).getChildAt(0);
        assertEquals(1, input.getChildCount());
        assertEquals("Modbus address *", input.inputLayout.getHint().toString());
        ((com.fenlerel.solarmangerenduser.ui.widget.InputWithRightButtonWidget) add.findViewById(R.id.fragment_add_inverter_device_ip_et)).setInputText("192.0.2.41");
        // A save with the IP filled but the Modbus address still empty is expected to store
        // nothing, so no inverter of this model exists yet.
        add.findViewById(R.id.fragment_add_inverter_save_btn).performClick();
        settle();
        assertEquals(null, storedSensor("inverters", "device_group", "Generic Modbus inverter"));

        typeInto(add.findViewById(R.id.fragment_add_inverter_fields_container), "7");
        // The tag is picked from the existing tags, and it is expected to be stored on the
        // inverter by its id, tag-2.
        Activity tags = openTags(add, R.id.fragment_add_inverter_add_tag_container);
        tapText(tags, "Garage");
        assertEquals("Garage", tagShown(add, tags, R.id.fragment_add_inverter_add_tag_tv));
        add.findViewById(R.id.fragment_add_inverter_save_btn).performClick();
        settle();
        JsonObject added = storedSensor("inverters", "device_group", "Generic Modbus inverter");
        assertEquals("7", added.getAsJsonObject("data").get("mbAddress").getAsString());
        assertEquals("192.0.2.41", added.get("ip").getAsString());
        assertEquals("tag-2", added.get("tag").getAsString());
        assertTrue(add.isFinishing());
        // Back on the hub, which resumes, the Inverters tab lists it
        SettingsFragment hub = backToHub(add);
        String id = added.get("_id").getAsString();
        // Checks that the new inverter's id is among the sensors held by the adapter of the hub's
        // inverter page.
        assertTrue(page(hub, InvertersFragment.class).inverterAdapter.sensors.stream().anyMatch(s -> ((ISensor) s).id().equals(id)));
    }

    /** Hands the finished form's result to the main screen and resumes the hub, as returning to it does. */
    private static SettingsFragment backToHub(FragmentActivity add) throws InterruptedException {
        // The form's own intent is used as the request the main screen made, and the form's result
        // code and data are delivered to main as if the form had returned.
        shadowOf(main).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        SettingsFragment hub = (SettingsFragment) main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
        // onResume is called directly so that the hub runs what it runs on coming back into view.
        hub.onResume();
        settle();
        return hub;
    }

    @Test
    public void addsSmartMeter() throws Exception {
        FragmentActivity add = addForm(2, null, "Generic Modbus meter");
        // Expects the first widget in the meter's field container to hold exactly one child.
        assertEquals(1, ((android.view.ViewGroup) ((android.view.ViewGroup) add.findViewById(R.id.fragment_add_smart_meter_fields_container)).getChildAt(0)).getChildCount());
        typeInto(add.findViewById(R.id.fragment_add_smart_meter_fields_container), "3");
        // A tag typed as new on the tag screen must be created in the store, and the check below
        // finds it in the tags array by the id saved on the meter.
        newTag(add, R.id.fragment_add_smart_meter_add_tag_container, R.id.fragment_add_smart_meter_add_tag_tv, "Utility room");
        add.findViewById(R.id.fragment_add_smart_meter_save_btn).performClick();
        settle();
        JsonObject added = storedSensor("smart-meter", "device_group", "Generic Modbus meter");
        assertEquals("3", added.getAsJsonObject("data").get("mbAddress").getAsString());
        // added.get("tag") is a JsonElement, so its string form keeps the quotes, and "{\"_id\":"
        // plus that text matches the id exactly as it appears in the tags JSON.
        assertTrue(backendDb().getAsJsonArray("tags").toString().contains("{\"_id\":" + added.get("tag") + ",\"name\":\"Utility room\""));
        assertTrue(add.isFinishing());
        // Back on the hub, the meter's row opens its screen, which shows its tag
        backToHub(add);
        tapText(main, "Generic Modbus meter");
        // Tapping the meter's row on the hub opens its edit screen, which must show the tag name.
        assertEquals("Utility room", ((TextView) editScreen(main).findViewById(R.id.activity_edit_sensor_add_tag_tv)).getText().toString());
    }

    /** Picks the vehicle, names it and gives its battery capacity in the edit dialog, then continues. */
    private static void selectCar(FragmentActivity add, String vehicle, String name) throws InterruptedException {
        // The battery capacity given here is always 58.
        editCar(add, vehicle, name, "58");
        add.findViewById(R.id.fragment_select_car_continue_btn).performClick();
        settle();
    }

    /** Picks the vehicle and saves the name and battery capacity typed in its edit dialog. */
    private static void editCar(FragmentActivity add, String vehicle, String name, String capacity) throws InterruptedException {
        // The vehicle's edit button is found two parents up from the text view that shows the
        // vehicle's name.
        tapText(add, vehicle);
        ((android.view.View) find(add.getWindow().getDecorView(), vehicle).getParent().getParent()).findViewById(R.id.edit_car_name).performClick();
        settle();
        androidx.fragment.app.Fragment select = add.getSupportFragmentManager().findFragmentById(R.id.activity_add_device_container);
        // The edit dialog is a child fragment of the screen in the add container, found by its
        // tag.
        android.view.View dialog = select.getChildFragmentManager().findFragmentByTag("edit_car_dialog").requireView();
        ((TextView) dialog.findViewById(R.id.dialog_edit_car_new_name_et)).setText(name);
        ((TextView) dialog.findViewById(R.id.dialog_edit_car_battery_capacity_et)).setText(capacity);
        dialog.findViewById(R.id.dialog_edit_car_save_tv).performClick();
        settle();
    }

    /** Opens the add-car screen from the settings hub and logs in to the Volta brand. */
    private static FragmentActivity loggedInToVolta() throws InterruptedException {
        MainActivity main = LaunchApp.openMain();
        // Tab 3 is the car tab. The brand is picked by its label, and a password login is then
        // filled in on the next screen.
        selectTab(openSettings(main), 3);
        FragmentActivity add = tapAdd(main);
        tapText(add, "Volta");
        add.findViewById(R.id.fragment_add_car_continue_btn).performClick();
        settle();
        ((TextView) add.findViewById(R.id.fragment_login_email_et)).setText("driver@example.test");
        ((TextView) add.findViewById(R.id.fragment_login_password_et)).setText("volta123");
        add.findViewById(R.id.fragment_add_car_login_continue_btn).performClick();
        settle();
        return add;
    }

    @Test
    public void linksCarThroughItsBrandLogin() throws Exception {
        FragmentActivity add = loggedInToVolta();
        selectCar(add, "Volta Mini", "Family EV");
        // The car is found by its VIN, and it must carry the name typed in the edit dialog.
        JsonObject car = storedSensor("cars", "vin", "WVO0000000000101");
        assertEquals("Family EV", car.get("name").getAsString());
        assertEquals("brand-1", car.get("brand").getAsString());
        assertTrue(add.isFinishing());
        assertEquals(2013, shadowOf(add).getResultCode());
    }

    /** A battery capacity typed with a trailing space, as keyboards leave it after a word, is taken as the number. */
    @Test
    public void editsCarCapacityTypedWithATrailingSpace() throws Exception {
        FragmentActivity add = loggedInToVolta();
        editCar(add, "Volta Mini", "Family EV", "58 ");
        // The row is reached from the new name's text, two parents up, as in editCar.
        android.view.View row = (android.view.View) find(add.getWindow().getDecorView(), "Family EV").getParent().getParent();
        assertEquals("58", ((TextView) row.findViewById(R.id.battery_capacity_tv)).getText().toString());
    }

    @Test
    public void linksCarThroughItsBrandWebLogin() throws Exception {
        MainActivity main = LaunchApp.openMain();
        selectTab(openSettings(main), 3);
        FragmentActivity add = tapAdd(main);
        tapText(add, "Ampere");
        add.findViewById(R.id.fragment_add_car_continue_btn).performClick();
        settle();
        // This brand has no email or password fields to fill, and continuing is expected to load
        // its login page in the web view.
        add.findViewById(R.id.fragment_add_car_login_continue_btn).performClick();
        settle();
        WebView web = add.findViewById(R.id.fragment_add_car_login_web_view);
        // The brand's page, once logged in, sends the web view on to the redirect address
        String redirect = new okhttp3.OkHttpClient.Builder().followRedirects(false).build()
                .newCall(new okhttp3.Request.Builder().url(shadowOf(web).getLastLoadedUrl()).build()).execute().header("Location");
        // shouldOverrideUrlLoading returning true means the app handles the redirect address
        // itself rather than letting the web view load it.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, new WebResourceRequest() {
            // A hand-made request for the redirect address, marked as a main-frame GET redirect
            // without a user gesture and with no headers.
            public Uri getUrl() { return Uri.parse(redirect); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        }));
        settle();
        selectCar(add, "Ampere One", "Work car");
        assertEquals("brand-2", storedSensor("cars", "vin", "WAM0000000000201").get("brand").getAsString());
        assertEquals(2013, shadowOf(add).getResultCode());
    }

    /** Opens the edit screen of a car from the settings hub's car tab. */
    private static FragmentActivity openCar(String carId) throws InterruptedException {
        MainActivity main = LaunchApp.openMain();
        SettingsFragment hub = openSettings(main);
        selectTab(hub, 3);
        // The car is opened by calling the sensors page's selection handler with its id instead of
        // tapping its row.
        page(hub, app.sensors.SensorsFragment.class).onSensorSelected(carId);
        // startNext gives the edit screen that the selection started from main.
        FragmentActivity edit = (FragmentActivity) startNext(main);
        androidx.fragment.app.DialogFragment warning = (androidx.fragment.app.DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("expert_mode_warning_dialog");
        // An expert-mode warning dialog may come up first, and when it does it is confirmed so
        // that the edit screen can be used.
        if (warning != null) {
            warning.requireDialog().findViewById(R.id.expert_mode_warning_btn).performClick();
            settle();
        }
        return edit;
    }

    @Test
    public void relinksCarThroughItsBrandLogin() throws Exception {
        FragmentActivity edit = openCar("c-car-1");
        // The car name field's action button starts the brand login again for this car.
        edit.findViewById(R.id.activity_edit_sensor_car_name_btn).findViewById(R.id.action_tv).performClick();
        settle();
        ((TextView) edit.findViewById(R.id.fragment_login_email_et)).setText("driver@example.test");
        ((TextView) edit.findViewById(R.id.fragment_login_password_et)).setText("volta123");
        edit.findViewById(R.id.fragment_add_car_login_continue_btn).performClick();
        settle();
        JsonObject car = storedSensor("cars", "_id", "c-car-1");
        // The car's linkId must map to brand-1 in the stub's carLinks, and the car's name must
        // stay as it was.
        assertEquals("brand-1", backend.BackendStub.store().carLinks.get(car.get("linkId").getAsString()));
        assertEquals("Family car", car.get("name").getAsString());
    }

    @Test
    public void editsCarName() throws Exception {
        FragmentActivity edit = openCar("c-car-2");
        ((com.fenlerel.solarmangerenduser.ui.widget.InputWithRightButtonWidget) edit.findViewById(R.id.activity_edit_sensor_car_name_btn)).setInputText("Second car");
        edit.findViewById(R.id.activity_edit_sensor_save_btn).performClick();
        settle();
        assertEquals("Second car", storedSensor("cars", "_id", "c-car-2").get("name").getAsString());
    }

    @Test
    public void findsIpFromScan() throws Exception {
        FragmentActivity add = addForm(0, "Heatpump", "Heat pump (SG ready)");
        AddDeviceFragment form = (AddDeviceFragment) add.getSupportFragmentManager().findFragmentById(R.id.activity_add_device_container);
        // The IP field's action button starts the IP search screen, and the request intent is kept
        // so it can be paired with the result later.
        form.inputSearchIp.findViewById(R.id.action_tv).performClick();
        Intent request = LaunchApp.awaitNextStarted(add);
        Activity search = LaunchApp.start(request);
        settle();
        androidx.recyclerview.widget.RecyclerView found = search.findViewById(R.id.activity_search_ip_rv);
        // Waits up to 20 rounds of 150 ms for the scan to fill the list.
        for (int i = 0; i < 20 && found.getAdapter().getItemCount() == 0; i++) {
            LaunchApp.idle(150);
        }
        java.util.List<? extends ui.ipsearch.IpSearchItem> items = ((ui.ipsearch.IpSearchAdapter) found.getAdapter()).items;
        // Scrolls to the wanted row so that a view exists for it before it is tapped by its text,
        // since a RecyclerView only creates views for rows near the screen.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getIpValue().equals("192.0.2.40")) {
                found.scrollToPosition(i);
            }
        }
        settle();
        tapText(search, "IP: 192.0.2.40");
        search.findViewById(R.id.activity_search_ip_submit_btn).performClick();
        ShadowActivity picked = shadowOf(search);
        // The result goes back under the original request, as the form would receive it on its
        // own.
        shadowOf(add).receiveResult(request, picked.getResultCode(), picked.getResultIntent());
        settle();
        assertEquals("192.0.2.40", form.inputSearchIp.getValue());
    }

    /** Taps the form field's search button, picks the row in the search screen it opens, hands the pick back and saves the form. */
    private static void pickFromSearch(FragmentActivity add, android.view.View field, String row) throws InterruptedException {
        // Follows the same flow as findsIpFromScan without waiting for the scan, and ends by
        // saving the form.
        field.findViewById(R.id.action_tv).performClick();
        Intent request = LaunchApp.awaitNextStarted(add);
        Activity search = LaunchApp.start(request);
        settle();
        tapText(search, row);
        search.findViewById(R.id.activity_search_ip_submit_btn).performClick();
        shadowOf(add).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        settle();
        add.findViewById(R.id.fragment_add_device_save_btn).performClick();
        settle();
    }

    @Test
    public void findsOcppChargerFromChargerScan() throws Exception {
        FragmentActivity add = addForm(0, "Car Charging", "OCPP charger");
        // The OCPP search field is used and the charger id row is picked, and that id must be
        // stored as OCPPChargerID.
        pickFromSearch(add, ((AddDeviceFragment) add.getSupportFragmentManager().findFragmentById(R.id.activity_add_device_container)).inputSearchOcpp, "d-charger-1");
        JsonObject added = storedSensor("devices", "device_group", "OCPP charger");
        assertEquals("d-charger-1", added.getAsJsonObject("data").get("OCPPChargerID").getAsString());
    }

    @Test
    public void findsEebusSkiFromEebusScan() throws Exception {
        FragmentActivity add = addForm(0, "Heatpump", "EEBUS heat pump");
        // The SKI search field is used here, and the text of the picked row is the value expected
        // to be saved as ski.
        pickFromSearch(add, ((AddDeviceFragment) add.getSupportFragmentManager().findFragmentById(R.id.activity_add_device_container)).inputSearchSki,
                "5a3f0c9e1b2d4f6a8c7e9b1d3f5a7c9e1b2d4f6a");
        JsonObject added = storedSensor("devices", "device_group", "EEBUS heat pump");
        assertEquals("5a3f0c9e1b2d4f6a8c7e9b1d3f5a7c9e1b2d4f6a", added.getAsJsonObject("data").get("ski").getAsString());
    }

    /** Opens the tag screen of a new device's form. */
    private static Activity openTags(FragmentActivity add, int container) throws InterruptedException {
        add.findViewById(container).performClick();
        // Clicking the tag row starts the tag screen, which is fetched and started by hand.
        Activity tags = LaunchApp.start(LaunchApp.awaitNextStarted(add));
        settle();
        return tags;
    }

    /** Hands the tag screen's answer back to the form and reads the tag the form shows. */
    private static String tagShown(FragmentActivity add, Activity tags, int shown) throws InterruptedException {
        // Picking a tag must finish the tag screen before its result is handed back.
        assertTrue(tags.isFinishing());
        shadowOf(add).receiveResult(tags.getIntent(), shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        settle();
        return ((TextView) add.findViewById(shown)).getText().toString();
    }

    /** Types a new tag on the tag screen opened from the form's tag row, and checks the form shows it. */
    private static void newTag(FragmentActivity add, int container, int shown, String name) throws Exception {
        TagActivity tags = (TagActivity) openTags(add, container);
        // The new name is typed into the tag screen's add input and confirmed with its action
        // button.
        tags.addTagInput.setInputText(name);
        tags.addTagInput.findViewById(R.id.action_tv).performClick();
        assertEquals(name, tagShown(add, tags, shown));
    }

    @Test
    public void tagsSensorFromTagList() throws Exception {
        FragmentActivity add = addForm(0, "Heatpump", "Heat pump (SG ready)");
        Activity tags = openTags(add, R.id.fragment_add_device_add_tag_container);
        tapText(tags, "Garage");
        assertEquals("Garage", tagShown(add, tags, R.id.fragment_add_device_add_tag_tv));
        add.findViewById(R.id.fragment_add_device_save_btn).performClick();
        settle();
        assertEquals("tag-2", storedSensor("devices", "device_group", "Heat pump (SG ready)").get("tag").getAsString());
    }

    @Test
    public void tagsSensorWithNewTag() throws Exception {
        FragmentActivity add = addForm(0, "Heatpump", "Heat pump (SG ready)");
        newTag(add, R.id.fragment_add_device_add_tag_container, R.id.fragment_add_device_add_tag_tv, "Loft");
        add.findViewById(R.id.fragment_add_device_save_btn).performClick();
        settle();
        JsonObject added = storedSensor("devices", "device_group", "Heat pump (SG ready)");
        // The new tag must exist in the stub's tags under the id the device was saved with.
        assertTrue(backendDb().getAsJsonArray("tags").toString().contains("{\"_id\":" + added.get("tag") + ",\"name\":\"Loft\""));
        // Back on the hub, the device's row shows its tag; the screen it opens shows it, and a save keeps it
        backToHub(add);
        // The device's hub row is tapped by its tag name, which the row is expected to show.
        tapText(main, "Loft");
        FragmentActivity edit = editScreen(main);
        assertEquals("Loft", ((TextView) edit.findViewById(R.id.activity_edit_sensor_add_tag_tv)).getText().toString());
        edit.findViewById(R.id.activity_edit_sensor_save_btn).performClick();
        settle();
        // Saving the edit screen unchanged must leave the device's stored tag id as it was.
        assertEquals(added.get("tag"), storedSensor("devices", "_id", added.get("_id").getAsString()).get("tag"));
    }
}
