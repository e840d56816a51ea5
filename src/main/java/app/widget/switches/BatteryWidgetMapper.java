/*
 * Builds the battery widget model from one battery's sensor data. The battery's raw mode ids are
 * looked up under the battery device type and then under the battery's name. Each id is turned
 * into a selectable mode entry and marked restricted when an allowed-modes list exists and leaves
 * it out. The tag label comes from the injected tag view, and the state of charge prefers the
 * device type's value over the sensor's own figure.
 */
package app.widget.switches;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.DeviceTypeConstants;
import com.fenlerel.solarmangerenduser.data.model.local.DeviceType;
import com.fenlerel.solarmangerenduser.data.model.local.payments.Restrictions;

import app.field.SelectableValue;
import app.modes.ViewInflater;
import app.sensor.SensorWidgetData;
import app.settings2.WidgetModel;
import app.view.SensorTagView;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class BatteryWidgetMapper {
    public final SensorTagView tagInteractor;

    public BatteryWidgetMapper(SensorTagView tagInteractor) {
        Intrinsics.checkNotNullParameter(tagInteractor, "tagInteractor");
        this.tagInteractor = tagInteractor;
    }

    /**
     * The tag lookup, the allowed-modes lookup and the mode lookup are each null-tolerant, so a
     * missing tag, restrictions object or mode map only leaves that part empty. The id, type and
     * widget type must be non-null or the checks near the end throw.
     */
    public final WidgetModel.BatteryModel toWidget(SensorWidgetData battery, AppLang lang, String accountId, String controlMode, Map modesByType, Restrictions restrictions) {
        String tagLabel;
        Iterable modeIds = null;
        String tag = battery.tag();
        if (tag != null) {
            // The label is resolved only when a tag exists; otherwise it stays null.
            tagLabel = this.tagInteractor.getTagLabel(battery.tag());
        } else {
            tagLabel = null;
        }
        Map<String, List<Integer>> allowedModesByType;
        List<Integer> allowedModes;
        // A null result here means no mode is restricted; a non-null but empty list marks every
        // offered mode restricted.
        if (restrictions != null && (allowedModesByType = restrictions.getAllowedModes()) != null) {
            allowedModes = allowedModesByType.get(DeviceTypeConstants.BATTERY.getType());
        } else {
            allowedModes = null;
        }
        if (modesByType != null) {
            // The lookup is two levels deep, first by device type and then by battery name; a miss
            // at either level leaves modeIds null and the mode list empty.
            Map batteryModes = (Map) modesByType.get(DeviceTypeConstants.BATTERY.getType());
            if (batteryModes != null) {
                modeIds = (List) batteryModes.get(battery.name());
            }
        }
        ArrayList supportedModes = new ArrayList();

        if (modeIds != null) {
            for (Number number : (Iterable<Number>) modeIds) {
                int intValue = number.intValue();
                // Translate the raw mode id; unknown ids fall back to mode 2.
                int mode = 2;
                // Raw id 0 also keeps mode 2. For example, raw 1 becomes 3, raw 4 becomes 6 and
                // raw 5 becomes 1.
                switch (intValue) {
                    case 0:
                        break;
                    case 1:
                        mode = 3;
                        break;
                    case 2:
                        mode = 4;
                        break;
                    case 3:
                        mode = 5;
                        break;
                    case 4:
                        mode = 6;
                        break;
                    case 5:
                        mode = 1;
                        break;
                }
                // Mode 6 is only offered with the "dynamic" control mode.
                if (mode == 6 && !Intrinsics.areEqual(controlMode, "dynamic")) {
                    // A dropped mode adds no entry at all, so the list can be shorter than the raw
                    // id list.
                    continue;
                }
                int mappedMode = ViewInflater.toModeValue(mode);
                Integer image = ViewInflater.toModeIcon(mode);
                // The allowed list is compared against the converted mode value, not the raw id.
                // For example, raw id 2 becomes mode 4, and toModeValue(4) must appear in the list
                // for the entry to be selectable.
                boolean restricted = allowedModes != null && !allowedModes.contains(ViewInflater.toModeValue(mode));
                supportedModes.add(new SelectableValue(mappedMode, mappedMode, null, image, restricted, 4));
            }
        }

        String id = battery.id();
        String type = battery.type();
        // Only the current power is divided by 1000; the three 24-hour totals below pass through
        // unscaled.
        Double currentPower = Double.valueOf(battery.getCurrentPower() / 1000);
        Double consumptionForLast24h = Double.valueOf(battery.getConsumptionForLast24h());
        Double chargedForLast24h = Double.valueOf(battery.getChargedForLast24h());
        Double dischargedForLast24h = Double.valueOf(battery.getDischargedForLast24h());
        int status = battery.getBatteryMode();
        DeviceType deviceType = battery.getDeviceType();
        Double deviceValue;
        Integer soc;
        // The device type's value wins when present. Its double is cast to int, which truncates
        // toward zero, so 57.9 gives 57; otherwise the sensor's soc is used and may be null.
        if (deviceType != null && (deviceValue = deviceType.getValue()) != null) {
            soc = (int) deviceValue.doubleValue();
        } else {
            soc = battery.getSoc();
        }
        boolean isWidgetHidden = battery.isWidgetHidden();
        int widgetSequenceNumber = battery.getWidgetSequenceNumber();
        int widgetSequenceNumberLandscape = battery.getWidgetSequenceNumberLandscape();
        String widgetType = battery.getWidgetType();
        // Each check throws if its value is null, so a battery without an id, type or widget type
        // cannot produce a model.
        Intrinsics.checkNotNullExpressionValue(id, "id()");
        Intrinsics.checkNotNullExpressionValue(type, "type()");
        Intrinsics.checkNotNullExpressionValue(widgetType, "widgetType");
        // battery.type() is passed twice, once in the type slot and again near the end alongside
        // the widget id.
        return new WidgetModel.BatteryModel(id, tagLabel, type, status, soc, currentPower, consumptionForLast24h, chargedForLast24h, dischargedForLast24h, lang, supportedModes, isWidgetHidden, widgetSequenceNumber, widgetSequenceNumberLandscape, accountId, widgetType, battery.type(), battery.widgetId());
    }
}
