package com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.endusers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.fenlerel.solarmangerenduser.LaunchApp;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import app.dashboard.widgets.WidgetsAdapter2;
import app.settings2.WidgetModel;
import app.ui.dashboard.EndUserDashboardFragment;

import backend.BackendStub;

import com.fenlerel.solarmangerenduser.ui.widget.EnergyChartWidget;
import com.google.gson.JsonObject;

import installer.dashboard.InstallerDashboardFragment;

/** F2: a viewer lists the end users who invited it and opens one end user's dashboard. */
@RunWith(LaunchApp.Runner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EndUsersJobsTest {

    /** The viewer's dashboard action: the list of its end users. */
    private static MainActivity openEndUsersAsViewer() throws InterruptedException {
        MainActivity main = LaunchApp.openMain("viewer@example.test");
        main.onDashboardAction();
        LaunchApp.idle(1500);
        return main;
    }

    /** Taps the list's row at position and waits for that end user's dashboard cards. */
    private static void openRow(MainActivity main, int position) throws InterruptedException {
        EndUsersFragment endUsers = (EndUsersFragment) main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
        endUsers.rvEndUsers.findViewHolderForAdapterPosition(position).itemView.performClick();
        RecyclerView cards = null;
        for (int i = 0; i < 50 && (cards == null || cards.getAdapter().getItemCount() == 0); i++) {
            LaunchApp.idle(100);
            cards = main.findViewById(R.id.dashboard_widgets_rv);
        }
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container) instanceof EndUserDashboardFragment);
        assertTrue(cards.getAdapter().getItemCount() > 0);
    }

    /** The text of the view with that id once the screen's answers have filled it. */
    private static String awaitText(MainActivity main, int id) throws InterruptedException {
        TextView text = null;
        for (int i = 0; i < 50 && (text == null || text.getText().length() == 0); i++) {
            LaunchApp.idle(100);
            text = main.findViewById(id);
        }
        return text.getText().toString();
    }

    /** The chart card of the opened end user's dashboard once its today's line and its 7-day bars are drawn. */
    private static EnergyChartWidget awaitChartCard(MainActivity main) throws InterruptedException {
        RecyclerView cards = main.findViewById(R.id.dashboard_widgets_rv);
        List<WidgetModel> items = ((WidgetsAdapter2) cards.getAdapter()).getItems(false);
        int position = items.indexOf(items.stream().filter(m -> m instanceof WidgetModel.ChartModel).findFirst().get());
        cards.scrollToPosition(position);
        EnergyChartWidget chart = null;
        for (int i = 0; i < 50 && (chart == null || chart.todayChart.lineChart.isEmpty() || chart.barChartWidget.barChart.isEmpty()); i++) {
            LaunchApp.idle(100);
            chart = cards.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_energy_chart_widget);
        }
        return chart;
    }

    /** F1: the viewer's dashboard shows the totals of the end users who invited it. */
    @Test
    public void viewerDashboardShowsTheTotals() throws Exception {
        MainActivity main = LaunchApp.openMain("viewer@example.test");
        InstallerDashboardFragment dashboard = (InstallerDashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
        for (int i = 0; i < 50 && dashboard.getEndUsersWidget().allUsersText.getText().length() == 0; i++) {
            LaunchApp.idle(100);
        }
        assertEquals("2 end users", dashboard.getEndUsersWidget().allUsersText.getText().toString());
        assertEquals(View.VISIBLE, dashboard.getStatusWidget().getVisibility());
        assertTrue(dashboard.getStatusWidget().getHeight() > 0);
        // The status ring and the header's menu button are drawn, with a size
        assertTrue(dashboard.getStatusWidget().statusChart.getHeight() > 0);
        assertTrue(dashboard.getMainHeaderWidget().menuIcon.getWidth() > 0);
        assertEquals(View.GONE, main.findViewById(R.id.empty_end_users_widget).getVisibility());
    }

    /** F2: the rows show the access each end user gave; a search without match shows the empty text; a row opens that end user's cards, with the viewer's access in the toolbar (read only opens read-only), and after Back another's; the dashboard's header is the viewer's again. */
    @Test
    public void viewerListsEndUsersAndOpensOne() throws Exception {
        MainActivity main = openEndUsersAsViewer();
        EndUsersFragment endUsers = (EndUsersFragment) main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
        assertEquals(2, endUsers.adapter.getItemCount());
        EndUsersAdapter.EndUsersViewHolder row = (EndUsersAdapter.EndUsersViewHolder) endUsers.rvEndUsers.findViewHolderForAdapterPosition(0);
        assertEquals("Erika Muster: Read only", row.nameTv.getText() + ": " + row.accessTv.getText());

        endUsers.toolbar.getSearch().setQuery("nobody-here", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LaunchApp.idle(1500);
        assertEquals(0, endUsers.adapter.getItemCount());
        assertEquals(View.VISIBLE, endUsers.tvNoEndUser.getVisibility());
        assertEquals("No end users found", endUsers.tvNoEndUser.getText().toString());
        endUsers.toolbar.getSearch().setQuery("", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LaunchApp.idle(1500);

        openRow(main, 0);
        // The toolbar tells the viewer's access, and a read-only end user opens read-only
        assertEquals("Read only", awaitText(main, R.id.toolbar_end_user_detail_access_tv));
        assertTrue(((EndUserDashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container)).presenter.isAuthorized());
        // Its chart card, from its own values: today's line in its gateway's day so far, and on the 7-day tab a production bar a day, today's its inverters' energy
        EnergyChartWidget chart = awaitChartCard(main);
        assertFalse(chart.todayChart.lineChart.isEmpty());
        // shown empty first (as when its card is drawn before the answers), its left axis still rises to the highest value
        WidgetModel.ChartModel values = chart.values;
        chart.setValues(new WidgetModel.ChartModel(values.id, values.name, true, 0, 0, List.of(), List.of(), List.of(), List.of(), List.of(), List.of(), List.of(), false, values.userId, values.type, null, null));
        chart.setValues(values);
        assertTrue(chart.todayChart.lineChart.getAxisLeft().getAxisMaximum() >= chart.todayChart.lineChart.getData().getYMax());
        ZoneId zone = ZoneId.of(BackendStub.store().userByEmail("enduser@example.test").getAsJsonObject("gateway").get("timeZone").getAsString());
        assertEquals(LocalTime.now(zone).toSecondOfDay() / 300 + 1, chart.values.consumptionTodayValues.size(), 1);
        chart.tabLayout.getTabAt(1).select();
        LaunchApp.idle(100);
        assertEquals(View.VISIBLE, chart.barChartWidget.getVisibility());
        assertFalse(chart.barChartWidget.barChart.isEmpty());
        JsonObject history = BackendStub.store().db.getAsJsonObject("energyHistory");
        double today = (history.getAsJsonObject("dailyKWh").get("i-inverter-1").getAsDouble() + history.getAsJsonObject("dailyKWh").get("i-inverter-2").getAsDouble())
                * history.getAsJsonArray("pvMonthFactors").get(LocalDate.now(zone).getMonthValue() - 1).getAsDouble();
        assertEquals(7, chart.barChartWidget.productionBars.size());
        assertEquals(today * 1000, chart.barChartWidget.productionBars.get(6).getY(), 1);

        // Back on the list the viewer's token and user are in use again: its rows, and a second end user opens.
        main.onBackPressed();
        LaunchApp.idle(1500);
        endUsers = (EndUsersFragment) main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
        assertEquals(2, endUsers.adapter.getItemCount());
        row = (EndUsersAdapter.EndUsersViewHolder) endUsers.rvEndUsers.findViewHolderForAdapterPosition(1);
        assertEquals("Hans Beispiel: Read and write", row.nameTv.getText() + ": " + row.accessTv.getText());
        openRow(main, 1);
        assertEquals("Hans Beispiel", awaitText(main, R.id.toolbar_end_user_detail_name_tv));
        assertEquals("Read and write", awaitText(main, R.id.toolbar_end_user_detail_access_tv));
        assertFalse(((EndUserDashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container)).presenter.isAuthorized());
        main.onBackPressed();
        LaunchApp.idle(1500);
        main.onBackPressed();
        assertEquals("Max Viewer", awaitText(main, R.id.widget_main_header_username_tv));
    }

    /** F3: a company picked in the filter narrows the end users, and their total, to that company's. */
    @Test
    public void companyPickNarrowsTheList() throws Exception {
        MainActivity main = openEndUsersAsViewer();
        main.findViewById(R.id.toolbar_end_user_filter_iv).performClick();
        LaunchApp.idle(500);
        main.findViewById(R.id.fragment_filter_all_companies).performClick();
        LaunchApp.idle(1500);
        bradelor.BradeLorFragment companies = (bradelor.BradeLorFragment) main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
        assertEquals("Example Installations", companies.adapter.companies.get(0).name());
        companies.onCompanySelected(companies.adapter.companies.get(0));
        LaunchApp.idle(500);
        main.findViewById(R.id.toolbar_filter_save_iv).performClick();
        LaunchApp.idle(1500);
        EndUsersFragment endUsers = (EndUsersFragment) main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
        assertEquals(1, endUsers.adapter.getItemCount());
        assertEquals("Hans", endUsers.adapter.items.get(0).firstName());
        assertEquals("Total end users: 1", endUsers.tvTotalEndUsers.getText().toString());
    }

    /** F1: a dashboard answer without overview data leaves the overview's widgets hidden and still shows the end user counts. */
    @Test
    public void viewerDashboardWithoutOverviewHidesIt() throws Exception {
        MainActivity main = LaunchApp.openMain("viewer@example.test");
        InstallerDashboardFragment dashboard = (InstallerDashboardFragment) main.getSupportFragmentManager().findFragmentById(R.id.activity_main_container);
        for (int i = 0; i < 50 && dashboard.getEndUsersWidget().allUsersText.getText().length() == 0; i++) {
            LaunchApp.idle(100);
        }
        installer.dashboard.MaintenancePresenter presenter = (installer.dashboard.MaintenancePresenter) dashboard.presenter;
        com.fenlerel.solarmangerenduser.data.model.api.response.viewer.DashboardViewerResponse answer = new com.google.gson.Gson().fromJson(
                "{\"production\": 0, \"lastProduction\": {\"days\": 7, \"production\": 0}, \"endUsersAmount\": {\"all\": 3, \"active\": 3}}",
                com.fenlerel.solarmangerenduser.data.model.api.response.viewer.DashboardViewerResponse.class);
        new app.repository.ViewerDashboardCallback(presenter, presenter.userInteractor.getUser()).onSuccess(answer);
        LaunchApp.idle(100);
        assertEquals(View.GONE, dashboard.getStatusWidget().getVisibility());
        assertEquals("3 end users", dashboard.getEndUsersWidget().allUsersText.getText().toString());
    }
}
