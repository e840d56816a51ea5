/*
 * Completes device requests for ten roles. It updates the viewer repository and drives presenters
 * for car selection, sensor setup, dashboard refresh, widget lists, invited users, general,
 * notification and tariff settings, and a prediction-error web page. `onSuccess` casts `target` to
 * the presenter or repository for `kind`, and casts `o` to that request's result. Presenter
 * branches reach the view through the nullable `view` field, re-reading it before each call, so a
 * detached view skips those calls instead of failing. Several branches hide loading, and where
 * that falls relative to other view calls differs per branch.
 */
package app.callbacks3;



import app.base.BasePresenter;
import app.base.BaseView;
import app.base.PresenterErrorHandler;
import app.dashboard.BaseDashboardPresenter;
import app.dashboard.UserDataHandler;
import app.repository.ViewerRepository;
import app.selectcar.PositionCallback;
import app.selectcar.SelectCarPresenter;
import app.sensor2.AddSensorPresenter;
import app.sensor2.AddSmartMeterView;
import app.settings.SettingsPresenter;
import app.settings.tariff.TariffSettingsPresenterImpl;
import app.settings.tariff.TariffSettingsView;
import kotlin.collections.EmptyList;
import app.invite.InvitedUsersPresenterImpl;
import app.invite.InvitedUsersView;
import app.widgets.reorder.WidgetConfigPresenter;
import app.widgets.reorder.WidgetListView;
import energy.util.EnergySeries;
import notifications.NotificationSettingsPresenter;
import notifications.NotificationSettingsScreen;
import webview.WebViewPresenterImpl;
import webview.WebViewView;
import retrofit2.Response;
import app.api.DeviceCallback;
import kotlin.jvm.internal.Intrinsics;

import com.fenlerel.solarmangerenduser.data.model.local.Sensor;
import com.fenlerel.solarmangerenduser.data.model.local.User;
import com.fenlerel.solarmangerenduser.data.model.local.config.WaterHeatersConfig;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IGeneralSettings;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.INotificationSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * One callback type for several roles. `kind` picks the branch in `onSuccess`, and `target`
 * must have the type that branch casts to, otherwise a ClassCastException is thrown.
 */
public final class TaskCallback implements DeviceCallback {
    public final int kind;
    /**
     * Typed as Object and cast only inside the branch chosen by `kind`, so a wrong type surfaces
     * when the callback runs, not at construction.
     */
    public final Object target;

