package widget.ordering;

import app.analytics.ComparatorUtils;
import app.settings2.WidgetModel;

import java.util.Comparator;

public final class WidgetValueComparatorAlt<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparatorUtils.compareValues(((WidgetModel) first).getSequenceNumber(), ((WidgetModel) second).getSequenceNumber());
    }
}
