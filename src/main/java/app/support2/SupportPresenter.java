package app.support2;

import android.content.Context;

import app.base.BasePresenter;
import app.base.PresenterErrorHandler;
import app.callbacks2.CallbackDispatcher;
import app.view.UserView;
import app.prefs.AppPreferences;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class SupportPresenter extends BasePresenter<SupportView> implements SupportActions {

    public final UserView userInteractor;

    @Inject
    public SupportPresenter(@ApplicationContext Context context,
                            AppPreferences preferenceHelper,
                            UserView userInteractor) {
        // Java requires super to run first, so these null checks run only after the base presenter
        // has already received the arguments.
        super(context, preferenceHelper);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(userInteractor, "userInteractor");
        this.userInteractor = userInteractor;
    }

    @Override
    public final void loadSupportInfo() {
        ((SupportView) view).showLoading();
        CallbackDispatcher callback = new CallbackDispatcher(7, this);
        PresenterErrorHandler errorHandler = new PresenterErrorHandler(this);
        // Results go to CallbackDispatcher and failures go to PresenterErrorHandler, both bound to
        // this presenter.
        userInteractor.fetchUserAddressList(callback, errorHandler);
    }

}
