/*
 * Matches EnergyValue objects whose time equals the stored timestamp to the millisecond, so
 * readings even one millisecond apart do not match.
 */
package energy.util;

import com.fenlerel.solarmangerenduser.data.model.local.EnergyValue;

import java.util.function.Predicate;

public final class TimeMatchPredicate implements Predicate {
    public final long timestamp;
    
    public TimeMatchPredicate(final long timestamp) {
        this.timestamp = timestamp;
    }
    
    @Override
    public final boolean test(Object o) {
        return ((EnergyValue) o).getTime() == timestamp;
    }
}
