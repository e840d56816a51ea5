/*
 * Delivers results to presenters, with one extra captured value kept in `argument`. For the
 * maintenance branch, the first end user's id from the result triggers a user-info fetch through a
 * new loader and error handler. For sensor editing, it starts a realtime fetch, applies the
 * language to the config, looks up the sensor, and fills the edit view from the sensor and its
 * form config. For the sub-user dashboard, it recreates the screen or reloads the dashboard. No
 * state changes after construction.
 */
package app.callbacks2;


import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.AppUserRole;
import com.fenlerel.solarmangerenduser.data.model.DeviceTypeConstants;
import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.data.model.local.SensorTag;
import com.fenlerel.solarmangerenduser.data.model.local.User;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ISensor;
import com.fenlerel.solarmangerenduser.data.model.local.viewer.EndUsersTotal;

import app.callbacks3.EventMetadataLoader;
import app.editsensor.HomeConnectView;
import app.editsensor.ResultConsumer;
import app.editsensor.SensorEditPresenter;
import app.view.ApiView;
import app.view.EnergyView;
import app.view.SensorConfigRepository;
import app.field.FormConfig;
import app.base.PresenterErrorHandler;
import app.base.RefreshErrorHandler;
import app.subuser.SubUserDashboardPresenter;
import app.subuser.SubUserDashboardView;
import app.task.TaskDispatcher;
import installer.dashboard.MaintenancePresenter;
import installer.dashboard.MaintenanceView;
import app.ui.endusers.EndUserItem;
import app.api.DeviceCallback;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Callback object with an extra captured `argument`. `kind` selects the onSuccess branch: 2 is sensor
 * editing, 3 is the sub-user dashboard, and anything else is the maintenance end-user lookup.
 */
