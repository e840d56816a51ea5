/*
 * Routes Rx mapping results, API successes and errors, and pull-to-refresh events to the matching
 * repository, presenter or screen, with one class serving many callbacks. The constructor fixes
 * caseId and target. apply and onSuccess switch on caseId and cast both target and the incoming
 * value to the types that branch expects. onError and onRefresh ignore caseId and cast target to
 * one fixed type each. apply turns API responses into local models and stores them on the target
 * before returning them downstream. onSuccess pushes results into presenters and their views,
 * re-reading and null-checking the view before most calls.
 */
package app.task;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import app.base.BasePresenter;
import app.base.BaseView;
import app.editsensor.SensorEditPresenter;
import app.hilt.fragment.GeneralSettingsPresenterImpl;
import app.hilt.fragment.GeneralSettingsView;
import app.repository.FenleRelRepository;
import app.repository.ViewerRepository;
import app.sensor.SensorWidgetData;
import app.settings.SettingsPresenter;
import app.view.SettingsView;
import app.subuser.SubUserDashboardPresenter;
import app.subuser.SubUserDashboardView;
import app.ui.dynamictariff.DynamicTariffPresenter2;
import app.ui.dynamictariff.DynamicTariffView;
import kotlin.collections.EmptyList;
import webview.WebViewPresenterImpl;
import webview.WebViewView;
import app.widget.switches.CarChargerWidgetMapper;

import app.api.DeviceCallback;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.api.response.UserAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.config.SensorsConfigApiResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.subuser.SubUserDashboardResponse;
import com.fenlerel.solarmangerenduser.data.model.local.GeneralSettings;
import com.fenlerel.solarmangerenduser.data.model.local.Sensor;
import com.fenlerel.solarmangerenduser.data.model.local.User;
import com.fenlerel.solarmangerenduser.data.model.local.config.SensorsConfig;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.INotificationSettings;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;
import com.fenlerel.solarmangerenduser.data.model.local.maintanence.MaintenanceMessage;
import com.fenlerel.solarmangerenduser.data.model.local.subuser.SubUserConsumption;
import bradelor.BradeLorPresenter;
import bradelor.BradeLorView;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.endusers.EndUsersAdapter;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.endusers.EndUsersFragment;
import com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.endusers.EndUsersPresenter;

import usecase.RemoteDataSources;




import okhttp3.ResponseBody;

import app.adddevice.SensorAddPresenter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;




import notifications.NotificationSettingsPresenter;


/*
 * Shared callback implementation: caseId selects which handler runs and what type target has.
 */
