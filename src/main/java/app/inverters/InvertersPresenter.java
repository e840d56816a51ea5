/*
 * Presenter for the inverters screen: loadInverters reads sensors of type "inverter" from the
 * sensors interactor, hands them with the app language to the locale interactor, then pushes them
 * to the attached view's showInverters.
 */
package app.inverters;

import android.content.Context;

import dagger.hilt.android.qualifiers.ApplicationContext;

import app.base.BasePresenter;
import app.prefs.AppPreferences;
import app.view.ApiView;
import app.view.EnergyView;
import app.view.UserView;

import java.util.ArrayList;

import javax.inject.Inject;

public final class InvertersPresenter extends BasePresenter<SensorsView> implements InvertersView {

    public final ApiView sensorsInteractor;
    public final EnergyView mobileLocaleInteractor;

    @Inject
    public InvertersPresenter(@ApplicationContext Context appContext, AppPreferences preferenceHelper, ApiView mSensorsInteractor, EnergyView mMobileLocaleInteractor, UserView userManager) {
        super(appContext, preferenceHelper, userManager);
        sensorsInteractor = mSensorsInteractor;
        mobileLocaleInteractor = mMobileLocaleInteractor;
    }

    @Override
    public final void loadInverters() {
        // Copied into a new ArrayList, so the list passed on is a separate container from the one
        // the interactor returned.
        ArrayList list = new ArrayList(sensorsInteractor.getSensorsByType("inverter"));
        mobileLocaleInteractor.showSensorList(list, getAppLang());
        SensorsView currentView = view;
        // Skipped when no view is attached; the fetch and locale step above still run.
        if (currentView != null) {
            currentView.showInverters(list);
        }
    }
}
