/*
 * Handles a failed request that carries sensor, prediction, power-flow and WelneFen data captured
 * when the request was made. Each failure path hides the view's loading indicator. Each path also
 * builds the widget list from the captured data and the dynamic prices the presenter already
 * holds, so the dashboard still gets widgets when the request fails. A general error also shows
 * the throwable's message in a snack bar.
 */
package app.dashboard;

import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowData;
import com.fenlerel.solarmangerenduser.data.model.local.Prediction;
import com.fenlerel.solarmangerenduser.data.model.local.realtime.WelneFenWidgetModel;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiCallback;
import app.sensor.SensorWidgetData;
import kotlin.jvm.internal.Intrinsics;

public final class PredictionErrorCallback implements ApiCallback {
    /**
     * These are kept as given and passed unchanged to buildWidgetList on every failure path.
     */
    public final List<WelneFenWidgetModel> $welneFen;
    public final List<Prediction> $predictions;
    public final PowerFlowData $powerFlowData;
    public final List<SensorWidgetData> $sensors;
    public final BaseDashboardPresenter presenter;

    /**
     * The sensors argument arrives as an ArrayList, while the other two collections are plain
     * Lists; nothing is copied here.
     */
    public PredictionErrorCallback(BaseDashboardPresenter baseDashboardPresenter, ArrayList arrayList, List list, PowerFlowData powerFlowData, List list2) {
        this.presenter = baseDashboardPresenter;
        this.$sensors = arrayList;
        this.$predictions = list;
        this.$powerFlowData = powerFlowData;
        this.$welneFen = list2;
    }

    @Override // app.api.ApiCallback
    public final void onNetworkError() {
        BaseDashboardPresenter presenter = this.presenter;
        DashboardSensorsView dashboardSensorsView = (DashboardSensorsView) presenter.view;
        if (dashboardSensorsView != null) {
            dashboardSensorsView.hideLoading();
        }
        DashboardSensorsView dashboardSensorsView2 = (DashboardSensorsView) presenter.view;
        List<SensorWidgetData> list = this.$sensors;
        List<Prediction> list2 = this.$predictions;
        PowerFlowData powerFlowData = this.$powerFlowData;
        List<WelneFenWidgetModel> list3 = this.$welneFen;
        // This passes whatever presenter.dynamicPrices holds at this moment, which PricesHandler
        // or DashboardResultHandler may have set earlier.
        presenter.buildWidgetList(list, list2, powerFlowData, list3, presenter.dynamicPrices);
    }

    @Override // app.api.ApiCallback
    public final void onApiError(ErrorAPIResponse response) {
        List<SensorWidgetData> sensors = this.$sensors;
        List<Prediction> predictions = this.$predictions;
        PowerFlowData powerFlowData = this.$powerFlowData;
        List<WelneFenWidgetModel> welneFen = this.$welneFen;
        BaseDashboardPresenter baseDashboardPresenter = this.presenter;
        // Unlike the other two paths, the widgets are rebuilt before the loader is hidden, so
        // buildWidgetList runs while the loading indicator still shows.
        baseDashboardPresenter.buildWidgetList(sensors, predictions, powerFlowData, welneFen, baseDashboardPresenter.dynamicPrices);
        DashboardSensorsView dashboardSensorsView = (DashboardSensorsView) this.presenter.view;
        if (dashboardSensorsView != null) {
            dashboardSensorsView.hideLoading();
        }
    }

    @Override // app.api.ApiCallback
    public final void onError(Throwable throwable) {
        // A null throwable fails here before the loader is hidden or any widget is built.
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        BaseDashboardPresenter presenter = this.presenter;
        DashboardSensorsView dashboardSensorsView = (DashboardSensorsView) presenter.view;
        if (dashboardSensorsView != null) {
            dashboardSensorsView.hideLoading();
        }
        BaseDashboardPresenter baseDashboardPresenter = this.presenter;
        baseDashboardPresenter.buildWidgetList(this.$sensors, this.$predictions, this.$powerFlowData, this.$welneFen, baseDashboardPresenter.dynamicPrices);
        DashboardSensorsView dashboardSensorsView2 = (DashboardSensorsView) this.presenter.view;
        if (dashboardSensorsView2 != null) {
            dashboardSensorsView2.showSnackBar(throwable.getMessage());
        }
    }
}
