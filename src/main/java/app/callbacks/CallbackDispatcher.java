/*
 * Bodies for RxJava map functions, device success callbacks, a search-close listener and a spinner
 * rejection callback, all packed into one object. The constructor stores a kind and a target, and
 * each callback casts target according to kind. The apply bodies turn API results into local
 * models or follow-up Singles, and some of them write into repository state along the way. Most
 * onSuccess bodies hand results to a presenter's view when one is attached, or store them through
 * an interactor. onClose and onSelectionRejected act on UI objects directly.
 */
package app.callbacks;

import app.ixrotia.AddInverterFragment;
import app.ixrotia.AddInverterPresenterView;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.fenlerel.solarmangerenduser.FenleRelEndUserApp;
import com.fenlerel.solarmangerenduser.data.model.api.response.UserAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.local.GeneralSettings;
import com.fenlerel.solarmangerenduser.data.model.local.Sensor;
import com.fenlerel.solarmangerenduser.data.model.local.User;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IEnergyRecommendationsSettings;
import com.fenlerel.solarmangerenduser.data.model.local.gardetec.GardeTecModel;
import com.fenlerel.solarmangerenduser.helion.R;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.endusers.EndUsersToolbar;
import com.fenlerel.solarmangerenduser.ui.widget.SpinnerWidget;

import app.adddevice.SensorAddPresenter;
import app.adddevice.SensorView;
import app.base.PresenterErrorHandler;
import app.base.RefreshErrorHandler;
import app.dashboard.BaseDashboardPresenter;
import app.api.DeviceCallback;
import app.editsensor.HomeConnectView;
import app.editsensor.SensorEditPresenter;
import app.energy.recommendations.RecommendationsPresenterImpl;
import app.energy.recommendations.RecommendationsView;
import app.performance.CustomPeriodPresenter;
import app.performance.GardeTecView;
import app.personalization.PersonalizationModesPresenter;
import app.personalization.PersonalizationView;
import usecase.RemoteDataSources;
import app.repository.SensorTagRepository;
import app.repository.FenleRelRepository;
import app.repository.ViewerDashboardCallback;
import app.repository.ViewerRepository;
import app.sensor2.AddSmartMeterFragment;
import app.sensor2.AddSmartMeterPresenter;
import app.settings.SettingsPresenter;
import app.splash.SplashMvpView;
import app.splash.SplashPresenter;
import app.ui.dialogs.LanguageDialog;
import app.ui.invite.InviteEmailView;
import app.ui.invite.InviteUsersPresenter;
import app.widgets.reorder.WidgetConfigPresenter;
import app.widgets.reorder.WidgetListView;
import energy.util.WeeklyEnergyData;
import installer.dashboard.MaintenancePresenter;
import installer.dashboard.MaintenanceView;
import landavo.TariffSettingsPresenterImpl;
import landavo.TariffSettingsView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;

/**
 * One object serves many single-method callback interfaces. In the methods that switch on kind,
 * kind decides which body runs and how target is cast, so a mismatched pair fails with a
 * ClassCastException. onClose and onSelectionRejected ignore kind entirely.
 */
public final class CallbackDispatcher implements io.reactivex.functions.Function, DeviceCallback, SpinnerWidget.SelectionCallback, SearchView.OnCloseListener, LanguageDialog.LanguageSelectionListener {
    /** Selects which of the merged callback bodies runs. */
    public final int kind;
    /**
     * The object each body casts and works on. It is not checked for null, so a null target fails
     * with a NullPointerException the first time a callback dereferences it.
     */
    public final Object target;

    /**
     * Neither argument is validated, so a wrong kind or target only shows up when the callback
     * fires.
     */
    public CallbackDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Tells the toolbar listener, if one is set, that search is off, and then shows the back icon
     * and title again. Returning false keeps SearchView's default close handling of clearing the
     * query and collapsing.
     */
    @Override
    public boolean onClose() {
        EndUsersToolbar endUsersToolbar = (EndUsersToolbar) this.target;
        int i = EndUsersToolbar.DEFAULT_MODE;
        EndUsersToolbar.EndUsersToolbarListener endUsersToolbarListener = endUsersToolbar.listener;
        if (endUsersToolbarListener != null) {
            endUsersToolbarListener.onSearchToggled(false);
        }
        // Leaving search brings the back icon and title back.
        endUsersToolbar.backIcon.setVisibility(View.VISIBLE);
        endUsersToolbar.title.setVisibility(View.VISIBLE);
        return false;
    }

