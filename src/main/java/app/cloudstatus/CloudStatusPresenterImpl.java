/*
 * Presenter that starts the cloud status request. It builds a request object bound to itself,
 * pairs it with a CloudStatusCallback that reports back to its view, and hands both to the
 * injected user interactor. Hilt supplies the application context, preferences and interactor
 * through the constructor.
 */
package app.cloudstatus;

import android.content.Context;

import dagger.hilt.android.qualifiers.ApplicationContext;

import app.base.BasePresenter;

import app.prefs.AppPreferences;

import app.view.UserView;

import kotlin.jvm.internal.Intrinsics;

import app.users.UserInviteRequest;

import javax.inject.Inject;

public final class CloudStatusPresenterImpl extends BasePresenter<CloudStatusView> implements CloudStatusPresenter {

    public final AppPreferences preferenceHelper;
    public final UserView userInteractor;

    @Inject
    public CloudStatusPresenterImpl(@ApplicationContext Context appContext, AppPreferences preferenceHelper, UserView userInteractor) {
        super(appContext, preferenceHelper);
        // These checks run after super has already received appContext and preferenceHelper.
        Intrinsics.checkNotNullParameter(appContext, "appContext"); Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
                Intrinsics.checkNotNullParameter(userInteractor, "userInteractor");
        this.preferenceHelper = preferenceHelper;
        this.userInteractor = userInteractor;
    }

    @Override
    public void loadCloudStatus() {
        // A new request and callback pair is built on every call, and the presenter keeps neither.
        UserInviteRequest options = new UserInviteRequest(2, this);

        CloudStatusCallback callback = new CloudStatusCallback(this);
        userInteractor.fetchBillingInfo(options, callback);
    }
}
