package personalization;

import android.content.Context;

import app.base.BasePresenter;
import app.prefs.AppPreferences;
import app.view.UserView;

import support.HtmlBuilder;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;

/**
 * Built by Hilt with the application context, so it holds no reference to an activity and can
 * outlive one.
 */
public final class UserPreferenceViewModel extends BasePresenter<Object> {

    public final UserView userInteractor;

    @Inject
    public UserPreferenceViewModel(@ApplicationContext Context appContext,
                                   AppPreferences preferenceHelper,
                                   UserView userInteractor) {
        super(appContext, preferenceHelper, userInteractor);
        HtmlBuilder.checkNotNullParameters(appContext, "appContext", preferenceHelper, "preferenceHelper", userInteractor, "mUserInteractor");

        this.userInteractor = userInteractor;
    }
}
