/*
 * Turns failures of a devices API call into updates of the presenter's view. Each handler first
 * hides the loading indicator, then shows a message: a connection hint for network errors,
 * otherwise the response or exception message. A 403 response instead refreshes the user through
 * the presenter's userInteractor and sends the view to login. The view is read from the presenter
 * at each step and skipped when null, so a detached view gets no calls.
 */
package app.devices;

import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorAPIResponse;
import com.fenlerel.solarmangerenduser.helion.R;

import app.api.ApiCallback;

import kotlin.jvm.internal.Intrinsics;

public final class DevicesPresenterCallback implements ApiCallback {
    public final DevicesPresenterImpl presenter;

    public DevicesPresenterCallback(DevicesPresenterImpl devicesPresenterImpl) {
        this.presenter = devicesPresenterImpl;
    }

    @Override 
    public void onNetworkError() {
        DevicesView devicesView = (DevicesView) this.presenter.view;
        if (devicesView != null) {
            devicesView.hideLoading();
        }
        DevicesView devicesView2 = (DevicesView) this.presenter.view;
        if (devicesView2 != null) {
            devicesView2.showSnackBar(R.string.check_internet_connection, new Object[0]);
        }
    }

    @Override 
    public void onApiError(ErrorAPIResponse errorAPIResponse) {
        DevicesPresenterImpl devicesPresenterImpl = this.presenter;
        DevicesView devicesView = (DevicesView) devicesPresenterImpl.view;
        if (devicesView != null) {
            devicesView.hideLoading();
        }
        // Only status 403 leads to login; any other API status just shows the response message.
        if (errorAPIResponse.getStatusCode() == 403) {
            devicesPresenterImpl.userInteractor.refreshUser();
            DevicesView devicesView3 = (DevicesView) devicesPresenterImpl.view;
            if (devicesView3 != null) {
                devicesView3.navigateToLogin();
            }
        } else {
            DevicesView devicesView2 = (DevicesView) devicesPresenterImpl.view;
            if (devicesView2 != null) {
                devicesView2.showSnackBar(errorAPIResponse.getMessage());
            }
        }
    }

    @Override 
    public void onError(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "throwable");
        DevicesView devicesView = (DevicesView) this.presenter.view;
        if (devicesView != null) {
            devicesView.hideLoading();
        }
        DevicesView devicesView2 = (DevicesView) this.presenter.view;
        if (devicesView2 != null) {
            devicesView2.showSnackBar(th.getMessage());
        }
    }
}
