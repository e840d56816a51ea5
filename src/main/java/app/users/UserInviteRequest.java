/*
 * Each instance is built with a kind and a target object. onSuccess switches on kind and casts
 * target to that screen's presenter. It reads the presenter's view and touches the view only when
 * it is non-null, so a result that arrives after the view has gone is dropped. onRefresh does not
 * look at kind and always casts target to SubUserDashboardFragment. An instance used as a refresh
 * listener must therefore carry a fragment, and its onSuccess would fall to the default branch.
 */
package app.users;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenlerel.solarmangerenduser.data.model.api.response.MaintenanceResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.PredefinedUserRegistrationDataResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.payment.PaymentUrlResponse;

import app.api.DeviceCallback;
import app.cloudstatus.CloudStatusPresenterImpl;
import app.cloudstatus.CloudStatusView;
import app.network.RequestBodyFactory;
import app.splash.SplashMvpView;
import app.splash.SplashPresenter;
import app.subuser.SubUserBaseView;
import app.subuser.SubUserDashboardFragment;
import app.support2.FeedbackPresenter;
import app.support2.FeedbackView;
import app.ui.getaccess.GetAccessPresenter;
import app.ui.getaccess.GetAccessView;

/**
 * One callback object for several screens; kind picks the branch and the type target is cast to.
 * kind 2: the cloud status message; kind 3: the feedback was sent; kind 4: pull-to-refresh of the
 * sub-user dashboard; kind 6: the invited user a verify link names, for the registration screen;
 * any other kind: the payment page for getting access.
 */
public final class UserInviteRequest implements DeviceCallback, SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object target;

    public UserInviteRequest(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object obj) {
        // A kind with no case of its own, 4 included, reaches the default branch and casts target
        // to GetAccessPresenter. The kind and the target type must match, or the cast throws
        // ClassCastException.
        switch (kind) {
            case 2: {
                CloudStatusPresenterImpl presenter = (CloudStatusPresenterImpl) target;
                MaintenanceResponse response = (MaintenanceResponse) obj;
                CloudStatusView view = presenter.view;
                if (view != null) {
                    view.hideLoading();
                    view.setStatusInformation(response.message);
                }
                return;
            }
            case 3: {
                FeedbackPresenter presenter = (FeedbackPresenter) target;
                FeedbackView view = presenter.view;
                if (view != null) {
                    view.hideLoading();
                    view.showSent();
                }
                return;
            }
            case 6: {
                SplashPresenter presenter = (SplashPresenter) target;
                SplashMvpView view = presenter.view;
                if (view != null) {
                    // Unlike the other branches, this one does not call hideLoading. The response
                    // is converted to the local model before the view sees it.
                    view.showPredefinedUser(PredefinedUserRegistrationDataResponse.convertToLocalModel((PredefinedUserRegistrationDataResponse) obj));
                }
                return;
            }
            default: {
                GetAccessPresenter presenter = (GetAccessPresenter) target;
                PaymentUrlResponse response = (PaymentUrlResponse) obj;
                GetAccessView view = presenter.view;
                if (view != null) {
                    view.hideLoading();
                    // The session token is read from preferences when the response arrives, not
                    // when the request was sent. The web URL and that token are combined by
                    // RequestBodyFactory.buildWebViewUrl.
                    view.openPaymentScreen(RequestBodyFactory.buildWebViewUrl(response.getWebUrl(), presenter.preferenceHelper.getSessionToken()));
                }
                return;
            }
        }
    }

    @Override
    public final void onRefresh() {
        // The presenter belongs to the fragment and may still be null. In that case the
        // pull-to-refresh does nothing.
        SubUserBaseView presenter = ((SubUserDashboardFragment) target).presenter;
        if (presenter != null) {
            presenter.showProgress();
        }
    }
}
