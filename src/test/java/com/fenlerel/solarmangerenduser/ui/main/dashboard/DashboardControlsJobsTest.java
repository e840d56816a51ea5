package com.fenlerel.solarmangerenduser.ui.main.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static com.fenlerel.solarmangerenduser.ui.main.dashboard.DashboardJobsTest.card;
import static com.fenlerel.solarmangerenduser.ui.main.dashboard.DashboardJobsTest.cards;
import static com.fenlerel.solarmangerenduser.ui.main.dashboard.DashboardJobsTest.openDashboard;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.slider.Slider;

import com.fenlerel.solarmangerenduser.LaunchApp;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.MainActivity;

import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.batterysettings.BatterySettingsFragment;
import app.charging.CarChargerSettingsFragment;
import app.field.SelectableValue;
import app.settings2.WidgetModel;
import app.ui.dialogs.SmartPlugSettingsDialog;
import backend.BackendStub;

/** B2: each control on a dashboard card sends its command to the stand-in, and the card shows the new state. */
@RunWith(LaunchApp.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DashboardControlsJobsTest {

    /** Taps the card of that kind as a user would. */
    private static void tap(Activity main, Class<? extends WidgetModel> kind) throws InterruptedException {
        tap(main, kind, 0);
    }

    /** Taps the view of that id on the card of that kind (0: the card itself). */
    private static void tap(Activity main, Class<? extends WidgetModel> kind, int viewId) throws InterruptedException {
        View item = cardView(main, kind);
        View tapped = viewId == 0 ? item : item.findViewById(viewId);
        // drawn with a size, so that a user can tap it
        assertTrue(tapped.getWidth() > 0 && tapped.getHeight() > 0);
        tapped.performClick();
        LaunchApp.idle(500);
    }

    /** The shown card of that kind. */
    private static View cardView(Activity main, Class<? extends WidgetModel> kind) throws InterruptedException {
        RecyclerView rv = main.findViewById(R.id.dashboard_widgets_rv);
        int position = cards(main).indexOf(card(main, kind));
        rv.scrollToPosition(position);
        LaunchApp.idle(300);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screen the tap opened, once it is shown. */
    private static <T extends Fragment> T screen(MainActivity main, Class<T> type) throws InterruptedException {
        for (int i = 0; i < 30 && !type.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container)); i++) {
            LaunchApp.idle(100);
        }
        LaunchApp.idle(300);
        return type.cast(main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container));
    }

    /** Picks the row of the shown settings dialog whose value is given. */
    private static void pick(MainActivity main, int value) throws InterruptedException {
        SmartPlugSettingsDialog dialog = (SmartPlugSettingsDialog) main.getSupportFragmentManager()
                .findFragmentByTag(SmartPlugSettingsDialog.class.getSimpleName());
        for (SelectableValue v : dialog.values) {
            if (v.value == value) {
                dialog.onDeviceSettingSelected(v);
            }
        }
        LaunchApp.idle(300);
    }

    /** Waits for the answer until the card of that kind shows the state. */
    private static <T extends WidgetModel> T await(Activity main, Class<T> kind, Predicate<T> shown) throws InterruptedException {
        for (int i = 0; i < 30 && !shown.test(card(main, kind)); i++) {
            LaunchApp.idle(100);
        }
        return card(main, kind);
    }

    /** The mode the battery card shows. */
    private static String modeShown(Activity main) throws InterruptedException {
        return ((TextView) cardView(main, WidgetModel.BatteryModel.class).findViewById(R.id.widget_battery_mode_tv)).getText().toString();
    }

    private static int stored(String sensorId, String field) {
        return BackendStub.store().sensor(sensorId).get(field).getAsInt();
    }

    private static int storedData(String sensorId, String field) {
        return BackendStub.store().sensor(sensorId).getAsJsonObject("data").get(field).getAsInt();
    }

    /** A smart plug switched on from its card's settings. */
    @Test
    public void smartPlugModeIsSentAndShown() throws Exception {
        MainActivity main = openDashboard();
        tap(main, WidgetModel.SmartPlugModel.class);
        pick(main, 1);
        assertEquals(1, await(main, WidgetModel.SmartPlugModel.class, m -> m.settingsType == 1).settingsType);
        assertEquals(1, stored("d-plug-2", "smartPlugChargingType"));
    }

    /** An appliance started now from its card. */
    @Test
    public void applianceModeIsSentAndShown() throws Exception {
        MainActivity main = openDashboard();
        tap(main, WidgetModel.HomeApplianceModel.class);
        pick(main, 2);
        assertEquals(2, await(main, WidgetModel.HomeApplianceModel.class, m -> m.chargingTimes == 2).chargingTimes);
        assertEquals(2, stored("d-appliance-1", "homeApplianceChargingMode"));
    }
    /** A water heater set to "always on" from its card's settings. */
    @Test
    public void waterHeaterModeIsSentAndShown() throws Exception {
        MainActivity main = openDashboard();
        assertEquals("Automatic", ((TextView) cardView(main, WidgetModel.WaterHeaterModel.class).findViewById(R.id.widget_water_heater_mode_tv)).getText().toString());
        tap(main, WidgetModel.WaterHeaterModel.class);
        pick(main, 1);
        assertEquals(1, await(main, WidgetModel.WaterHeaterModel.class, m -> m.waterHeaterMode.mode == 1).waterHeaterMode.mode);
        assertEquals(1, storedData("d-wh-1", "waterHeaterMode"));
        // A refresh reads the stored mode and percentage ("always on" stores 100) back onto the card
        ((DashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container)).onRefresh();
        int percent = storedData("d-wh-1", "powerSettingPercent");
        await(main, WidgetModel.WaterHeaterModel.class, m -> Integer.valueOf(percent).equals(m.currentPercent));
        View shown = cardView(main, WidgetModel.WaterHeaterModel.class);
        assertEquals("Always on", ((TextView) shown.findViewById(R.id.widget_water_heater_mode_tv)).getText().toString());
        assertEquals(percent + "%", ((TextView) shown.findViewById(R.id.widget_water_heater_current_power_tv)).getText().toString());
        assertEquals(percent, ((Slider) shown.findViewById(R.id.widget_water_heater_device_slider)).getValue(), 0);
    }

    /** A heat pump set to boost from its card's settings. */
    @Test
    public void heatPumpModeIsSentAndShown() throws Exception {
        MainActivity main = openDashboard();
        tap(main, WidgetModel.HeatPumpModel.class);
        pick(main, 2);
        assertEquals(2, (int) await(main, WidgetModel.HeatPumpModel.class, m -> Integer.valueOf(2).equals(m.settingsType)).settingsType);
        assertEquals(2, storedData("d-hp-1", "heatPumpMode"));
    }
    /** A battery set to another mode from its card's settings screen. */
    @Test
    public void batteryModeIsSentAndShown() throws Exception {
        MainActivity main = openDashboard();
        assertEquals("Automatic", modeShown(main));
        tap(main, WidgetModel.BatteryModel.class);
        BatterySettingsFragment battery = screen(main, BatterySettingsFragment.class);
        for (int i = 0; i < 50 && battery.getViewModel().mutableSettings.getValue() == null; i++) {
            LaunchApp.idle(100);
        }
        LaunchApp.idle(300);
        // Eco mode's three state-of-charge fields, labelled from the fields below batteryMode; a
        // discharge limit above the morning limit is refused with the field's error
        battery.binding.modeRadioGroup.check(1);
        assertEquals("Morning limit (%)", battery.binding.secondInput.binding.textView.getText().toString());
        battery.binding.firstInput.setValue("90");
        View save = battery.requireView().findViewById(R.id.toolbar).findViewById(R.id.toolbar_positive_btn_tv);
        save.performClick();
        LaunchApp.idle(300);
        Fragment error = battery.getChildFragmentManager().getFragments().get(0);
        assertEquals("The discharge limit must lie between 0 % and the morning limit.",
                ((TextView) error.requireView().findViewById(R.id.dialog_offset_control_description)).getText().toString());
        // Peak shaving, manual and standard mode open with their labelled fields; standard is saved
        battery.binding.modeRadioGroup.check(2);
        assertEquals("Maximum grid power (W)", battery.binding.thirdInput.binding.textView.getText().toString());
        battery.binding.modeRadioGroup.findViewById(3).performClick();
        assertEquals("Manual mode", battery.binding.batteryModeSpinner.titleView.getText().toString());
        battery.binding.modeRadioGroup.findViewById(5).performClick();
        assertEquals("Allow standalone operation", battery.binding.checkboxWidget.checkBox.getText().toString());
        // Named modes under the screen's title; on a tariff that is not dynamic no price chart or forecast checkbox
        assertEquals("Battery settings", ((TextView) battery.binding.toolbar.findViewById(R.id.toolbar_title_tv)).getText().toString());
        assertEquals("Standard mode", ((TextView) battery.binding.modeRadioGroup.findViewById(5)).getText().toString());
        assertFalse(battery.binding.dynamicPriceContainer.isShown() || battery.binding.forecastCheckbox.isShown());
        save.performClick();
        LaunchApp.idle(500);
        assertEquals(5, storedData("d-battery-2", "batteryMode"));
        assertEquals(5, await(main, WidgetModel.BatteryModel.class, m -> m.chargingModeCode == 5).chargingModeCode);
        assertEquals("Standard mode", modeShown(main));
    }

    /** A car charger set to constant current from its card's settings screen. */
    @Test
    public void carChargerModeIsSentAndShown() throws Exception {
        MainActivity main = openDashboard();
        tap(main, WidgetModel.CarChargerModel.class);
        // A mode row's click: constant current at 16 A
        screen(main, CarChargerSettingsFragment.class).onSettingsSelected(4, 16, false);
        WidgetModel.CarChargerModel shown = await(main, WidgetModel.CarChargerModel.class, m -> m.settingsType == 4);
        assertEquals(4, shown.settingsType);
        assertEquals(16, shown.constantCurrentSettings);
        assertEquals(4, storedData("d-charger-2", "chargingMode"));
        assertEquals(16, storedData("d-charger-2", "constantCurrentSetting"));
    }

    /** A V2X charger set to "only solar" from its card's mode. */
    @Test
    public void v2xModeIsSentAndShown() throws Exception {
        MainActivity main = openDashboard();
        tap(main, WidgetModel.BidDirectionalChargerModel.class, R.id.widget_bi_directional_charger_mode_layout);
        screen(main, CarChargerSettingsFragment.class).onSettingsSelected(3, 0, false);
        assertEquals(3, await(main, WidgetModel.BidDirectionalChargerModel.class, m -> m.settingsType == 3).settingsType);
        assertEquals(3, storedData("d-v2x-1", "chargingMode"));
    }
    /** A free licence that restricts the 7-day chart: tapping it offers the upgrade, and the full dashboard stays closed. */
    @Test
    public void restrictedChartStaysHidden() throws Exception {
        MainActivity main = openDashboard("freeuser@example.test");
        assertTrue(card(main, WidgetModel.ChartModel.class).isRestricted);
        tap(main, WidgetModel.ChartModel.class, R.id.today_chart_w);
        for (int i = 0; i < 30 && main.getSupportFragmentManager().findFragmentByTag("upgrade_subscription_dialog") == null; i++) {
            LaunchApp.idle(100);
        }
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("upgrade_subscription_dialog"));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container) instanceof DashboardFragment);
    }
}
