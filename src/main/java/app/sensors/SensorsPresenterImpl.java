/*
 * Loads sensors for the sensors view by asking the sensor interactor to fetch data. Results go to
 * a callback dispatcher and failures go to the presenter's error handler, and both are tied to
 * this presenter.
 */
package app.sensors;

import android.content.Context;

import dagger.hilt.android.qualifiers.ApplicationContext;

import app.base.BasePresenter;
import app.base.PresenterErrorHandler;
import app.callbacks2.CallbackDispatcher2;
import app.prefs.AppPreferences;
import app.view.ApiView;
import app.view.EnergyView;
import app.view.UserView;
import kotlin.jvm.internal.Intrinsics;

import javax.inject.Inject;

/**
 * A {@link SensorsPresenter} implementation that loads sensors
 * through the sensors interactor for a {@link SensorsView}.
 */
public final class SensorsPresenterImpl extends BasePresenter<SensorsView> implements SensorsPresenter {
	public final ApiView sensorsInteractor;
	public final EnergyView mobileLocaleInteractor;

	@Inject
	public SensorsPresenterImpl(@ApplicationContext Context appContext, final AppPreferences preferenceHelper, final ApiView mSensorsInteractor, final EnergyView mMobileLocaleInteractor, final UserView userInteractor) {
		super(appContext, preferenceHelper, userInteractor);
		// These checks run after the super call, which must come first, so a null argument fails
		// here only after the base presenter has already received it.
		Intrinsics.checkNotNullParameter(appContext, "appContext");
		Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
		Intrinsics.checkNotNullParameter(mSensorsInteractor, "mSensorsInteractor");
		Intrinsics.checkNotNullParameter(mMobileLocaleInteractor, "mMobileLocaleInteractor");
		Intrinsics.checkNotNullParameter(userInteractor, "userInteractor");
		sensorsInteractor = mSensorsInteractor;
		mobileLocaleInteractor = mMobileLocaleInteractor;
	}

	@Override
	public final void loadSensors() {
		// Both handlers are given this presenter, so the fetched data and any error are routed
		// back to it.
		CallbackDispatcher2 callback = new CallbackDispatcher2(14, this);
		PresenterErrorHandler errorHandler = new PresenterErrorHandler(this);
		sensorsInteractor.fetchSensorData(callback, errorHandler);
	}
}
