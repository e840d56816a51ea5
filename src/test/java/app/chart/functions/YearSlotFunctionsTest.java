/*
 * Checks that ConsumptionHourExtractor maps each EnergyValue to its calendar year in the default
 * time zone, and that ConsumptionHourPredicate accepts only values of the year it was given.
 */
package app.chart.functions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenlerel.solarmangerenduser.data.model.local.EnergyValue;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The year comparison chart puts each value in the slot of its calendar year, in local time.
 */
public class YearSlotFunctionsTest {

    private static EnergyValue at(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // clear() resets every field, so seconds and milliseconds are zero and each value sits
        // exactly on the given minute.
        calendar.clear();
        calendar.set(year, month, day, hour, minute);
        return new EnergyValue(calendar.getTimeInMillis(), 1f);
    }

    @Test
    public void valuesAreKeyedAndMatchedByTheirLocalYear() {
        // These sit just before and just after midnight, so their local years differ. In a zone
        // more than ten minutes east of UTC, a UTC-based year would put both values in the earlier
        // year.
        EnergyValue lastEvening = at(2022, Calendar.DECEMBER, 31, 23, 30);
        EnergyValue newYear = at(2023, Calendar.JANUARY, 1, 0, 10);
        EnergyValue summer = at(2023, Calendar.JULY, 15, 12, 0);

        List<?> years = (List<?>) Arrays.asList(lastEvening, newYear, summer).stream()
                .map(new ConsumptionHourExtractor())
                .collect(Collectors.toList());
        assertEquals(Arrays.asList(2022, 2023, 2023), years);

        ConsumptionHourPredicate in2023 = new ConsumptionHourPredicate(2023);
        assertFalse(in2023.test(lastEvening));
        assertTrue(in2023.test(newYear));
    }
}
