package app.devices;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.sensor.SensorWidgetData;
import app.settings.SettingsFragment;

import backend.BackendStore;
import backend.BackendStub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Set;
import java.util.TreeSet;

import com.fenlerel.solarmangerenduser.LaunchApp;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.MainActivity;

/** The device screens as a user reaches them: the settings hub, its device tabs and add button. */
public final class DeviceScreens {
    private DeviceScreens() {
    }

    /** Logs in and opens the settings hub, as the toolbar's settings button does. */
    public static SettingsFragment openSettings(MainActivity main) throws InterruptedException {
        main.showUserDashboard(null);
        settle();
        return (SettingsFragment) main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
    }

    public static void selectTab(SettingsFragment hub, int tab) throws InterruptedException {
        hub.mEndUserSensorsWidget.tabLayout.getTabAt(tab).select();
        settle();
    }

    public static <T extends Fragment> T page(SettingsFragment hub, Class<T> type) {
        for (Fragment f : hub.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Logs in and opens the edit screen of the device from the settings hub's device list. */
    public static FragmentActivity openEdit(String sensorId) throws InterruptedException {
        MainActivity main = LaunchApp.openMain();
        DevicesFragment devices = page(openSettings(main), DevicesFragment.class);
        for (SensorWidgetData d : devices.adapter.devices) {
            if (d.id().equals(sensorId)) {
                devices.onDeviceSelected(d);
            }
        }
        return editScreen(main);
    }

    /** The edit screen the hub started, past its expert-mode warning. */
    public static FragmentActivity editScreen(MainActivity main) throws InterruptedException {
        FragmentActivity edit = (FragmentActivity) startNext(main);
        DialogFragment warning = (DialogFragment) edit.getSupportFragmentManager().findFragmentByTag("expert_mode_warning_dialog");
        if (warning != null) {
            warning.requireDialog().findViewById(R.id.expert_mode_warning_btn).performClick();
            settle();
        }
        return edit;
    }

    /** Taps the add button on the open tab and starts the screen it asks for. */
    public static FragmentActivity tapAdd(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.fragment_end_user_devices_add_device_btn).performClick();
        return (FragmentActivity) startNext(main);
    }

    public static Activity startNext(Activity from) throws InterruptedException {
        Intent next = LaunchApp.awaitNextStarted(from);
        if (next == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        Activity a = LaunchApp.start(next);
        settle();
        return a;
    }

    /** Taps the row that shows the text (the nearest clickable view around it). */
    public static void tapText(Activity a, String text) throws InterruptedException {
        View v = find(a.getWindow().getDecorView(), text);
        for (int i = 0; i < 20 && v == null; i++) {
            LaunchApp.idle(150);
            v = find(a.getWindow().getDecorView(), text);
        }
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on " + a.getClass().getSimpleName());
        }
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
    }

    public static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Types the text into every edit field inside the container. */
    public static void typeInto(View container, String text) {
        if (container instanceof EditText) {
            ((EditText) container).setText(text);
        } else if (container instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) container).getChildCount(); i++) {
                typeInto(((ViewGroup) container).getChildAt(i), text);
            }
        }
    }

    /** What the stand-in holds now (a copy). */
    public static JsonObject backendDb() {
        BackendStore store = BackendStub.store();
        synchronized (store) {
            return store.db.deepCopy();
        }
    }

    /** Adds a sensor to the stand-in's store, as if set up on the plant; returns its id. */
    public static String addToBackend(String kind, String json) {
        return BackendStub.store().addSensor(kind, JsonParser.parseString(json).getAsJsonObject()).get("_id").getAsString();
    }

    /** The stored sensor of the kind whose field has the value, or null. */
    public static JsonObject storedSensor(String kind, String field, String value) {
        for (JsonElement e : backendDb().getAsJsonArray("sensors")) {
            JsonObject s = e.getAsJsonObject();
            if ((kind == null || kind.equals(s.get("kind").getAsString())) && s.has(field) && s.get(field).getAsString().equals(value)) {
                return s;
            }
        }
        return null;
    }

    public static Set<String> storedIds(String kind) {
        Set<String> ids = new TreeSet<>();
        for (JsonElement e : backendDb().getAsJsonArray("sensors")) {
            if (kind.equals(e.getAsJsonObject().get("kind").getAsString())) {
                ids.add(e.getAsJsonObject().get("_id").getAsString());
            }
        }
        return ids;
    }

    public static void settle() throws InterruptedException {
        for (int i = 0; i < 6; i++) {
            LaunchApp.idle(150);
        }
    }
}
