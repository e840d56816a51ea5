/*
 * Presenter for the get-access screen. Preferences, a user interactor and a subscription use case
 * arrive by constructor injection, and the first two are passed to the base presenter together
 * with the application context. Loading the user asks the interactor for user permissions, using a
 * request object that holds this presenter and an error handler bound to it.
 */
package app.ui.getaccess;

import android.content.Context;

import dagger.hilt.android.qualifiers.ApplicationContext;

import app.base.BasePresenter;
import app.base.PresenterErrorHandler;
import app.prefs.AppPreferences;
import app.subscription.SubscriptionStatus;
import app.users.UserInviteRequest;
import app.view.UserView;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class GetAccessPresenter extends BasePresenter<GetAccessView> implements GetAccessContract {

    public final AppPreferences preferenceHelper;
    public final UserView userInteractor;
    public final SubscriptionStatus subscriptionsInfoUseCase;

    @Inject
    public GetAccessPresenter(@ApplicationContext Context appContext, AppPreferences preferenceHelper, UserView userInteractor, SubscriptionStatus subscriptionsInfoUseCase) {
        super(appContext, preferenceHelper, userInteractor);
        // These null checks run after super() because Java requires the super call first, so the
        // base constructor has already received the arguments by the time a null one throws here.
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(userInteractor, "userInteractor");
        Intrinsics.checkNotNullParameter(subscriptionsInfoUseCase, "subscriptionsInfoUseCase");
        this.preferenceHelper = preferenceHelper;
        this.userInteractor = userInteractor;
        this.subscriptionsInfoUseCase = subscriptionsInfoUseCase;
    }

    @Override
    public final void loadUser() {
        UserView interactor = this.userInteractor;
        UserInviteRequest invite = new UserInviteRequest(5, this);
        PresenterErrorHandler errorHandler = new PresenterErrorHandler(this);

        // Success and failure are both reported asynchronously through objects that hold this
        // presenter; nothing is returned here.
        interactor.fetchUserPermissions(invite, errorHandler);
    }
}