public final class TaskDispatcher implements io.reactivex.functions.Function, app.api.ErrorCallback, app.callbacks2.ResponseCallback, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Selects the handler: apply runs case 2 or its default, and onSuccess runs cases 6 to 9,
     * 11 to 16 or its default. Target must have the type that case casts to.
     */
    public final int caseId;
    /**
     * Object the callback acts on. onError casts it to ViewerRepository and onRefresh to
     * EndUsersFragment whatever caseId is, so one instance only fits the callbacks its target type
     * matches; a mismatch throws ClassCastException at the cast.
     */
    public final Object target;

    /**
     * Stores both values unchecked, so a wrong caseId and target pairing only fails when a
     * callback runs.
     */
    public TaskDispatcher(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object value) throws IOException {
        // Any caseId other than 2 takes the default branch: caseId 6 passed here would cast target
        // to RemoteDataSources.
        switch (caseId) {
            case 2: {
                FenleRelRepository repository = (FenleRelRepository) target;
                SensorsConfigApiResponse response = (SensorsConfigApiResponse) value;
                SensorsConfig config = new SensorsConfig(response);
                // The new config is stored on the repository before it is returned, so later reads
                // of waterHeaterConfigs see the same object that flows downstream.
                repository.waterHeaterConfigs.sensorsConfig = config;
                return config;
            }
            default: {
                RemoteDataSources dataSources = (RemoteDataSources) target;
                UserAPIResponse.UserApi api = (UserAPIResponse.UserApi) value;
                User user = api.convertToUser();
                // The user is cached before being emitted, so subscribers that read the cache
                // after this step find it filled.
                dataSources.cacheUser(user);
                return user;
            }
        }
    }

    @Override
    public final void onSuccess(Object value) {
        // Any caseId not listed, including 2, falls into the default branch, which treats target
        // as a DynamicTariffPresenter2.
        switch (caseId) {
            case 6: {
                SensorAddPresenter holder = (SensorAddPresenter) target;
                // The sign-in configs are stored by reference, replacing the previous ones.
                List list = (List) value;
                holder.setSensors(list);
                return;
            }
            case 7: {
                BasePresenter presenter = (WebViewPresenterImpl) target;
                ResponseBody data = (ResponseBody) value;
                BaseView loadingView = (WebViewView) presenter.view;
                // The loading indicator is hidden before the body is read, so it is gone even when
                // reading fails below.
                if (loadingView != null) {
                    loadingView.hideLoading();
                }
                try {
                    // The view is read again from the presenter rather than reusing loadingView,
                    // and string() reads the whole body into memory.
                    WebViewView view = (WebViewView) presenter.view;
                    if (view != null) {
                        view.loadBrowserContent(data.string());
                    }
                } catch (IOException ignored) {
                    // unreadable body: nothing is shown
                }
                return;
            }
            case 8: {
                SensorEditPresenter presenter = (SensorEditPresenter) target;
                ResponseBody data = (ResponseBody) value;
                // The response body is never read; a successful call alone triggers the
                // confirmed-delete step.
                presenter.deleteSensorConfirmed();
                return;
            }
            case 9: {
                SubUserDashboardPresenter presenter = (SubUserDashboardPresenter) target;
                SubUserDashboardResponse response = (SubUserDashboardResponse) value;
                BaseView loadingView = (SubUserDashboardView) presenter.view;
                if (loadingView != null) {
                    loadingView.hideLoading();
                }
                // Each step re-reads presenter.view and checks it, so a detached view skips that
                // step while the model work after it still runs; showEmpty runs before the
                // sections are filled in.
                SubUserDashboardView view = presenter.view;
                if (view != null) {
                    view.showEmpty();
                }
                view = presenter.view;
                if (view != null) {
                    HashMap<String, Object> buildingObnofen = response.buildingObnofen;
                    view.showDashboard(buildingObnofen);
                }
                view = presenter.view;
                if (view != null) {
                    // The flag is true only when the app language is DE_DE.
                    view.showProduction(response.production, presenter.getAppLang() == AppLang.DE_DE);
                }
                view = presenter.view;
                if (view != null) {
                    SubUserConsumption consumption = response.consumption;
                    view.showConsumption(consumption);
                }
                view = presenter.view;
                if (view != null) {
                    SubUserDashboardResponse.EnergyStatusInfo info = response.convertToEnergyStatusInfo();
                    view.showEnergyStatus(info);
                }
                view = presenter.view;
                if (view != null) {
                    List<IPersonalizationMode> modes = response.convertToPersonalizationModes();
                    view.showPersonalizationModes(modes);
                }
                List<Sensor> sensors = response.convertToSensorWithData();
                CarChargerWidgetMapper mapper = presenter.mConverter;
                ArrayList carChargers = new ArrayList<>();
                // Only sensors whose type equals exactly "Car Charging" are kept, relabelled
                // "sensor" and mapped to widgets; with three sensors of which one charges cars,
                // carChargers holds one widget.
                for (SensorWidgetData sensor : sensors) {
                    if (Objects.equals(sensor.type(), "Car Charging")) {
                        sensor.setWidgetType("sensor");
                        carChargers.add(mapper.toWidget(sensor, ""));
                    }
                }
                // With no car chargers, showSubUsers is not called and the view keeps what it
                // showed before.
                if (!carChargers.isEmpty()) {
                    view = presenter.view;
                    if (view != null) {
                        view.showSubUsers(carChargers);
                    }
                }
                // A maintenance message is recorded only when the response is not the default one
                // and its id differs from the id saved in preferences; a null id is skipped. With
                // saved id 5 and response id 7 it is stored with isDefaultMessage false.
                if (!response.isDefaultMessage && !Objects.equals(presenter.preferenceHelper.getMaintenanceMessageId(), response.maintenanceMessageId)) {
                    Long maintenanceMessageId = response.maintenanceMessageId;
                    if (maintenanceMessageId != null) {
                        presenter.maintenanceMessage = new MaintenanceMessage(maintenanceMessageId, response.isDefaultMessage);
                        view = presenter.view;
                        if (view != null) {
                            view.hideLoading2();
                        }
                    }
                }
                // Loading is hidden again after all sections are handed to the view.
                loadingView = (SubUserDashboardView) presenter.view;
                if (loadingView != null) {
                    loadingView.hideLoading();
                }
                return;
            }
            case 11: {
                BradeLorPresenter presenter = (BradeLorPresenter) target;
                List list = (List) value;
                SettingsView filterInteractor = presenter.filterInteractor;
                // The filter state chooses between the filtered and the plain company list; a null
                // list becomes Kotlin's EmptyList singleton, so the view never receives null.
                boolean companyFiltered = filterInteractor.isConnected();
                EmptyList emptyList = EmptyList.INSTANCE;
                BradeLorView view = presenter.view;
                if (companyFiltered) {
                    if (view != null) {
                        List users = list == null ? emptyList : list;
                        // The filter's current title is passed as the company name alongside the
                        // list.
                        String company = filterInteractor.getCurrentTitle();
                        view.showFilteredCompanies(company, users);
                    }
                } else if (view != null) {
                    view.showCompanies(list == null ? emptyList : list);
                }
                return;
            }
            case 12: {
                app.invite.InvitedUsersPresenterImpl presenter = (app.invite.InvitedUsersPresenterImpl) target;
                Boolean result = (Boolean) value;
                // The Boolean result is not inspected; any success reloads the viewer list.
                presenter.loadViewers();
                return;
            }
            case 13: {
                NotificationSettingsPresenter presenter = (NotificationSettingsPresenter) target;
                INotificationSettings settings = (INotificationSettings) value;
                presenter.applyNotificationSettings(settings);
                return;
            }
            case 14: {
                GeneralSettingsPresenterImpl presenter = (GeneralSettingsPresenterImpl) target;
                GeneralSettings settings = (GeneralSettings) value;
                // Only while the view is attached are the settings stored and the screen closed;
                // after that check the view is cast without a null check, and loading is hidden
                // before close.
                if (presenter.isViewAttached()) {
                    presenter.userInteractor.updateSettings(settings);
                    BaseView loadingView = presenter.view;
                    ((GeneralSettingsView) loadingView).hideLoading();
                    BaseView closingView = presenter.view;
                    ((GeneralSettingsView) closingView).close();
                }
                return;
            }
            case 15: {
                SettingsPresenter presenter = (SettingsPresenter) target;
                GeneralSettings settings = (GeneralSettings) value;
                // The settings are stored whether or not a view exists; only showing them depends
                // on the view.
                presenter.userInteractor.updateSettings(settings);
                BaseView loadingView = (app.settings.SettingsView) presenter.view;
                if (loadingView != null) {
                    loadingView.hideLoading();
                }
                app.settings.SettingsView view = presenter.view;
                if (view != null) {
                    presenter.showGeneralSettings(settings);
                }
                return;
            }
            case 16: {
                // The hub shows notification settings saved on their own screen.
                ((SettingsPresenter) target).showNotificationSettings((INotificationSettings) value);
                return;
            }
            default: {
                // Same steps as case 7, with the body loaded as the dynamic tariff page instead of
                // browser content.
                BasePresenter presenter = (DynamicTariffPresenter2) target;
                ResponseBody data = (ResponseBody) value;
                BaseView loadingView = (DynamicTariffView) presenter.view;
                if (loadingView != null) {
                    loadingView.hideLoading();
                }
                try {
                    DynamicTariffView view = (DynamicTariffView) presenter.view;
                    if (view != null) {
                        view.loadWebPage(data.string());
                    }
                } catch (IOException ignored) {
                    // unreadable body: nothing is shown
                }
                return;
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        // On any error, running requests are disposed, the loading flag is cleared and the cached
        // user is dropped.
        ViewerRepository repository = (ViewerRepository) this.target;
        // The Throwable is not inspected, so every error type gets the same reset.
        repository.hideLoading();
        repository.loadState.loading.set(false);
        repository.remote.clearCache();
    }

    @Override
    public final void onRefresh() {
        // Each step checks for null, so a refresh before the adapter or presenter exists skips
        // that step. The old rows are cleared before page 0 is requested.
        EndUsersFragment fragment = (EndUsersFragment) this.target;
        EndUsersAdapter adapter = fragment.adapter;
        if (adapter != null) {
            adapter.clear();
        }
        EndUsersPresenter loader = fragment.presenter;
        if (loader != null) {
            loader.loadPage(0);
        }
    }
}
