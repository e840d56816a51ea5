/*
 * Orders sensor widgets by ascending priority as one shared Kotlin lambda, which
 * FunctionComparator wraps for Java sorting.
 */
package app.sensor;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ISensor;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PriorityComparatorFunction extends Lambda implements Function2 {
    public static final PriorityComparatorFunction INSTANCE = new PriorityComparatorFunction();

    public PriorityComparatorFunction() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments must be SensorWidgetData: any other type fails the cast, and nulls fail
        // the checks below.
        ISensor sensorWidgetData = (SensorWidgetData) obj;
        ISensor sensorWidgetData2 = (SensorWidgetData) obj2;
        Intrinsics.checkNotNullParameter(sensorWidgetData, "o1");
        Intrinsics.checkNotNullParameter(sensorWidgetData2, "o2");
        // Returns -1, 0 or 1 boxed, e.g. priorities 3 and 5 give -1, so a lower priority sorts
        // first.
        return Intrinsics.compare(sensorWidgetData.priority(), sensorWidgetData2.priority());
    }
}
