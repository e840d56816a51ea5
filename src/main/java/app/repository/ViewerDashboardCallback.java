/*
 * Implements both an RxJava Function and a DeviceCallback over one stored object and one user. As
 * a Function, it parses a jwt from a response body and stores it on the repository's auth
 * interceptor and on the user. It then selects that user and returns it, so the next stream stage
 * receives the user with the new token. As a callback, it fills a maintenance dashboard view from
 * a viewer response. For a viewer with exactly one end user it reloads companies instead.
 * Otherwise it pushes the name, company logoUrl, production figures, maintenance notice, overview
 * maps and end-user counts to the view.
 */
package app.repository;

import okhttp3.ResponseBody;

import app.base.RefreshErrorHandler;
import app.api.DeviceCallback;
import app.callbacks2.TaskRunner;
import io.reactivex.functions.Function;
import app.view.SettingsView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenlerel.solarmangerenduser.data.model.api.response.viewer.DashboardViewerResponse;
import com.fenlerel.solarmangerenduser.data.model.local.User;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ICompany;
import com.fenlerel.solarmangerenduser.data.model.local.maintanence.MaintenanceMessage;
import com.fenlerel.solarmangerenduser.data.model.local.viewer.EndUsersAmount;
import com.fenlerel.solarmangerenduser.data.model.local.viewer.Overview;

import installer.dashboard.MaintenancePresenter;
import installer.dashboard.MaintenanceView;

import java.io.IOException;
import java.util.HashMap;
import java.util.TreeMap;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One callback object serves two roles, and the method that runs decides how presenter is cast.
 * apply expects a ViewerRepository and onSuccess expects a MaintenancePresenter; passing
 * the other type fails with ClassCastException.
 */
public final class ViewerDashboardCallback implements DeviceCallback, Function {
    public final Object presenter;
    /**
     * The same User instance is changed by apply, which sets its token, and read by onSuccess.
     * apply returns this instance itself.
     */
    public final User user;

    public ViewerDashboardCallback(Object obj, User user) {
        this.presenter = obj;
        this.user = user;
    }

    @Override
    public Object apply(Object obj) throws IOException, JSONException {
        ViewerRepository repository = (ViewerRepository) this.presenter;
        ResponseBody body = (ResponseBody) obj;
        // ResponseBody.string reads the whole body and can be called only once. getString throws
        // JSONException when the jwt key is missing, and in that case nothing has been changed
        // yet.
        String token = new JSONObject(body.string()).getString("jwt");
        // The interceptor gets the token first, then the user, then the selection. A failure at a
        // later step leaves the earlier steps already applied.
        repository.authInterceptor.accessToken = token;
        User user = this.user;
        user.setToken(token);
        repository.userLocal.selectedUser = user;
        return user;
    }

