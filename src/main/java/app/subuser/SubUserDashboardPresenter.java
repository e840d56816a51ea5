/*
 * Runs the sub-user dashboard's actions: it starts a load by showing the view's loading state and
 * fetching the user, records a dismissed maintenance message, and submits charger setting changes.
 * Results come back through callbacks: a TaskRunner and PresenterErrorHandler for the user fetch,
 * and ChargerSettingsCallback for charger changes, which refreshes the view only on a true result.
 * The view inherited from BasePresenter may be null, and the view calls shown here check it first.
 */
package app.subuser;

import android.content.Context;

import app.base.BasePresenter;
import app.base.PresenterErrorHandler;
import app.callbacks2.TaskRunner;
import app.prefs.AppPreferences;
import app.view.SubUserView;
import app.view.UserView;
import app.widget.switches.CarChargerWidgetMapper;

import com.fenlerel.solarmangerenduser.data.model.local.maintanence.MaintenanceMessage;

import dagger.hilt.android.qualifiers.ApplicationContext;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Inject;

public final class SubUserDashboardPresenter extends BasePresenter<SubUserDashboardView> implements SubUserBaseView {
    public final AppPreferences preferenceHelper;
    /**
     * Read by hideProgress. While it is null, closing the status dialog records nothing.
     */
    public MaintenanceMessage maintenanceMessage;
    public final CarChargerWidgetMapper mConverter;
    public final UserView userInteractor;
    public final SubUserView subUserInteractor;

    @Inject
    public SubUserDashboardPresenter(@ApplicationContext Context appContext, AppPreferences preferenceHelper, SubUserView subUserInteractor, CarChargerWidgetMapper mConverter, UserView userInteractor) {
        super(appContext, preferenceHelper);
        // Kotlin null checks on every injected dependency, run right after the base constructor.
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(subUserInteractor, "subUserInteractor");
        Intrinsics.checkNotNullParameter(mConverter, "mConverter");
        Intrinsics.checkNotNullParameter(userInteractor, "userInteractor");
        this.preferenceHelper = preferenceHelper;
        this.subUserInteractor = subUserInteractor;
        this.mConverter = mConverter;
        this.userInteractor = userInteractor;
    }

    @Override
    public final void showProgress() {
        SubUserDashboardView subUserDashboardView = this.view;
        if (subUserDashboardView != null) {
            subUserDashboardView.showLoading();
        }
        // The user fetch carries the current app language. Failures go to a PresenterErrorHandler
        // bound to this presenter.
        this.userInteractor.fetchUser(new TaskRunner(3, this, getAppLang()), new PresenterErrorHandler(this));
    }

    @Override
    public final void hideProgress() {
        Long createdAt;
        MaintenanceMessage maintenanceMessage = this.maintenanceMessage;
        // Closing the status dialog stores the message's creation time as its id in preferences.
        if (maintenanceMessage != null) {
            AppPreferences appPreferences = this.preferenceHelper;
            if (maintenanceMessage != null) {
                createdAt = maintenanceMessage.getCreatedAt();
            } else {
                createdAt = null;
            }
            appPreferences.setMaintenanceMessageId(createdAt);
        }
    }

    @Override
    public final void showSummary(int settingsType, int constantCurrentSetting, int minimumChargeTargetAmount, String heatPumpId, String minimumChargeTargetTime) {
        // The interactor takes the device id first and the time before the amount. The callback
        // keeps the original values so that, on a true result, showDetails can show what was
        // submitted.
        this.subUserInteractor.fetchSubUserPower(heatPumpId, settingsType, constantCurrentSetting, minimumChargeTargetTime, minimumChargeTargetAmount, new ChargerSettingsCallback(this, heatPumpId, settingsType, constantCurrentSetting, minimumChargeTargetTime, minimumChargeTargetAmount), new PresenterErrorHandler(this));
    }
}
