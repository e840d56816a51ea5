package app.ipsearch;

import android.content.Context;

import java.util.List;

import javax.inject.Inject;

import app.base.BasePresenter;
import app.base.PresenterErrorHandler;
import app.callbacks3.DispatchingCallback;
import app.prefs.AppPreferences;
import app.view.ApiView;
import app.view.UserView;
import com.fenlerel.solarmangerenduser.data.model.api.request.StartScanRequest;
import dagger.hilt.android.qualifiers.ApplicationContext;
import ui.ipsearch.IpSearchItem;

/**
 * Searches the local network of the gateway for device IPs, EEBUS SKIs or OCPP charger ids and
 * hands the found items to the view.
 */
public final class IpSearchPresenter extends BasePresenter<IpSearchView> {
    public final ApiView repository;

    @Inject
    public IpSearchPresenter(@ApplicationContext Context context, AppPreferences appPreferences, ApiView repository, UserView userView) {
        super(context, appPreferences, userView);
        this.repository = repository;
    }

    /** Starts a scan for devices of the type and group; the scan's result brings the IP list. */
    public final void searchIps(String sensorType, String sensorGroupName) {
        if (view != null) view.showLoading();
        repository.startSensorScan(new StartScanRequest(sensorType, sensorGroupName), new DispatchingCallback(0, this), new PresenterErrorHandler(this));
    }

    public final void searchSki() {
        if (view != null) view.showLoading();
        repository.scanSki(this, new PresenterErrorHandler(this));
    }

    public final void searchOcpp() {
        if (view != null) view.showLoading();
        repository.fetchOcppIds(this, new PresenterErrorHandler(this));
    }

    /**
     * The found items of one search. searchType is 1 for IP, 2 for SKI and 3 for OCPP; an empty
     * result opens that type's not-found dialog.
     */
    public final void showResult(int searchType, List<? extends IpSearchItem> items) {
        IpSearchView view = this.view;
        if (view == null) return;
        view.hideLoading();
        if (!items.isEmpty()) {
            view.updateIpList(items);
        } else if (searchType == 2) {
            view.showSkiNotFoundDialog();
        } else if (searchType == 3) {
            view.showOcppNotFoundDialog();
        } else {
            view.showChargerNotFoundDialog();
        }
    }
}
