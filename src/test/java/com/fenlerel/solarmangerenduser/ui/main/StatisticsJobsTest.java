package com.fenlerel.solarmangerenduser.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.CallbackDispatcher2;
import app.comparison.ComparisonFragment;
import app.dashboard.widgets.WidgetsAdapter2;
import app.dalmebex.DalmeBexFragment;
import app.obnofen.WelneFenFragment;
import app.powerflow.PowerFlowFragment;
import app.settings2.WidgetModel;
import app.ui.plant.GardeTecFragment;
import calendar.CalendarDialogFragment;
import comparison.detailed.ComparisonDetailedFragment;
import webview.WebViewFragment;

import com.fenlerel.solarmangerenduser.LaunchApp;
import com.fenlerel.solarmangerenduser.data.services.RealtimeDataErrorCallback;
import com.fenlerel.solarmangerenduser.data.services.RealtimeDataService;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.comparison.chart.ProductionComparisonChart;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.PieEntry;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * The statistics screens, opened by clicking the dashboard's cards, against the backend stand-in.
 */
@RunWith(LaunchApp.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StatisticsJobsTest {

    private static Fragment shown(MainActivity main) throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            LaunchApp.idle(100);
        }
        return main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
    }

    /** Calls a method of the stand-in's objects, which live outside the test's class loader. */
    private static Object call(Object target, String method, Object... args) throws ReflectiveOperationException {
        for (java.lang.reflect.Method m : target.getClass().getMethods()) {
            boolean fits = m.getName().equals(method) && m.getParameterCount() == args.length;
            for (int i = 0; fits && i < args.length; i++) {
                fits = m.getParameterTypes()[i].isInstance(args[i]);
            }
            if (fits) {
                return m.invoke(target, args);
            }
        }
        throw new NoSuchMethodException(method);
    }

    /**
     * The store of the stand-in that the app talks to: LaunchApp.Runner starts one outside the
     * test's class loader, and again inside it where the test's code first touches the Runner.
     */
    private static Object store() throws ReflectiveOperationException {
        for (ClassLoader loader : new ClassLoader[] {StatisticsJobsTest.class.getClassLoader(), ClassLoader.getSystemClassLoader()}) {
            Class<?> stub = loader.loadClass("backend.BackendStub");
            java.lang.reflect.Field server = stub.getDeclaredField("server");
            server.setAccessible(true);
            if (server.get(null) != null && System.getProperty("backend.url").endsWith(":" + call(server.get(null), "getPort") + "/")) {
                return stub.getMethod("store").invoke(null);
            }
        }
        throw new IllegalStateException("no stand-in at " + System.getProperty("backend.url"));
    }

    /** The dashboard's card that shows the given kind of widget, laid out on screen. */
    private static View card(MainActivity main, Class<?> kind) throws InterruptedException {
        RecyclerView rv = main.findViewById(R.id.dashboard_widgets_rv);
        for (int i = 0; i < 50 && rv.getAdapter().getItemCount() == 0; i++) {
            LaunchApp.idle(100);
        }
        List<WidgetModel> cards = ((WidgetsAdapter2) rv.getAdapter()).getItems(false);
        for (int i = 0; i < cards.size(); i++) {
            if (kind.isInstance(cards.get(i))) {
                rv.scrollToPosition(i);
                LaunchApp.idle(200);
                return rv.findViewHolderForAdapterPosition(i).itemView;
            }
        }
        throw new AssertionError("no " + kind.getSimpleName() + " card in " + cards);
    }

    /** The dashboard with a card of the energy per device type: the seed user has none, so one is added for the test. */
    private MainActivity openWithEnergyPerDeviceType() throws Exception {
        Object widgets = call(call(store(), "userByEmail", "enduser@example.test"), "getAsJsonArray", "widgets");
        Object addedWidget = call(((Iterable<?>) widgets).iterator().next(), "deepCopy");
        call(addedWidget, "addProperty", "_id", "w-obnofen");
        call(addedWidget, "addProperty", "type", "device_obnofen");
        call(addedWidget, "addProperty", "widgetSequenceNumber", 12);
        call(widgets, "add", addedWidget);
        return LaunchApp.openMain();
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.requireView().findViewById(id)).getText().toString();
    }

    /** B4: the current-flow card opens the live power flow of the stored devices. */
    @Test
    public void powerFlowShowsTheLiveFlowOfTheStoredDevices() throws Exception {
        Object heatPump = call(call(store(), "sensor", "d-heatpump-1"), "getAsJsonObject", "data");
        call(heatPump, "addProperty", "currentPower", 2000);
        MainActivity main = LaunchApp.openMain();
        card(main, WidgetModel.CurrentFlowModel.class).performClick();
        PowerFlowFragment flow = (PowerFlowFragment) shown(main);
        float shown = -1;
        for (PieEntry entry : flow.mPieChart.getData().getDataSet().getEntries()) {
            if (entry.getLabel().equals("Heat pump")) {
                shown = entry.getValue();
            }
        }
        assertEquals(2000f, shown, 0f);
        // The first opening explains the consumption statistics
        View info = ((androidx.fragment.app.DialogFragment) flow.getChildFragmentManager().findFragmentByTag("consumption_statistic_dialog")).requireView();
        assertTrue(((TextView) ((android.view.ViewGroup) info).getChildAt(0)).getText().toString().startsWith("The consumption statistics show"));
    }

    /** The x-axis label drawn at each bar of the chart, in the bars' order (null where none is). */
    private static List<String> barLabels(BarChart chart) {
        Map<Float, String> drawn = new java.util.HashMap<>();
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.put(x, text);
            }
        });
        List<String> labels = new java.util.ArrayList<>();
        for (int i = 0; i < chart.getData().getDataSetByIndex(0).getEntryCount(); i++) {
            float[] bar = {chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getX(), 0};
            chart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(bar);
            labels.add(drawn.get(bar[0]));
        }
        return labels;
    }

    /** E1: device consumption statistics, by month over the last year, then by year (a range narrowed at both ends), from the power flow's chart. */
    @Test
    public void consumptionStatisticsShowEachDeviceByMonth() throws Exception {
        MainActivity main = LaunchApp.openMain();
        card(main, WidgetModel.CurrentFlowModel.class).performClick();
        ((PowerFlowFragment) shown(main)).mPieChart.performClick();

        DalmeBexFragment statistics = (DalmeBexFragment) shown(main);
        Object devices = call(store(), "sensorsOfKind", "devices");
        int batteries = devices.toString().split("\"type\":\"Battery\"", -1).length - 1;
        assertEquals((int) call(devices, "size") - batteries, statistics.sensorAdapter.getItemCount());
        // Each bar is labelled with its month, the last year's
        List<String> months = new java.util.ArrayList<>();
        for (int i = 11; i >= 0; i--) {
            months.add(LocalDate.now().minusMonths(i).format(java.time.format.DateTimeFormatter.ofPattern("MMM")));
        }
        assertEquals(months, barLabels(statistics.consumptionChart.mStatisticChart));

        // Monthly -> Yearly -> Monthly -> Yearly: the labelled radios take turns
        assertTrue(statistics.yearlyRadio.getWidth() > 0 && statistics.yearlyRadio.getText().toString().equals("Year"));
        statistics.yearlyRadio.performClick();
        shown(main);
        statistics.monthlyRadio.performClick();
        shown(main);
        assertTrue(statistics.monthlyRadio.isChecked() && !statistics.yearlyRadio.isChecked());
        statistics.yearlyRadio.performClick();
        shown(main);
        assertTrue(statistics.yearlyRadio.isChecked() && !statistics.monthlyRadio.isChecked());
        // Yearly: one bar a year since 2018, the spinners' first year, each labelled with its year
        List<String> years = new java.util.ArrayList<>();
        for (int year = Math.max(2018, LocalDate.now().getYear() - 9); year <= LocalDate.now().getYear(); year++) {
            years.add(String.valueOf(year));
        }
        assertEquals(years, barLabels(statistics.consumptionChart.mStatisticChart));

        // Narrowed at both ends, 2023 to 2024, the range stays chosen and is shown
        statistics.toSpinner.setSelection(LocalDate.now().getYear() - 2024);
        shown(main);
        statistics.fromSpinner.setSelection(LocalDate.now().getYear() - 2023);
        shown(main);
        assertEquals(LocalDate.now().getYear() - 2024, statistics.toSpinner.getSelectedItemPosition());
        assertEquals(List.of("2023", "2024"), barLabels(statistics.consumptionChart.mStatisticChart));
    }

    /** E2: energy per device type for the standard day, then for a custom period picked in the calendar. */
    @Test
    public void energyPerDeviceTypeForStandardAndCustomPeriod() throws Exception {
        MainActivity main = openWithEnergyPerDeviceType();
        card(main, WidgetModel.WelneFenModel2.class).performClick();

        WelneFenFragment breakdown = (WelneFenFragment) shown(main);
        String today = text(breakdown, R.id.device_obnofen_overall_consumption);
        assertTrue(today.endsWith("kWh"));
        // The period tabs are drawn above the totals
        assertTrue(breakdown.viewPager.getHeight() > 0);

        breakdown.requireView().findViewById(R.id.custom_period_from_spinner).performClick();
        LaunchApp.idle(200);
        CalendarDialogFragment calendar = null;
        for (Fragment child : breakdown.getChildFragmentManager().getFragments()) {
            for (Fragment f : child.getChildFragmentManager().getFragments()) {
                if (f instanceof CalendarDialogFragment) {
                    calendar = (CalendarDialogFragment) f;
                }
            }
        }
        calendar.requireView().findViewById(R.id.previous_month_iv).performClick();
        calendar.onDaySelected("1");
        calendar.requireView().findViewById(R.id.widget_calendar_done_btn).performClick();
        shown(main);

        // The tapped day, 1st of the month before, is the period's start
        assertEquals(LocalDate.now().minusMonths(1).withDayOfMonth(1).format(java.time.format.DateTimeFormatter.ofPattern("MMM d yyyy")),
                text(breakdown, R.id.custom_period_from_spinner));
        assertNotEquals(today, text(breakdown, R.id.device_obnofen_overall_consumption));
    }

    /** E2's overall period asks for the whole history, with no bounds. */
    @Test
    public void energyPerDeviceTypeOverallCoversTheWholeHistory() throws Exception {
        MainActivity main = openWithEnergyPerDeviceType();
        card(main, WidgetModel.WelneFenModel2.class).performClick();

        WelneFenFragment breakdown = (WelneFenFragment) shown(main);
        String today = text(breakdown, R.id.device_obnofen_overall_consumption);
        ((com.google.android.material.tabs.TabLayout) breakdown.requireView().findViewById(R.id.fragment_standard_period_tab_lt)).getTabAt(3).select();
        shown(main);

        String overall = text(breakdown, R.id.device_obnofen_overall_consumption);
        assertTrue(Double.parseDouble(overall.replaceAll("[^0-9.]", "")) > Double.parseDouble(today.replaceAll("[^0-9.]", "")));
    }

    /** E2's standard period by month: the previous arrow steps back from this month to the last. */
    @Test
    public void energyPerDeviceTypeByMonthStepsBackAMonth() throws Exception {
        MainActivity main = openWithEnergyPerDeviceType();
        card(main, WidgetModel.WelneFenModel2.class).performClick();
        WelneFenFragment breakdown = (WelneFenFragment) shown(main);
        ((com.google.android.material.tabs.TabLayout) breakdown.requireView().findViewById(R.id.fragment_standard_period_tab_lt)).getTabAt(1).select();
        shown(main);

        breakdown.requireView().findViewById(R.id.standard_period_item_previous_date_iv).performClick();
        shown(main);
        assertEquals(LocalDate.now().minusMonths(1).format(java.time.format.DateTimeFormatter.ofPattern("MMMM yyyy")),
                text(breakdown, R.id.standard_period_item_date_tv));
    }

    /** E2's standard period: a tap on the date turns the day into a month and opens the month picker. */
    @Test
    public void tappingThePeriodDateSwitchesToMonthAndOpensItsPicker() throws Exception {
        MainActivity main = openWithEnergyPerDeviceType();
        card(main, WidgetModel.WelneFenModel2.class).performClick();
        WelneFenFragment breakdown = (WelneFenFragment) shown(main);

        breakdown.requireView().findViewById(R.id.standard_period_item_date_tv).performClick();
        shown(main);
        com.fenlerel.solarmangerenduser.ui.main.welnefen.obvelio.WidgetObveLioDateItem date = breakdown.requireView().findViewById(R.id.fragment_standard_period_date_widget);
        assertEquals("month", date.periodType);
        boolean picker = false;
        for (Fragment f : breakdown.getChildFragmentManager().getFragments()) {
            picker |= f.getChildFragmentManager().findFragmentByTag("standard_period_month_calendar_dialog") != null;
        }
        assertTrue(picker);
    }

    /** E3: plant performance, standard periods and the custom period. */
    @Test
    public void plantPerformanceShowsAutarkySelfConsumptionAndProduction() throws Exception {
        MainActivity main = LaunchApp.openMain();
        card(main, WidgetModel.CurrentFlowModel.class).findViewById(R.id.plant_performance_lt).performClick();

        GardeTecFragment performance = (GardeTecFragment) shown(main);
        assertTrue(text(performance, R.id.production_year_tv).matches("\\d+kWh"));
        // The custom period starts today, as does the standard period's today.
        assertEquals(text(performance, R.id.production_today_tv), text(performance, R.id.production_tv));
    }

    /** E4: comparison by month, then by year, then the detailed production chart. */
    @Test
    public void comparisonByMonthAndYearOpensTheDetailedChart() throws Exception {
        MainActivity main = LaunchApp.openMain();
        card(main, WidgetModel.CurrentFlowModel.class).findViewById(R.id.production_today_lt).performClick();

        ComparisonFragment comparison = (ComparisonFragment) shown(main);
        Object history = call(store().getClass().getField("db").get(store()), "getAsJsonObject", "energyHistory");
        LocalDate since = LocalDate.parse((String) call(call(history, "get", "since"), "getAsString"));
        assertEquals(ChronoUnit.MONTHS.between(since, LocalDate.now().withDayOfMonth(1)) + 1, comparison.productionValues.size());
        // Each month's group of bars stands over its label: no month left out, December's group last
        BarChart months = ((ProductionComparisonChart) comparison.requireView().findViewById(R.id.fragment_comparison_chart)).chart;
        Map<String, Float> labels = new java.util.HashMap<>();
        months.draw(new Canvas(Bitmap.createBitmap(months.getWidth(), months.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                labels.put(text, x);
            }
        });
        float[] december = {months.getData().getDataSetByIndex(0).getEntryForIndex(11).getX(), 0,
                months.getData().getDataSetByIndex(months.getData().getDataSetCount() - 1).getEntryForIndex(11).getX(), 0};
        months.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(december);
        assertTrue(labels.toString(), labels.containsKey("Jun") && december[0] < labels.get("Dec") && labels.get("Dec") < december[2]);

        ((com.google.android.material.tabs.TabLayout) comparison.requireView().findViewById(R.id.fragment_comparison_tab_lt)).getTabAt(2).select();
        shown(main);
        assertEquals(LocalDate.now().getYear() - since.getYear() + 1, comparison.productionValues.size());

        comparison.requireView().findViewById(R.id.production_chart_full_screen_iv).performClick();
        ComparisonDetailedFragment detailed = (ComparisonDetailedFragment) shown(main);
        assertTrue(detailed.productionChart.chart.getData().getEntryCount() > 0);
        // The yearly legend gives the current year its bar's colour
        List<com.github.mikephil.charting.components.LegendEntry> legend = detailed.productionChart.chart.getLegend().getCustomEntries();
        com.github.mikephil.charting.interfaces.datasets.IBarDataSet bars = detailed.productionChart.chart.getData().getDataSetByIndex(0);
        assertEquals(bars.getColor(bars.getEntryCount() - 1), legend.get(legend.size() - 1).formColor);
    }

    /** B5, B6: the solar forecast (after its first-open animation) and the full web dashboard load the addresses built from the session. */
    @Test
    public void forecastAndWebDashboardOpenTheirPages() throws Exception {
        MainActivity main = LaunchApp.openMain();
        String base = System.getProperty("backend.url");
        String me = (String) call(call(call(store(), "userByEmail", "enduser@example.test"), "get", "_id"), "getAsString");
        Map<?, ?> sessions = (Map<?, ?>) store().getClass().getField("sessions").get(store());

        card(main, WidgetModel.PredictionModel.class).performClick();
        shadowOf(android.os.Looper.getMainLooper()).runOneTask();
        // On the first open the loading animation covers the forecast, and closes once it has turned
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("SolarPredictionDialog") != null);
        WebViewFragment forecast = (WebViewFragment) shown(main);
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("SolarPredictionDialog"));
        String url = shadowOf(forecast.webView).getLastLoadedUrl();
        assertTrue(url.startsWith(base + "prediction-chart/"));
        String token = url.substring((base + "prediction-chart/").length());
        assertEquals(me, sessions.get(token));

        main.onBackPressed();
        shown(main);
        card(main, WidgetModel.ChartModel.class).findViewById(R.id.today_chart_w).performClick();
        WebViewFragment dashboard = (WebViewFragment) shown(main);
        assertTrue(shadowOf(dashboard.webView).getLastLoadedUrl().startsWith(base + me + "/" + token + "/"));
    }

    /** The heat pump's share in the power flow's chart, -1 when it has none. */
    private static float heatPumpShown(PowerFlowFragment flow) {
        for (PieEntry entry : flow.mPieChart.getData().getDataSet().getEntries()) {
            if (entry.getLabel().equals("Heat pump")) {
                return entry.getValue();
            }
        }
        return -1;
    }

    /** B4: once the connection has dropped and come back, the power flow shows the next live data. */
    @Test
    public void powerFlowFollowsTheLiveDataAfterTheConnectionReturns() throws Exception {
        MainActivity main = LaunchApp.openMain();
        card(main, WidgetModel.CurrentFlowModel.class).performClick();
        PowerFlowFragment flow = (PowerFlowFragment) shown(main);
        // What NetworkChangeReceiver calls on the current screen when the connection drops, then returns
        flow.onFragmentReady();
        flow.onFragmentVisible();
        shown(main);

        call(call(call(store(), "sensor", "d-heatpump-1"), "getAsJsonObject", "data"), "addProperty", "currentPower", 2500);
        // One round of the realtime service's loop
        RealtimeDataService service = Robolectric.buildService(RealtimeDataService.class).create().get();
        service.getSensorInteractor().subscribeRealtime(new CallbackDispatcher2(6, service), new RealtimeDataErrorCallback(service));
        shown(main);
        assertEquals(2500f, heatPumpShown(flow), 0f);
    }

    /** B4: the realtime service that the dashboard starts polls the live data, and the open power flow follows it. */
    @Test
    public void powerFlowFollowsTheRealtimeService() throws Exception {
        MainActivity main = LaunchApp.openMain();
        card(main, WidgetModel.CurrentFlowModel.class).performClick();
        PowerFlowFragment flow = (PowerFlowFragment) shown(main);

        call(call(call(store(), "sensor", "d-heatpump-1"), "getAsJsonObject", "data"), "addProperty", "currentPower", 2500);
        ServiceController<RealtimeDataService> service = Robolectric.buildService(RealtimeDataService.class, new Intent(main, RealtimeDataService.class)).create().startCommand(0, 1);
        for (int i = 0; i < 150 && heatPumpShown(flow) != 2500f; i++) {
            LaunchApp.idle(100);
        }
        service.destroy();
        assertEquals(2500f, heatPumpShown(flow), 0f);
    }

    /** A finger's tap on a view at the middle of its child at (itself when it has none): down, then up. */
    private static void tap(View v, View at) throws InterruptedException {
        float x = (at == v ? 0 : at.getLeft()) + at.getWidth() / 2f;
        float y = (at == v ? 0 : at.getTop()) + at.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    /** E2's month picker: a tap on the year spinner opens its list, and a tap on last year picks it and closes the list. */
    @Test
    public void monthPickerYearSpinnerOpensItsListAndPicksAYear() throws Exception {
        MainActivity main = openWithEnergyPerDeviceType();
        card(main, WidgetModel.WelneFenModel2.class).performClick();
        WelneFenFragment breakdown = (WelneFenFragment) shown(main);
        com.fenlerel.solarmangerenduser.ui.main.welnefen.obvelio.ObveLioFragment period = null;
        for (Fragment f : breakdown.getChildFragmentManager().getFragments()) {
            if (f instanceof com.fenlerel.solarmangerenduser.ui.main.welnefen.obvelio.ObveLioFragment) {
                period = (com.fenlerel.solarmangerenduser.ui.main.welnefen.obvelio.ObveLioFragment) f;
            }
        }
        period.onTypeChanged("month");
        LaunchApp.idle(200);
        app.calendar.MonthListFragment picker = (app.calendar.MonthListFragment) period.getChildFragmentManager().findFragmentByTag("standard_period_month_calendar_dialog");

        tap(picker.yearSpinner, picker.yearSpinner);
        android.widget.PopupWindow list = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(list != null && list.isShowing());
        android.widget.ListView years = (android.widget.ListView) list.getContentView();
        tap(years, years.getChildAt(1));
        assertTrue(!list.isShowing());
        assertEquals(1, picker.yearSpinner.getSelectedItemPosition());
        assertEquals(LocalDate.now().getYear() - 1, picker.calendar.get(java.util.Calendar.YEAR));
    }
}
