/*
 * API callback that reports errors to whatever view the presenter has attached. It does nothing
 * once the view is gone, and otherwise stops the loading state.
 */
package app.base;

import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorAPIResponse;

import app.api.ApiCallback;

public final class PresenterErrorHandler implements ApiCallback {
    public final BasePresenter presenter;

    public PresenterErrorHandler(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNetworkError() {
        if (!presenter.isViewAttached()) {
            return;
        }
        // Network errors only hide loading and show no message; the other two cases also show the
        // error text.
        presenter.view.hideLoading();
    }

    @Override
    public void onApiError(ErrorAPIResponse error) {
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.view.hideLoading();
        presenter.view.showSnackBar(error.getMessage());
    }

    @Override
    public void onError(Throwable throwable) {
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.view.hideLoading();
        presenter.view.showSnackBar(throwable.getMessage());
    }
}
