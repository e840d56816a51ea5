/*
 * Turns failed registration requests into user feedback. Each failure path hides the loading
 * indicator and shows a snackbar: a fixed connectivity message for network errors, and the server
 * or exception message otherwise. It works through the presenter's view, so it does nothing once
 * that view is detached.
 */
package app.registration;

import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorAPIResponse;
import com.fenlerel.solarmangerenduser.helion.R;

import app.api.ApiCallback;

public final class RegistrationCallback implements ApiCallback {
    public final RegistrationPresenter presenter;

    public RegistrationCallback(RegistrationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNetworkError() {
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.view.hideLoading();
        presenter.view.showSnackBar(R.string.check_internet_connection);
    }

    @Override
    public void onApiError(ErrorAPIResponse response) {
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.view.hideLoading();
        presenter.view.showSnackBar(response.getMessage());
    }

    @Override
    public void onError(Throwable error) {
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.view.hideLoading();
        presenter.view.showSnackBar(error.getMessage());
    }
}
