/*
 * ApiCallback that turns failures of the versions requests into view updates. Every path hides the
 * loading indicator and resets the update button. API errors and thrown errors also show a
 * snackbar, using "Unknown error" when the message is null. Network errors show no message. The
 * view is read from the presenter at call time, so nothing happens once the view is detached and
 * null.
 */
package app.versions;

import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorAPIResponse;

import kotlin.jvm.internal.Intrinsics;

import app.api.ApiCallback;

/**
 * {@link ApiCallback} to listen errors from versions api call
 */
public final class VersionsErrorHandler implements ApiCallback {


    public final VersionsPresenterImpl presenter;

    public VersionsErrorHandler(VersionsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNetworkError() {
        final VersionsView view = presenter.view;

        if (view != null) {
            view.hideLoading();
            view.resetUpdateButton();
        }
    }

    @Override
    public void onApiError(ErrorAPIResponse response) {
        // The message is read before the view check, so the response itself must be non-null even
        // when no view is attached.
        String errorMessage = response.getMessage();
        final VersionsView view = presenter.view;

        if (view != null) {
            view.hideLoading();
            if (errorMessage == null) {
                errorMessage = "Unknown error";
            }
            view.showSnackBar(errorMessage);
            view.resetUpdateButton();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        String errorMessage = throwable.getMessage();
        final VersionsView view = presenter.view;

        if (view != null) {
            view.hideLoading();
            if (errorMessage == null) {
                errorMessage = "Unknown error";
            }
            view.showSnackBar(errorMessage);
            view.resetUpdateButton();
        }
    }
}
