/*
 * The contract the notification center fragment calls: loading, refreshing, clearing the cache and
 * reading the display time zone.
 */
package notifications2;

import app.base.BasePresenterContract;

public interface NotificationCenterPresenterView extends BasePresenterContract {
    void clearCache();

    void loadNotifications();

    void stopRefreshing();

    String getTimeZone();

    void refreshNotifications();
}
