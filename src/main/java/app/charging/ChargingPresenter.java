/*
 * Backs the car-charger settings screen: when the view is ready it shows the current user's
 * company logo if the user has a company, and when no charging modes are available it shows a
 * loading state and asks the sensors interactor for realtime data. Results go to a
 * CallbackDispatcher2 built with code 9 and this presenter, and failures go to a
 * PresenterErrorHandler. The inherited view field can be null, so each view call is guarded.
 */
package app.charging;

import android.content.Context;

import app.base.BasePresenter;
import app.base.PresenterErrorHandler;
import app.callbacks2.CallbackDispatcher2;
import app.prefs.AppPreferences;
import app.subscription.SubscriptionStatus;
import app.view.ApiView;
import app.view.UserView;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;

public final class ChargingPresenter extends BasePresenter<CarChargerSettingsView> implements CarChargerSettingsPresenter {
  public final UserView userInteractor;
  public final ApiView sensorsInteractor;
  public final SubscriptionStatus subscriptionsInfoUseCase;

  @Inject
  public ChargingPresenter(
      @ApplicationContext Context appContext,
      AppPreferences preferenceHelper,
      UserView userInteractor,
      ApiView sensorsInteractor,
      SubscriptionStatus subscriptionsInfoUseCase
  ) {
    super(appContext, preferenceHelper, userInteractor);
    this.userInteractor = userInteractor;
    this.sensorsInteractor = sensorsInteractor;
    this.subscriptionsInfoUseCase = subscriptionsInfoUseCase;
  }

  @Override
  public final void onViewReady() {
    // getCurrentUser().company() is read twice; this null check is what keeps the logoUrl() call
    // below from failing on a user without a company.
    if (userInteractor.getCurrentUser().company() != null) {
      CarChargerSettingsView currentView = view;
      if (currentView != null) {
        currentView.showCompanyLogo(userInteractor.getCurrentUser().company().logoUrl());
      }
    }
  }

  @Override
  public final void onNoModesAvailable() {
    CarChargerSettingsView currentView = view;
    if (currentView != null) {
      currentView.showLoading();
    }
    // The fetch starts even when no view is attached; only the loading indicator depends on the
    // view.
    sensorsInteractor.fetchRealtimeData(
        new CallbackDispatcher2(9, this),
        new PresenterErrorHandler(this)
    );
  }
}
