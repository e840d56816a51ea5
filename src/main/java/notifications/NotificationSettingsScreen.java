/*
 * Screen contract that the notification-settings presenter drives; the showLoading, hideLoading
 * and showSnackBar calls it also makes come from BaseView.
 */
package notifications;

import app.base.BaseView;

public interface NotificationSettingsScreen extends BaseView {
    void showSendAfterTime(String sendAfterTime);

    void onUnauthorized();

    void close();

    void setNotificationsEnabled(boolean isEnabled);
}
