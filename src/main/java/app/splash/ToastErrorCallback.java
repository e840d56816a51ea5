/*
 * Handles failures of the splash presenter's API calls by showing a short toast and then resetting
 * the splash view. None of the three callbacks does anything unless the presenter reports an
 * attached view. The context and view are read from the presenter at call time, not captured when
 * the callback is built.
 */
package app.splash;

import android.content.Context;
import android.widget.Toast;

import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorAPIResponse;
import com.fenlerel.solarmangerenduser.helion.R;

import app.api.ApiCallback;

import app.base.BasePresenter;

public final class ToastErrorCallback implements ApiCallback {
    public final SplashPresenter presenter;

    public ToastErrorCallback(SplashPresenter splashPresenter) {
        this.presenter = splashPresenter;
    }

    @Override
    public final void onNetworkError() {
        BasePresenter basePresenter = this.presenter;
        if (basePresenter.isViewAttached()) {
            Context context = basePresenter.context;
            // A duration of 0 is Toast.LENGTH_SHORT, and the text comes from the
            // check_internet_connection string resource.
            Toast.makeText(context, context.getString(R.string.check_internet_connection), 0).show();
            // The view is still null-checked after isViewAttached, so resetUi is skipped if it is
            // absent.
            SplashMvpView splashMvpView = (SplashMvpView) basePresenter.view;
            if (splashMvpView != null) {
                splashMvpView.resetUi();
            }
        }
    }

    @Override
    public final void onApiError(ErrorAPIResponse errorAPIResponse) {
        BasePresenter basePresenter = this.presenter;
        if (basePresenter.isViewAttached()) {
            String message = errorAPIResponse.getMessage();
            // A missing API message becomes an empty string, so the toast is still shown, with
            // blank text.
            if (message == null) {
                message = "";
            }
            Toast.makeText(basePresenter.context, message, 0).show();
            SplashMvpView splashMvpView = (SplashMvpView) basePresenter.view;
            if (splashMvpView != null) {
                splashMvpView.resetUi();
            }
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        BasePresenter basePresenter = this.presenter;
        if (basePresenter.isViewAttached()) {
            Context context = basePresenter.context;
            String message = "";
            // A null throwable and a throwable with a null message both end as an empty string.
            // Otherwise the assignment inside the condition keeps getMessage's value.
            if (throwable == null || (message = throwable.getMessage()) == null) {
                message = "";
            }
            Toast.makeText(context, message, 0).show();
            SplashMvpView splashMvpView = (SplashMvpView) basePresenter.view;
            if (splashMvpView != null) {
                splashMvpView.resetUi();
            }
        }
    }
}
