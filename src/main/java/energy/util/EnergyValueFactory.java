/*
 * Builds an EnergyValue from a two-element array whose first element is truncated to a long time
 * and whose second is narrowed to a float value; any other shape gives null.
 */
package energy.util;

import com.fenlerel.solarmangerenduser.data.model.local.EnergyValue;

public final class EnergyValueFactory {
    public static EnergyValue fromArray(final Double[] array) {
        if (array != null && array.length == 2) {
            final long longValue = array[0].longValue();
            final float floatValue = array[1].floatValue();
            return new EnergyValue(longValue, floatValue);
        }
        return null;
    }
}
