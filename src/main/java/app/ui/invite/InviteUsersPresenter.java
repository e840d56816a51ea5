/*
 * Checks an invite's email address and, if it is valid, sends it through the user interactor with
 * the current user's id and the invitee's names. The loading indicator goes up before the check
 * and comes down on every outcome, and failures appear as a snackbar. The attached view may be
 * null, so each step reads it fresh and skips the call when it is gone.
 */
package app.ui.invite;

import android.content.Context;


import app.base.BasePresenter;
import app.callbacks.CallbackDispatcher;
import app.prefs.AppPreferences;
import app.view.UserView;

import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorAPIResponse;
import com.fenlerel.solarmangerenduser.helion.R;

import dagger.hilt.android.qualifiers.ApplicationContext;

import helpers.EmailValidator;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class InviteUsersPresenter extends BasePresenter<InviteEmailView> implements InviteUsersView {
    public final UserView userInteractor;

    @Inject
    public InviteUsersPresenter(@ApplicationContext Context context, AppPreferences appPreferences, UserView userView) {
        super(context, appPreferences);
        Intrinsics.checkNotNullParameter(context, "appContext");
        Intrinsics.checkNotNullParameter(appPreferences, "preferenceHelper");
        Intrinsics.checkNotNullParameter(userView, "userInteractor");
        this.userInteractor = userView;
    }

    /**
     * Loading is shown first, so each of the four exits below hides it: invalid email, local
     * error, API error and success.
     */
    @Override
    public final void sendInvite(String email, String firstName, String lastName) {
        InviteEmailView inviteEmailView = (InviteEmailView) this.view;
        if (inviteEmailView != null) {
            inviteEmailView.showLoading();
        }
        if (EmailValidator.isValid(email)) {
            // The sender is identified by the id of the user the interactor currently holds.
            this.userInteractor.registerDevice(this.userInteractor.getUser().id(), email, firstName, lastName, new CallbackDispatcher(13, this), new PushRegistration.DeviceTokenHolder() {
                @Override
                public final void onError(Throwable throwable) {
                    Intrinsics.checkNotNullParameter(throwable, "throwable");
                    // Local failures show the throwable's own message.
                    InviteEmailView loadingView = (InviteEmailView) InviteUsersPresenter.this.view;
                    if (loadingView != null) {
                        loadingView.hideLoading();
                    }
                    InviteEmailView messageView = (InviteEmailView) InviteUsersPresenter.this.view;
                    if (messageView != null) {
                        messageView.showSnackBar(throwable.getMessage());
                    }
                }

                // Server-side errors show the message carried in the API response.
                @Override
                public final void onApiError(ErrorAPIResponse errorAPIResponse) {
                    InviteEmailView loadingView = (InviteEmailView) InviteUsersPresenter.this.view;
                    if (loadingView != null) {
                        loadingView.hideLoading();
                    }
                    InviteEmailView messageView = (InviteEmailView) InviteUsersPresenter.this.view;
                    if (messageView != null) {
                        messageView.showSnackBar(errorAPIResponse.getMessage());
                    }
                }

                // On success only the loading indicator is cleared here.
                @Override
                public final void onSuccess() {
                    InviteEmailView loadingView = (InviteEmailView) InviteUsersPresenter.this.view;
                    if (loadingView != null) {
                        loadingView.hideLoading();
                    }
                    InviteEmailView resultView = (InviteEmailView) InviteUsersPresenter.this.view;
                }
            });
            return;
        }
        // An invalid address never reaches the interactor; the user sees the wrong-email message
        // instead.
        InviteEmailView messageView = (InviteEmailView) this.view;
        if (messageView != null) {
            messageView.showSnackBar(R.string.email_wrong, new Object[0]);
        }
        InviteEmailView loadingView = (InviteEmailView) this.view;
        if (loadingView != null) {
            loadingView.hideLoading();
        }
    }
}