    @Override
    public void onSuccess(Object obj) {
        SwipeRefreshLayout swipeRefreshLayout = null;
        String email;
        MaintenancePresenter presenter = (MaintenancePresenter) this.presenter;
        DashboardViewerResponse data = (DashboardViewerResponse) obj;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        User appUser = this.user;
        Intrinsics.checkNotNullParameter(appUser, "$user");
        MaintenanceView maintenanceView = presenter.view;
        // Loading and refresh indicators are stopped first, so they end on both the early-return
        // path and the full fill.
        if (maintenanceView != null) {
            maintenanceView.hideLoading();
        }
        MaintenanceView maintenanceView2 = presenter.view;
        if (maintenanceView2 != null) {
            maintenanceView2.stopRefreshing();
        }
        // A viewer with exactly one end user skips the dashboard fill. The first settings item is
        // selected, and companies are fetched with the resulting settings map. A TaskRunner built
        // with 4, the presenter and the user handles the result, and a RefreshErrorHandler handles
        // failure.
        if (data.getEndUsersAmount().all == 1 && appUser.isViewer()) {
            SettingsView txt = presenter.filterInteractor;
            txt.selectItem(0);
            TreeMap<String, Object> settingsMap = txt.getSettingsMap();
            TaskRunner handle = new TaskRunner(4, presenter, appUser);
            MaintenanceView maintenanceView3 = presenter.view;
            if (maintenanceView3 != null) {
                // The refresh layout stays null when no view is attached and is handed to the
                // error handler as it is.
                swipeRefreshLayout = maintenanceView3.getRefreshLayout();
            }
            presenter.viewerInteractor.fetchCompanies(settingsMap, handle, new RefreshErrorHandler(presenter, swipeRefreshLayout));
            return;
        }
        MaintenanceView maintenanceView5 = presenter.view;
        if (maintenanceView5 != null) {
            String fullName = appUser.fullName();
            Intrinsics.checkNotNullExpressionValue(fullName, "appUser.fullName()");
            maintenanceView5.showTitle(fullName);
        }
        MaintenanceView maintenanceView6 = presenter.view;
        if (maintenanceView6 != null) {
            ICompany company = appUser.company();
            // No company, or a null logoUrl, becomes the empty string, so showDate never receives
            // null.
            if (company == null) {
                email = null;
            } else {
                email = company.logoUrl();
            }
            if (email == null) {
                email = "";
            }
            maintenanceView6.showDate(email);
        }
        // The figures are read even with no view attached. formatNumber turns the two long values
        // into display text, while days is shown as plain decimal text, so 7 becomes "7".
        long todayValue = data.getTodayProduction();
        long tomorrow = data.getProduction().getProduction();
        int days = data.getProduction().getDays();
        MaintenanceView maintenanceView7 = presenter.view;
        if (maintenanceView7 != null) {
            maintenanceView7.showWarning(presenter.formatNumber(todayValue));
        }
        MaintenanceView maintenanceView8 = presenter.view;
        if (maintenanceView8 != null) {
            maintenanceView8.showTime(String.valueOf(days));
        }
        MaintenanceView maintenanceView9 = presenter.view;
        if (maintenanceView9 != null) {
            maintenanceView9.showUnit(presenter.formatNumber(tomorrow));
        }
        // The presenter's maintenanceMessage is replaced on every successful load, whether or not
        // the notice is shown.
        MaintenanceMessage maintenanceMessage = new MaintenanceMessage(data.maintenanceMessageId, data.isDefaultMessage);
        presenter.maintenanceMessage = maintenanceMessage;
        Long lastCreatedAt = presenter.preferenceHelper.getMaintenanceMessageId();
        // The notice is shown only when it is not the default message and its createdAt differs
        // from the id saved in preferences. Intrinsics.areEqual treats two nulls as equal, so a
        // null saved id with a null createdAt shows nothing.
        if (!maintenanceMessage.isDefault() && !Intrinsics.areEqual(lastCreatedAt, maintenanceMessage.getCreatedAt())) {
            MaintenanceView maintenanceView10 = presenter.view;
            if (maintenanceView10 != null) {
                maintenanceView10.showEmpty();
            }
        }
        Overview overview = data.getOverview();
        Unit outcome = null;
        if (overview != null) {
            MaintenanceView maintenanceView11 = presenter.view;
            if (maintenanceView11 != null) {
                maintenanceView11.hideContent();
            }
            MaintenanceView maintenanceView12 = presenter.view;
            if (maintenanceView12 != null) {
                // Each map is checked before being passed, so a null map in the overview throws
                // here instead of reaching the view.
                HashMap<String, Object> status = overview.getStatus();
                Intrinsics.checkNotNullExpressionValue(status, "it.status");
                maintenanceView12.showDetails(status);
            }
            MaintenanceView maintenanceView13 = presenter.view;
            if (maintenanceView13 != null) {
                HashMap<String, Object> monitoring = overview.getMonitoring();
                Intrinsics.checkNotNullExpressionValue(monitoring, "it.monitoring");
                maintenanceView13.showEnergyData(monitoring);
            }
            MaintenanceView maintenanceView14 = presenter.view;
            if (maintenanceView14 != null) {
                HashMap<String, Object> obnofen = overview.getObnofen();
                Intrinsics.checkNotNullExpressionValue(obnofen, "it.obnofen");
                maintenanceView14.showStatistics(obnofen);
            }
            MaintenanceView maintenanceView15 = presenter.view;
            if (maintenanceView15 != null) {
                HashMap<String, Object> consumption = overview.getConsumption();
                Intrinsics.checkNotNullExpressionValue(consumption, "it.consumption");
                maintenanceView15.showSummary(consumption);
            }
            MaintenanceView maintenanceView16 = presenter.view;
            if (maintenanceView16 != null) {
                HashMap<String, HashMap<String, Object>> totalEnergy = overview.getTotalEnergy();
                Intrinsics.checkNotNullExpressionValue(totalEnergy, "it.totalEnergy");
                maintenanceView16.showChartData(totalEnergy);
                // outcome is set only when this last call runs, which needs an attached view. A
                // null overview and a detached view therefore both lead to the check below.
                outcome = Unit.INSTANCE;
            }
        }
        // No overview data, or the chart data could not be shown: hideLoading3 hides the
        // overview's widgets (hideContent above is the call that shows them).
        if (outcome == null) {
            MaintenanceView maintenanceView17 = presenter.view;
            if (maintenanceView17 != null) {
                maintenanceView17.hideLoading3();
            }
        }
        EndUsersAmount endUsersAmount = data.getEndUsersAmount();
        Intrinsics.checkNotNullExpressionValue(endUsersAmount, "data.endUsersAmount");
        boolean isViewer = appUser.isViewer();
        // A viewer with zero end users gets showRetry and showMaintenance. Everyone else,
        // including a non-viewer with zero, gets the five counts. A viewer with a count of 1 never
        // reaches this point because of the early return.
        if (endUsersAmount.all == 0 && isViewer) {
            MaintenanceView maintenanceView18 = presenter.view;
            if (maintenanceView18 != null) {
                maintenanceView18.showRetry();
            }
            MaintenanceView maintenanceView19 = presenter.view;
            if (maintenanceView19 != null) {
                maintenanceView19.showMaintenance();
            }
        } else {
            MaintenanceView maintenanceView20 = presenter.view;
            if (maintenanceView20 != null) {
                // Counts are shown as decimal text: for example, all equal to 12 and newLast7Days
                // equal to 3 show "12" and "3".
                maintenanceView20.showSubtitle(String.valueOf(endUsersAmount.all));
            }
            MaintenanceView maintenanceView21 = presenter.view;
            if (maintenanceView21 != null) {
                maintenanceView21.showStatus(String.valueOf(endUsersAmount.newLast7Days));
            }
            MaintenanceView maintenanceView22 = presenter.view;
            if (maintenanceView22 != null) {
                maintenanceView22.showErrorMessage(String.valueOf(endUsersAmount.active));
            }
            MaintenanceView maintenanceView23 = presenter.view;
            if (maintenanceView23 != null) {
                maintenanceView23.showValue(String.valueOf(endUsersAmount.pending));
            }
            MaintenanceView maintenanceView24 = presenter.view;
            if (maintenanceView24 != null) {
                maintenanceView24.showInfoMessage(String.valueOf(endUsersAmount.deactivated));
            }
        }
    }
}
