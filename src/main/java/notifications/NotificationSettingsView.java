/*
 * Presenter contract for notification settings, implemented by NotificationSettingsPresenter;
 * CheckedChangeListener uses isPushRestricted and showPremiumFeatureDialog.
 */
package notifications;

import app.base.BasePresenterContract;

public interface  NotificationSettingsView extends BasePresenterContract {
    boolean isPushRestricted();
    void updateNotificationSettings(String str, boolean enabled);
    void showPremiumFeatureDialog();
    void refreshRestrictions();
}
