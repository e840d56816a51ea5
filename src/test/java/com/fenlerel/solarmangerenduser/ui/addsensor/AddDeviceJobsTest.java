package com.fenlerel.solarmangerenduser.ui.addsensor;

import static app.devices.DeviceScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.adddevice.AddDeviceFragment;
import app.settings.SettingsFragment;

import com.fenlerel.solarmangerenduser.LaunchApp;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.MainActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Issue 10: adding devices, inverters, smart meters and cars from the settings hub's add button. */
@RunWith(LaunchApp.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddDeviceJobsTest {

    /** Opens the add screen of a tab, picks a type's model in the search and returns the form. */
    private static FragmentActivity addForm(int tab, String type, String model) throws InterruptedException {
        MainActivity main = LaunchApp.openMain();
        SettingsFragment hub = openSettings(main);
        selectTab(hub, tab);
        FragmentActivity add = tapAdd(main);
        if (type != null) {
            tapText(add, type);
        }
        add.findViewById(R.id.input_device_name_et).performClick();
        settle();
        tapText(add, model);
        return add;
    }

    @Test
    public void addsDeviceOfTypeWithItsFieldsAndRefusesEmptyRequiredField() throws Exception {
        FragmentActivity add = addForm(0, "Heatpump", "Heat pump (SG ready)");
        int before = storedIds("devices").size();

        typeInto(add.findViewById(R.id.fragment_add_device_fields_container), "");
        add.findViewById(R.id.fragment_add_device_save_btn).performClick();
        settle();
        assertEquals(before, storedIds("devices").size());
        assertFalse(add.isFinishing());

        typeInto(add.findViewById(R.id.fragment_add_device_fields_container), "1500");
        add.findViewById(R.id.fragment_add_device_save_btn).performClick();
        settle();
        JsonObject added = storedSensor("devices", "device_group", "Heat pump (SG ready)");
        assertEquals("Heatpump", added.get("type").getAsString());
        assertTrue(added.getAsJsonObject("data").get("power").getAsString().startsWith("1500"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void addsInverter() throws Exception {
        FragmentActivity add = addForm(1, null, "Generic Modbus inverter");
        ((com.fenlerel.solarmangerenduser.ui.widget.InputWithRightButtonWidget) add.findViewById(R.id.fragment_add_inverter_device_ip_et)).setInputText("192.0.2.41");
        add.findViewById(R.id.fragment_add_inverter_save_btn).performClick();
        settle();
        assertEquals(null, storedSensor("inverters", "device_group", "Generic Modbus inverter"));

        typeInto(add.findViewById(R.id.fragment_add_inverter_fields_container), "7");
        add.findViewById(R.id.fragment_add_inverter_save_btn).performClick();
        settle();
        JsonObject added = storedSensor("inverters", "device_group", "Generic Modbus inverter");
        assertEquals("7", added.getAsJsonObject("data").get("mbAddress").getAsString());
        assertEquals("192.0.2.41", added.get("ip").getAsString());
        assertTrue(add.isFinishing());
    }

    @Test
    public void addsSmartMeter() throws Exception {
        FragmentActivity add = addForm(2, null, "Generic Modbus meter");
        typeInto(add.findViewById(R.id.fragment_add_smart_meter_fields_container), "3");
        add.findViewById(R.id.fragment_add_smart_meter_save_btn).performClick();
        settle();
        JsonObject added = storedSensor("smart-meter", "device_group", "Generic Modbus meter");
        assertEquals("3", added.getAsJsonObject("data").get("mbAddress").getAsString());
        assertTrue(add.isFinishing());
    }

    @Test
    public void linksCarThroughItsBrandLogin() throws Exception {
        MainActivity main = LaunchApp.openMain();
        SettingsFragment hub = openSettings(main);
        selectTab(hub, 3);
        FragmentActivity add = tapAdd(main);
        tapText(add, "Volta");
        add.findViewById(R.id.fragment_add_car_continue_btn).performClick();
        settle();
        ((TextView) add.findViewById(R.id.fragment_login_email_et)).setText("driver@example.test");
        ((TextView) add.findViewById(R.id.fragment_login_password_et)).setText("volta123");
        add.findViewById(R.id.fragment_add_car_login_continue_btn).performClick();
        settle();
        tapText(add, "Volta Mini");
        ((android.view.View) find(add.getWindow().getDecorView(), "Volta Mini").getParent().getParent()).findViewById(R.id.edit_car_name).performClick();
        settle();
        androidx.fragment.app.Fragment select = add.getSupportFragmentManager().findFragmentById(R.id.activity_add_device_container);
        android.view.View dialog = select.getChildFragmentManager().findFragmentByTag("edit_car_dialog").requireView();
        ((TextView) dialog.findViewById(R.id.dialog_edit_car_new_name_et)).setText("Family EV");
        ((TextView) dialog.findViewById(R.id.dialog_edit_car_battery_capacity_et)).setText("58");
        dialog.findViewById(R.id.dialog_edit_car_save_tv).performClick();
        settle();
        add.findViewById(R.id.fragment_select_car_continue_btn).performClick();
        settle();
        JsonObject car = storedSensor("cars", "vin", "WVO0000000000101");
        assertEquals("Family EV", car.get("name").getAsString());
        assertEquals("brand-1", car.get("brand").getAsString());
        assertTrue(add.isFinishing());
        assertEquals(2013, shadowOf(add).getResultCode());
    }

    @Test
    public void findsIpOcppChargerAndSkiFromScans() throws Exception {
        FragmentActivity add = addForm(0, "Heatpump", "Heat pump (SG ready)");
        AddDeviceFragment form = (AddDeviceFragment) add.getSupportFragmentManager().findFragmentById(R.id.activity_add_device_container);
        form.inputSearchIp.findViewById(R.id.action_tv).performClick();
        Intent request = LaunchApp.awaitNextStarted(add);
        Activity search = LaunchApp.start(request);
        settle();
        androidx.recyclerview.widget.RecyclerView found = search.findViewById(R.id.activity_search_ip_rv);
        for (int i = 0; i < 20 && found.getAdapter().getItemCount() == 0; i++) {
            LaunchApp.idle(150);
        }
        java.util.List<? extends ui.ipsearch.IpSearchItem> items = ((ui.ipsearch.IpSearchAdapter) found.getAdapter()).items;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getIpValue().equals("192.0.2.40")) {
                found.scrollToPosition(i);
            }
        }
        settle();
        tapText(search, "IP: 192.0.2.40");
        search.findViewById(R.id.activity_search_ip_submit_btn).performClick();
        ShadowActivity picked = shadowOf(search);
        shadowOf(add).receiveResult(request, picked.getResultCode(), picked.getResultIntent());
        settle();
        assertEquals("192.0.2.40", form.inputSearchIp.getValue());

        assertEquals("d-charger-1", pick(add, "ocpp", "d-charger-1").getStringExtra("ocpp_id"));
        assertEquals("5a3f0c9e1b2d4f6a8c7e9b1d3f5a7c9e1b2d4f6a",
                pick(add, "ski", "5a3f0c9e1b2d4f6a8c7e9b1d3f5a7c9e1b2d4f6a").getStringExtra("ski_id"));
    }

    /** The search screen as the OCPP and SKI field buttons open it; the row picked comes back. */
    private static Intent pick(Activity from, String fieldType, String row) throws InterruptedException {
        Activity search = LaunchApp.start(new Intent(from, com.fenlerel.solarmangerenduser.ui.searchip.SearchIpActivity.class).putExtra("field_type", fieldType));
        settle();
        tapText(search, row);
        search.findViewById(R.id.activity_search_ip_submit_btn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        return shadowOf(search).getResultIntent();
    }

    @Test
    public void tagsSensorFromTagList() throws Exception {
        FragmentActivity add = addForm(0, "Heatpump", "Heat pump (SG ready)");
        add.findViewById(R.id.fragment_add_device_add_tag_container).performClick();
        Intent request = LaunchApp.awaitNextStarted(add);
        Activity tags = LaunchApp.start(request);
        settle();
        tapText(tags, "Garage");
        assertTrue(tags.isFinishing());
        shadowOf(add).receiveResult(request, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        settle();
        assertEquals("Garage", ((TextView) add.findViewById(R.id.fragment_add_device_add_tag_tv)).getText().toString());
    }
}