public final class TaskRunner
        implements DeviceCallback {

    /**
     * Selects the onSuccess branch. Only 2 and 3 have their own cases; every other value takes the
     * default branch.
     */
    public final int kind;
    /**
     * Cast per branch to MaintenancePresenter, SensorEditPresenter or SubUserDashboardPresenter,
     * so it must match the kind.
     */
    public final Object target;
    /**
     * Value captured when the request was made: the user for maintenance, the sensor id for
     * editing, and the earlier language for the dashboard.
     */
    public final Object argument;

    public TaskRunner(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.kind) {
            default:
                MaintenancePresenter maintenancePresenter = (MaintenancePresenter) this.target;
                User user = (User) this.argument;
                EndUsersTotal result = (EndUsersTotal) obj;

                Intrinsics.checkNotNullParameter(maintenancePresenter, "this$0");
                Intrinsics.checkNotNullParameter(user, "$user");
                // Only the first end user counts. A null list, an empty list or a null first item
                // leaves the id null, and nothing is fetched.
                List<EndUserItem> endUsers = result.endUsers;
                EndUserItem endUserItem;
                String endUserId;
                if (endUsers != null && !endUsers.isEmpty() && (endUserItem = endUsers.get(0)) != null) {
                    endUserId = endUserItem.id();
                } else {
                    endUserId = null;
                }
                if (endUserId != null) {
                    // The loader keeps the presenter and user so it can handle the fetched info.
                    // The error handler gets the refresh layout, which is null when the view is
                    // detached.
                    EventMetadataLoader userLoader = new EventMetadataLoader(3, maintenancePresenter, user);
                    MaintenanceView maintenanceView = maintenancePresenter.view;
                    SwipeRefreshLayout refreshLayout = maintenanceView != null ? maintenanceView.getRefreshLayout() : null;
                    RefreshErrorHandler errorHandlerView = new RefreshErrorHandler(maintenancePresenter, refreshLayout);
                    maintenancePresenter.viewerInteractor.fetchUserInfo(endUserId, userLoader, errorHandlerView);
                    return;
                }
                return;
            case 2:
                SensorEditPresenter presenter = (SensorEditPresenter) this.target;
                String sensorId = (String) this.argument;
                okhttp3.ResponseBody appConfig = (okhttp3.ResponseBody) obj;
                // The whole edit flow, including the realtime fetch, is skipped once the view is
                // detached.
                if (presenter.isViewAttached()) {
                    final int progress = 0;
                    ResultConsumer onSuccessListener = new ResultConsumer(presenter, 0);
                    PresenterErrorHandler errorHandler = new PresenterErrorHandler(presenter);
                    ApiView apiView = presenter.api;
                    // The realtime fetch starts before the sensor lookup, and its listener runs
                    // separately from the rest of this branch.
                    apiView.fetchRealtimeData(onSuccessListener, errorHandler);
                    AppLang appLang = presenter.getAppLang();
                    SensorConfigRepository sensorConfigRepository = presenter.requestFactory;
                    // The language is applied to the config before any form lookup, so the forms
                    // built below come from the localized config.
                    sensorConfigRepository.applyLanguage(appConfig, appLang);
                    ISensor sensorByIdentifier = apiView.getSensorById(sensorId);
                    // Stored even when null. A missing sensor skips all view filling and only
                    // resets the progress to 0.
                    presenter.sensor = sensorByIdentifier;
                    if (sensorByIdentifier != null) {
                        HomeConnectView homeConnectView = presenter.view;
                        String type = sensorByIdentifier.type();
                        AppLang titleLang = presenter.getAppLang();
                        EnergyView energyView = presenter.localizer;
                        String title = energyView.translateTitle(type, titleLang);
                        homeConnectView.showToken(title);
                        String translatedSecret = energyView.translateTitle(presenter.sensor.type(), presenter.getAppLang());
                        presenter.view.showSecret(translatedSecret);
                        String group = presenter.sensor.group();
                        presenter.view.showAuthUrl(energyView.translateUnit(group, presenter.getAppLang()));
                        String tag = presenter.sensor.tag();
                        SensorTag sensorTag = presenter.tagRepository.findTagByKey(tag);
                        // The tag's colour wins unless the tag is missing or its colour is empty.
                        // Example: a tag whose colour is "" falls back to the sensor's own colour.
                        if (sensorTag == null || sensorTag.getColor().equals("")) {
                            String color = presenter.sensor.color();
                            presenter.view.showWarning(color);
                        } else {
                            String color = sensorTag.getColor();
                            presenter.view.showWarning(color);
                        }
                        ISensor iSensor = presenter.sensor;
                        String sensorType = iSensor.type();
                        String id = iSensor.id();
                        String carBrand = iSensor.getCarBrand();
                        String carName = iSensor.getCarName();
                        String vin = iSensor.getVin();
                        iSensor.getLinkId();

                        presenter.view.showHomeConnectSettings(sensorType, id, carBrand, carName, vin);
                        // A null form config skips the form, support and field handling, but the
                        // device name is still set below.
                        FormConfig configForProductGroup = sensorConfigRepository.lookupSensor(iSensor.group());
                        if (configForProductGroup != null) {
                            // Exact, case-sensitive name match.
                            if (iSensor.name().equals("ASKOHEAT SM")) {
                                presenter.view.onRetry();
                            } else {
                                presenter.view.refreshView();
                            }
                            String supportUrl = configForProductGroup.supportUrl;
                            // The support URL is shown only when it is non-null, not the literal
                            // text "null", and not empty, the role is not VIEWER, and the current
                            // Oem is SOLAR or CKW. In every other case finishLogin runs.
                            if (supportUrl != null
                                    && !supportUrl.equals("null")
                                    && !supportUrl.equals("")
                                    && presenter.session.getUserRole()
                                    != AppUserRole.VIEWER
                                    && (Oem.SOLAR.isCurrent() || Oem.CKW.isCurrent())) {
                                presenter.view.showMessage(supportUrl);
                            } else {
                                presenter.view.finishLogin();
                            }
                            HashMap<String, Object> hashMapData = iSensor.getData();
                            FormConfig.ParamsConfig paramsConfig = configForProductGroup.params;
                            if (paramsConfig != null) {
                                // With the IP field hidden, the IP is copied into the data map
                                // instead, but only if the map exists, so the form built below
                                // still carries it.
                                if (paramsConfig.hideIpField) {
                                    presenter.view.hideFields();
                                    if (hashMapData != null) {
                                        String sensorIp = iSensor.ip();
                                        hashMapData.put("ip", sensorIp);
                                    }
                                } else {
                                    presenter.view.finishFlow();
                                    String sensorIp = iSensor.ip();
                                    presenter.view.showLabel(sensorIp);
                                }
                                if (paramsConfig.generatedToken) {
                                    presenter.view.openCarBrandList();
                                    // The generated token is shown only if the data map holds a
                                    // non-null value under that key.
                                    if (hashMapData != null && hashMapData.get("generatedToken") != null) {
                                        String generatedToken = (String) hashMapData.get("generatedToken");
                                        presenter.view.showSensorName(generatedToken);
                                    }
                                } else {
                                    presenter.view.clearAll();
                                }
                            } else {
                                presenter.view.finishFlow();
                                String sensorIp = iSensor.ip();
                                presenter.view.showLabel(sensorIp);
                            }
                            // Built after the possible IP insertion, from the same data map.
                            ArrayList formArrayList = sensorConfigRepository.buildSensorList(configForProductGroup, hashMapData);
                            // Sensors that are neither car chargers nor V2X chargers show the list
                            // at once. Chargers pass the list to ChargerModeHandler through a
                            // second realtime fetch.
                            if (!iSensor.type().equals(DeviceTypeConstants.CAR_CHARGER.getType())
                                    && !iSensor.type().equals(DeviceTypeConstants.V2X_CHARGER.getType())) {
                                ((HomeConnectView) presenter.view).showSensorList(formArrayList);
                            } else {
                                apiView.fetchRealtimeData(
                                        new ChargerModeHandler(presenter, formArrayList),
                                        new PresenterErrorHandler(presenter));
                            }
                        }
                        // Runs for every sensor found, whether or not a form config existed.
                        presenter.setDeviceName(presenter.sensor.tag());
                        return;
                    }
                    presenter.view.setProgress(progress);
                    return;
                }
                return;
            case 3:
                SubUserDashboardPresenter dashboardPresenter = (SubUserDashboardPresenter) this.target;
                AppLang previousLanguage = (AppLang) this.argument;
                User updatedUser = (User) obj;

                Intrinsics.checkNotNullParameter(dashboardPresenter, "this$0");
                // If the presenter's current language differs from the one captured before the
                // update, the screen is recreated. Otherwise, the dashboard is fetched again
                // through a TaskDispatcher of kind 9.
                if (dashboardPresenter.getAppLang() != previousLanguage) {
                    SubUserDashboardView subUserDashboardView = dashboardPresenter.view;
                    if (subUserDashboardView != null) {
                        subUserDashboardView.recreate();
                    }
                } else {
                    TaskDispatcher taskDispatcher = new TaskDispatcher(9, dashboardPresenter);
                    PresenterErrorHandler presenterErrorHandler = new PresenterErrorHandler(dashboardPresenter);
                    dashboardPresenter.subUserInteractor.fetchSubUserDashboard(taskDispatcher, presenterErrorHandler);
                }
                return;
        }
    }
}
