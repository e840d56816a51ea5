/*
 * Orders Entry points by ascending x through Float.compare, exactly as ChartPointComparator does;
 * non-Entry arguments throw ClassCastException.
 */
package app.chart.functions;

import com.github.mikephil.charting.data.Entry;

import java.util.Comparator;

public final class ChartPointComparatorAlt implements Comparator {

    @Override
    public final int compare(Object obj, Object obj2) {
        return Float.compare(((Entry) obj).getX(), ((Entry) obj2).getX());
    }
}
