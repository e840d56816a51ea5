/*
 * Runs the settings flows against the launched app and a stubbed backend. Each test opens the main
 * screen and reaches a screen through the settings hub or a dashboard card. It edits that screen
 * through its views or fields, saves through its toolbar, then reads the stored user settings or
 * sensor data from BackendStub's store. The shared helpers poll the clock for the fragment in the
 * main container and tap only views with a size on screen. The main looper is idled after each
 * step, because navigation, dialogs and saves finish on posted work.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.LaunchApp;
import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.local.TariffSettingsItemModel;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.addsensor.AddDeviceActivity;
import com.fenlerel.solarmangerenduser.ui.main.MainActivity;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.DashboardFragment;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.batterysettings.BatterySettingsFragment;
import app.charging.CarChargerSettingsFragment;
import app.dashboard.widgets.WidgetsAdapter2;
import app.field.SelectableValue;
import app.hilt.fragment.GeneralSettingsFragment;
import app.settings2.WidgetModel;
import app.timeblock.EditTimeBlockDialog;
import app.timeblock.NewTimeBlockDialog;
import app.settings.tariff.TariffSettingsFragment;
import app.tariff.single.SingleTariffFragment;
import app.ui.dynamictariff.DynamicTariffFragment;
import backend.BackendStub;
import landavo.LandaVoFragment;

/**
 * The settings jobs (C1-C5) from the start: the seed user logs in, the dashboard's toolbar opens
 * the settings hub, and each screen is reached and saved as a user would.
 */