    public TaskCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onSuccess(Object o) {
        int kind = this.kind;
        Object target = this.target;
        // Kinds 3 to 11 have their own branch; any other value, including 0 to 2, falls to the
        // web-page branch.
        switch (kind) {
            case 3: {
                ViewerRepository repository = (ViewerRepository) target;
                User user = (User) o;
                // The viewer is back on its own account: the selected end user is dropped, the
                // loading flag cleared and the reloaded user kept.
                repository.userLocal.selectedUser = null;
                // Only the shared loading flag is cleared here; no view is touched, since this
                // target is a repository.
                repository.loadState.loading.set(false);
                repository.userLocal.user = user;
                return;
            }
            case 4: {
                SelectCarPresenter presenter = (SelectCarPresenter) target;
                Response response = (Response) o;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                // The response body is not read. Any successful response hides loading and then
                // reports 2013 to the position callback.
                BaseView view = (PositionCallback) presenter.view;
                if (view != null) {
                    view.hideLoading();
                }
                PositionCallback positionView = (PositionCallback) presenter.view;
                if (positionView != null) {
                    positionView.onPositionChanged(2013);
                }
                return;
            }
            case 5: {
                AddSensorPresenter presenter = (AddSensorPresenter) target;
                Sensor sensor = (Sensor) o;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                // Nothing happens when the view is detached, so in that case the sensor is neither
                // saved nor are tags refetched.
                if (presenter.isViewAttached()) {
                    BaseView view = (AddSmartMeterView) presenter.view;
                    if (view != null) {
                        view.hideLoading();
                    }
                    // Tags are cleared before the refetch starts. Then the sensor is saved and the
                    // view moved to step 2016, and errors from the fetch go to the presenter's
                    // error handler.
                    presenter.getTagInteractor().clearTags();
                    presenter.getTagInteractor().fetchTags(null, new PresenterErrorHandler(presenter));
                    presenter.getUserInteractor().saveSensor(sensor);
                    AddSmartMeterView smartMeterView = presenter.view;
                    if (smartMeterView != null) {
                        smartMeterView.navigateToStep(2016);
                    }
                }
                return;
            }
            case 6: {
                BaseDashboardPresenter presenter = (BaseDashboardPresenter) target;
                // The loaded config is not used. Its arrival only triggers a realtime data fetch
                // whose results go to a UserDataHandler of kind 2 and whose errors go to the
                // presenter's error handler.
                WaterHeatersConfig config = (WaterHeatersConfig) o;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                UserDataHandler handler = new UserDataHandler(presenter, 2);
                PresenterErrorHandler errorHandler = new PresenterErrorHandler(presenter);
                presenter.sensorsApi.fetchRealtimeData(handler, errorHandler);
                return;
            }
            case 7: {
                BasePresenter presenter = (WidgetConfigPresenter) target;
                EnergySeries series = (EnergySeries) o;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                // A null series fails here before the view is read; a detached view then skips
                // display.
                Intrinsics.checkNotNullParameter(series, "data");
                // The widget list is rendered only if a view is attached; loading is not hidden in
                // this branch.
                WidgetListView listView = (WidgetListView) presenter.view;
                if (listView != null) {
                    // Argument order for `showAllWidgets` is production, consumption, total SoC,
                    // battery charging, battery discharging, filled from the series by position.
                    ArrayList gridValues = series.gridValues;
                    Intrinsics.checkNotNullExpressionValue(gridValues, "data.productionEntries");
                    ArrayList loadValues = series.loadValues;
                    Intrinsics.checkNotNullExpressionValue(loadValues, "data.consumptionEntries");
                    ArrayList houseValues = series.houseValues;
                    Intrinsics.checkNotNullExpressionValue(houseValues, "data.totalSocEntries");
                    ArrayList feedInValues = series.feedInValues;
                    Intrinsics.checkNotNullExpressionValue(feedInValues, "data.batteryChargingEntries");
                    ArrayList surplusValues = series.surplusValues;
                    Intrinsics.checkNotNullExpressionValue(surplusValues, "data.batteryDisChargingEntries");
                    listView.showAllWidgets(gridValues, loadValues, houseValues, feedInValues, surplusValues);
                }
                return;
            }
            case 8: {
                BasePresenter presenter = (InvitedUsersPresenterImpl) target;
                List list = (List) o;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                // Loading is hidden first and the list shown after; a detached view skips both.
                BaseView view = (InvitedUsersView) presenter.view;
                if (view != null) {
                    view.hideLoading();
                }
                InvitedUsersView viewersView = (InvitedUsersView) presenter.view;
                if (viewersView != null) {
                    // A null list is replaced by Kotlin's shared empty list, so the view is never
                    // handed null.
                    viewersView.showViewers(list == null ? EmptyList.INSTANCE : list);
                }
                return;
            }
            case 9: {
                SettingsPresenter presenter = (SettingsPresenter) target;
                IGeneralSettings settings = (IGeneralSettings) o;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(settings, "generalSettings");
                // Settings must be non-null; display is handed to the presenter rather than to the
                // view.
                presenter.showGeneralSettings(settings);
                return;
            }
            case 10: {
                NotificationSettingsPresenter presenter = (NotificationSettingsPresenter) target;
                User user = (User) o;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(user, "data");
                // With the view detached, even the stored `notificationSettings` is left
                // unchanged.
                if (presenter.isViewAttached()) {
                    INotificationSettings settings = user.notificationSettings();
                    Intrinsics.checkNotNullExpressionValue(settings, "data.notificationSettings()");
                    NotificationSettingsScreen screen = presenter.view;
                    if (screen != null) {
                        // The boxed flag must be non-null before it is passed to the view.
                        Boolean notificationEnabled = settings.isNotificationEnabled();
                        Intrinsics.checkNotNullExpressionValue(notificationEnabled, "notificationSettings.isNotificationEnabled");
                        screen.setNotificationsEnabled(notificationEnabled);
                    }
                    NotificationSettingsScreen screen2 = presenter.view;
                    if (screen2 != null) {
                        screen2.showSendAfterTime(settings.formattedSendNotificationAfter());
                    }
                    // The presenter's copy is stored last, after both view updates, from a fresh
                    // notificationSettings() call.
                    presenter.notificationSettings = user.notificationSettings();
                }
                return;
            }
            case 11: {
                BasePresenter presenter = (TariffSettingsPresenterImpl) target;
                User user = (User) o;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(user, "data");
                TariffSettingsView view = (TariffSettingsView) presenter.view;
                if (view != null) {
                    // Tariff type is shown before loading is hidden, and both reads of `view`
                    // allow for a null view.
                    view.setTariffType(user.generalSettings().getTariffType());
                }
                BaseView view2 = (TariffSettingsView) presenter.view;
                if (view2 != null) {
                    view2.hideLoading();
                }
                return;
            }
            default: {
                WebViewPresenterImpl presenter = (WebViewPresenterImpl) target;
                String s = (String) o;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                // The token is read from the presenter when the callback runs.
                String token = presenter.getUserToken();
                // `s` is the base address, and the path is appended to it directly with no
                // separator added, so `s` must already end where the path should begin. The user
                // token replaces %s. Example: a base ending in a slash plus token abc gives that
                // base followed by mobile/prediction-chart-error/abc.
                String url = String.format(s + "mobile/prediction-chart-error/%s", token);
                Intrinsics.checkNotNullExpressionValue(url, "getSolarPredictionUrlError(url, token)");
                WebViewView view = presenter.view;
                if (view != null) {
                    view.displayWebPage(url);
                }
                return;
            }
        }
    }
}
