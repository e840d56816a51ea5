/*
 * Presenter for the notification settings screen. applyNotificationSettings shows loaded settings
 * and keeps them. updateNotificationSettings builds a new NotificationSettings from the kept id,
 * the enabled flag and a reformatted time, then sends it through userInteractor with loading
 * shown. isPushRestricted reads the subscription restrictions, and refreshRestrictions fetches the
 * user again, hiding loading and reporting failures on the screen. Settings must be applied before
 * an update, or the update carries a null id.
 */
package notifications;

import android.content.Context;

import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.local.NotificationSettings;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.INotificationSettings;
import com.fenlerel.solarmangerenduser.data.model.local.payments.Restrictions;
import com.fenlerel.solarmangerenduser.helion.R;

import dagger.hilt.android.qualifiers.ApplicationContext;

import app.api.ApiCallback;
import app.base.BasePresenter;
import app.base.PresenterErrorHandler;
import app.callbacks2.CallbackDispatcher2;
import app.callbacks3.TaskCallback;
import app.prefs.AppPreferences;
import app.subscription.SubscriptionStatus;
import app.view.UserView;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationSettingsPresenter extends BasePresenter<NotificationSettingsScreen>
        implements NotificationSettingsView {

    /**
     * Carries both the settings update and the user fetch and refresh.
     */
    public final UserView userInteractor;
    /**
     * Null until applyNotificationSettings runs; only its id is reused when building updates.
     */
    public INotificationSettings notificationSettings;
    public final SubscriptionStatus subscriptionsInfoUseCase;

    @Inject
    public NotificationSettingsPresenter(
            @ApplicationContext Context appContext, AppPreferences preferenceHelper,
            UserView userInteractor,
            SubscriptionStatus subscriptionsInfoUseCase) {
        super(appContext, preferenceHelper);
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(userInteractor, "userInteractor");
        Intrinsics.checkNotNullParameter(subscriptionsInfoUseCase, "subscriptionsInfoUseCase");

        this.userInteractor = userInteractor;
        this.subscriptionsInfoUseCase = subscriptionsInfoUseCase;
    }

    @Override
    public final boolean isPushRestricted() {
        // With no restrictions loaded, pushes count as allowed, so the switch works until
        // restrictions arrive.
        Restrictions restrictions = this.subscriptionsInfoUseCase.getRestrictionsOrNull();
        if (restrictions != null) {
            return restrictions.isPushNotificationsRestricted();
        }
        return false;
    }

    @Override
    public final void updateNotificationSettings(String str, boolean enabled) {
        // view is null while no screen is attached; each screen call in this class is
        // null-checked, so the work goes on without any UI feedback.
        NotificationSettingsScreen notificationSettingsScreen = (NotificationSettingsScreen) this.view;
        if (notificationSettingsScreen != null) {
            notificationSettingsScreen.showLoading();
        }
        NotificationSettings notificationSettings2 = new NotificationSettings();
        INotificationSettings iNotificationSettings = this.notificationSettings;
        notificationSettings2.setId(iNotificationSettings != null ? iNotificationSettings.id() : null);
        notificationSettings2.setIsNotificationEnabled(enabled);
        // A null or empty time leaves sendNotificationAfter unset on the new object.
        if (!(str == null || str.length() == 0)) {
            // The field shows the time as "2 h 30 min"; the settings hold it as "hours:minutes".
            String[] parts = str.replaceAll("[^0-9]+", " ").trim().split(" ");
            // Tracing "2 h 30 min": the runs of non-digits become spaces, giving "2 30", which
            // splits into two parts and yields "2:30". "45 min" yields one part, and text with no
            // digits trims to "" and splits into one empty part, so both are sent unchanged. "1 h
            // 5 min" gives "1:5", with no zero padding.
            notificationSettings2.setSendNotificationAfter(parts.length == 2 ? parts[0] + ":" + parts[1] : str);
        }

        CallbackDispatcher2 callbackDispatcher2 = new CallbackDispatcher2(13, this);
        PresenterErrorHandler presenterErrorHandler = new PresenterErrorHandler(this);
        this.userInteractor.updateNotificationSettings(notificationSettings2, callbackDispatcher2,
                presenterErrorHandler);
    }

    @Override
    public final void showPremiumFeatureDialog() {
        // Overridden so that the inherited dialog can be reached through NotificationSettingsView,
        // which CheckedChangeListener calls.
        super.showPremiumFeatureDialog();
    }

    @Override
    public final void refreshRestrictions() {
        // The TaskCallback handles a successful fetch; the anonymous ApiCallback below handles the
        // three kinds of failure, and each one hides loading first.
        TaskCallback taskCallback = new TaskCallback(10, this);
        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public final void onNetworkError() {
                final NotificationSettingsPresenter notificationSettingsPresenter =
                        NotificationSettingsPresenter.this;
                NotificationSettingsScreen notificationSettingsScreen =
                        (NotificationSettingsScreen) notificationSettingsPresenter.view;
                if (notificationSettingsScreen != null) {
                    notificationSettingsScreen.hideLoading();
                }
                NotificationSettingsScreen notificationSettingsScreen2 =
                        (NotificationSettingsScreen) notificationSettingsPresenter.view;
                if (notificationSettingsScreen2 != null) {
                    // A network failure shows a fixed check-connection message rather than any
                    // server text.
                    notificationSettingsScreen2.showSnackBar(R.string.check_internet_connection,
                            new Object[0]);
                }
            }

            @Override
            public final void onApiError(ErrorAPIResponse errorAPIResponse) {
                final NotificationSettingsPresenter notificationSettingsPresenter =
                        NotificationSettingsPresenter.this;
                NotificationSettingsScreen notificationSettingsScreen =
                        (NotificationSettingsScreen) notificationSettingsPresenter.view;
                if (notificationSettingsScreen != null) {
                    notificationSettingsScreen.hideLoading();
                }
                int responseCode = errorAPIResponse.getStatusCode();
                // A 403 refreshes the user and sends the screen to onUnauthorized without a
                // snackbar; any other status shows the server's message.
                if (responseCode == 403) {
                    notificationSettingsPresenter.userInteractor.refreshUser();
                    NotificationSettingsScreen notificationSettingsScreen2 =
                            notificationSettingsPresenter.view;
                    if (notificationSettingsScreen2 != null) {
                        notificationSettingsScreen2.onUnauthorized();
                        return;
                    }
                    return;
                }

                NotificationSettingsScreen notificationSettingsScreen3 =
                        (NotificationSettingsScreen) notificationSettingsPresenter.view;
                if (notificationSettingsScreen3 != null) {
                    notificationSettingsScreen3.showSnackBar(errorAPIResponse.getMessage());
                }
            }

            @Override
            public final void onError(Throwable th) {
                Intrinsics.checkNotNullParameter(th, "throwable");
                final NotificationSettingsPresenter notificationSettingsPresenter =
                        NotificationSettingsPresenter.this;
                NotificationSettingsScreen notificationSettingsScreen =
                        (NotificationSettingsScreen) notificationSettingsPresenter.view;
                if (notificationSettingsScreen != null) {
                    notificationSettingsScreen.hideLoading();
                }
                NotificationSettingsScreen notificationSettingsScreen2 =
                        (NotificationSettingsScreen) notificationSettingsPresenter.view;
                if (notificationSettingsScreen2 != null) {
                    // Throwable.getMessage can return null, and the snackbar then gets null text.
                    notificationSettingsScreen2.showSnackBar(th.getMessage());
                }
            }
        };
        this.userInteractor.fetchUser(taskCallback, apiCallback);
    }

    /** Shows loaded notification settings on the screen and keeps them for the next update. */
    public final void applyNotificationSettings(INotificationSettings settings) {
        // The settings are kept even when no screen is attached, so a later update still finds the
        // id.
        NotificationSettingsScreen screen = this.view;
        if (screen != null) {
            screen.setNotificationsEnabled(settings.isNotificationEnabled());
            screen.showSendAfterTime(settings.formattedSendNotificationAfter());
        }
        this.notificationSettings = settings;
    }
}
