/*
 * Builds the smart plug widget model from sensor data. It resolves an optional tag label and
 * copies the plug's indicator flag, charging type, switch state, power and 24-hour consumption
 * along with the layout fields.
 */
package app.widget.switches;

import app.sensor.SensorWidgetData;
import app.settings2.WidgetModel;
import app.view.SensorTagView;
import kotlin.jvm.internal.Intrinsics;

public final class SmartPlugWidgetMapper {
    public final SensorTagView tagInteractor;

    public SmartPlugWidgetMapper(SensorTagView tagInteractor) {
        Intrinsics.checkNotNullParameter(tagInteractor, "tagInteractor");
        this.tagInteractor = tagInteractor;
    }

    /**
     * Only the id and widget type are checked as non-null; the switch state may be null and is
     * passed through.
     */
    public final WidgetModel.SmartPlugModel toWidget(SensorWidgetData smartPlug, String accountId) {
        String tagLabel;
        // The label is looked up only when a tag exists. Unlike the car charger mapper, there is
        // no fallback name.
        if (smartPlug.tag() != null) {
            tagLabel = this.tagInteractor.getTagLabel(smartPlug.tag());
        } else {
            tagLabel = null;
        }
        String id = smartPlug.id();
        Intrinsics.checkNotNullExpressionValue(id, "smartPlug.id()");
        boolean displayIndicator = smartPlug.displayIndicator();
        int chargingType = smartPlug.getChargingType();
        Integer switchState = smartPlug.getSwitchState();
        // Current power and consumption are boxed unscaled, matching the car charger mapper rather
        // than the battery mapper.
        Double currentPower = Double.valueOf(smartPlug.getCurrentPower());
        Double consumptionForLast24h = Double.valueOf(smartPlug.getConsumptionForLast24h());
        boolean isWidgetHidden = smartPlug.isWidgetHidden();
        int widgetSequenceNumber = smartPlug.getWidgetSequenceNumber();
        int widgetSequenceNumberLandscape = smartPlug.getWidgetSequenceNumberLandscape();
        String widgetType = smartPlug.getWidgetType();
        Intrinsics.checkNotNullExpressionValue(widgetType, "smartPlug.widgetType");
        return new WidgetModel.SmartPlugModel(id, tagLabel, displayIndicator, chargingType, switchState, currentPower, consumptionForLast24h, isWidgetHidden, widgetSequenceNumber, widgetSequenceNumberLandscape, accountId, widgetType, smartPlug.type(), smartPlug.widgetId());
    }
}
