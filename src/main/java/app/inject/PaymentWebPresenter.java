/*
 * Presenter for the main activity view. isOnline reports the premium state from
 * SubscriptionStatus. setOnline, when a view is attached, shows loading and asks UserView to fetch
 * the user, passing a WidgetClickListener built from the app language and the flag, plus an
 * ApiCallback for failures. Every failure path hides loading first and then chooses between a
 * dialog, a user refresh or nothing. refresh only asks UserView to refresh the user.
 */
package app.inject;

import android.content.Context;

import app.api.ApiCallback;
import app.base.BasePresenter;
import app.callbacks.WidgetClickListener;
import app.prefs.AppPreferences;
import app.subscription.SubscriptionStatus;
import app.view.UserView;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorAPIResponse;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.net.HttpURLConnection;

import javax.inject.Inject;

import status.ServiceStatus;

public final class PaymentWebPresenter extends BasePresenter<MainActivityView>
        implements MainDashboardView {

    public final UserView sessionManager;
    public final AppPreferences userRepository;
    public final SubscriptionStatus settings;


    @Inject
    public PaymentWebPresenter(@ApplicationContext Context context, AppPreferences userRepository, UserView sessionManagerView, SubscriptionStatus settings) {
        super(context, userRepository);
        this.sessionManager = sessionManagerView;
        this.userRepository = userRepository;
        this.settings = settings;
    }

    @Override
    public final boolean isOnline() {
        // The value comes from the subscription's premium state, not from a connectivity check.
        return settings.isPremiumUser();
    }

    @Override
    public final void setOnline(Boolean isOnline) {
        // Without an attached view, the call does nothing and no request is made.
        if (isViewAttached()) {
            view.showLoading();
            final AppLang appLang = getAppLang();

            // The success path goes to this listener, which carries the language and the requested
            // flag; the callback below handles only failures.
            WidgetClickListener listener = new WidgetClickListener(this, appLang, isOnline, 1);
            ApiCallback callback = new ApiCallback() {
                @Override
                public void onNetworkError() {
                    // Each callback checks again, because the view can detach while the request is
                    // running.
                    if (!isViewAttached()) {
                        return;
                    }
                    view.hideLoading();
                    // The dialog's result callback gets this presenter and the same flag, so the
                    // answer can be tied back to this request.
                    view.showRatingDialog(ServiceStatus.NO_CONNECTION, new OnDialogResultCallback(PaymentWebPresenter.this, isOnline));
                }

                @Override
                public void onApiError(ErrorAPIResponse apiResponse) {
                    if (!isViewAttached()) {
                        return;
                    }
                    view.hideLoading();
                    // Errors are not reported to viewers
                    if (userRepository.getUserRole() == null || userRepository.getUserRole().getAppUserRole() == null || !userRepository.getUserRole().getAppUserRole().equals("viewer")) {
                        int statusCode = apiResponse.getStatusCode();

                        // 401 and 403 refresh the user and then call onAddDevice on the view.
                        if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED || statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                            sessionManager.refreshUser();
                            view.onAddDevice();
                        } else if (statusCode == HttpURLConnection.HTTP_NOT_FOUND ||
                                (statusCode >= 500 && statusCode <= 599)) {
                            // 404 and server errors are shown as maintenance
                            view.showRatingDialog(ServiceStatus.SERVER_MAINTENANCE, null);
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    // Any thrown error is shown as maintenance, not as a connection problem.
                    if (!isViewAttached()) {
                        return;
                    }
                    view.hideLoading();
                    view.showRatingDialog(ServiceStatus.SERVER_MAINTENANCE, null);
                }
            };
            sessionManager.fetchUser(listener, callback);
        }
    }

    @Override
    public final void refresh() {
        // Asks UserView to refresh the user without showing loading or checking whether a view is
        // attached.
        sessionManager.refreshUser();
    }


}
