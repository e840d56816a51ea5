/*
 * Handles failed power-flow API calls for PowerFlowPresenterImpl. API errors, other throwables and
 * network failures each run the same three steps on the presenter's current view: hide the loading
 * indicator, show a snackbar message, then refresh the flow diagram state. Only the message
 * differs.
 */
package app.powerflow;

import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorAPIResponse;
import com.fenlerel.solarmangerenduser.helion.R;

import app.api.ApiCallback;
import app.base.BaseView;
import app.diagram.PowerFlowDiagramView;

public class PowerFlowErrorHandler implements ApiCallback {

    public final PowerFlowPresenterImpl presenter;

    public PowerFlowErrorHandler(PowerFlowPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onApiError(ErrorAPIResponse errorAPIResponse) {
        // The view is re-read and null-checked before each step, so after the presenter loses its
        // view every step does nothing instead of throwing.
        BaseView loadingView = presenter.view;
        if (loadingView != null) {
            loadingView.hideLoading();
        }
        BaseView messageView = presenter.view;
        if (messageView != null) {
            // The text comes from the server's error response. onError uses the throwable's
            // message, and onNetworkError uses a fixed string resource.
            messageView.showSnackBar(errorAPIResponse.getMessage());
        }
        PowerFlowDiagramView flowView = presenter.view;
        if (flowView != null) {
            flowView.updateFlowState();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        BaseView loadingView = presenter.view;
        if (loadingView != null) {
            loadingView.hideLoading();
        }
        BaseView messageView = presenter.view;
        if (messageView != null) {
            messageView.showSnackBar(throwable.getMessage());
        }
        PowerFlowDiagramView flowView = presenter.view;
        if (flowView != null) {
            flowView.updateFlowState();
        }
    }

    @Override
    public void onNetworkError() {
        BaseView loadingView = presenter.view;
        if (loadingView != null) {
            loadingView.hideLoading();
        }
        BaseView messageView = presenter.view;
        if (messageView != null) {
            messageView.showSnackBar(R.string.check_internet_connection, new Object[0]);
        }
        PowerFlowDiagramView flowView = presenter.view;
        if (flowView != null) {
            flowView.updateFlowState();
        }
    }
}
