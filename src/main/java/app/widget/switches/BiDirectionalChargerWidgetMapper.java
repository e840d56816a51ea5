/*
 * Builds the bidirectional charger widget model from sensor data. It resolves an optional tag
 * label and copies the charger's power, 24-hour totals, state-of-charge limits and settings. It
 * also attaches a fixed list of state-of-charge steps and a fixed step mode string.
 */
package app.widget.switches;

import app.sensor.SensorWidgetData;
import app.settings2.WidgetModel;
import app.view.SensorTagView;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class BiDirectionalChargerWidgetMapper {
    public final SensorTagView tagInteractor;

    public BiDirectionalChargerWidgetMapper(SensorTagView tagInteractor) {
        Intrinsics.checkNotNullParameter(tagInteractor, "tagInteractor");
        this.tagInteractor = tagInteractor;
    }

    /**
     * Only the id and widget type are checked as non-null; every other value is copied as returned
     * by the sensor data.
     */
    public final WidgetModel.BidDirectionalChargerModel toWidget(SensorWidgetData biDirectionalCharger, String accountId) {
        String tagName;
        if (biDirectionalCharger.tag() != null) {
            // The tag label is looked up only when the charger has a tag; there is no fallback
            // name, unlike the car charger mapper.
            tagName = this.tagInteractor.getTagLabel(biDirectionalCharger.tag());
        } else {
            tagName = null;
        }
        String id = biDirectionalCharger.id();
        Intrinsics.checkNotNullExpressionValue(id, "biDirectionalCharger.id()");
        int carChargerSettingsType = biDirectionalCharger.carChargerSettingsType();
        // This uses the battery-side current power and passes it unscaled.
        Double currentPowerBattery = Double.valueOf(biDirectionalCharger.getCurrentPowerBattery());
        Double chargedForLast24h = Double.valueOf(biDirectionalCharger.getChargedForLast24h());
        Double dischargedForLast24h = Double.valueOf(biDirectionalCharger.getDischargedForLast24h());
        Integer minimalSocAvailable = Integer.valueOf(biDirectionalCharger.getMinimalSocAvailable());
        Integer maximalSocAvailable = Integer.valueOf(biDirectionalCharger.getMaximalSocAvailable());
        Integer constantCurrentSetting = Integer.valueOf(biDirectionalCharger.constantCurrentSetting());
        boolean isWidgetHidden = biDirectionalCharger.isWidgetHidden();
        int widgetSequenceNumber = biDirectionalCharger.getWidgetSequenceNumber();
        int widgetSequenceNumberLandscape = biDirectionalCharger.getWidgetSequenceNumberLandscape();
        String widgetType = biDirectionalCharger.getWidgetType();
        Intrinsics.checkNotNullExpressionValue(widgetType, "biDirectionalCharger.widgetType");
        // A fresh list of six steps, 0 to 100 in increments of 20, is built on every call, so
        // callers may change their copy without affecting others.
        ArrayList arrayList = kotlin.collections.CollectionsKt.arrayListOf(new Integer[]{0, 20, 40, 60, 80, 100});
        // The step mode string is fixed and does not depend on the charger's data.
        return new WidgetModel.BidDirectionalChargerModel(id, tagName, carChargerSettingsType, currentPowerBattery, chargedForLast24h, dischargedForLast24h, minimalSocAvailable, maximalSocAvailable, constantCurrentSetting, isWidgetHidden, widgetSequenceNumber, widgetSequenceNumberLandscape, arrayList, "set_with_1_step", accountId, widgetType, biDirectionalCharger.type(), biDirectionalCharger.widgetId(), biDirectionalCharger.minChargeQualityTargetTimeSetting(), biDirectionalCharger.minChargeQualityTargetAmountSetting());
    }
}
