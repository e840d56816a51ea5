/*
 * Sends feedback for the feedback screen. sendFeedback shows loading on the attached view, then
 * hands the subject and images to the injected UserView through inviteUsers. It passes a
 * UserInviteRequest for success and a PresenterErrorHandler for failures, both built around this
 * presenter.
 */
package app.support2;

import android.content.Context;

import app.base.BasePresenter;
import app.base.PresenterErrorHandler;
import app.view.UserView;
import app.users.UserInviteRequest;
import app.prefs.AppPreferences;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackPresenter extends BasePresenter<FeedbackView> implements FeedbackActions {

    public final UserView userInteractor;

    @Inject
    public FeedbackPresenter(@ApplicationContext Context appContext,
                             AppPreferences preferenceHelper,
                             UserView mUserInteractor) {
        super(appContext, preferenceHelper);
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(mUserInteractor, "mUserInteractor");
        this.userInteractor = mUserInteractor;
    }

    @Override
    public final void sendFeedback(String subject,
                                   ArrayList images) {
        // view is null when no screen is attached. In that case the loading step is skipped, but
        // the request is still sent.
        FeedbackView mView =  view;
        if (mView != null) {
            mView.showLoading();
        }
        // Built with this presenter so that the result can be routed back through it. The leading
        // argument is passed unchanged.
        UserInviteRequest callback = new UserInviteRequest(3, this);
        PresenterErrorHandler mPresenterError = new PresenterErrorHandler(this);
        userInteractor.inviteUsers(mPresenterError, callback, subject, images);
    }

}
