package com.fenlerel.solarmangerenduser.ui.main.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlerel.solarmangerenduser.LaunchApp;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.cloudstatus.CloudStatusFragment;

import backend.BackendStub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.dashboard.widgets.WidgetsAdapter2;
import app.reorder.OnItemMovedListener;
import app.settings2.WidgetModel;
import app.widgets.reorder.ReorderWidgetsFragment;

/** The end user's dashboard jobs, from the login screen against the backend stand-in. */
@RunWith(LaunchApp.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DashboardJobsTest {

    static List<WidgetModel> cards(Activity main) {
        RecyclerView rv = main.findViewById(R.id.dashboard_widgets_rv);
        return ((WidgetsAdapter2) rv.getAdapter()).getItems(false);
    }

    /** MainActivity once its dashboard shows cards. */
    static MainActivity openDashboard() throws InterruptedException {
        return openDashboard("enduser@example.test");
    }

    /** MainActivity of a seed user once its dashboard shows cards. */
    static MainActivity openDashboard(String email) throws InterruptedException {
        MainActivity main = LaunchApp.openMain(email);
        for (int i = 0; i < 50 && cards(main).isEmpty(); i++) {
            LaunchApp.idle(100);
        }
        return main;
    }

    @SuppressWarnings("unchecked")
    static <T extends WidgetModel> T card(Activity main, Class<T> kind) {
        for (WidgetModel m : cards(main)) {
            if (kind.isInstance(m)) {
                return (T) m;
            }
        }
        throw new AssertionError("no " + kind.getSimpleName() + " card in " + cards(main));
    }

    /** B1: the dashboard shows one card per widget of the user, filled from the live data. */
    @Test
    public void dashboardShowsTheCardsOfTheLiveData() throws Exception {
        MainActivity main = openDashboard();
        List<String> kinds = new ArrayList<>();
        for (WidgetModel m : cards(main)) {
            kinds.add(m.getClass().getSimpleName());
        }
        kinds.sort(null);
        // On a double tariff no price card
        assertEquals(List.of("BatteryModel", "BidDirectionalChargerModel", "CarChargerModel", "ChartModel", "CurrentFlowModel",
                "HeatPumpModel", "HomeApplianceModel", "PredictionModel", "SmartPlugModel",
                "SwitchesModel", "WaterHeaterModel"), kinds);
        // The forecast of tomorrow and the day after
        assertEquals(2, card(main, WidgetModel.PredictionModel.class).prediction.size());
        // A Free licence has no notification centre: no bell
        assertEquals(android.view.View.GONE, main.findViewById(R.id.toolbar_dashboard_bell_icon_iv).getVisibility());
        assertEquals(6500, ((WidgetModel.CurrentFlowModel) card(main, WidgetModel.CurrentFlowModel.class)).powerFlowData.production());
        assertEquals(54.0, ((WidgetModel.WaterHeaterModel) card(main, WidgetModel.WaterHeaterModel.class)).temperature, 0.01);
        // The 7-day card: a production bar a day, today's the inverters' energy of the stand-in's history, in the Wh its axis is scaled for
        JsonObject history = BackendStub.store().db.getAsJsonObject("energyHistory");
        double today = (history.getAsJsonObject("dailyKWh").get("i-inverter-1").getAsDouble() + history.getAsJsonObject("dailyKWh").get("i-inverter-2").getAsDouble())
                * history.getAsJsonArray("pvMonthFactors").get(java.time.LocalDate.now().getMonthValue() - 1).getAsDouble();
        List<? extends com.github.mikephil.charting.data.BarEntry> week = card(main, WidgetModel.ChartModel.class).productionValues;
        assertEquals(7, week.size());
        assertEquals(today * 1000, week.get(6).getY(), 1);
        // The today card: a point per 5-minute slot of the gateway's day so far, consumption at the devices' present power
        List<? extends com.github.mikephil.charting.data.Entry> consumption = card(main, WidgetModel.ChartModel.class).consumptionTodayValues;
        java.time.ZoneId zone = java.time.ZoneId.of(BackendStub.store().userByEmail("enduser@example.test").getAsJsonObject("gateway").get("timeZone").getAsString());
        assertEquals(java.time.LocalTime.now(zone).toSecondOfDay() / 300 + 1, consumption.size(), 1);
        assertTrue(consumption.get(0).getY() > 0);
    }

    /** B1: the chart card scrolled away, and the app left and come back to without a connection, shows its chart again when scrolled back. */
    @Test
    public void chartCardIsFilledAfterReturningToTheApp() throws Exception {
        LaunchApp.logIn(org.robolectric.RuntimeEnvironment.getApplication(), "enduser@example.test", "sunshine42");
        org.robolectric.android.controller.ActivityController<MainActivity> app = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = app.get();
        LaunchApp.idle(2000);
        RecyclerView rv = main.findViewById(R.id.dashboard_widgets_rv);
        for (int i = 0; i < 6; i++) {
            rv.scrollBy(0, 1500);
            LaunchApp.idle(100);
        }
        BackendStub.stop();
        app.pause().stop().restart().start().resume();
        LaunchApp.idle(500);
        int chart = cards(main).indexOf(card(main, WidgetModel.ChartModel.class));
        rv.scrollToPosition(chart);
        LaunchApp.idle(300);
        com.fenlerel.solarmangerenduser.ui.widget.EnergyChartWidget shown = rv.findViewHolderForAdapterPosition(chart).itemView.findViewById(R.id.item_energy_chart_widget);
        assertTrue(shown.todayChart.lineChart.getData() != null && shown.listener != null);
    }

    /** B1: an Askoheat card shows the device's status once the live data brings one. */
    @Test
    public void askoheatCardShowsAStatusThatComesLater() throws Exception {
        JsonObject heater = BackendStub.store().sensor("d-wh-1");
        heater.addProperty("device_group", "ASKOHEAT SM");
        heater.getAsJsonObject("data").addProperty("currentWaterTemp1", 54.0);
        MainActivity main = openDashboard();
        LaunchApp.idle(1500);
        RecyclerView rv = main.findViewById(R.id.dashboard_widgets_rv);
        int position = cards(main).indexOf(card(main, WidgetModel.AskomaModel.class));
        rv.scrollToPosition(position);
        LaunchApp.idle(300);
        android.view.View shown = rv.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(android.view.View.GONE, shown.findViewById(R.id.statusesContainer).getVisibility());
        heater.getAsJsonObject("data").addProperty("status1", "Heating");
        ((DashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container)).onRefresh();
        LaunchApp.idle(1500);
        shown = rv.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(android.view.View.VISIBLE, shown.findViewById(R.id.statusesContainer).getVisibility());
        assertEquals(android.view.View.VISIBLE, shown.findViewById(R.id.status1ValueTv).getVisibility());
        assertEquals("Heating", ((android.widget.TextView) shown.findViewById(R.id.status1ValueTv)).getText().toString());
    }

    /** B2: a mode picked for a switch goes to the device, and its card shows the new mode. */
    @Test
    public void switchModeIsSentAndShown() throws Exception {
        MainActivity main = openDashboard();
        // The dashboard's start-up answers land first, so that none rebuilds the cards from older data after the command
        LaunchApp.idle(1500);
        DashboardFragment dashboard = (DashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
        Intent picked = new Intent().putExtra("sensor_settings_type", 2).putExtra("sensor_id", "d-switch-1");
        dashboard.onActivityResult(DashboardFragment.CHARGING_TIMES_REQUEST_CODE_SWITCH, Activity.RESULT_OK, picked);
        for (int i = 0; i < 30 && ((WidgetModel.SwitchesModel) card(main, WidgetModel.SwitchesModel.class)).settingsType != 2; i++) {
            LaunchApp.idle(100);
        }
        assertEquals(2, ((WidgetModel.SwitchesModel) card(main, WidgetModel.SwitchesModel.class)).settingsType);
        // The stand-in keeps the new mode: the refreshed live data shows it too
        dashboard.onRefresh();
        LaunchApp.idle(1500);
        assertEquals(2, ((WidgetModel.SwitchesModel) card(main, WidgetModel.SwitchesModel.class)).settingsType);
    }

    /** B3: a long press opens the widget order; a card moved to the top stays there on the next start. */
    @Test
    public void reorderedWidgetsKeepTheirOrderOnTheNextStart() throws Exception {
        MainActivity main = openDashboard();
        RecyclerView rv = main.findViewById(R.id.dashboard_widgets_rv);
        // What a card's long press calls
        ((WidgetsAdapter2) rv.getAdapter()).actionListener.onRetry();
        LaunchApp.idle(500);
        ReorderWidgetsFragment reorder = (ReorderWidgetsFragment) main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
        List<WidgetModel> shown = ((WidgetsAdapter2) reorder.getAdapter()).getItems(false);
        WidgetModel moved = shown.get(shown.size() - 1);
        ((OnItemMovedListener) reorder.getAdapter()).onItemMoved(shown.size() - 1, 0);
        reorder.mControllingToolbar.findViewById(R.id.toolbar_positive_btn_tv).performClick();
        LaunchApp.idle(800);

        MainActivity next = openDashboard();
        LaunchApp.idle(1000);
        assertEquals(moved.getClass(), cards(next).get(0).getClass());
    }

    /** B3: a card unticked on the widget order screen is stored hidden and is gone from the dashboard on the next start. */
    @Test
    public void hiddenWidgetStaysHiddenOnTheNextStart() throws Exception {
        JsonObject user = BackendStub.store().userByEmail("enduser@example.test");
        MainActivity main = openDashboard();
        RecyclerView rv = main.findViewById(R.id.dashboard_widgets_rv);
        ((WidgetsAdapter2) rv.getAdapter()).actionListener.onRetry();
        LaunchApp.idle(500);
        ReorderWidgetsFragment reorder = (ReorderWidgetsFragment) main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
        WidgetModel hidden = ((WidgetsAdapter2) reorder.getAdapter()).getItems(false).get(0);
        // A card on the dashboard has its box ticked, and the box says so
        android.widget.CheckBox box = reorder.mRvReorderWidgets.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.visibility_cb);
        assertTrue(box.isChecked());
        assertEquals(main.getString(R.string.w10_widget_shown), box.getText().toString());
        box.performClick();
        reorder.mControllingToolbar.findViewById(R.id.toolbar_positive_btn_tv).performClick();
        LaunchApp.idle(800);
        boolean stored = false;
        for (JsonElement w : user.getAsJsonArray("widgets")) {
            // A device's card goes by its device's id
            JsonObject widget = w.getAsJsonObject();
            stored |= (widget.get("_id").getAsString().equals(hidden.getId()) || hidden.getId().equals(widget.has("sensorId") ? widget.get("sensorId").getAsString() : null))
                    && widget.get("isWidgetHidden").getAsBoolean();
        }
        assertTrue(stored);

        MainActivity next = openDashboard();
        LaunchApp.idle(1000);
        for (WidgetModel m : cards(next)) {
            assertTrue(!m.getId().equals(hidden.getId()));
        }
        // The widget order still lists it, so that it can be shown again
        ((WidgetsAdapter2) ((RecyclerView) next.findViewById(R.id.dashboard_widgets_rv)).getAdapter()).actionListener.onRetry();
        LaunchApp.idle(500);
        ReorderWidgetsFragment again = (ReorderWidgetsFragment) next.getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
        assertTrue(((WidgetsAdapter2) again.getAdapter()).getItems(false).stream().anyMatch(m -> m.getId().equals(hidden.getId())));
    }

    /** B4: the current-flow card opens the live flow, drawn: the arrow from the solar to the home with its power beside it, and the battery. */
    @Test
    public void liveFlowIsDrawn() throws Exception {
        // The first battery discharges: its 700 W are no consumption of the home
        BackendStub.store().sensor("d-battery-1").getAsJsonObject("data").addProperty("currentPower", 700);
        MainActivity main = openDashboard();
        RecyclerView rv = main.findViewById(R.id.dashboard_widgets_rv);
        rv.findViewHolderForAdapterPosition(cards(main).indexOf(card(main, WidgetModel.CurrentFlowModel.class))).itemView.performClick();
        LaunchApp.idle(1500);
        android.view.View arrow = main.findViewById(R.id.fragment_powerflow_solar_home_arrow);
        assertTrue(arrow.getWidth() > 0 && arrow.getHeight() > 0);
        assertEquals("6'500W", ((android.widget.TextView) main.findViewById(R.id.fragment_powerflow_solar_home_tv)).getText().toString());
        assertTrue(main.findViewById(R.id.fragment_powerflow_solar_home_tv).getHeight() > 0);
        assertEquals("11'300W", ((android.widget.TextView) main.findViewById(R.id.fragment_powerflow_home_power_tv)).getText().toString());
        // The seed's battery, charging at 64 %
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.fragment_powerflow_battery).getVisibility());
        assertEquals("64%", ((android.widget.TextView) main.findViewById(R.id.fragment_powerflow_battery_charge_tv)).getText().toString());
    }

    /** B4: two untagged devices of one name are one group of the live flow with their sum, and "Other" is the rest of the home's power. */
    @Test
    public void liveFlowSumsDevicesOfOneName() throws Exception {
        BackendStub.store().sensor("d-plug-1").getAsJsonObject("data").addProperty("currentPower", 180);
        BackendStub.store().sensor("d-plug-2").addProperty("name", "Smart plug");
        BackendStub.store().sensor("d-plug-2").getAsJsonObject("data").addProperty("currentPower", 90);
        MainActivity main = openDashboard();
        RecyclerView rv = main.findViewById(R.id.dashboard_widgets_rv);
        rv.findViewHolderForAdapterPosition(cards(main).indexOf(card(main, WidgetModel.CurrentFlowModel.class))).itemView.performClick();
        LaunchApp.idle(1500);
        List<String> slices = new ArrayList<>();
        com.github.mikephil.charting.interfaces.datasets.IPieDataSet set = ((com.github.mikephil.charting.charts.PieChart) main.findViewById(R.id.fragmet_powerflow_piechart)).getData().getDataSet();
        for (int i = 0; i < set.getEntryCount(); i++) {
            slices.add(set.getEntryForIndex(i).getLabel() + " " + Math.round(set.getEntryForIndex(i).getValue()));
        }
        // Every device that consumes is a slice, so nothing is left for "Other"
        assertEquals(1, slices.stream().filter(s -> s.startsWith("Smart plug ")).count());
        assertTrue(slices.toString(), slices.contains("Smart plug 270") && slices.contains("Other 0"));
    }

    /** B5: the forecast's info button opens the screen that explains the forecast. */
    @Test
    public void forecastInfoExplainsTheForecast() throws Exception {
        MainActivity main = openDashboard();
        RecyclerView rv = main.findViewById(R.id.dashboard_widgets_rv);
        rv.scrollToPosition(cards(main).indexOf(card(main, WidgetModel.PredictionModel.class)));
        LaunchApp.idle(200);
        rv.findViewHolderForAdapterPosition(cards(main).indexOf(card(main, WidgetModel.PredictionModel.class))).itemView.performClick();
        LaunchApp.idle(2000);
        main.findViewById(R.id.toolbar_webview_info_iv).performClick();
        LaunchApp.idle(1000);
        Fragment info = main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
        assertEquals(main.getString(R.string.w10_solar_prediction_info),
                ((android.widget.TextView) ((android.view.ViewGroup) info.requireView().findViewById(R.id.fragment_solar_webview_cl)).getChildAt(0)).getText().toString());
    }

    /** B1: a dynamic tariff's card shows the day's prices of the user's provider. */
    @Test
    public void dynamicTariffCardShowsThePrices() throws Exception {
        MainActivity main = openDashboard("enduser2@example.test");
        for (int i = 0; i < 30 && ((WidgetModel.DynamicPriceLineChartModel) card(main, WidgetModel.DynamicPriceLineChartModel.class)).prices == null; i++) {
            LaunchApp.idle(100);
        }
        // The quarter hours from 20:00 on the evening before the day asked for (tomorrow from 20:00) through the first hour after it, in the gateway's zone
        java.time.ZoneId zone = java.time.ZoneId.of(BackendStub.store().userByEmail("enduser2@example.test").getAsJsonObject("gateway").get("timeZone").getAsString());
        java.time.LocalDateTime now = java.time.LocalDateTime.now(zone);
        java.time.LocalDate day = now.getHour() >= 20 ? now.toLocalDate().plusDays(1) : now.toLocalDate();
        assertEquals(java.time.Duration.between(day.minusDays(1).atTime(20, 0).atZone(zone), day.plusDays(1).atTime(1, 0).atZone(zone)).toMinutes() / 15,
                ((WidgetModel.DynamicPriceLineChartModel) card(main, WidgetModel.DynamicPriceLineChartModel.class)).prices.getDynamicPrices().size());
        // in Rp./kWh, the unit of the prices per kWh in CHF
        LaunchApp.idle(300);
        RecyclerView rv = main.findViewById(R.id.dashboard_widgets_rv);
        android.view.View shown = rv.findViewHolderForAdapterPosition(cards(main).indexOf(card(main, WidgetModel.DynamicPriceLineChartModel.class))).itemView;
        assertEquals("Rp./kWh", ((android.widget.TextView) shown.findViewById(R.id.current_hour_currency_tv)).getText().toString());
        // "Right now" and "Next hour" read the seed's prices of this hour and the next in the gateway's zone (the card leaves the next hour 0 at 23:xx)
        com.google.gson.JsonArray hourly = BackendStub.store().db.getAsJsonObject("dynamicPrices").getAsJsonArray("hourlyPrices");
        assertEquals(String.format(java.util.Locale.US, "%.2f", 100 * hourly.get(now.getHour()).getAsFloat()),
                ((android.widget.TextView) shown.findViewById(R.id.current_hour_price_tv)).getText().toString());
        assertEquals(String.format(java.util.Locale.US, "%.2f", now.getHour() == 23 ? 0f : 100 * hourly.get(now.getHour() + 1).getAsFloat()),
                ((android.widget.TextView) shown.findViewById(R.id.next_hour_price_tv)).getText().toString());
        // "Next hour" reads in the row of the next hour's price, not in the current one's
        android.view.ViewParent nextRow = shown.findViewById(R.id.next_hour_arrow_tv).getParent();
        assertTrue(nextRow == shown.findViewById(R.id.next_hour_price_tv).getParent() && nextRow != shown.findViewById(R.id.current_hour_price_tv).getParent());
        // the chart's time axis names each of its hours once, in order
        List<String> hours = new ArrayList<>();
        shown.findViewById(R.id.widget_dynamic_price_linechart).draw(new android.graphics.Canvas() {
            @Override
            public void drawText(String text, float x, float y, android.graphics.Paint paint) {
                if (text.matches("\\d\\d:\\d\\d")) {
                    hours.add(text);
                }
            }
        });
        assertEquals(java.util.Arrays.asList("20:00", "00:00", "04:00", "08:00", "12:00", "16:00", "20:00", "00:00"), hours);
    }

    /** B1: once the first-use hints are confirmed, the maintenance message is offered, and its text shows on the status screen. */
    @Test
    public void maintenanceMessageIsOfferedAndShown() throws Exception {
        MainActivity main = openDashboard();
        DashboardFragment dashboard = (DashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
        ((DialogFragment) dashboard.getChildFragmentManager().findFragmentByTag("ExtendedViewDialog")).requireView().findViewById(R.id.extended_view_ok_btn).performClick();
        ((DialogFragment) dashboard.getChildFragmentManager().findFragmentByTag("WidgetReorderDialog")).requireView().findViewById(R.id.reorder_dialog_ok_btn).performClick();
        // The next start shows it
        main = openDashboard();
        dashboard = (DashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
        for (int i = 0; i < 30 && dashboard.getChildFragmentManager().findFragmentByTag("SystemStatusDialog") == null; i++) {
            LaunchApp.idle(100);
        }
        ((DialogFragment) dashboard.getChildFragmentManager().findFragmentByTag("SystemStatusDialog")).requireView().findViewById(R.id.system_status_show_btn).performClick();
        LaunchApp.idle(800);
        Fragment status = main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
        assertEquals(BackendStub.store().db.getAsJsonObject("maintenanceMessage").get("message").getAsString(),
                ((CloudStatusFragment) status).statusInformationView.getText().toString());
    }
}
