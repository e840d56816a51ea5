/*
 * Builds the home appliance widget model from sensor data. It resolves an optional tag label and
 * copies the appliance's charging mode, remaining time, status and intelligent start time along
 * with the layout fields.
 */
package app.widget.switches;

import app.sensor.SensorWidgetData;
import app.settings2.WidgetModel;
import app.view.SensorTagView;
import kotlin.jvm.internal.Intrinsics;

public final class HomeApplianceWidgetMapper {
    public final SensorTagView tagInteractor;

    public HomeApplianceWidgetMapper(SensorTagView tagInteractor) {
        Intrinsics.checkNotNullParameter(tagInteractor, "tagInteractor");
        this.tagInteractor = tagInteractor;
    }

    /**
     * Only the id and widget type are checked as non-null. The remaining time, status and
     * intelligent start time pass through unchanged and may be null.
     */
    public final WidgetModel.HomeApplianceModel toWidget(SensorWidgetData appliance, String accountId) {
        // With no tag the label is null, and there is no fallback to another name.
        String tagLabel = appliance.tag() != null ? this.tagInteractor.getTagLabel(appliance.tag()) : null;
        String id = appliance.id();
        Intrinsics.checkNotNullExpressionValue(id, "appliance.id()");
        int homeApplianceChargingMode = appliance.getHomeApplianceChargingMode();
        String timeRemaining = appliance.getTimeRemaining();
        Integer homeAppliancesStatus = appliance.getHomeAppliancesStatus();
        String intelligentStartTime = appliance.getIntelligentStartTime();
        boolean isWidgetHidden = appliance.isWidgetHidden();
        int widgetSequenceNumber = appliance.getWidgetSequenceNumber();
        int widgetSequenceNumberLandscape = appliance.getWidgetSequenceNumberLandscape();
        String widgetType = appliance.getWidgetType();
        Intrinsics.checkNotNullExpressionValue(widgetType, "appliance.widgetType");
        // The appliance's type and widget id are taken directly from the sensor data at
        // construction time.
        return new WidgetModel.HomeApplianceModel(id, tagLabel, homeApplianceChargingMode, timeRemaining, homeAppliancesStatus, intelligentStartTime, isWidgetHidden, widgetSequenceNumber, widgetSequenceNumberLandscape, accountId, widgetType, appliance.type(), appliance.widgetId());
    }
}
