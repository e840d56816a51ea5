/*
 * Static helpers for EnergyValue readings: converting a two-element array into a reading, building
 * today's five-minute time slots, and sorting a list in place by time.
 */
package energy.util;

import com.fenlerel.solarmangerenduser.data.model.local.EnergyValue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

public final class EnergyValueUtils {
    /**
     * Works like EnergyValueFactory.fromArray: null or any length other than 2 gives null, and a
     * null element throws NullPointerException on unboxing.
     */
    public static EnergyValue fromArray(final Double[] array) {
        if (array != null && array.length == 2) {
            final long longValue = array[0].longValue();
            final float floatValue = array[1].floatValue();
            return new EnergyValue(longValue, floatValue);
        }
        return null;
    }
    
    // Five-minute timestamps from local midnight up to the given end time.
    public static ArrayList intervalsFrom(final long end) {
        final Calendar instance = Calendar.getInstance();
        // Calendar fields 11 to 14 are hour of day, minute, second and millisecond, so these four
        // calls move the calendar to today's local midnight.
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        long time = instance.getTimeInMillis();
        final ArrayList list = new ArrayList();
        // The start is included and end is exclusive; an end at or before midnight gives an empty
        // list. Example: an end of 00:12 gives 00:00, 00:05 and 00:10.
        while (time < end) {
            list.add(time);
            time += 300000L;
        }
        return list;
    }
    
    public static void sortByTime(final List list) {
        // Sorts in place by ascending getTime; List.sort is stable, so readings with equal times
        // keep their order.
        list.sort(Comparator.comparingLong(new TimeKeyExtractor(0)));
    }
}
