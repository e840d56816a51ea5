package app.callbacks;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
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
import app.api.ApiHelper;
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
 * ClassCastException. showContent, showPremiumDialog and f ignore kind entirely.
 */
public final class CallbackDispatcher implements o4.d, i3.z_2.a_2, o4.a_2, io.reactivex.functions.Function, DeviceCallback, SpinnerWidget.SelectionCallback, SearchView.k_2, LanguageDialog.LanguageSelectionListener, z5.e_2 {
    /** Selects which of the merged callback bodies runs. */
    public final int kind;
    public final Object target;

    /**
     * The caller must pass a target of the type the chosen kind expects.
     */
    public CallbackDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public void showContent() {
        EndUsersToolbar endUsersToolbar = (EndUsersToolbar) this.target;
        int i = EndUsersToolbar.DEFAULT_MODE;
        EndUsersToolbar.EndUsersToolbarListener endUsersToolbarListener = endUsersToolbar.listener;
        if (endUsersToolbarListener != null) {
            endUsersToolbarListener.onSearchToggled(false);
        }
        // 0 is View.VISIBLE; leaving search brings the back icon and title back.
        endUsersToolbar.backIcon.setVisibility(0);
        endUsersToolbar.title.setVisibility(0);
    }

    @Override
    public Object apply(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0: {
                i3.z_2 eventStore = (i3.z_2) obj2;
                Cursor cursor = (Cursor) obj;
                // Each row passes column 0 as an int id and column 1 as a string, always with
                // MAX_RETRIES_REACHED. An empty cursor does nothing.
                while (cursor.moveToNext()) {
                    int id = cursor.getInt(0);
                    String string = cursor.getString(1);
                    eventStore.e(id, e3.c_2.a_2.MAX_RETRIES_REACHED, string);
                }
                return null;
            }
            case 3:
                return FenleRelRepository.convertList((FenleRelRepository) obj2, (List) obj);
            case 4: {
                SensorTagRepository sensorTagRepository = (SensorTagRepository) obj2;
                List list = (List) obj;
                // The list handed in becomes the cached tags and is also the result, so both refer
                // to the same object.
                sensorTagRepository.tagStore.tags = list;
                return list;
            }
            case 5: {
                ViewerRepository viewerRepository = (ViewerRepository) obj2;
                User user = (User) obj;
                Single result;
                // Deactivated users are returned as they stand, with no findById request.
                if (user.status() != User.EndUserStatuses.DEACTIVATED) {
                    String id = user.id();
                    ApiHelper apiHelper = viewerRepository.dataManager.apiHelper;
                    int state = FenleRelEndUserApp.INITIAL_STATE;
                    Single request = apiHelper.apiService.findById(id);
                    ViewerDashboardCallback viewerDashboardCallback = new ViewerDashboardCallback(viewerRepository, user);
                    result = request.map(viewerDashboardCallback);
                } else {
                    result = Single.just(user);
                }
                return result;
            }
            // Unlike the plain conversion in ResponseMapper, this path also caches the converted
            // user before returning it.
            default: {
                RemoteDataSources remoteDataSources = (RemoteDataSources) obj2;
                UserAPIResponse.UserApi userApi = (UserAPIResponse.UserApi) obj;
                User user = userApi.convertToUser();
                remoteDataSources.cacheUser(user);
                return user;
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        SwipeRefreshLayout swipeRefreshLayout = null;
        switch (i) {
            // The view is read again before each use and null-checked, because the presenter may
            // have no view attached.
            case 7:
                SensorAddPresenter sensorAddPresenter = (SensorAddPresenter) obj2;
                Sensor sensor = (Sensor) obj;
                SensorView sensorView = (SensorView) sensorAddPresenter.view;
                if (sensorView != null) {
                    sensorView.hideLoading();
                }
                // The sensor is cached and the pending battery mode cleared even when no view is
                // attached.
                sensorAddPresenter.tagInteractor.clearSelectedTag();
                sensorAddPresenter.userInteractor.cacheSensor(sensor);
                sensorAddPresenter.pendingBatteryMode = null;
                SensorView sensorView2 = sensorAddPresenter.view;
                if (sensorView2 != null) {
                    // -1 is passed as the progress value once the sensor is saved.
                    sensorView2.showProgress(-1);
                    return;
                }
                return;
            case 9:
                SensorEditPresenter sensorEditPresenter = (SensorEditPresenter) obj2;
                ag.f0_2 response = (ag.f0_2) obj;
                ((HomeConnectView) sensorEditPresenter.view).hideLoading();
                return;
            case 10:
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
                ViewerDashboardCallback viewerDashboardCallback = new ViewerDashboardCallback(maintenancePresenter, user);
                MaintenanceView maintenanceView = maintenancePresenter.view;
                if (maintenanceView != null) {
                    // With no view the refresh layout stays null, and the error handler receives
                    // null.
                    swipeRefreshLayout = maintenanceView.getRefreshLayout();
                }
                RefreshErrorHandler refreshErrorHandler = new RefreshErrorHandler(maintenancePresenter, swipeRefreshLayout);
                maintenancePresenter.viewerInteractor.fetchViewer(viewerDashboardCallback, refreshErrorHandler);
                return;
            case 13:
                InviteUsersPresenter inviteUsersPresenter = (InviteUsersPresenter) obj2;
                User user2 = (User) obj;
                InviteEmailView inviteEmailView = (InviteEmailView) inviteUsersPresenter.view;
                if (inviteEmailView != null) {
                    inviteEmailView.hideLoading();
                }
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
                // Nothing is shown unless the view is attached, even though the user was already
                // fetched.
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
                // The settings are stored before the view is touched, so they are kept even when
                // no view is attached.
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
                SplashPresenter splashPresenter = (SplashPresenter) obj2;
                JsonObject jsonObject = (JsonObject) obj;
                ((SplashMvpView) splashPresenter.view).resetUi();
                Context context = splashPresenter.context;
                // 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, context.getString(R.string.email_verified), 0).show();
                return;
        }
    }

    @Override
    public void c(o4.i_2 task) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((ScheduledFuture) obj).cancel(false);
                return;
            default:
                BaseDashboardPresenter baseDashboardPresenter = (BaseDashboardPresenter) obj;
                // The token is stored only when task.m() is true and task.i() is non-null. Every
                // other outcome returns without effect.
                if (!task.m()) {
                    if (task.h() == null) {
                        new Throwable();
                        return;
                    }
                    return;
                } else if (task.i() != null) {
                    String str = (String) task.i();
                    baseDashboardPresenter.repository.storeToken(str);
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public void showPremiumDialog() {
        AddSmartMeterFragment addSmartMeterFragment = (AddSmartMeterFragment) this.target;
        int i = AddSmartMeterFragment.UNSET;
        AddSmartMeterPresenter addSmartMeterPresenter = (AddSmartMeterPresenter) addSmartMeterFragment.presenter;
        if (addSmartMeterPresenter != null) {
            addSmartMeterPresenter.showPremiumFeatureDialog();
        }
    }

    @Override
    public Object e(z5.w container) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Kind 0 returns the target unchanged instead of building anything from the
                // container.
                return obj;
            default:
                z5.v_2 executorKey = (z5.v_2) obj;
                // The executor is looked up under the key held in target.
                return new v6.e_2(container.a(Context.class), container.a(u5.e_2.class).c(), container.e(z5.v_2.a(v6.f_2.class)), container.d(f7.g_2.class), (Executor) container.c(executorKey));
        }
    }

    @Override
    public Object f(o4.i_2 task) throws IOException {
        // A missing Bundle is reported the same way as a reply that carries no known key.
        Bundle bundle = (Bundle) task.j();
        if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
        // A registration_id wins even if the Bundle also holds an error; "unregistered" is checked
        // only when it is absent.
        String string = bundle.getString("registration_id");
        if (string != null) {
            return string;
        }
        String string2 = bundle.getString("unregistered");
        if (string2 != null) {
            return string2;
        }
        String string3 = bundle.getString("error");
        // "RST" gets its own message so callers can tell a reset apart from other errors; any
        // other error text becomes the exception message as it stands.
        if ("RST".equals(string3)) {
            throw new IOException("INSTANCE_ID_RESET");
        } else if (string3 != null) {
            throw new IOException(string3);
        } else {
            Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
            throw new IOException("SERVICE_NOT_AVAILABLE");
        }
    }
}
