/*
 * Dashboard presenter contract, implemented by MaintenancePresenter, for loading the messaging
 * token, refreshing and storing the message creation time.
 */
package installer.dashboard;

import app.base.BasePresenterContract;

public interface DashboardPresenter extends BasePresenterContract {
    void loadFcmToken();
    void refresh();
    void persistCreatedAt();
}
