/*
 * Handles two kinds of successful results, chosen by the type given at construction. Type 0
 * receives realtime data and maps it to sensor widget data. It then reads out the predictions,
 * power-flow data and WelneFen widgets, passes them with the presenter's current dynamic prices to
 * loadWidgets, and hides the loader. Any other type receives a list of payment actions and
 * forwards it to the presenter.
 */
package app.dashboard;

import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowData;
import com.fenlerel.solarmangerenduser.data.model.local.Prediction;
import com.fenlerel.solarmangerenduser.data.model.local.realtime.WelneFenWidgetModel;
import com.fenlerel.solarmangerenduser.data.model.local.realtime.RealtimeData;

import java.util.ArrayList;
import java.util.List;

import converters.SensorMapper;
import kotlin.jvm.internal.Intrinsics;

public final class RealtimeDataHandler implements LanguageCallback {
    // Selects which kind of result this handler processes.
    public final int type;
    public final BaseDashboardPresenter presenter;

    public RealtimeDataHandler(BaseDashboardPresenter baseDashboardPresenter, int i) {
        this.type = i;
        this.presenter = baseDashboardPresenter;
    }

    @Override // app.api.DeviceCallback
    public final void onSuccess(Object obj) {
        int i = this.type;
        BaseDashboardPresenter presenter = this.presenter;
        switch (i) {
            case 0:
                RealtimeData data = (RealtimeData) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(data, "data");
                // SensorMapper builds the sensor list from the whole realtime data object. The
                // other three parts are read straight from it and must be non-null, or the checks
                // throw before loadWidgets runs.
                ArrayList sensors = SensorMapper.getSensors(data);
                List<Prediction> predictions = data.getPredictions();
                Intrinsics.checkNotNullExpressionValue(predictions, "data.predictions");
                PowerFlowData powerFlowData = data.getPowerFlowData();
                Intrinsics.checkNotNullExpressionValue(powerFlowData, "data.powerFlowData");
                List<WelneFenWidgetModel> welneFenWidget = data.getWelneFenWidget();
                Intrinsics.checkNotNullExpressionValue(welneFenWidget, "data.welneFenWidget");
                presenter.loadWidgets(sensors, predictions, powerFlowData, welneFenWidget, presenter.dynamicPrices);
                DashboardSensorsView dashboardSensorsView = (DashboardSensorsView) presenter.view;
                if (dashboardSensorsView != null) {
                    // The loader is hidden only after loadWidgets returns, so it stays visible
                    // while the widgets are built.
                    dashboardSensorsView.hideLoading();
                    break;
                }
                break;
            default:
                List paymentActionModels = (List) obj;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(paymentActionModels, "paymentActionModels");
                presenter.onPaymentActions(paymentActionModels);
                break;
        }
    }
}
