/*
 * Orders EnergyValue objects by ascending time stamp; any other element type throws
 * ClassCastException when compared.
 */
package energy.util;

import com.fenlerel.solarmangerenduser.data.model.local.EnergyValue;

import java.util.Comparator;

public final class EnergyTimeComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        EnergyValue first = (EnergyValue) obj;
        EnergyValue second = (EnergyValue) obj2;
        // Long.compare gives the sign without subtracting two long times, so the result cannot
        // overflow.
        return Long.compare(first.getTime(), second.getTime());
    }
}
