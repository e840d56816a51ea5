/*
 * Reports the outcome of the cloud status request to the presenter's view. Each failure path first
 * hides the loading indicator; network failures and thrown errors then also show a snackbar. The
 * view is read from the presenter at each step and skipped when null, so results that arrive after
 * the view is gone are dropped.
 */
package app.cloudstatus;

import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorAPIResponse;
import com.fenlerel.solarmangerenduser.helion.R;

import app.api.ApiCallback;

import kotlin.jvm.internal.Intrinsics;

public final class CloudStatusCallback implements ApiCallback {

    public final CloudStatusPresenterImpl presenter;

    public CloudStatusCallback(CloudStatusPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNetworkError() {
        final CloudStatusView view = presenter.view;
        if (view != null) {
            view.hideLoading();
        }

        // The view is read again instead of reusing the earlier local, so this step checks the
        // presenter's view as it is now.
        final CloudStatusView currentView = presenter.view;
        if (currentView != null) {
            currentView.showSnackBar(R.string.check_internet_connection);
        }
    }

    @Override
    public void onApiError(ErrorAPIResponse error) {
        // Unlike the other two paths, an API error shows no snackbar, and the error body is not
        // read.
        final CloudStatusView view = presenter.view;
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        final CloudStatusView view = presenter.view;
        if (view != null) {
            view.hideLoading();
        }

        final CloudStatusView currentView = presenter.view;
        if (currentView != null) {
            currentView.showSnackBar(throwable.getMessage());
        }
    }
}
