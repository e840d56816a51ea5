/*
 * Callbacks NotificationsLoadedCallback uses to show the list, toggle the empty placeholder and
 * stop the refresh indicator.
 */
package notifications2;

import com.fenlerel.solarmangerenduser.data.model.local.notifications.Notification;

import app.base.BaseView;

import java.util.List;

public interface NotificationCenterView extends BaseView {
    void showNotifications(List<Notification> list);
    void hidePlaceholder();
    void showPlaceholder();
    void stopRefreshing();
}
