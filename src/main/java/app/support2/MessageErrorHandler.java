/*
 * Turns failures of the message send request into feedback on the screen for a MessagePresenter.
 * Each of the three callbacks first hides loading on the presenter's current view. It then shows
 * one of three things: a fixed no-connection string, the API's error text, or, for thrown errors,
 * either the screen's specific error or the throwable's message. The view is re-read before each
 * use and skipped when null.
 */
package app.support2;

import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorAPIResponse;
import com.fenlerel.solarmangerenduser.helion.R;

import app.api.ApiCallback;
import app.base.BasePresenter;
import app.base.BaseView;

import kotlin.jvm.internal.Intrinsics;

public final class MessageErrorHandler implements ApiCallback {

    public final MessagePresenter presenter;

    public MessageErrorHandler(MessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onNetworkError() {
        BasePresenter presenter = this.presenter;
        BaseView mView = (BaseView) presenter.view;
        if (mView != null) {
            mView.hideLoading();
        }
        // Both steps read view separately and skip it when null, so a presenter with no screen
        // attached makes this a no-op.
        BaseView mView1 = (BaseView) presenter.view;
        if (mView1 != null) {
            mView1.showSnackBar(R.string.check_internet_connection);
        }
    }

    /**
     * Expects a non-null response, whose message text is shown unchanged in the snackbar.
     */
    @Override
    public final void onApiError(ErrorAPIResponse apiErrorResponse) {
        BasePresenter mPresenter = this.presenter;
        BaseView mView = (BaseView) mPresenter.view;
        if (mView != null) {
            mView.hideLoading();
        }
        BaseView mView1 = (BaseView) mPresenter.view;
        if (mView1 != null) {
            mView1.showSnackBar(apiErrorResponse.getMessage());
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        // The throwable must be non-null, since its type and message decide what is shown.
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        BasePresenter presenter = this.presenter;
        BaseView mView = (BaseView) presenter.view;
        if (mView != null) {
            mView.hideLoading();
        }
        MessageView mView1;
        // Images over the size limit (the repository fails the request with
        // IllegalArgumentException before sending) get the screen's own error. Any other
        // throwable shows its message in a snackbar, and that message may be null.
        if (throwable instanceof IllegalArgumentException) {
            // The cast holds because MessagePresenter's view type is MessageView.
            mView1 = (MessageView) presenter.view;
            if (mView1 != null) {
                mView1.showSpecificError();
            }
        } else {
            BaseView mView2 = (BaseView) presenter.view;
            if (mView2 != null) {
                mView2.showSnackBar(throwable.getMessage());
            }
        }
    }
}
