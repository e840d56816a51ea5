/*
 * Handles a loaded notification list for NotificationCenterPresenter: it updates the attached
 * view, then sends the ids of unread notifications to userInteractor.fetchUsers.
 */
package notifications2;

import com.fenlerel.solarmangerenduser.data.model.local.notifications.Notification;

import app.base.PresenterErrorHandler;

import java.util.ArrayList;
import java.util.List;

import app.api.DeviceCallback;

public final class NotificationsLoadedCallback implements DeviceCallback {
    public final NotificationCenterPresenter notificationCenterPresenter;
    /**
     * When true, the view's refresh indicator is stopped after the list is shown.
     */
    public final boolean isRefresh;

    public NotificationsLoadedCallback(NotificationCenterPresenter notificationCenterPresenter, boolean isRefresh) {
        this.notificationCenterPresenter = notificationCenterPresenter;
        this.isRefresh = isRefresh;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Unchecked cast: a result that is not a list throws ClassCastException, and nothing
        // happens when the view is detached.
        List<Notification> list = (List<Notification>) obj;
        NotificationCenterPresenter presenter = this.notificationCenterPresenter;
        if (presenter.isViewAttached()) {
            if (list.isEmpty()) {
                presenter.view.showPlaceholder();
            } else {
                presenter.view.hidePlaceholder();
                presenter.view.showNotifications(list);
            }
            if (isRefresh) {
                presenter.view.stopRefreshing();
            }
            // Collect the ids of all unread notifications
            ArrayList<Notification> unread = new ArrayList<>();
            for (Notification notification : list) {
                // Only an explicit false counts as unread, so null read flags are skipped; for
                // example, flags false, true and null give one entry.
                if (Boolean.FALSE.equals(notification.isRead())) {
                    unread.add(notification);
                }
            }
            ArrayList<String> ids = new ArrayList<>();
            for (Notification notification : unread) {
                String id = notification.getId();
                if (id != null) {
                    ids.add(id);
                }
            }
            // This is called even when ids is empty, for example when every notification is
            // already read.
            presenter.userInteractor.fetchUsers(ids, new PresenterErrorHandler(presenter));
        }
    }
}
