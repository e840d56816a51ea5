/*
 * API callback for screens with pull-to-refresh. Each error hides loading and stops the refresh
 * spinner, but only while the presenter still has a view. It also shows a suitable message.
 */
package app.base;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorAPIResponse;
import com.fenlerel.solarmangerenduser.helion.R;

import app.api.ApiCallback;

public final class RefreshErrorHandler implements ApiCallback {
    public final SwipeRefreshLayout refreshLayout;
    public final BasePresenter presenter;

    public RefreshErrorHandler(BasePresenter presenter, SwipeRefreshLayout refreshLayout) {
        this.presenter = presenter;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public void onNetworkError() {
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.view.hideLoading();
        presenter.view.showSnackBar(R.string.check_internet_connection);
        // The refresh layout may be null, and then only the loading and message steps run.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onApiError(ErrorAPIResponse error) {
        if (!presenter.isViewAttached()) {
            return;
        }
        // A 403 response shows no snackbar; loading and the spinner are still cleared.
        if (error.getStatusCode() != 403) {
            presenter.view.showSnackBar(error.getMessage());
        }
        presenter.view.hideLoading();
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.view.hideLoading();
        presenter.view.showSnackBar(throwable.getMessage());
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }
}
