/*
 * Builds the car charger widget model from sensor data. It names the widget by the resolved tag
 * label and falls back to the charger's own tag name. The switch state, power and 24-hour
 * consumption are copied together with the charging targets and layout fields.
 */
package app.widget.switches;

import app.sensor.SensorWidgetData;
import app.settings2.WidgetModel;
import app.view.SensorTagView;
import kotlin.jvm.internal.Intrinsics;

public final class CarChargerWidgetMapper {
    public final SensorTagView tagInteractor;

    public CarChargerWidgetMapper(SensorTagView tagInteractor) {
        Intrinsics.checkNotNullParameter(tagInteractor, "tagInteractor");
        this.tagInteractor = tagInteractor;
    }

    /**
     * Only the id and widget type are checked as non-null; the switch state and the charging
     * target values may be null.
     */
    public final WidgetModel.CarChargerModel toWidget(SensorWidgetData carCharger, String accountId) {
        String tagLabel;
        String tagName;
        if (carCharger.tag() != null) {
            tagLabel = this.tagInteractor.getTagLabel(carCharger.tag());
        } else {
            tagLabel = null;
        }
        // The fallback applies both when there is no tag and when the tag view returns null for an
        // existing tag. Either way, carCharger.tagName() is used, and it may itself be null.
        if (tagLabel == null) {
            tagName = carCharger.tagName();
        } else {
            tagName = tagLabel;
        }
        String id = carCharger.id();
        Intrinsics.checkNotNullExpressionValue(id, "carCharger.id()");
        int carChargerSettingsType = carCharger.carChargerSettingsType();
        int constantCurrentSetting = carCharger.constantCurrentSetting();
        Integer switchState = carCharger.getSwitchState();
        Double currentPower = Double.valueOf(carCharger.getCurrentPower());
        Double consumptionForLast24h = Double.valueOf(carCharger.getConsumptionForLast24h());
        boolean isWidgetHidden = carCharger.isWidgetHidden();
        int widgetSequenceNumber = carCharger.getWidgetSequenceNumber();
        int widgetSequenceNumberLandscape = carCharger.getWidgetSequenceNumberLandscape();
        String widgetType = carCharger.getWidgetType();
        Intrinsics.checkNotNullExpressionValue(widgetType, "carCharger.widgetType");
        // Current power is passed unscaled here, unlike the battery mapper, which divides by 1000.
        return new WidgetModel.CarChargerModel(id, tagName, carChargerSettingsType, constantCurrentSetting, switchState, currentPower, consumptionForLast24h, isWidgetHidden, widgetSequenceNumber, widgetSequenceNumberLandscape, accountId, widgetType, carCharger.type(), carCharger.widgetId(), carCharger.minChargeQualityTargetTimeSetting(), carCharger.minChargeQualityTargetAmountSetting(), carCharger.targetSocSetting(), carCharger.targetSocDateTime());
    }
}
