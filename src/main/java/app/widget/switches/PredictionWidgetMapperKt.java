/*
 * Wraps a prediction list and language into a prediction widget model with the fixed title
 * "prediction".
 */
package app.widget.switches;

import app.sensor.SensorWidgetData;
import app.settings2.WidgetModel;
import com.fenlerel.solarmangerenduser.data.model.AppLang;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PredictionWidgetMapperKt {
    /**
     * prediction must be non-null and is passed on as given. Only the id and widget type are also
     * checked.
     */
    public static WidgetModel.PredictionModel toWidget(SensorWidgetData chart, List prediction, AppLang lang, String accountId) {
        Intrinsics.checkNotNullParameter(prediction, "prediction");
        String id = chart.id();
        Intrinsics.checkNotNullExpressionValue(id, "chart.id()");
        boolean isWidgetHidden = chart.isWidgetHidden();
        int widgetSequenceNumber = chart.getWidgetSequenceNumber();
        int widgetSequenceNumberLandscape = chart.getWidgetSequenceNumberLandscape();
        String widgetType = chart.getWidgetType();
        Intrinsics.checkNotNullExpressionValue(widgetType, "chart.widgetType");
        // The last two arguments are always null.
        return new WidgetModel.PredictionModel(id, "prediction", isWidgetHidden, widgetSequenceNumber, widgetSequenceNumberLandscape, prediction, lang, accountId, widgetType, null, null);
    }
}
