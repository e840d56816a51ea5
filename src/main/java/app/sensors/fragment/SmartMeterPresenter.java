/*
 * Presenter whose loadSensors fetches sensors of type "smart-meter" from the sensors interactor
 * and passes them, with the app language, to the locale interactor. It then hands the same list to
 * the attached SmartMeterView. All dependencies arrive by constructor injection.
 */
package app.sensors.fragment;

import android.content.Context;

import app.base.BasePresenter;
import app.prefs.AppPreferences;
import kotlin.jvm.internal.Intrinsics;
import app.view.ApiView;
import app.view.EnergyView;
import app.view.UserView;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.ArrayList;

import javax.inject.Inject;

public final class SmartMeterPresenter extends BasePresenter<SmartMeterView> implements SensorsView {

    public final EnergyView localeInteractor;
    public final ApiView sensorsInteractor;

    @Inject
    public SmartMeterPresenter(@ApplicationContext Context appContext, AppPreferences preferenceHelper, ApiView mSensorsInteractor, EnergyView mMobileLocaleInteractor, UserView userInteractor) {
        super(appContext, preferenceHelper, userInteractor);

        // Each dependency fails fast on null before any field is assigned.
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(mSensorsInteractor, "mSensorsInteractor");
        Intrinsics.checkNotNullParameter(mMobileLocaleInteractor, "mMobileLocaleInteractor");
        Intrinsics.checkNotNullParameter(userInteractor, "userInteractor");

        sensorsInteractor = mSensorsInteractor;
        localeInteractor  = mMobileLocaleInteractor;
    }

    @Override
    public final void loadSensors() {
        // The result is copied into a new ArrayList. That one list object goes to both calls, so
        // any in-place change showSensorList makes is what the view receives.
        ArrayList sensorsList = new ArrayList(sensorsInteractor.getSensorsByType("smart-meter"));
        localeInteractor.showSensorList(sensorsList, getAppLang());
        // Read once into a local. With no view attached, the list is still built and passed to the
        // locale interactor but never shown.
        SmartMeterView target = this.view;
        if (target != null) target.showSmartMeters(sensorsList);
    }

}
