/*
 * Builds a chart widget model that carries only the layout fields and a restriction flag. All
 * seven data lists start empty.
 */
package app.widget.switches;

import app.sensor.SensorWidgetData;
import app.settings2.WidgetModel;
import com.fenlerel.solarmangerenduser.data.model.local.payments.Restrictions;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ChartWidgetMapperKt {
    /**
     * The flag is true only when applyRestrictions is false, isEnhanceWidgetCustomization is true
     * and the restricted widget list contains this chart's widget type. Every other combination,
     * including null restrictions, gives false.
     */
    public static WidgetModel.ChartModel toChartWidget(SensorWidgetData chart, String accountId, Restrictions restrictions, boolean isEnhanceWidgetCustomization, boolean applyRestrictions) {
        boolean isApplyRestrictions;
        String id = chart.id();
        boolean isWidgetHidden = chart.isWidgetHidden();
        int widgetSequenceNumber = chart.getWidgetSequenceNumber();
        int widgetSequenceNumberLandscape = chart.getWidgetSequenceNumberLandscape();
        String widgetType = chart.getWidgetType();
        if (!applyRestrictions && isEnhanceWidgetCustomization) {
            List<String> restrictedWidgets = restrictions != null ? restrictions.getRestrictedWidgets() : null;
            isApplyRestrictions = false;
            if (restrictedWidgets != null && restrictedWidgets.contains(chart.getWidgetType())) {
                isApplyRestrictions = true;
            }
        } else {
            isApplyRestrictions = false;
        }
        Intrinsics.checkNotNullExpressionValue(id, "id()");
        Intrinsics.checkNotNullExpressionValue(widgetType, "widgetType");
        // One empty list instance is passed into all seven data slots.
        List empty = kotlin.collections.CollectionsKt.emptyList();
        // The title is the fixed string "chart", and the last two arguments are always null.
        return new WidgetModel.ChartModel(id, "chart", isWidgetHidden, widgetSequenceNumber, widgetSequenceNumberLandscape, empty, empty, empty, empty, empty, empty, empty, isApplyRestrictions, accountId, widgetType, null, null);
    }
}
