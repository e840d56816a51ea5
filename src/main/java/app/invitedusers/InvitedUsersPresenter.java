/*
 * Presenter with no behaviour beyond BasePresenter; Hilt builds it with the application context
 * and app preferences, passed straight to the base constructor.
 */
package app.invitedusers;

import android.content.Context;

import dagger.hilt.android.qualifiers.ApplicationContext;

import app.base.BasePresenter;
import app.base.BaseView;
import app.prefs.AppPreferences;

import javax.inject.Inject;

public final class InvitedUsersPresenter extends BasePresenter<BaseView> {

    @Inject
    public InvitedUsersPresenter(@ApplicationContext Context appContext, AppPreferences preferenceHelper) {
        super(appContext, preferenceHelper);
    }
}
