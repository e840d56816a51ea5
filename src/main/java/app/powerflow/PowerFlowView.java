/*
 * Display operations that PowerFlowPresenterImpl drives, mostly with strings already formatted by
 * AppUtils.getDisplayUnit. Extending BaseView and PowerFlowDiagramView lets the presenter use a
 * single view reference for loading, messages and diagram arrows.
 */
package app.powerflow;

import java.util.List;

import app.base.BaseView;
import app.diagram.PowerFlowDiagramView;
import app.selnetix.SelneTix;

public interface PowerFlowView extends BaseView, PowerFlowDiagramView {

    void resetPowerFlow ();

    void showTags (List<? extends SelneTix> tags);

    void showProductionValue (String value);

    void showConsumptionValue (String value);

    void showPvToConsumerArrow (String stringValue);

    void showPvToBatteryArrow (String stringValue);

    void showPvToGridArrow (String stringValue);

    void showBatteryToConsumerArrow (String stringValue);

    void showGridToConsumerArrow (String stringValue);

    /**
     * The presenter passes the battery's capacity first and its charge second.
     */
    void showBatteryLevel (int capacity, int charge);

    void showGridToBatteryToday (String stringValue);

    void showBatteryToGridToday (String stringValue);
}
