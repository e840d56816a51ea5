/*
 * Drives the end-user dashboard. Each DashboardView request starts a call on an interactor with a
 * callback and a PresenterErrorHandler tied to this presenter. Results reach the screen through
 * the inherited view, which may be null and is checked before every use. startObserving loads the
 * user and tags before it fetches the viewer. refreshTokens picks the selected or signed-in user
 * from UserLocalUseCase and hands its token to both the view and the viewer interactor.
 * loadWidgets builds the dashboard widgets with WidgetListBuilder from the current user,
 * subscription restrictions and preferences.
 */
package app.ui.dashboard;

import android.content.Context;

import app.api.DeviceCallback;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.local.DynamicPricesModel;
import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowData;
import com.fenlerel.solarmangerenduser.data.model.local.payments.Restrictions;

import dagger.hilt.android.qualifiers.ApplicationContext;

import app.base.PresenterErrorHandler;
import com.fenlerel.solarmangerenduser.data.model.local.User;
import com.fenlerel.solarmangerenduser.data.model.local.realtime.RealtimeData;
import app.callbacks3.DispatchingCallback;
import app.dashboard.BaseDashboardPresenter;
import app.dashboard.DashboardSensorsView;
import app.prefs.AppPreferences;
import app.subscription.SubscriptionStatus;
import usecase.UserLocalUseCase;
import app.view.ApiView;
import app.view.DashboardViewerView;
import app.view.SensorTagView;
import app.view.UserView;
import widget.ordering.WidgetListBuilder;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public final class DashboardPresenter extends BaseDashboardPresenter implements DashboardView {

    /**
     * Hilt calls this constructor; the qualifier makes it receive the application context rather
     * than an activity.
     */
    @Inject
    public DashboardPresenter(@ApplicationContext Context appContext, AppPreferences preferenceHelper, ApiView sensorsInteractor, SensorTagView tagInteractor, DashboardViewerView viewerInteractor, UserView userInteractor, WidgetListBuilder converter, UserLocalUseCase userLocalUC, SubscriptionStatus subscriptionsInfoUseCase) {
        // Several dependencies go to the base class, but viewerInteractor and userLocalUC are kept
        // only here. The null checks below run after super, and each throws an exception naming
        // the null parameter.
        super(appContext, preferenceHelper, sensorsInteractor, tagInteractor, converter, userInteractor, subscriptionsInfoUseCase);
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
        Intrinsics.checkNotNullParameter(sensorsInteractor, "sensorsInteractor");
        Intrinsics.checkNotNullParameter(tagInteractor, "tagInteractor");
        Intrinsics.checkNotNullParameter(viewerInteractor, "viewerInteractor");
        Intrinsics.checkNotNullParameter(userInteractor, "userInteractor");
        Intrinsics.checkNotNullParameter(converter, "converter");
        Intrinsics.checkNotNullParameter(userLocalUC, "userLocalUC");
        Intrinsics.checkNotNullParameter(subscriptionsInfoUseCase, "subscriptionsInfoUseCase");
        this.preferenceHelper = preferenceHelper;
        this.viewerInteractor = viewerInteractor;
        this.userInteractor = userInteractor;
        this.converter = converter;
        this.userLocalUC = userLocalUC;
        this.subscriptionsInfoUseCase = subscriptionsInfoUseCase;
    }
    public final AppPreferences preferenceHelper;
    public final DashboardViewerView viewerInteractor;
    public final UserView userInteractor;
    public final WidgetListBuilder converter;
    /**
     * Holds both the signed-in user and the opened end user, between which refreshTokens chooses.
     */
    public final UserLocalUseCase userLocalUC;
    public final SubscriptionStatus subscriptionsInfoUseCase;

    @Override
    public final void refresh() {
        // The opened end user's 7-day and today charts, with its token that refreshTokens has set
        loadItems();
        loadProfiles();
    }

    @Override
    public final void subscribeLive() {
        // Live values go to the inherited onRealtimeData, and failures go to the error handler
        // bound to this presenter.
        DeviceCallback<RealtimeData> onUserReceived = this::onRealtimeData;
        PresenterErrorHandler errorHandler = new PresenterErrorHandler(this);
        sensorsApi.fetchRealtimeData(onUserReceived, errorHandler);
    }

    @Override
    public final int invitedUsersCount() {
        return 0;
    }

    @Override
    public final String getViewerId() {
        String viewerId = preferenceHelper.getViewerId();
        // Throws if the stored preference is null, so a value that returns is never null.
        Intrinsics.checkNotNullExpressionValue(viewerId, "preferenceHelper.viewerId");
        return viewerId;
    }

    @Override
    public final void refreshTokens() {
        // The user must already be loaded in userLocalUC: the end user a viewer or installer has
        // opened, else the signed-in user. Its token is read from there three times.
        DashboardSensorsView dashboardSensorsView = view;
        UserLocalUseCase userLocalUseCase = userLocalUC;
        User user = userLocalUseCase.selectedUser != null ? userLocalUseCase.selectedUser : userLocalUseCase.user;
        if (dashboardSensorsView != null) {
            dashboardSensorsView.onUserLoaded(user);
        }
        DashboardSensorsView dashboardSensorsView2 = view;
        if (dashboardSensorsView2 != null) {
            dashboardSensorsView2.onDeviceIdReady(user.getToken());
        }
        String token = user.getToken();
        DashboardViewerView dashboardViewerView = viewerInteractor;
        // selectViewer runs even when no view is attached, so the viewer selection follows the
        // chosen token whatever the screen state.
        dashboardViewerView.selectViewer(token);
    }

    @Override
    public final void loadUsers() {
        DeviceCallback<User> onUserReceived = user -> {
            // The view is checked when the result arrives, not when the request starts, since the
            // screen may detach while the request runs.
            if (view != null) view.onUserLoaded(user);
        };
        PresenterErrorHandler errorHandler = new PresenterErrorHandler(this);
        userInteractor.fetchUser(onUserReceived, errorHandler);
    }

    @Override
    public final int uploadedFiles() {
        return 0;
    }

    @Override
    public final void loadWidgets(ArrayList charts, List devices, PowerFlowData powerFlow, List chargersData, DynamicPricesModel dynamicPrices) {
        WidgetListBuilder widgetListBuilder = converter;
        ApiView apiView = sensorsApi;
        UserView userView = userInteractor;
        AppLang lang = userView.getUser().language();
        // Language, id and tariff type must be non-null; each check throws otherwise, before any
        // widget is built.
        Intrinsics.checkNotNullExpressionValue(lang, "userInteractor.userInfo().language()");
        String userId = userView.getUser().id();
        Intrinsics.checkNotNullExpressionValue(userId, "userInteractor.userInfo().id()");

        // May be null, and buildWidgets receives it as it is.
        Restrictions restrictions = subscriptionsInfoUseCase.getRestrictionsOrNull();
        boolean isEndUser = userView.getUser().isEndUser();
        boolean isOpenedFromInstaller = preferenceHelper.isOpenedFromInstaller();
        Map<String, Map<String, List<Integer>>> sensorGroups = apiView.getSensorIndexes();
        String tariffType = userView.getUser().generalSettings().getTariffType();
        Intrinsics.checkNotNullExpressionValue(tariffType, "userInteractor.userInfo(…eralSettings().tariffType");

        List buildWidgets = widgetListBuilder.buildWidgets(charts, apiView, lang, devices, powerFlow, userId, chargersData, null, restrictions, isEndUser, isOpenedFromInstaller, sensorGroups, tariffType);
        // An empty list leaves the widgets the view already shows untouched instead of clearing
        // them.
        if (!buildWidgets.isEmpty()) {
            DashboardSensorsView dashboardSensorsView = view;
            if (dashboardSensorsView != null) {
                dashboardSensorsView.showWidgets(buildWidgets);
            }
        }
    }

    @Override
    public final WidgetListBuilder getWidgetListBuilder() {
        // The same builder instance that loadWidgets uses.
        return converter;
    }

    @Override
    public final void startObserving() {
        // The user and tags load first through the base class; the viewer result then comes back
        // through a DispatchingCallback bound to this presenter.
        super.loadUserAndTags();
        DispatchingCallback onViewerGot = new DispatchingCallback(7, this);
        PresenterErrorHandler errorHandler = new PresenterErrorHandler(this);
        viewerInteractor.fetchViewer(onViewerGot, errorHandler);
    }

    @Override
    public final void setOnboardingShown() {
        preferenceHelper.setReadOnlyRights(true);
    }
}
