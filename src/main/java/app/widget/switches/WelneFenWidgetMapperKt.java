package app.widget.switches;

import app.sensor.SensorWidgetData;
import app.settings2.WidgetModel;
import com.fenlerel.solarmangerenduser.data.model.AppLang;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class WelneFenWidgetMapperKt {
    /**
     * welneFen must be non-null and is passed on as given.
     */
    public static WidgetModel.WelneFenModel2 toWidget(SensorWidgetData device, List welneFen, AppLang lang, String accountId) {
        Intrinsics.checkNotNullParameter(welneFen, "welneFen");
        String id = device.id();
        Intrinsics.checkNotNullExpressionValue(id, "device.id()");
        boolean isWidgetHidden = device.isWidgetHidden();
        int widgetSequenceNumber = device.getWidgetSequenceNumber();
        int widgetSequenceNumberLandscape = device.getWidgetSequenceNumberLandscape();
        String widgetType = device.getWidgetType();
        Intrinsics.checkNotNullExpressionValue(widgetType, "device.widgetType");
        // The title is the fixed string "device obnofen", and the last two arguments are always
        // null.
        return new WidgetModel.WelneFenModel2(id, "device obnofen", isWidgetHidden, widgetSequenceNumber, widgetSequenceNumberLandscape, welneFen, lang, accountId, widgetType, null, null);
    }
}
