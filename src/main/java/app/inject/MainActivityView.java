/*
 * View contract for the main screen: refreshing data and the subscription, adding a device,
 * showing a profile with its role, and recreating.
 */
package app.inject;

import com.fenlerel.solarmangerenduser.data.model.AppUserRole;
import com.fenlerel.solarmangerenduser.data.model.local.User;

import app.base.BaseView;

public interface MainActivityView extends BaseView {

    void refreshData();

    void onAddDevice();

    void showUserProfile(User user, AppUserRole role);

    void refreshSubscription();

    void recreate();

}
