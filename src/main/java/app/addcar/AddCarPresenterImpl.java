/*
 * Presenter for the car brand screen. loadBrands shows the view's loading state and then calls
 * fetchAlerts on the injected interactor. It passes a ResultCallback tagged 3 and an error
 * handler, both bound to this presenter. Context, preferences and the user interactor go straight
 * to BasePresenter.
 */
package app.addcar;

import android.content.Context;

import app.base.BasePresenter;
import app.base.PresenterErrorHandler;
import app.prefs.AppPreferences;
import app.view.ApiView;
import app.view.UserView;

import callbacks.ResultCallback;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;

public final class AddCarPresenterImpl extends BasePresenter<AddCarView> implements AddCarPresenter {
    public final ApiView sensorsInteractor;

    @Inject
    public AddCarPresenterImpl(@ApplicationContext Context appContext, AppPreferences preferenceHelper, ApiView sensorsInteractor, UserView userInteractor) {
        super(appContext, preferenceHelper, userInteractor);
        this.sensorsInteractor = sensorsInteractor;
    }

    @Override // app.addcar.AddCarPresenter
    public void loadBrands() {
        AddCarView view = this.view;
        // With no attached view the loading indicator is skipped, but the request still goes out.
        if(view != null) {
            view.showLoading();
        }

        ResultCallback callback = new ResultCallback(3, this);
        PresenterErrorHandler errorHandler = new PresenterErrorHandler(this);
        this.sensorsInteractor.fetchAlerts(callback, errorHandler);
    }

    @Override
    public void onDetach2() {}
}
