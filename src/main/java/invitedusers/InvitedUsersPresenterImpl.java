/*
 * Carries out the invited-users actions through the UserView interactor. Each method shows loading
 * only while a view is attached, then hands results to callbacks and errors to a
 * PresenterErrorHandler. A completed resendInvitation triggers fetchViewers again.
 */
package invitedusers;

import android.content.Context;

import app.base.BasePresenter;
import app.base.PresenterErrorHandler;
import app.callbacks3.DispatchingCallback;
import app.prefs.AppPreferences;
import app.view.UserView;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;

/**
 * @see InvitedUsersPresenter
 */
public final class InvitedUsersPresenterImpl extends BasePresenter<InvitedUsersView> implements InvitedUsersPresenter {

    public final UserView userInteractor;

    @Inject
    public InvitedUsersPresenterImpl(@ApplicationContext Context appContext, final AppPreferences preferenceHelper,
                                     final UserView userInteractor) {
        super(appContext, preferenceHelper);
        this.userInteractor = userInteractor;
    }

    @Override
    public void fetchViewers() {
        if (view != null) {
            view.showLoading();
        }
        // The current user's id comes from the interactor; results go through a
        // DispatchingCallback holding this presenter.
        userInteractor.setNotificationEnabled(userInteractor.getUser().id(), true,
                new DispatchingCallback(8, this),
                new PresenterErrorHandler(this)
        );

    }

    @Override
    public void inviteViewer(final String email) {
        if (view != null) {
            view.showLoading();
        }
        userInteractor.updateUserPhone(email,
                success -> {
                    // Success hides loading before the confirmation dialog, but only while a view
                    // is still attached.
                    if (view != null) {
                        view.hideLoading();
                        view.showInvitationResent();
                    }
                },
                new PresenterErrorHandler(this)
        );
    }

    @Override
    public void resendInvitation(String viewerId) {
        if (view != null) {
            view.showLoading();
        }
        // The interactor receives both the current user's id and the viewer id.
        userInteractor.resetPassword(
                userInteractor.getUser().id(),
                viewerId,
                success -> {
                    // The invitee is gone: the list is loaded again, as after any change to it.
                    fetchViewers();
                },
                new PresenterErrorHandler(this));

    }


}
