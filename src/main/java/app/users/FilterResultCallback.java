package app.users;

import com.fenlerel.solarmangerenduser.data.model.api.response.UserAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.realtime.RealtimeDataApiResponse;
import com.fenlerel.solarmangerenduser.data.model.local.Sensor;
import com.fenlerel.solarmangerenduser.data.model.local.realtime.RealtimeData;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.endusers.EndUsersPresenter2;

import java.util.List;

import app.adddevice.SensorAddPresenter;
import app.adddevice.SensorView;
import app.api.DeviceCallback;
import app.chart.ChartsView;
import app.editsensor.SensorEditPresenter;
import app.powerflow.PowerFlowPresenterImpl;
import app.ui.endusers.EndUsersView;
import app.ui.userdetailed.RegistrationPresenter;
import app.dashboard.BaseDashboardPresenter;
import energy.util.EnergySeries;
import io.reactivex.functions.Function;
import sensor.search.SensorSearchPresenter;

/**
 * One callback object for several requests; kind picks the branch and the type target is cast to.
 * apply maps a response (kind 1: realtime data, otherwise the user); onSuccess delivers a result to
 * a presenter.
 */
public final class FilterResultCallback implements Function, DeviceCallback {
    public final int kind;
    public final Object target;

    public FilterResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 1:
                return ((RealtimeDataApiResponse) obj).convertToRealtimeData();
            default:
                return ((UserAPIResponse.UserApi) obj).convertToUser();
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (kind) {
            case 4: {
                // The device's fields are answered; the sign-in link for the selected device is opened.
                SensorAddPresenter presenter = (SensorAddPresenter) target;
                SensorView view = (SensorView) presenter.view;
                if (view != null) {
                    view.hideLoading();
                }
                presenter.hideSomething();
                return;
            }
            case 6: {
                SensorSearchPresenter presenter = (SensorSearchPresenter) target;
                presenter.loadTranslatedSensors(SensorSearchPresenter.extractGroups((List) obj));
                return;
            }
            case 9: {
                // The updated sensor is saved once its tags are loaded.
                SensorEditPresenter.loadTags((SensorEditPresenter) target, (Sensor) obj);
                return;
            }
            case 10: {
                // Today's series for the dashboard's line chart, in the order TaskCallback's case 7 hands them on
                ChartsView view = ((BaseDashboardPresenter) target).view;
                EnergySeries series = (EnergySeries) obj;
                if (view != null) {
                    view.updateTodayCharts(series.gridValues, series.loadValues, series.houseValues, series.feedInValues, series.surplusValues);
                }
                return;
            }
            case 11: {
                EndUsersPresenter2 presenter = (EndUsersPresenter2) target;
                EndUsersView view = presenter.view;
                if (view == null) {
                    return;
                }
                view.hideLoading();
                view.showFilterActive(false);
                // The page of end users the viewer repository hands over
                com.fenlerel.solarmangerenduser.data.model.local.viewer.EndUsersTotal page = (com.fenlerel.solarmangerenduser.data.model.local.viewer.EndUsersTotal) obj;
                List items = page.endUsers;
                view.showMessage(String.valueOf(page.total));
                if (items == null || items.isEmpty()) {
                    // No end user matches at all: the rows go, so the list shows its empty text
                    // (an empty later page keeps the rows)
                    if (page.total == 0) {
                        view.clearItems();
                    }
                    view.stopRefreshSpinner();
                } else {
                    view.clearItems();
                    view.showItems(items);
                }
                return;
            }
            case 13: {
                PowerFlowPresenterImpl presenter = (PowerFlowPresenterImpl) target;
                if (presenter.view != null) {
                    presenter.view.hideLoading();
                }
                presenter.showRealtimeData((RealtimeData) obj);
                return;
            }
            default: {
                // The user was removed; the presenter goes on to sign in again.
                RegistrationPresenter presenter = (RegistrationPresenter) target;
                // The view's logout prompt winds the session up and hands over to the login.
                if (presenter.view != null) {
                    presenter.view.showLogoutPrompt();
                }
                return;
            }
        }
    }
}
