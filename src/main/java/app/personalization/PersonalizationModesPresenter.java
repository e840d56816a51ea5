/*
 * Presenter for the personalization screen. It loads modes by fetching the user, saves a mode list
 * through the user interactor, and checks the subscription whenever a selection changes. Loading
 * and saving both show the loading indicator first. Results come back through callbacks built with
 * this presenter, and load failures go to PersonalizationErrorCallback.
 */
package app.personalization;

import android.content.Context;

import app.base.BasePresenter;
import app.base.PresenterErrorHandler;

import app.callbacks.CallbackDispatcher;

import dagger.hilt.android.qualifiers.ApplicationContext;

import app.callbacks3.ContextEventCheck;

import app.view.UserView;

import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import app.prefs.AppPreferences;

import app.subscription.SubscriptionStatus;

public final class PersonalizationModesPresenter
  extends BasePresenter<PersonalizationView>
  implements PersonalizationPresenter {
  /**
   * Also read by PersonalizationErrorCallback, which uses it to refresh the user after a 403.
   */
  public final UserView userInteractor;
  public final SubscriptionStatus subscriptionsUseCase;

  @Inject
  public PersonalizationModesPresenter(
    @ApplicationContext
    Context appContext,
    AppPreferences preferenceHelper,
    UserView mUserInteractor,
    SubscriptionStatus subscriptionsInfoUseCase
  ) {
    super(appContext, preferenceHelper, mUserInteractor);
    userInteractor = mUserInteractor;
    subscriptionsUseCase = subscriptionsInfoUseCase;
  }

  @Override
  public void onSelectionChanged() {
    // Without upload rights, only the premium dialog is shown; the changed selection itself is not
    // reverted here.
    if (!subscriptionsUseCase.canUploadData()) {
      showPremiumFeatureDialog();
    }
  }

  @Override
  public void loadModes() {
    PersonalizationView view = (PersonalizationView) this.view;
    if (view != null) {
      view.showLoading();
    }
    userInteractor.fetchUser(
      new ContextEventCheck(2, this,
        "carChargingModes"),
      new PersonalizationErrorCallback(this));
  }

  @Override
  public void saveModes(
    List personalizationModeList
  ) {
    // A null list fails here, before the loading indicator appears.
    Intrinsics.checkNotNullParameter(personalizationModeList, "personalizationModeList");
    PersonalizationView view = (PersonalizationView) this.view;
    if (view != null) {
      view.showLoading();
    }
    UserView userView = userInteractor;
    userView.fetchUserAccounts(
      new PresenterErrorHandler(this),
      new CallbackDispatcher(17, this),
      personalizationModeList
    );
  }
}
