/*
 * Presenter for a BaseView that Hilt builds through its injected constructor from the application
 * context, the preferences helper and the user interactor. All three go to BasePresenter, and the
 * interactor is also kept in this class's own field for use by this presenter.
 */
package personalization;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.base.BasePresenter;
import app.base.BaseView;
import app.prefs.AppPreferences;
import app.view.UserView;


import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;

public final class UserPreferenceViewModel extends BasePresenter<BaseView> {

    public final UserView userInteractor;

    @Inject
    public UserPreferenceViewModel(@ApplicationContext Context appContext,
                                   AppPreferences preferenceHelper,
                                   UserView userInteractor) {
        super(appContext, preferenceHelper, userInteractor);
        // The super call has to come first, so these null checks run only after BasePresenter has
        // already received the arguments.
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(userInteractor, "mUserInteractor");

        this.userInteractor = userInteractor;
    }
}
