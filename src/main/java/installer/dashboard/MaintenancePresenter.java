/*
 * Presents the maintenance dashboard. refresh shows the view's loading state and asks
 * viewerInteractor to fetch the viewer; results go through a CallbackDispatcher and failures
 * through a PresenterErrorHandler. loadFcmToken requests the Firebase messaging token, which
 * FcmTokenListener stores through userInteractor. persistCreatedAt saves the creation time of
 * maintenanceMessage, and formatNumber turns Wh readings into kWh text.
 */
package installer.dashboard;

import android.content.Context;

import app.base.BasePresenter;
import app.base.PresenterErrorHandler;
import app.callbacks.CallbackDispatcher;
import app.view.DashboardViewerView;
import app.view.SettingsView;
import app.view.UserView;
import app.prefs.AppPreferences;

import com.google.firebase.messaging.FirebaseMessaging;
import com.fenlerel.solarmangerenduser.data.model.local.maintanence.MaintenanceMessage;

import dagger.hilt.android.qualifiers.ApplicationContext;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.inject.Inject;


public final class MaintenancePresenter extends BasePresenter<MaintenanceView> implements DashboardPresenter {

    public final AppPreferences preferenceHelper;

    public final DashboardViewerView viewerInteractor;
    public final UserView userInteractor;
    public final SettingsView filterInteractor;
    public MaintenanceMessage maintenanceMessage;

    @Inject
    public MaintenancePresenter(@ApplicationContext Context appContext,
                                AppPreferences preferenceHelper,
                                DashboardViewerView viewerInteractor,
                                UserView userInteractor,
                                SettingsView filterInteractor) {
        super(appContext, preferenceHelper);
        this.preferenceHelper = preferenceHelper;
        this.viewerInteractor = viewerInteractor;
        this.userInteractor = userInteractor;
        this.filterInteractor = filterInteractor;
    }

    @Override
    public final void loadFcmToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenListener(this));
    }

    @Override
    public final void refresh() {

        // The view is read into a local because it may be detached; with no view, loading is not
        // shown, but the fetch still starts.
        MaintenanceView view = this.view;
        if (view != null) {
            view.showLoading();
        }
        CallbackDispatcher callback = new CallbackDispatcher(11, this);
        viewerInteractor.fetchViewer(callback, new PresenterErrorHandler(this));

    }

    @Override
    public final void persistCreatedAt() {
        // Nothing is stored unless both the message and its creation time are present; the time is
        // saved as a long through setMaintenanceMessageId.
        if (this.maintenanceMessage != null) {
            Number createdAt = maintenanceMessage.getCreatedAt();
            if (createdAt != null) {
                preferenceHelper.setMaintenanceMessageId(createdAt.longValue());
            }
        }
    }

    /**
     * Formats an energy value given in Wh as kWh text.
     */
    public final String formatNumber(long energyProduced) {
        String formatted;

        double kwh = (double) energyProduced / 1000; // Wh to kWh
        /* From 1000 kWh on, thousands are grouped; outside the German locale the separator is ' */
        if (kwh >= 1000) {

            // Example: 1234567 Wh is 1234.567 kWh, which is truncated to 1234 and formatted as
            // 1.234; it becomes 1'234 when isGermanLocale() is false.
            formatted = NumberFormat.getInstance(Locale.GERMANY).format((int) kwh);
            if (!isGermanLocale()) {
                formatted = formatted.replace(".", "'");
            }

        } else {
            // Rounds to a whole number: 999499 Wh gives 999, and 999600 Wh gives 1000 with no
            // separator, because this branch is chosen before rounding.
            formatted = new DecimalFormat("#").format(Math.round(kwh));
        }

        return formatted;

    }
}
