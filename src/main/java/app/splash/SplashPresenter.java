/*
 * Presenter for the splash screen. It forwards registration, code verification, login checks and
 * logout to the injected UserView interactor, and records in AppPreferences whether the app was
 * opened through a share intent. The createUser and fetchAccountInfo calls each get a success
 * handler and a ToastErrorCallback, both bound to this presenter.
 */
package app.splash;

import android.content.Context;
import android.content.Intent;

import app.base.BasePresenter;

import app.callbacks.CallbackDispatcher;

import dagger.hilt.android.qualifiers.ApplicationContext;

import app.users.UserInviteRequest;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import app.prefs.AppPreferences;

import app.view.UserView;

public final class SplashPresenter extends BasePresenter<SplashMvpView> implements SplashView {
    public final AppPreferences preferenceHelper;
    public final UserView userInteractor;

    @Inject
    public SplashPresenter(@ApplicationContext Context context, AppPreferences appPreferences,
                           UserView userView) {
        super(context, appPreferences);
        this.preferenceHelper = appPreferences;
        this.userInteractor = userView;
    }

    @Override
    public final void register(String myInvite, String details) {
        userInteractor.createUser(myInvite, details, new UserInviteRequest(6, this), new ToastErrorCallback(this));
    }

    @Override
    public final void clearState() {
    }

    @Override
    public final void logout() {
        userInteractor.refreshUser();
    }

    @Override
    public final void handleShareIntent(Intent intent) {
        boolean areEqual = Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.intent.action.SEND");
        AppPreferences appPreferences = this.preferenceHelper;
        boolean openedFromInstaller = false;
        // Intrinsics.areEqual compares without failing on null, so a null intent or action is not
        // treated as a send. A send with a text extra stores true. A send without text returns
        // early and leaves the stored flag unchanged. Any other intent stores false.
        if (areEqual) {
            if (intent.getStringExtra("android.intent.extra.TEXT") == null) {
                return;
            }
            openedFromInstaller = true;
        }
        appPreferences.setOpenedFromInstaller(openedFromInstaller);
    }

    @Override
    public final void verifyCode(String code) {
        userInteractor.fetchAccountInfo(code, new CallbackDispatcher(20, this), new ToastErrorCallback(this));
    }

    @Override
    public final boolean isLoggedIn() {
        return userInteractor.isLoggedIn();
    }
}
