/*
 * Orders DynamicPriceItemModel values by time using compareValues, where a null time sorts first.
 * Arguments of other types throw ClassCastException.
 */
package sorting;

import kotlin.comparisons.ComparisonsKt;

import com.fenlerel.solarmangerenduser.data.model.api.DynamicPriceItemModel;

import java.util.Comparator;

public final class DynamicPriceTimeComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((DynamicPriceItemModel) first).getTime(), ((DynamicPriceItemModel) second).getTime());
    }
}