@RunWith(LaunchApp.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsJobsTest {

    /**
     * Every navigation in these tests replaces the fragment in this container, so reading it tells
     * which screen is showing.
     */
    static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
    }

    /**
     * Polls up to 30 times, idling 100 ms each, until the container holds the requested type, then
     * idles 300 ms more so the screen can load. If the type never arrives the cast throws, or
     * returns null when the container is empty.
     */
    static <T extends Fragment> T await(MainActivity main, Class<T> type) throws InterruptedException {
        for (int i = 0; i < 30 && !type.isInstance(current(main)); i++) {
            LaunchApp.idle(100);
        }
        LaunchApp.idle(300);
        return type.cast(current(main));
    }

    /**
     * The settings icon sits on the dashboard's toolbar, so this works only while the dashboard is
     * showing.
     */
    static SettingsFragment openHub(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.toolbar_dashboard_settings_iv).performClick();
        return await(main, SettingsFragment.class);
    }

    /** Taps a view of the screen as a user would: one drawn with a size on screen. */
    static void tap(Fragment screen, int id) {
        View view = screen.requireView().findViewById(id);
        // A view with zero width or height is not visible to a user, so the assertion fails the
        // test rather than clicking a hidden view.
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
    }

    static String text(Fragment screen, int id) {
        return ((TextView) screen.requireView().findViewById(id)).getText().toString();
    }

    /**
     * Reads the seed user's settings object from the backend stub, where every settings save in
     * these tests is stored.
     */
    static JsonObject storedSettings() {
        return BackendStub.store().userByEmail("enduser@example.test").getAsJsonObject("settings");
    }

    static void save(Fragment screen, int toolbarId) throws InterruptedException {
        // Each screen's toolbar holds the shared positive button. The 500 ms idle lets the save
        // request and the screen's close complete.
        screen.requireView().findViewById(toolbarId).findViewById(R.id.toolbar_positive_btn_tv).performClick();
        LaunchApp.idle(500);
    }

    @Test
    public void settingsHubShowsThePlantItsDeviceTabsAndAddButton() throws Exception {
        MainActivity main = LaunchApp.openMain();
        SettingsFragment hub = openHub(main);

        // The kWp line is formatted from the stored value with two decimals; for example, 12.5
        // would read "kWp: 12.50 kW".
        assertEquals(String.format("kWp: %.2f kW", storedSettings().get("kWp").getAsDouble()),
                ((TextView) hub.requireView().findViewById(R.id.widget_end_user_details_info_kwp_tv)).getText().toString());
        assertEquals(4, hub.mEndUserSensorsWidget.viewPager.getAdapter().getCount());
        assertTrue(((TextView) hub.requireView().findViewById(R.id.widget_end_user_details_info_tariff_settings_currency_tv)).getText().toString().contains("CHF/kWh"));
        // The sections read their titles
        assertEquals("General settings", text(hub, R.id.widget_end_user_details_general_settings_tv));
        assertEquals("Monday to Friday", text(hub, R.id.widget_end_user_details_info_tariff_settings_monday_friday_tv));
        // Only what the add button starts
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        hub.requireView().findViewById(R.id.fragment_end_user_devices_add_device_btn).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AddDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("device", next.getStringExtra("device_type"));
        // C1: enduser2@ (no country, its currency from its settings) reaches its hub too
        hub = openHub(LaunchApp.openMain("enduser2@example.test"));
        assertTrue(((TextView) hub.requireView().findViewById(R.id.widget_end_user_details_info_tariff_settings_currency_tv)).getText().toString().contains("CHF"));
    }

    @Test
    public void generalSettingsSaveAndShowAgain() throws Exception {
        MainActivity main = LaunchApp.openMain();
        SettingsFragment hub = openHub(main);
        tap(hub, R.id.widget_end_user_notification_edit_iv);
        GeneralSettingsFragment general = await(main, GeneralSettingsFragment.class);
        general.kWpEt.setText("12.5");
        general.offsetWattEt.setText("250");
        general.houseFuseEt.setText("32");
        general.loadManagementCb.setChecked(true);
        // A time window: its time opens the picker, which sets the new end
        general.mondayFridayToTv.performClick();
        // The time picker is a plain dialog, not a fragment, so it is taken from ShadowDialog.
        // Hours 7 and minutes 30 are later stored as "07:30".
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LaunchApp.idle(100);
        save(general, R.id.fragment_general_settings_toolbar);

        // Each stored value matches a field set above: kWp 12.5, offset 250, house fuse 32, load
        // management on, and the Monday-to-Friday end "07:30".
        assertEquals(12.5, storedSettings().get("kWp").getAsDouble(), 0.001);
        assertEquals(250, storedSettings().get("offset_watt").getAsInt());
        assertEquals(32, storedSettings().get("houseFuse").getAsInt());
        assertTrue(storedSettings().get("loadManagement").getAsBoolean());
        assertEquals("07:30", storedSettings().get("low_m_f_to").getAsString());
        // Saving closes the screen, back to the hub
        hub = await(main, SettingsFragment.class);
        tap(hub, R.id.widget_end_user_notification_edit_iv);
        general = await(main, GeneralSettingsFragment.class);
        assertEquals("12.5", general.kWpEt.getText().toString());
        assertEquals("07:30", general.mondayFridayToTv.getText().toString());
    }

    /**
     * Opens the tariff screen and checks the radio button of the given tariff type. Call it while
     * the dashboard is showing, or right after a tariff save has closed back to the hub.
     */
    static TariffSettingsFragment openTariffs(MainActivity main, int type) throws InterruptedException {
        // From the dashboard, or from the hub that a saved tariff screen closes back to
        SettingsFragment hub = current(main) instanceof DashboardFragment ? openHub(main) : await(main, SettingsFragment.class);
        tap(hub, R.id.widget_end_user_details_edit_tariff_settings_iv);
        TariffSettingsFragment tariffs = await(main, TariffSettingsFragment.class);
        tariffs.tariffTypeRg.check(type);
        // The pager scrolls to the type's page (and resumes it) as the clock runs on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LaunchApp.idle(300);
        return tariffs;
    }

    @Test
    public void timeBlockWithoutTariffShowsRequired() throws Exception {
        MainActivity main = LaunchApp.openMain();
        TariffSettingsFragment tariffs = openTariffs(main, R.id.tariff_double_rb);
        // The double tariff's page is held in the screen's activityListener field.
        LandaVoFragment landaVo = (LandaVoFragment) tariffs.activityListener;
        List<TariffSettingsItemModel> blocks = landaVo.mondayFridayWidget.getItems();
        // Selecting the second Monday-to-Friday block opens its edit dialog as the page's first
        // child fragment.
        landaVo.mondayFridayWidget.onItemSelected(blocks.get(1), new ArrayList<>(blocks));
        LaunchApp.idle(300);
        EditTimeBlockDialog edit = (EditTimeBlockDialog) landaVo.getChildFragmentManager().getFragments().get(0);
        // With no tariff checked in the group, saving must leave the dialog open and show the
        // required message.
        edit.tariffGroup.clearCheck();
        edit.hoursEt.setText("22");
        edit.saveTv.performClick();
        LaunchApp.idle(300);
        assertEquals(View.VISIBLE, edit.errorMessageTv.getVisibility());
        assertEquals(main.getString(R.string.required), edit.errorMessageTv.getText().toString());
    }

    @Test
    public void tariffsSaveAsDoubleSingleAndDynamic() throws Exception {
        MainActivity main = LaunchApp.openMain();
        TariffSettingsFragment tariffs = openTariffs(main, R.id.tariff_double_rb);
        LandaVoFragment landaVo = (LandaVoFragment) tariffs.activityListener;
        landaVo.highTariffEt.setText("0.33");
        // A time block: its click opens the edit dialog, where the low tariff starts at 22:00
        List<TariffSettingsItemModel> blocks = landaVo.mondayFridayWidget.getItems();
        landaVo.mondayFridayWidget.onItemSelected(blocks.get(1), new ArrayList<>(blocks));
        LaunchApp.idle(300);
        EditTimeBlockDialog edit = (EditTimeBlockDialog) landaVo.getChildFragmentManager().getFragments().get(0);
        edit.hoursEt.setText("22");
        edit.saveTv.performClick();
        LaunchApp.idle(300);
        save(tariffs, R.id.tariff_settings_toolbar);
        assertEquals("double", storedSettings().get("tariffType").getAsString());
        assertEquals(0.33, storedSettings().get("highTariff").getAsDouble(), 0.001);
        // The edited block keeps its index 1 in the stored mondayFriday array, now starting at
        // "22:00".
        assertEquals("22:00", storedSettings().getAsJsonObject("commonSeasons").getAsJsonArray("mondayFriday").get(1).getAsJsonObject().get("from").getAsString());

        tariffs = openTariffs(main, R.id.tariff_single_rb);
        ((SingleTariffFragment) tariffs.presenter3).setPriceText("0.29");
        save(tariffs, R.id.tariff_settings_toolbar);
        assertEquals("single", storedSettings().get("tariffType").getAsString());
        assertEquals(0.29, storedSettings().get("singleTariff").getAsDouble(), 0.001);
        // After the save the hub shows the new price, read from the stored single tariff.
        assertEquals("Price: 0.29", text(await(main, SettingsFragment.class), R.id.widget_end_user_details_info_tariff_settings_price_tv));

        tariffs = openTariffs(main, R.id.tariff_dynamic_rb);
        // The dynamic tariff's page is held in the authCallback field.
        DynamicTariffFragment dynamic = (DynamicTariffFragment) tariffs.authCallback;
        // Polls up to 50 times for the provider adapter, which the dynamic page sets only after
        // providers are loaded.
        for (int i = 0; i < 50 && dynamic.providerAdapter == null; i++) {
            LaunchApp.idle(100);
        }
        // The provider at index 1 is stored as "metered". Idling one second lets the selection's
        // callbacks run before the code is typed.
        dynamic.providersSpinner.spinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dynamic.meteringCodeWidget.editText.setText("CH1000");
        save(tariffs, R.id.tariff_settings_toolbar);
        assertEquals("dynamic", storedSettings().get("tariffType").getAsString());
        assertEquals("metered", storedSettings().get("provider").getAsString());
        assertEquals("CH1000", storedSettings().get("meteringCode").getAsString());
        // Saving closes the screen, back to the hub
        assertTrue(await(main, SettingsFragment.class) instanceof SettingsFragment);
    }

    /** Once the single tariff's price is in, and once it is saved, no loading is left over the screen. */
    @Test
    public void singleTariffLeavesNoLoadingShown() throws Exception {
        MainActivity main = LaunchApp.openMain();
        TariffSettingsFragment tariffs = openTariffs(main, R.id.tariff_single_rb);
        // The single page opens with the seed's stored price of 0.27.
        assertEquals("0.27", ((SingleTariffFragment) tariffs.presenter3).getPriceText());
        // The base activity's progress view must be hidden once the price is shown, and again
        // after saving returns to the hub.
        assertEquals(View.GONE, main.findViewById(R.id.activity_base_progress).getVisibility());
        save(tariffs, R.id.tariff_settings_toolbar);
        await(main, SettingsFragment.class);
        assertEquals(View.GONE, main.findViewById(R.id.activity_base_progress).getVisibility());
    }

    @Test
    public void aDigitTypedInsideATariffPriceIsDroppedNotItsLastDigit() throws Exception {
        MainActivity main = LaunchApp.openMain();
        LandaVoFragment landaVo = (LandaVoFragment) openTariffs(main, R.id.tariff_double_rb).activityListener;
        // A fourth decimal typed in front of the three there: that digit goes, the price stays
        landaVo.highTariffEt.setText("0.123");
        // Inserting "4" at index 2 would give "0.4123". The field must drop that typed digit and
        // keep "0.123", not cut the last digit.
        landaVo.highTariffEt.getText().insert(2, "4");
        assertEquals("0.123", landaVo.highTariffEt.getText().toString());
        landaVo.lowTariffEt.setText("0.215");
        landaVo.lowTariffEt.getText().insert(2, "9");
        assertEquals("0.215", landaVo.lowTariffEt.getText().toString());
    }

    /** Pastes value over the whole field from the clipboard, as a user would: the field keeps kept, the cursor at its end. */
    static void assertPasted(EditText field, String value, String kept) {
        ((ClipboardManager) field.getContext().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("time", value));
        // Selecting everything first makes the paste replace the whole field rather than insert at
        // the cursor.
        field.selectAll();
        field.onTextContextMenuItem(android.R.id.paste);
        assertEquals(kept, field.getText().toString());
        // The cursor must end after what was kept; for example, keeping "2" puts it at position 1.
        assertEquals(kept.length(), field.getSelectionEnd());
    }

    /** A block dialog's fields trim invalid pasted hours and minutes away. */
    static void assertPastedTimesTrimmed(EditText hours, EditText minutes) {
        // Hours 31 and 99 leave nothing, 25 keeps only "2", and minutes 77 leave nothing.
        assertPasted(hours, "31", "");
        assertPasted(hours, "99", "");
        assertPasted(hours, "25", "2");
        assertPasted(minutes, "77", "");
    }

    @Test
    public void timeBlockDialogsTrimAPastedInvalidTime() throws Exception {
        MainActivity main = LaunchApp.openMain();
        LandaVoFragment landaVo = (LandaVoFragment) openTariffs(main, R.id.tariff_double_rb).activityListener;
        // C3: an invalid hour or minute pasted into a block's dialog is trimmed away, no crash
        List<TariffSettingsItemModel> blocks = landaVo.mondayFridayWidget.getItems();
        landaVo.mondayFridayWidget.onItemSelected(blocks.get(1), new ArrayList<>(blocks));
        LaunchApp.idle(300);
        EditTimeBlockDialog edit = (EditTimeBlockDialog) landaVo.getChildFragmentManager().getFragments().get(0);
        assertPastedTimesTrimmed(edit.hoursEt, edit.minutesEt);
        // Cancelling closes the edit dialog, so the new block's dialog is the only child fragment
        // when read at index 0.
        edit.cancelTv.performClick();
        LaunchApp.idle(300);
        // The add button opens the new block's dialog
        tap(landaVo, R.id.tariff_settings_monday_friday_add_iv);
        LaunchApp.idle(300);
        NewTimeBlockDialog added = (NewTimeBlockDialog) landaVo.getChildFragmentManager().getFragments().get(0);
        assertPastedTimesTrimmed(added.hoursEt, added.minutesEt);
    }

    @Test
    public void carChargerModeGoesToTheCharger() throws Exception {
        MainActivity main = LaunchApp.openMain();
        DashboardFragment dashboard = (DashboardFragment) current(main);
        // The car charger card's model, as the dashboard maps the seed's wallbox
        dashboard.onFailed(new WidgetModel.CarChargerModel("d-charger-1", "Wallbox", 1, 0, 1, 3700, 0, true, 4, 4,
                "5f1e2d3c4b5a697887766554", "carCharger", "Car Charger", "d-charger-1", null, 0, 0, null));
        CarChargerSettingsFragment charger = await(main, CarChargerSettingsFragment.class);
        // A mode row's click: constant current at 16 A
        charger.onSettingsSelected(4, 16, false);
        LaunchApp.idle(500);

        JsonObject data = BackendStub.store().sensor("d-charger-1").getAsJsonObject("data");
        assertEquals(4, data.get("chargingMode").getAsInt());
        assertEquals(16, data.get("constantCurrentSetting").getAsInt());
        assertTrue(current(main) instanceof DashboardFragment);
    }

    @Test
    public void batteryModeGoesToTheBattery() throws Exception {
        MainActivity main = LaunchApp.openMain();
        DashboardFragment dashboard = (DashboardFragment) current(main);
        // Two modes, values 1 and 2 at indexes 0 and 1, with empty names, as the battery card's
        // options.
        ArrayList<SelectableValue> modes = new ArrayList<>();
        modes.add(new SelectableValue(1, 0, "", null, false));
        modes.add(new SelectableValue(2, 1, "", null, false));
        // The battery card's model, as the dashboard maps the seed's battery
        dashboard.onFailed(new WidgetModel.BatteryModel("d-battery-1", "Battery", "battery", 1, 64, -800.0, 0.0, 0.0, 0.0, AppLang.EN, modes,
                true, 5, 5, "5f1e2d3c4b5a697887766554", "battery", "Battery", "d-battery-1"));
        BatterySettingsFragment battery = await(main, BatterySettingsFragment.class);
        // Polls up to 50 times until the view model's settings are loaded, so the mode group is
        // filled before a mode is checked.
        for (int i = 0; i < 50 && battery.getViewModel().mutableSettings.getValue() == null; i++) {
            LaunchApp.idle(100);
        }
        LaunchApp.idle(300);
        // Checking id 2 on the mode group must be stored as batteryMode 2.
        battery.binding.modeRadioGroup.check(2);
        save(battery, R.id.toolbar);

        assertEquals(2, BackendStub.store().sensor("d-battery-1").getAsJsonObject("data").get("batteryMode").getAsInt());
        assertTrue(current(main) instanceof DashboardFragment);
    }

    /**
     * Returns the first bidirectional charger card in the dashboard's list, or null while the
     * cards have not loaded yet.
     */
    static WidgetModel.BidDirectionalChargerModel v2xCard(MainActivity main) {
        RecyclerView cards = main.findViewById(R.id.dashboard_widgets_rv);
        for (WidgetModel m : ((WidgetsAdapter2) cards.getAdapter()).getItems(false)) {
            if (m instanceof WidgetModel.BidDirectionalChargerModel) {
                return (WidgetModel.BidDirectionalChargerModel) m;
            }
        }
        return null;
    }

    @Test
    public void bidirectionalModeGoesToTheChargerAndShows() throws Exception {
        MainActivity main = LaunchApp.openMain();
        // Polls up to 50 times until the dashboard has loaded the bidirectional card.
        for (int i = 0; i < 50 && v2xCard(main) == null; i++) {
            LaunchApp.idle(100);
        }
        // The card's mode row click
        ((DashboardFragment) current(main)).onFailed(v2xCard(main));
        CarChargerSettingsFragment modes = await(main, CarChargerSettingsFragment.class);
        // A mode row's click: only solar (request 2009 back to the dashboard)
        modes.onSettingsSelected(1, 0, false);
        // The longer idle lets the save, the return to the dashboard and the card's reload all
        // finish.
        LaunchApp.idle(800);

        assertEquals(1, BackendStub.store().sensor("d-v2x-1").getAsJsonObject("data").get("chargingMode").getAsInt());
        assertTrue(current(main) instanceof DashboardFragment);
        // The reloaded card must carry settingsType 1, the mode just saved.
        assertEquals(1, v2xCard(main).settingsType);
    }
}