    /**
     * Mapping step for Rx chains: the emitted item arrives as obj and is converted using the
     * repository or data source held in target.
     */
    @Override
    public Object apply(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 3:
                // Conversion is delegated to the repository, which is passed in together with the
                // emitted list.
                return FenleRelRepository.convertSensors((FenleRelRepository) obj2, (List) obj);
            case 4: {
                SensorTagRepository sensorTagRepository = (SensorTagRepository) obj2;
                List list = (List) obj;
                // Assigns the emitted list to the tag store and returns that same list, so the
                // store and downstream share one instance.
                sensorTagRepository.tagStore.tags = list;
                return list;
            }
            case 5: {
                ViewerRepository viewerRepository = (ViewerRepository) obj2;
                User user = (User) obj;
                Single result;
                // Both branches return a Single, so callers always receive a Single. A deactivated
                // user is passed through unchanged without a token request.
                if (user.status() != User.EndUserStatuses.DEACTIVATED) {
                    String id = user.id();
                    int state = FenleRelEndUserApp.INITIAL_STATE;
                    // The token is requested by the user's id. ViewerDashboardCallback then maps
                    // the token response together with this user.
                    Single request = viewerRepository.holder.userSource.second.getUserToken(id);
                    ViewerDashboardCallback viewerDashboardCallback = new ViewerDashboardCallback(viewerRepository, user);
                    result = request.map(viewerDashboardCallback);
                } else {
                    result = Single.just(user);
                }
                return result;
            }
            // Every kind other than 3, 4 and 5 lands here, and the target must then be a
            // RemoteDataSources.
            default: {
                RemoteDataSources remoteDataSources = (RemoteDataSources) obj2;
                UserAPIResponse.UserApi userApi = (UserAPIResponse.UserApi) obj;
                User user = userApi.convertToUser();
                // The converted user is cached before it is returned, so subscribing to this chain
                // fills the cache as a side effect.
                remoteDataSources.cacheUser(user);
                return user;
            }
        }
    }

    /**
     * Success path of DeviceCallback. Most branches null-check the view first, because the
     * presenter may have no view attached when the result arrives.
     */
    @Override
    public void onSuccess(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        // Only kind 11 assigns this, and it stays null when no maintenance view is attached, so
        // RefreshErrorHandler can receive a null layout.
        SwipeRefreshLayout swipeRefreshLayout = null;
        switch (i) {
            case 7:
                SensorAddPresenter sensorAddPresenter = (SensorAddPresenter) obj2;
                Sensor sensor = (Sensor) obj;
                SensorView sensorView = (SensorView) sensorAddPresenter.view;
                if (sensorView != null) {
                    sensorView.hideLoading();
                }
                // The tag cache is emptied and a fresh fetch is started with errors routed to
                // PresenterErrorHandler. After that the new sensor is saved and the pending
                // battery mode is cleared.
                sensorAddPresenter.tagInteractor.clearTags();
                sensorAddPresenter.tagInteractor.fetchTags(null, new PresenterErrorHandler(sensorAddPresenter));
                sensorAddPresenter.userInteractor.saveSensor(sensor);
                sensorAddPresenter.setPendingBatteryMode(null);
                SensorView sensorView2 = sensorAddPresenter.view;
                if (sensorView2 != null) {
                    sensorView2.showProgress(-1);
                    return;
                }
                return;
            case 9:
                SensorEditPresenter sensorEditPresenter = (SensorEditPresenter) obj2;
                okhttp3.ResponseBody response = (okhttp3.ResponseBody) obj;
                HomeConnectView homeConnectView = (HomeConnectView) sensorEditPresenter.view;
                if (homeConnectView != null) {
                    homeConnectView.hideLoading();
                }
                return;
            case 10:
                // The primary and secondary point lists are passed straight to the view. With no
                // view attached the data is dropped.
                WidgetConfigPresenter widgetConfigPresenter = (WidgetConfigPresenter) obj2;
                WeeklyEnergyData weeklyEnergyData = (WeeklyEnergyData) obj;
                WidgetListView widgetListView = (WidgetListView) widgetConfigPresenter.view;
                if (widgetListView != null) {
                    ArrayList arrayList = weeklyEnergyData.primaryPoints;
                    ArrayList arrayList2 = weeklyEnergyData.secondaryPoints;
                    widgetListView.showWidgets(arrayList, arrayList2);
                    return;
                }
                return;
            case 11:
                MaintenancePresenter maintenancePresenter = (MaintenancePresenter) obj2;
                User user = (User) obj;
                // The viewer's own id: an end user's access for this viewer is found by it
                maintenancePresenter.preferenceHelper.setViewerId(user.id());
                // Success and error handling for the dashboard-viewer fetch are both bound to this
                // presenter. The error side also gets the refresh layout read just below.
                ViewerDashboardCallback viewerDashboardCallback = new ViewerDashboardCallback(maintenancePresenter, user);
                MaintenanceView maintenanceView = maintenancePresenter.view;
                if (maintenanceView != null) {
                    swipeRefreshLayout = maintenanceView.getRefreshLayout();
                }
                RefreshErrorHandler refreshErrorHandler = new RefreshErrorHandler(maintenancePresenter, swipeRefreshLayout);
                maintenancePresenter.viewerInteractor.fetchDashboardViewer(viewerDashboardCallback, refreshErrorHandler);
                return;
            case 13:
                InviteUsersPresenter inviteUsersPresenter = (InviteUsersPresenter) obj2;
                User user2 = (User) obj;
                InviteEmailView inviteEmailView = (InviteEmailView) inviteUsersPresenter.view;
                if (inviteEmailView != null) {
                    inviteEmailView.hideLoading();
                }
                // The view is read and null-checked again before onDismiss, so hideLoading and
                // onDismiss are each skipped independently when no view is present.
                InviteEmailView inviteEmailView2 = (InviteEmailView) inviteUsersPresenter.view;
                if (inviteEmailView2 != null) {
                    inviteEmailView2.onDismiss();
                    return;
                }
                return;
            case 14:
                CustomPeriodPresenter customPeriodPresenter = (CustomPeriodPresenter) obj2;
                GardeTecModel gardeTecModel = (GardeTecModel) obj;
                GardeTecView gardeTecView = (GardeTecView) customPeriodPresenter.view;
                if (gardeTecView != null) {
                    gardeTecView.showPerformance(gardeTecModel);
                    return;
                }
                return;
            case 15:
                SettingsPresenter settingsPresenter = (SettingsPresenter) obj2;
                User user3 = (User) obj;
                settingsPresenter.showUserInfo(user3);
                return;
            case 16:
                RecommendationsPresenterImpl recommendationsPresenterImpl = (RecommendationsPresenterImpl) obj2;
                User user4 = (User) obj;
                // Nothing happens unless the presenter reports an attached view. The switch is set
                // from the notifications flag before the full settings are shown.
                if (recommendationsPresenterImpl.isViewAttached()) {
                    IEnergyRecommendationsSettings energyRecommendationsSettings = user4.energyRecommendationsSettings();
                    RecommendationsView recommendationsView = (RecommendationsView) recommendationsPresenterImpl.view;
                    if (recommendationsView != null) {
                        recommendationsView.setSwitchEnabled(energyRecommendationsSettings.isMoostNotificationsEnabled());
                    }
                    RecommendationsView recommendationsView2 = (RecommendationsView) recommendationsPresenterImpl.view;
                    if (recommendationsView2 != null) {
                        recommendationsView2.showSettings(energyRecommendationsSettings);
                    }
                }
                return;
            case 17:
                PersonalizationModesPresenter personalizationModesPresenter = (PersonalizationModesPresenter) obj2;
                Boolean bool = (Boolean) obj;
                PersonalizationView personalizationView = (PersonalizationView) personalizationModesPresenter.view;
                if (personalizationView != null) {
                    personalizationView.hideLoading();
                }
                PersonalizationView personalizationView2 = (PersonalizationView) personalizationModesPresenter.view;
                if (personalizationView2 != null) {
                    personalizationView2.close();
                    return;
                }
                return;
            case 18:
                TariffSettingsPresenterImpl tariffSettingsPresenterImpl = (TariffSettingsPresenterImpl) obj2;
                GeneralSettings generalSettings = (GeneralSettings) obj;
                // The settings are stored through the interactor whether or not a view is
                // attached. Only the loading and close calls depend on the view.
                tariffSettingsPresenterImpl.userInteractor.updateSettings(generalSettings);
                TariffSettingsView tariffSettingsView = (TariffSettingsView) tariffSettingsPresenterImpl.view;
                if (tariffSettingsView != null) {
                    tariffSettingsView.hideLoading();
                }
                TariffSettingsView tariffSettingsView2 = (TariffSettingsView) tariffSettingsPresenterImpl.view;
                if (tariffSettingsView2 != null) {
                    tariffSettingsView2.close();
                    return;
                }
                return;
            default:
                // Any kind not listed above is handled as a splash result. Here the view is cast
                // and used without a null check, so it must be attached when this runs.
                SplashPresenter splashPresenter = (SplashPresenter) obj2;
                JsonObject jsonObject = (JsonObject) obj;
                ((SplashMvpView) splashPresenter.view).resetUi();
                Context context = splashPresenter.context;
                // A duration of 0 is Toast.LENGTH_SHORT. The message comes from the email_verified
                // string resource.
                Toast.makeText(context, context.getString(R.string.email_verified), 0).show();
                return;
        }
    }

    /**
     * Spinner rejection handler. An AddInverterFragment target is handled first, and any other
     * target is cast to AddSmartMeterFragment, so a third type throws ClassCastException. Both
     * paths open the premium-feature dialog only when the fragment's presenter is non-null.
     */
    @Override
    public void onSelectionRejected() {
        if (this.target instanceof AddInverterFragment) {
            AddInverterPresenterView inverterPresenter = ((AddInverterFragment) this.target).presenter;
            if (inverterPresenter != null) {
                inverterPresenter.showPremiumFeatureDialog();
            }
            return;
        }
        AddSmartMeterFragment addSmartMeterFragment = (AddSmartMeterFragment) this.target;
        int i = AddSmartMeterFragment.DEFAULT_FLAG;
        AddSmartMeterPresenter addSmartMeterPresenter = (AddSmartMeterPresenter) addSmartMeterFragment.presenter;
        if (addSmartMeterPresenter != null) {
            addSmartMeterPresenter.showPremiumFeatureDialog();
        }
    }
}
