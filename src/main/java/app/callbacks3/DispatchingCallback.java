/*
 * Routes one callback object to one of several presenters or a repository. The integer mode fixed
 * at construction picks what onSuccess does. onSuccess casts both target and the incoming object
 * to the types of that mode. Mode 11 fixes up a predicted base URL and hands it to another
 * DeviceCallback, mode 9 reloads the user and then the device list, and most other modes clear a
 * loading indicator and report the outcome to the presenter's view. onClose ignores the mode and
 * always treats target as a TagToolbar. Each step that reads a presenter's view field skips its UI
 * call when no view is attached.
 */
package app.callbacks3;


import androidx.appcompat.widget.SearchView;

import app.base.BaseView;
import app.base.PresenterErrorHandler;
import app.callbacks2.TaskCallback;
import app.drasadex.CarChargingView;
import app.drasadex.DrasaDexPresenter;
import app.dashboard.DashboardSensorsView;
import app.devices.DevicesPresenterCallback;
import app.devices.DevicesPresenterImpl;
import app.devices.DevicesView;
import app.dialogs.DefaultDialog;
import app.api.DeviceCallback;
import app.repository.EndUserRepository;
import app.ipsearch.IpSearchPresenter;
import app.support2.MessagePresenter;
import app.support2.MessageView;
import app.ui.dashboard.DashboardPresenter;
import kotlin.collections.EmptyList;
import app.versions.VersionsPresenterImpl;
import app.versions.VersionsView;
import changepassword.ChangePasswordPresenterImpl;
import changepassword.ChangePasswordView;
import com.fenlerel.solarmangerenduser.data.model.api.response.StartScanResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.UrlPredictionResponse;
import com.fenlerel.solarmangerenduser.ui.toolbar.TagToolbar;
import invitedusers.InvitedUsersPresenterImpl;
import invitedusers.InvitedUsersView;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One object serves several callback interfaces. The mode chooses the branch in onSuccess, and
 * target must have the type that branch casts it to, or a ClassCastException follows.
 */
public final class DispatchingCallback implements DeviceCallback, DefaultDialog.DefaultDialogListener, SearchView.OnCloseListener {
    /**
     * Read by both onClose and onSuccess, so one instance only works for the callbacks whose casts
     * its mode and target satisfy.
     */
    public final Object target;
    public final int mode;

