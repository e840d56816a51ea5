/*
 * Supplies an EnergyValue's time as the long key for Comparator.comparingLong; every kind value,
 * including the 0 passed by EnergyValueUtils.sortByTime, takes the default branch.
 */
package energy.util;

import com.fenlerel.solarmangerenduser.data.model.local.EnergyValue;

import java.util.function.ToLongFunction;

public final class TimeKeyExtractor implements ToLongFunction {
    public final int kind;
    
    public TimeKeyExtractor(final int kind) {
        this.kind = kind;
    }
    
    @Override
    public final long applyAsLong(Object o) {
        switch (kind) {
            default:
                return ((EnergyValue) o).getTime();
        }
    }
}
