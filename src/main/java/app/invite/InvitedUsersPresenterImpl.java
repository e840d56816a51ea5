/*
 * Presenter for the invited-users screen, built by Hilt with the application context, preferences
 * and a user interactor. Both operations first show the view's loading state, then call the
 * interactor with the current user's id, and send failures to PresenterErrorHandler. loadViewers
 * passes a TaskCallback bound to this presenter. cancelInvite passes the viewer id, and on success
 * starts loadViewers, so a cancel always ends with a fresh list.
 */
package app.invite;

import android.content.Context;

import app.base.BasePresenter;
import app.base.PresenterErrorHandler;
import app.callbacks3.TaskCallback;
import app.prefs.AppPreferences;
import app.view.UserView;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class InvitedUsersPresenterImpl extends BasePresenter<InvitedUsersView> implements InvitedUsersPresenter {
    /**
     * Every request goes through this interactor, and each one reads the user id from its getUser.
     */
    public final UserView userInteractor;

    @Inject
    public InvitedUsersPresenterImpl(@ApplicationContext Context appContext, AppPreferences preferenceHelper, UserView userInteractor) {
        super(appContext, preferenceHelper);
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(userInteractor, "userInteractor");
        this.userInteractor = userInteractor;
    }

    @Override // app.invite.InvitedUsersPresenter
    public final void loadViewers() {
        // The view is null while nothing is attached; the loading indicator is then skipped, but
        // the request still runs.
        InvitedUsersView invitedUsersView = (InvitedUsersView) this.view;
        if (invitedUsersView != null) {
            invitedUsersView.showLoading();
        }
        UserView userInteractor = this.userInteractor;
        userInteractor.setNotificationEnabled(userInteractor.getUser().id(), false, new TaskCallback(8, this), new PresenterErrorHandler(this));
    }

    @Override // app.invite.InvitedUsersPresenter
    public final void cancelInvite(String viewerId) {
        InvitedUsersView invitedUsersView = (InvitedUsersView) this.view;
        if (invitedUsersView != null) {
            invitedUsersView.showLoading();
        }
        UserView userInteractor = this.userInteractor;
        String userId = userInteractor.getUser().id();
        // The result is ignored; success only chains into loadViewers, which shows loading again
        // and refetches.
        userInteractor.resetPassword(userId, viewerId, result -> loadViewers(), new PresenterErrorHandler(this));
    }
}
