/*
 * Handles three kinds of successful results, chosen by the type given at construction. Type 0
 * takes a loaded user. If the subscription is cancelled and the user is not a demo account, it
 * marks the web view as opened and fetches the user's permissions, routing the answer to
 * DashboardResultHandler type 2, the payment URL branch. Type 1 tells the view that loading has
 * started and ignores the user it receives. Any other type hands realtime data to the presenter.
 */
package app.dashboard;

import com.fenlerel.solarmangerenduser.data.model.local.User;
import com.fenlerel.solarmangerenduser.data.model.local.realtime.RealtimeData;

import app.api.DeviceCallback;
import app.base.PresenterErrorHandler;
import kotlin.jvm.internal.Intrinsics;

public final class UserDataHandler implements DeviceCallback {
    // Selects which kind of result this handler processes.
    public final int type;
    public final BaseDashboardPresenter presenter;

    public UserDataHandler(BaseDashboardPresenter baseDashboardPresenter, int i) {
        this.type = i;
        this.presenter = baseDashboardPresenter;
    }

    @Override // app.api.DeviceCallback
    public final void onSuccess(Object obj) {
        int i = this.type;
        BaseDashboardPresenter presenter = this.presenter;
        switch (i) {
            case 0:
                User data = (User) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(data, "data");
                if (presenter.subscriptions.isCancelled() && !data.isDemo()) {
                    // The flag is stored before the request is sent, so it stays set even if the
                    // request fails.
                    presenter.preferences.setWebViewOpened(true);
                    presenter.userApi.fetchUserPermissions(new DashboardResultHandler(presenter, 2), new PresenterErrorHandler(presenter));
                }
                break;
            case 1:
                User data2 = (User) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                DashboardSensorsView dashboardSensorsView2 = (DashboardSensorsView) presenter.view;
                if (dashboardSensorsView2 != null) {
                    dashboardSensorsView2.onLoadingStarted();
                    break;
                }
                break;
            default:
                RealtimeData data3 = (RealtimeData) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                presenter.onRealtimeData(data3);
                break;
        }
    }
}
