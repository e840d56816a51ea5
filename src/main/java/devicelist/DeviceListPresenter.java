/*
 * Presenter for the device-type list. loadDeviceTypes shows the loading state on an attached view,
 * then starts the status request, handing results to a TaskCallback and failures to a
 * PresenterErrorHandler, both bound to this presenter.
 */
package devicelist;

import android.content.Context;

import javax.inject.Inject;

import app.base.BasePresenter;
import app.base.PresenterErrorHandler;
import app.callbacks2.TaskCallback;
import app.prefs.AppPreferences;
import app.subscription.SubscriptionStatus;
import app.view.ApiView;
import app.view.EnergyView;
import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * Loads the device types that can be added; TaskCallback kind 4 turns them into the list, locked
 * by the subscription's restrictions.
 */
public final class DeviceListPresenter extends BasePresenter<DeviceListView> {
    public final ApiView sensorsInteractor;
    public final EnergyView nameResolver;
    public final SubscriptionStatus paymentsInteractor;

    @Inject
    public DeviceListPresenter(@ApplicationContext Context context, AppPreferences appPreferences, ApiView sensorsInteractor, EnergyView nameResolver, SubscriptionStatus paymentsInteractor) {
        super(context, appPreferences);
        this.sensorsInteractor = sensorsInteractor;
        this.nameResolver = nameResolver;
        this.paymentsInteractor = paymentsInteractor;
    }

    public final void loadDeviceTypes() {
        // view is null while no screen is attached, so the loading indicator is skipped but the
        // request still starts.
        if (view != null) view.showLoading();
        sensorsInteractor.fetchStatus(new TaskCallback(4, this), new PresenterErrorHandler(this));
    }
}
