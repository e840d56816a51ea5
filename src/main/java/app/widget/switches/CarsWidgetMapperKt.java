/*
 * Turns a list of car sensor entries into car widgets. A single car gets a single-car widget, and
 * longer lists are paired in order so each pair shares one two-car widget. A trailing odd car gets
 * a single-car widget of its own. toCarWidget builds the single-car form and is used for both the
 * one-car case and the trailing car.
 */
package app.widget.switches;

import app.sensor.SensorWidgetData;
import app.settings2.WidgetModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class CarsWidgetMapperKt {
    /**
     * The list must hold at least one car, because an empty list reaches cars.get(0) and throws
     * IndexOutOfBoundsException.
     */
    public static List toWidgets(String accountId, ArrayList cars) {
        if (cars.size() <= 1) {
            return kotlin.collections.CollectionsKt.listOf(toCarWidget((SensorWidgetData) cars.get(0), accountId));
        }
        // Cars are paired two per widget; a trailing unpaired car gets a single-car widget.
        ArrayList widgets = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(cars, 10));
        int index = 0;
        for (Object item : cars) {
            int nextIndex = index + 1;
            // The index wraps negative only after Integer.MAX_VALUE elements; this guard then
            // throws rather than pairing with a bad position.
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            SensorWidgetData car = (SensorWidgetData) item;
            WidgetModel twoCars = null;
            // For example, with 3 cars, index 0 pairs cars 0 and 1, index 1 yields nothing, and
            // index 2 is last and even, so it becomes a single-car widget. The result is
            // [TwoCars(0,1), Car(2)].
            if (index == cars.size() - 1 && index % 2 == 0) {
                twoCars = toCarWidget(car, accountId);
            } else if (index % 2 == 0) {
                List ids = kotlin.collections.CollectionsKt.listOf(new String[]{car.id(), ((SensorWidgetData) cars.get(index + 1)).id()});
                List socNames = kotlin.collections.CollectionsKt.listOf(new String[]{car.getCarName(), ((SensorWidgetData) cars.get(index + 1)).getCarName()});
                boolean isWidgetHidden = car.isWidgetHidden();
                int widgetSequenceNumber = car.getWidgetSequenceNumber();
                int widgetSequenceNumberLandscape = car.getWidgetSequenceNumberLandscape();
                String widgetType = car.getWidgetType();
                Intrinsics.checkNotNullExpressionValue(widgetType, "car.widgetType");
                // Visibility, sequence numbers, widget type, type and widget id come from the
                // first car of the pair only; the second car contributes only its id, name, soc
                // and distance.
                twoCars = new WidgetModel.TwoCarsModel(ids, socNames, isWidgetHidden, widgetSequenceNumber, widgetSequenceNumberLandscape, accountId, widgetType, car.type(), car.widgetId(), kotlin.collections.CollectionsKt.listOf(new Integer[]{car.getSoc(), ((SensorWidgetData) cars.get(index + 1)).getSoc()}), kotlin.collections.CollectionsKt.listOf(new Integer[]{car.distance(), ((SensorWidgetData) cars.get(index + 1)).distance()}));
            }
            widgets.add(twoCars);
            index = nextIndex;
        }
        // The odd-index null placeholders are filtered out here, so the returned list holds only
        // built widgets.
        ArrayList result = new ArrayList();
        for (Object widget : widgets) {
            if (widget != null) {
                result.add(widget);
            }
        }
        return result;
    }

    /**
     * Only the id and widget type are checked as non-null; name, soc and distance pass through as
     * returned.
     */
    public static WidgetModel.CarModel toCarWidget(SensorWidgetData car, String accountId) {
        String id = car.id();
        Intrinsics.checkNotNullExpressionValue(id, "car.id()");
        String carName = car.getCarName();
        boolean isWidgetHidden = car.isWidgetHidden();
        int widgetSequenceNumber = car.getWidgetSequenceNumber();
        int widgetSequenceNumberLandscape = car.getWidgetSequenceNumberLandscape();
        String widgetType = car.getWidgetType();
        Intrinsics.checkNotNullExpressionValue(widgetType, "car.widgetType");
        return new WidgetModel.CarModel(id, carName, isWidgetHidden, widgetSequenceNumber, widgetSequenceNumberLandscape, accountId, widgetType, car.type(), car.widgetId(), car.getSoc(), car.distance());
    }
}
