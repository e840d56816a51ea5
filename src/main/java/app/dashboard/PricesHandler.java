/*
 * Handles a successful dynamic prices fetch by caching the new prices on the presenter and then
 * rebuilding the widget list with them.
 */
package app.dashboard;

import com.fenlerel.solarmangerenduser.data.model.local.DynamicPricesModel;
import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowData;

import java.util.ArrayList;
import java.util.List;

import app.api.DeviceCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Redraws the price widgets with the sensor, prediction, power-flow and obnofen data captured
 * when the request was made, not data current when the response arrives.
 */
public final class PricesHandler implements DeviceCallback {
    public final List $welneFen;
    public final List $predictions;
    public final PowerFlowData $powerFlowData;
    public final List $sensors;
    public final BaseDashboardPresenter presenter;

    /**
     * The constructor keeps references, not copies, so any change the owner makes to these lists
     * before the response arrives shows up in the rebuild.
     */
    public PricesHandler(BaseDashboardPresenter baseDashboardPresenter, ArrayList arrayList, List list, PowerFlowData powerFlowData, List list2) {
        this.presenter = baseDashboardPresenter;
        this.$sensors = arrayList;
        this.$predictions = list;
        this.$powerFlowData = powerFlowData;
        this.$welneFen = list2;
    }

    @Override // app.api.DeviceCallback
    public final void onSuccess(Object obj) {
        DynamicPricesModel it = (DynamicPricesModel) obj;
        BaseDashboardPresenter presenter = this.presenter;
        // Each captured input is checked for null before any state changes, so a missing input
        // throws and leaves presenter.dynamicPrices untouched.
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        List sensors = this.$sensors;
        Intrinsics.checkNotNullParameter(sensors, "$sensors");
        List predictions = this.$predictions;
        Intrinsics.checkNotNullParameter(predictions, "$predictions");
        PowerFlowData powerFlowData = this.$powerFlowData;
        Intrinsics.checkNotNullParameter(powerFlowData, "$powerFlowData");
        List welneFen = this.$welneFen;
        Intrinsics.checkNotNullParameter(welneFen, "$welneFen");
        // The prices are stored before the rebuild so that later builds, such as
        // PredictionErrorCallback's fallback, reuse them. The rebuild itself receives the new
        // model directly.
        presenter.dynamicPrices = it;
        presenter.buildWidgetList(sensors, predictions, powerFlowData, welneFen, it);
    }
}
