/*
 * Presenter behind the car-login fragment. It turns fragment actions into three calls on the
 * sensors interactor: credential login, authentication of the URL captured after a web login, and
 * relinking an existing car. Results come back through the callback object given to each call, and
 * failures go to PresenterErrorHandler. The current user's id is attached to the login and
 * authentication requests.
 */
package app.drasadex;

import android.content.Context;

import com.fenlerel.solarmangerenduser.data.model.api.request.DrasaDexRequest;
import com.fenlerel.solarmangerenduser.data.model.api.request.RelinkCarRequest;

import dagger.hilt.android.qualifiers.ApplicationContext;

import app.ui.adddevice.SensorCallback;
import app.base.BasePresenter;
import app.base.PresenterErrorHandler;
import app.callbacks3.DispatchingCallback;
import app.callbacks3.StoreOperation;
import app.view.ApiView;
import app.view.UserView;
import app.prefs.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Inject;

/**
 * Presenter for DrasaDexFragment; each call shows loading on the view before starting its request.
 */
public final class DrasaDexPresenter extends BasePresenter<CarChargingView> implements SensorActionView {
    public final ApiView sensorsInteractor;
    public final UserView userInteractor;

    @Inject
    public DrasaDexPresenter(@ApplicationContext Context appContext, AppPreferences preferenceHelper, ApiView sensorsInteractor, UserView userInteractor) {
        super(appContext, preferenceHelper, userInteractor);
        this.sensorsInteractor = sensorsInteractor;
        this.userInteractor = userInteractor;
    }

    @Override // app.drasadex.SensorActionView
    public void showSensorInfo(String linkId, String fullUrl, String brand) {
        CarChargingView carChargingView = (CarChargingView) this.view;
        if (carChargingView != null) {
            carChargingView.showLoading();
        }
        String id = this.userInteractor.getUser().id();
        if (id != null) {
            this.sensorsInteractor.authenticateCar(linkId, fullUrl, brand, id, new SensorCallback(brand, this), new PresenterErrorHandler(this));
        }
    }

    @Override // app.drasadex.SensorActionView
    public void updateSensorForm(String carVin, String carName, String linkId, String carId) {
        CarChargingView carChargingView = (CarChargingView) this.view;
        if (carChargingView != null) {
            carChargingView.showLoading();
        }
        // Relinks by car id; the link id, VIN and name go into the request body.
        this.sensorsInteractor.relinkCar(carId, new RelinkCarRequest(linkId, carVin, carName), new DispatchingCallback(3, this), new PresenterErrorHandler(this));
    }

    @Override // app.drasadex.SensorActionView
    public void saveSensorSettings(String email, String password, String brand, String authType) {
        CarChargingView carChargingView = (CarChargingView) this.view;
        // Unlike the other two methods, this one does not check the view for null first.
        carChargingView.showLoading();
        // Email and password are sent only for loginForm; every other auth type sends null for
        // both, so values left in hidden inputs are not sent.
        DrasaDexRequest request = new DrasaDexRequest(Intrinsics.areEqual(authType, "loginForm") ? email : null, Intrinsics.areEqual(authType, "loginForm") ? password : null, brand, this.userInteractor.getUser().id(), authType);
        this.sensorsInteractor.loginCar(request, new StoreOperation(this, brand, authType, 3), new PresenterErrorHandler(this));
    }
}
