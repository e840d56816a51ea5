/*
 * Presenter over BaseView built by Hilt constructor injection. It passes the application context,
 * preferences and user view straight to BasePresenter and adds nothing else.
 */
package app.ui.activedays;

import android.content.Context;

import app.base.BasePresenter;
import app.prefs.AppPreferences;
import app.view.UserView;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;

public final class UserAwareViewModel extends BasePresenter<app.base.BaseView> {

    @Inject
    public UserAwareViewModel(@ApplicationContext final Context appContext,
            AppPreferences preferenceHelper, UserView userInteractor) {
        super(appContext, preferenceHelper, userInteractor);
    }
}
