/*
 * Builds the current flow widget model around the given power flow data and a restriction flag,
 * with the title fixed as "current_flow".
 */
package app.widget.switches;

import app.sensor.SensorWidgetData;
import app.settings2.WidgetModel;
import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowData;
import com.fenlerel.solarmangerenduser.data.model.local.payments.Restrictions;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CurrentFlowWidgetMapperKt {
    /**
     * powerFlowData must be non-null or the first check throws; it is passed on as given.
     */
    public static WidgetModel.CurrentFlowModel toCurrentFlowWidget(SensorWidgetData currentFlow, PowerFlowData powerFlowData, String accountId, Restrictions restrictions, boolean isEnhanceWidgetCustomization, boolean isDisableAllWidgets) {
        Intrinsics.checkNotNullParameter(powerFlowData, "powerFlowData");
        String id = currentFlow.id();
        boolean isWidgetHidden = currentFlow.isWidgetHidden();
        int widgetSequenceNumber = currentFlow.getWidgetSequenceNumber();
        int widgetSequenceNumberLandscape = currentFlow.getWidgetSequenceNumberLandscape();
        String widgetType = currentFlow.getWidgetType();
        boolean isContains = false;
        // The flag becomes true only when isDisableAllWidgets is false,
        // isEnhanceWidgetCustomization is true and the restricted list contains this widget's
        // type. Null restrictions or a null list leave it false.
        if (!isDisableAllWidgets && isEnhanceWidgetCustomization) {
            List<String> restrictedWidgets = restrictions != null ? restrictions.getRestrictedWidgets() : null;
            if (restrictedWidgets != null && restrictedWidgets.contains(currentFlow.getWidgetType())) {
                isContains = true;
            }
        }
        Intrinsics.checkNotNullExpressionValue(id, "id()");
        Intrinsics.checkNotNullExpressionValue(widgetType, "widgetType");
        // The slot after powerFlowData and the final two arguments are always null.
        return new WidgetModel.CurrentFlowModel(id, "current_flow", isWidgetHidden, widgetSequenceNumber, widgetSequenceNumberLandscape, powerFlowData, null, isContains, accountId, widgetType, null, null);
    }
}
