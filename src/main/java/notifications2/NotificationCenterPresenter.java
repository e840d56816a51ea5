/*
 * Backs the notification center. Each request goes through userInteractor; loaded lists are
 * handled by NotificationsLoadedCallback and failures by PresenterErrorHandler.
 */
package notifications2;

import android.content.Context;

import app.base.BasePresenter;
import app.base.PresenterErrorHandler;
import app.view.UserView;
import app.prefs.AppPreferences;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;

public final class NotificationCenterPresenter extends BasePresenter<NotificationCenterView>  implements NotificationCenterPresenterView {
    public final UserView userInteractor;

    @Inject
    public NotificationCenterPresenter(@ApplicationContext Context context, AppPreferences preferenceHelper,UserView mUserInteractor) {
        super(context, preferenceHelper);
        this.userInteractor = mUserInteractor;
    }

    @Override
    public final void clearCache() {
        // Called from the fragment's onDestroyView; it delegates to userInteractor.logout.
        this.userInteractor.logout();
    }

    @Override
    public final void loadNotifications() {
        // Passing true makes the callback also call the view's stopRefreshing;
        // refreshNotifications passes false and leaves the indicator as it is.
        userInteractor.acceptTerms(new NotificationsLoadedCallback(this, true), new PresenterErrorHandler(this));
    }

    @Override
    public final void stopRefreshing() {
        userInteractor.clearSettings();
    }

    @Override
    public final String getTimeZone() {
        String timeZone = userInteractor.getUser().gateway().getTimeZone();
        // Example: a gateway without a time zone yields "UTC". getUser and gateway are not
        // null-checked.
        return timeZone == null ? "UTC" : timeZone;
    }

    @Override
    public final void refreshNotifications() {
        this.userInteractor.acceptTerms(new NotificationsLoadedCallback(this, false), new PresenterErrorHandler(this));
    }
}
