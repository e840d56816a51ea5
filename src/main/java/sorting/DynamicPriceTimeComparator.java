package sorting;

import app.analytics.n_2;

import com.fenlerel.solarmangerenduser.data.model.api.DynamicPriceItemModel;

import java.util.Comparator;

public final class DynamicPriceTimeComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // Orders price items by their time. Any other element type fails the cast with
        // ClassCastException.
        return n_2.i(((DynamicPriceItemModel) first).getTime(), ((DynamicPriceItemModel) second).getTime());
    }
}
