/*
 * Loads the support screen's contact details. loadSupportInfo shows loading on the view and then
 * makes one request through the injected UserView's fetchUserAddressList. The success lambda
 * re-reads the view, hides loading and passes the phone and link taken from the response to
 * showContactInfo.
 */
package app.support2;

import android.content.Context;

import app.base.BasePresenter;
import app.base.PresenterErrorHandler;
import app.view.UserView;
import com.fenlerel.solarmangerenduser.data.model.api.response.SupportInfoResponse;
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
        super(context, preferenceHelper);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(userInteractor, "userInteractor");
        this.userInteractor = userInteractor;
    }

    /**
     * Precondition: a view is attached. The first line uses the cast view directly, with no null
     * check, before the request starts.
     */
    @Override
    public final void loadSupportInfo() {
        ((SupportView) view).showLoading();
        PresenterErrorHandler errorHandler = new PresenterErrorHandler(this);
        // The support phone and link go to the view; failures go to PresenterErrorHandler.
        userInteractor.fetchUserAddressList(response -> {
            // The view is null once the screen is left before the answer arrives.
            SupportView supportView = (SupportView) view;
            // hideLoading runs only inside this check, so a detached screen also skips it.
            if (supportView != null) {
                supportView.hideLoading();
                // The response is cast to SupportInfoResponse, so any other result type throws
                // ClassCastException inside the callback.
                supportView.showContactInfo(((SupportInfoResponse) response).getPhone(), ((SupportInfoResponse) response).getLink());
            }
        }, errorHandler);
    }

}
