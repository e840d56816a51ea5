/*
 * Orders WidgetModel items by getSequenceNumberLandscape, ascending.
 */
package app.dashboard.widgets;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import app.settings2.WidgetModel;

public final class AlternateSortKeyComparator<T> implements Comparator {

    public AlternateSortKeyComparator() {
    }

    @Override
    public final int compare(Object o1, Object o2) {
        WidgetModel itemA = (WidgetModel) o1;
        WidgetModel itemB = (WidgetModel) o2;

        // If a getter returns null, compareValues puts that item before any item with a number.
        return ComparisonsKt.compareValues(itemA.getSequenceNumberLandscape(), itemB.getSequenceNumberLandscape());
    }
}
