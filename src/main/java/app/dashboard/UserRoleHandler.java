/*
 * After a user loads, decides which dashboard data to reload; for the other type, it reacts to a
 * loaded sensors config by fetching sensor types. For a cancelled, non-demo user who has seen both
 * the extended-view and reorder dialogs, reloading user, tags and dynamic prices depends on the
 * subscription flags, the role and subscription rights. Otherwise only viewers reload user and
 * tags.
 */
package app.dashboard;

import com.fenlerel.solarmangerenduser.data.model.AppUserRole;
import com.fenlerel.solarmangerenduser.data.model.local.User;
import com.fenlerel.solarmangerenduser.data.model.local.config.SensorsConfig;

import app.api.DeviceCallback;
import app.base.PresenterErrorHandler;
import app.callbacks3.TaskCallback;
import app.prefs.AppPreferences;
import app.subscription.SubscriptionStatus;
import kotlin.jvm.internal.Intrinsics;

public final class UserRoleHandler implements DeviceCallback {
    // Selects which kind of result this handler processes.
    public final int type;
    public final BaseDashboardPresenter presenter;

    public UserRoleHandler(BaseDashboardPresenter baseDashboardPresenter, int i) {
        this.type = i;
        this.presenter = baseDashboardPresenter;
    }

    @Override // app.api.DeviceCallback
    public final void onSuccess(Object obj) {
        int i = this.type;
        BaseDashboardPresenter presenter = this.presenter;
        switch (i) {
            case 0:
                User user = (User) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(user, "data");
                SubscriptionStatus subscriptionStatus = presenter.subscriptions;
                if (subscriptionStatus.isCancelled() && !user.isDemo()) {
                    AppPreferences appPreferences = presenter.preferences;
                    if (appPreferences.isExtendedViewDialogShown() && appPreferences.isReorderDialogShown()) {
                        // The cases are checked in order. With feature access, data reloads unless
                        // the user is an installer without subscription rights. Failing that, an
                        // auto-renewing subscription reloads only with subscription rights.
                        // Otherwise data always reloads. Each case returns, so the viewer check
                        // below is skipped.
                        if (subscriptionStatus.hasFeatureAccess()) {
                            if (presenter.settings.hasSubscriptionRights() || AppUserRole.INSTALLER != presenter.getUserRole()) {
                                presenter.loadUserAndTags();
                                presenter.refreshDynamicPrices();
                            }
                            return;
                        }
                        if (subscriptionStatus.isAutoRenewing()) {
                            if (presenter.settings.hasSubscriptionRights()) {
                                presenter.loadUserAndTags();
                                presenter.refreshDynamicPrices();
                            }
                            return;
                        }
                        presenter.loadUserAndTags();
                        presenter.refreshDynamicPrices();
                        return;
                    }
                }
                // This is reached when the subscription is not cancelled, the user is a demo, or
                // either dialog flag is unset. Viewers then reload user and tags but not prices.
                if (AppUserRole.VIEWER == presenter.getUserRole()) {
                    presenter.loadUserAndTags();
                }
                break;
            default:
                SensorsConfig sensorsConfig = (SensorsConfig) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                // The config itself is unused; its arrival only triggers the sensor type fetch,
                // whose result goes to TaskCallback type 6.
                presenter.sensorsApi.fetchSensorTypes(new TaskCallback(6, presenter), new PresenterErrorHandler(presenter));
                break;
        }
    }
}