    /**
     * Note the argument order: mode comes first, then target.
     */
    public DispatchingCallback(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onClose() {
        TagToolbar.showNavigation((TagToolbar)this.target);
        // Returning false tells SearchView the close was not consumed, so its default close
        // handling still runs after the navigation is shown.
        return false;
    }

    @Override
    public final void onSuccess(Object object) {
        switch (this.mode) {
            // Every mode without its own case lands here, including 0, 1 and 4, and target is
            // treated as an IpSearchPresenter.
            default: {
                IpSearchPresenter scanPresenter = (IpSearchPresenter)this.target;
                StartScanResponse response = (StartScanResponse)object;
                // A response that is not okay is dropped: no command is sent and the presenter is
                // not told.
                if (response.isOkay) {
                    // The follow-up command reports success and failure back to the same scan
                    // presenter.
                    TaskCallback taskCallback = new TaskCallback(12, scanPresenter);
                    PresenterErrorHandler presenterErrorHandler = new PresenterErrorHandler(scanPresenter);
                    scanPresenter.repository.sendCommand(taskCallback, presenterErrorHandler);
                    return;
                }
                return;
            }
            case 11: {
                // Any DeviceCallback can be wrapped here, so it always receives a URL with the
                // slash added; for example "api" is forwarded as "api/".
                DeviceCallback deviceCallback = (DeviceCallback)this.target;
                UrlPredictionResponse response = (UrlPredictionResponse)object;
                String baseUrl = response.getBaseUrl();
                // the base URL always has to end with a slash
                deviceCallback.onSuccess(baseUrl.endsWith("/") ? response.getBaseUrl() : response.getBaseUrl() + "/");
                return;
            }
            case 10: {
                VersionsPresenterImpl presenter = (VersionsPresenterImpl)this.target;
                ((VersionsView)presenter.view).showVersionsDialog();
                VersionsView versionsView = (VersionsView)presenter.view;
                // The button is reset and then disabled, in that order, so it ends up disabled;
                // the view field is read again before each step.
                if (versionsView != null) {
                    versionsView.resetUpdateButton();
                }
                if ((versionsView = (VersionsView)presenter.view) != null) {
                    versionsView.disableUpdateButton();
                }
                return;
            }
            case 9: {
                DevicesPresenterImpl presenter = (DevicesPresenterImpl)this.target;
                BaseView baseView = (DevicesView)presenter.view;
                if (baseView != null) {
                    // Loading stays visible until the user fetch succeeds; failures go to
                    // DevicesPresenterCallback instead.
                    baseView.showLoading();
                }
                // With the reloaded user the device list is shown again in its new order.
                DeviceCallback onSuccess = user -> {
                    BaseView loadingView = (DevicesView) presenter.view;
                    if (loadingView != null) {
                        loadingView.hideLoading();
                    }
                    presenter.loadDevices();
                };
                DevicesPresenterCallback onError = new DevicesPresenterCallback(presenter);
                presenter.userInteractor.fetchUser(onSuccess, onError);
                return;
            }
            case 8: {
                InvitedUsersPresenterImpl presenter = (InvitedUsersPresenterImpl)this.target;
                // The payload is the list of invited viewers; it may be null.
                List viewers = (List)object;
                BaseView baseView = (InvitedUsersView)presenter.view;
                if (baseView != null) {
                    baseView.hideLoading();
                }
                InvitedUsersView invitedUsersView = (InvitedUsersView)presenter.view;
                if (invitedUsersView == null) return;
                // A null list is replaced by Kotlin's EmptyList, so the view never receives null.
                invitedUsersView.showViewers(viewers == null ? EmptyList.INSTANCE : viewers);
                return;
            }
            case 7: {
                // The success payload is ignored; only the sync-finished signal reaches the view.
                DashboardPresenter dashboardPresenter = (DashboardPresenter)this.target;
                DashboardSensorsView sensorsView = (DashboardSensorsView)dashboardPresenter.view;
                if (sensorsView == null) return;
                sensorsView.onSyncFinished();
                return;
            }
            case 6: {
                MessagePresenter messagePresenter = (MessagePresenter)this.target;
                BaseView baseView = (MessageView)messagePresenter.view;
                if (baseView != null) {
                    baseView.hideLoading();
                }
                // The view is read again after hiding loading, and the confirmation is skipped
                // when none is attached.
                if ((baseView = (MessageView)messagePresenter.view) == null) return;
                ((MessageView)baseView).showSent();
                return;
            }
            case 5: {
                ChangePasswordPresenterImpl changePasswordPresenterImpl = (ChangePasswordPresenterImpl)this.target;
                BaseView baseView = (ChangePasswordView)changePasswordPresenterImpl.view;
                if (baseView != null) {
                    baseView.hideLoading();
                }
                if ((baseView = (ChangePasswordView)changePasswordPresenterImpl.view) != null) {
                    ((ChangePasswordView)baseView).clearFields();
                }
                // The user is refreshed even when no view is attached, since this call is outside
                // the null checks.
                changePasswordPresenterImpl.userInteractor.refreshUser();
                return;
            }
            case 2: {
                EndUserRepository endUserRepository = (EndUserRepository)this.target;
                // Mode 2 targets a repository, not a presenter, and ignores the payload.
                endUserRepository.clearSession();
                return;
            }
            case 3: {
                DrasaDexPresenter drasaDexPresenter = (DrasaDexPresenter)this.target;
                // Loading is hidden first, then the view receives the fixed charging mode 2014.
                BaseView baseView = (CarChargingView)drasaDexPresenter.view;
                if (baseView != null) {
                    baseView.hideLoading();
                }
                if ((baseView = (CarChargingView)drasaDexPresenter.view) == null) return;
                ((CarChargingView)baseView).setChargingMode(2014);
                return;
            }
        }
    }

}
