/*
 * Sends failures of the documents presenter's requests to its view. Each of the three callbacks
 * hides the loading indicator. onError then shows the throwable's message and onNetworkError shows
 * the connection-check string in a snackbar, while onApiError shows nothing more. The view is read
 * from the presenter before each use and skipped when null, since it may have detached.
 */
package documents;

import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorAPIResponse;
import com.fenlerel.solarmangerenduser.helion.R;

import app.api.ApiCallback;

public final class DownloadErrorCallback implements ApiCallback {
    public final DocumentationPresenterImpl presenter;

    public DownloadErrorCallback(DocumentationPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable throwable) {
        DocumentationView view = this.presenter.view;
        if (view != null) {
            view.hideLoading();
        }

        view = this.presenter.view;
        if (view != null) {
            view.showSnackBar(throwable.getMessage());
        }

    }

    @Override
    public void onNetworkError() {
        DocumentationView view = this.presenter.view;
        if (view != null) {
            view.hideLoading();
        }

        view = this.presenter.view;
        if (view != null) {
            view.showSnackBar(R.string.check_internet_connection, new Object[0]);
        }

    }

    @Override
    public void onApiError(ErrorAPIResponse errorApiResponse) {
        DocumentationView view = this.presenter.view;
        if (view != null) {
            view.hideLoading();
        }

    }
}
