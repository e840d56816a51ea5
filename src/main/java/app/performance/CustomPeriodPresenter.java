/*
 * Loads performance history for a date range. onPeriodChanged passes the current user's gateway id
 * and both dates to sensorsInteractor.fetchHistory, along with a CallbackDispatcher for results
 * and a PresenterErrorHandler for failures, both bound to this presenter. Nothing is stored here
 * between requests.
 */
package app.performance;

import android.content.Context;

import usecase.UserLocalUseCase;

import app.callbacks.CallbackDispatcher;
import app.base.BasePresenter;
import app.base.PresenterErrorHandler;
import app.prefs.AppPreferences;
import app.view.ApiView;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.Date;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class CustomPeriodPresenter extends BasePresenter<GardeTecView>  implements CustomPeriodView {
    public final ApiView sensorsInteractor;
    public final UserLocalUseCase userLocalUc;

    @Inject
    public CustomPeriodPresenter(@ApplicationContext Context appContext, AppPreferences preferenceHelper, ApiView sensorsInteractor, UserLocalUseCase userLocalUC) {
        super(appContext, preferenceHelper);
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(sensorsInteractor, "sensorsInteractor");
        Intrinsics.checkNotNullParameter(userLocalUC, "userLocalUC");
        this.sensorsInteractor = sensorsInteractor;
        this.userLocalUc = userLocalUC;
    }

    @Override
    public final void onPeriodChanged(Date from, Date to) {
        // The user and gateway are looked up again on every call rather than kept in a field; both
        // dates are passed on unchanged.
        sensorsInteractor.fetchHistory(userLocalUc.getUser().gateway().getId(), from, to, new CallbackDispatcher(14, this), new PresenterErrorHandler(this));
    }
}
