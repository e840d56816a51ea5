/*
 * Presenter for the energy recommendations screen; it talks to the user interactor and drives a
 * RecommendationsView. `updateSettings` shows loading and sends the settings through the
 * interactor, handing the result to ContextEventCheck on success and PresenterErrorHandler on
 * failure. `fetchSettings` loads the user and handles network, thrown and API failures itself,
 * touching the view only while attached. `onRecommendationToggled` checks subscription
 * restrictions before letting the switch change.
 */
package app.energy.recommendations;

import android.content.Context;

import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.local.EnergyRecommendationsSettings;
import com.fenlerel.solarmangerenduser.data.model.local.payments.Restrictions;
import com.fenlerel.solarmangerenduser.helion.R;

import app.base.BasePresenter;
import app.base.PresenterErrorHandler;
import app.callbacks.CallbackDispatcher;
import app.callbacks3.ContextEventCheck;
import app.api.ApiCallback;
import app.prefs.AppPreferences;
import app.subscription.SubscriptionStatus;
import app.view.UserView;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendationsPresenterImpl extends BasePresenter<RecommendationsView> implements RecommendationsPresenter {

	public final UserView userInteractor;
	public final SubscriptionStatus subscriptionsInfoUseCase;

	@Inject
	public RecommendationsPresenterImpl(@ApplicationContext Context context, AppPreferences appPreferences, UserView userView, SubscriptionStatus subscriptionStatus) {
		super(context, appPreferences, userView);
		Intrinsics.checkNotNullParameter(context, "appContext");
		Intrinsics.checkNotNullParameter(appPreferences, "preferenceHelper");
		Intrinsics.checkNotNullParameter(userView, "userInteractor");
		Intrinsics.checkNotNullParameter(subscriptionStatus, "subscriptionsInfoUseCase");
		this.userInteractor = userView;
		this.subscriptionsInfoUseCase = subscriptionStatus;
	}

	@Override
	public final void updateSettings(EnergyRecommendationsSettings energyRecommendationsSettings) {
		// The view field is null when no view is attached, so each view call is null-guarded.
		RecommendationsView recommendationsView = (RecommendationsView) this.view;
		if (recommendationsView != null) {
			recommendationsView.showLoading();
		}
		// The success handler gets this presenter and the submitted settings so it can act on them
		// once the update completes.
		ContextEventCheck contextEventCheck = new ContextEventCheck(1, this, energyRecommendationsSettings);
		PresenterErrorHandler presenterErrorHandler = new PresenterErrorHandler(this);
		this.userInteractor.updateEnergyRecommendations(energyRecommendationsSettings, contextEventCheck, presenterErrorHandler);
	}

	@Override
	public final void onRecommendationToggled(boolean toggled) {
		// Null restrictions count as unrestricted, so the toggle is accepted when none are loaded.
		Restrictions restrictions = this.subscriptionsInfoUseCase.getRestrictionsOrNull();
		if (restrictions != null && restrictions.isMoostRestricted()) {
			// When restricted, the premium dialog is shown and the requested state goes to
			// `showRestrictedToggle` instead of `setToggleChecked`.
			showPremiumFeatureDialog();
			RecommendationsView recommendationsView = (RecommendationsView) this.view;
			if (recommendationsView != null) {
				recommendationsView.showRestrictedToggle(toggled);
			}
		} else {
			RecommendationsView recommendationsView2 = (RecommendationsView) this.view;
			if (recommendationsView2 != null) {
				recommendationsView2.setToggleChecked(toggled);
			}
		}
	}

	@Override
	public final void fetchSettings() {
		// Every handler checks `isViewAttached` first, so a response that arrives after the view
		// is gone changes nothing.
		ApiCallback apiCallback = new ApiCallback() {
			@Override
			public final void onNetworkError() {
				BasePresenter basePresenter = RecommendationsPresenterImpl.this;
				if (basePresenter.isViewAttached()) {
					RecommendationsView recommendationsView = (RecommendationsView) basePresenter.view;
					if (recommendationsView != null) {
						recommendationsView.hideLoading();
					}
					RecommendationsView recommendationsView2 = (RecommendationsView) basePresenter.view;
					if (recommendationsView2 != null) {
						// The string resource takes no format arguments, hence the empty array.
						recommendationsView2.showSnackBar(R.string.check_internet_connection, new Object[0]);
					}
				}
			}

			@Override
			public final void onError(Throwable th) {
				Intrinsics.checkNotNullParameter(th, "throwable");
				BasePresenter basePresenter = RecommendationsPresenterImpl.this;
				if (basePresenter.isViewAttached()) {
					RecommendationsView recommendationsView = (RecommendationsView) basePresenter.view;
					if (recommendationsView != null) {
						recommendationsView.hideLoading();
					}
					RecommendationsView recommendationsView2 = (RecommendationsView) basePresenter.view;
					if (recommendationsView2 != null) {
						recommendationsView2.showSnackBar(th.getMessage());
					}
				}
			}

			@Override
			public final void onApiError(ErrorAPIResponse errorAPIResponse) {
				RecommendationsPresenterImpl presenterImpl = RecommendationsPresenterImpl.this;
				if (presenterImpl.isViewAttached()) {
					RecommendationsView recommendationsView = (RecommendationsView) presenterImpl.view;
					if (recommendationsView != null) {
						recommendationsView.hideLoading();
					}
					// A 403 refreshes the user and reports the screen as unauthorized with no
					// snackbar; any other status shows the API's message.
					if (errorAPIResponse.getStatusCode() == 403) {
						presenterImpl.userInteractor.refreshUser();
						RecommendationsView recommendationsView2 = (RecommendationsView) presenterImpl.view;
						if (recommendationsView2 != null) {
							recommendationsView2.onUnauthorized();
							return;
						}
						return;
					}
					RecommendationsView recommendationsView3 = (RecommendationsView) presenterImpl.view;
					if (recommendationsView3 != null) {
						recommendationsView3.showSnackBar(errorAPIResponse.getMessage());
					}
				}
			}
		};
		// Success is routed through a CallbackDispatcher bound to this presenter, and failures go
		// to the anonymous callback above.
		this.userInteractor.fetchUser(new CallbackDispatcher(16, this), apiCallback);
	}
}
