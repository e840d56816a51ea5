/*
 * Handles a failed dashboard request by hiding the loading indicator of the presenter's current
 * view. Network and API errors only hide the loader; a general error also shows the throwable's
 * message in a snack bar. The view is read from the presenter again for each call, cast to
 * DashboardSensorsView and may be null, so every view call is guarded.
 */
package app.dashboard;

import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorAPIResponse;

import app.api.ApiCallback;
import kotlin.jvm.internal.Intrinsics;

public final class DashboardErrorCallback implements ApiCallback {
    public final BaseDashboardPresenter presenter;

    public DashboardErrorCallback(BaseDashboardPresenter baseDashboardPresenter) {
        this.presenter = baseDashboardPresenter;
    }

    @Override // app.api.ApiCallback
    public final void onNetworkError() {
        BaseDashboardPresenter presenter = this.presenter;
        DashboardSensorsView dashboardSensorsView = (DashboardSensorsView) presenter.view;
        if (dashboardSensorsView != null) {
            dashboardSensorsView.hideLoading();
        }
        DashboardSensorsView dashboardSensorsView2 = (DashboardSensorsView) presenter.view;
    }

    @Override // app.api.ApiCallback
    public final void onApiError(ErrorAPIResponse response) {
        BaseDashboardPresenter presenter = this.presenter;
        DashboardSensorsView dashboardSensorsView = (DashboardSensorsView) presenter.view;
        if (dashboardSensorsView != null) {
            dashboardSensorsView.hideLoading();
        }
    }

    @Override // app.api.ApiCallback
    public final void onError(Throwable throwable) {
        // A null throwable fails this check before any view is touched.
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        BaseDashboardPresenter presenter = this.presenter;
        DashboardSensorsView dashboardSensorsView = (DashboardSensorsView) presenter.view;
        if (dashboardSensorsView != null) {
            dashboardSensorsView.hideLoading();
        }
        // The view is read again rather than reused. getMessage may be null, and it is passed to
        // showSnackBar unchanged.
        DashboardSensorsView dashboardSensorsView2 = (DashboardSensorsView) presenter.view;
        if (dashboardSensorsView2 != null) {
            dashboardSensorsView2.showSnackBar(throwable.getMessage());
        }
    }
}
