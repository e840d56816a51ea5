/*
 * Orders WidgetModel objects by ascending sequence number using Kotlin compareValues, which places
 * a null sequence number before any non-null one.
 */
package widget.ordering;

import kotlin.comparisons.ComparisonsKt;
import app.settings2.WidgetModel;

import java.util.Comparator;

public final class WidgetValueComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((WidgetModel) first).getSequenceNumber(), ((WidgetModel) second).getSequenceNumber());
    }
}
