/*
 * Builds MPAndroidChart bar entries for the seven days ending today. The constructor first fills
 * days oldest-first, then alignToDays reduces each input list to exactly one reading per day,
 * filling gaps with zero. Primary becomes plain bars, and secondary together with the third list
 * become two-value stacked bars.
 */
package energy.util;

import com.fenlerel.solarmangerenduser.data.model.local.EnergyValue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import com.github.mikephil.charting.data.BarEntry;

public final class WeeklyEnergyData {
    public final boolean aligned;
    public ArrayList<Date> days;
    public ArrayList primaryPoints;
    public ArrayList secondaryPoints;
    
    public WeeklyEnergyData(final ArrayList primary, final ArrayList secondary, final ArrayList array) {
        this.aligned = true;
        this.days = new ArrayList<Date>(7);
        final Calendar instance = Calendar.getInstance();
        instance.setTime(new Date());
        this.days.add(instance.getTime());
        // Today goes in first and each earlier day is inserted at the front, so index 0 is six
        // days ago and index 6 is now; every date keeps the current time of day.
        int i = 1;
        while (i < 7) {
            instance.add(5, -1);
            this.days.add(0, instance.getTime());
            ++i;
        }
        this.primaryPoints = new ArrayList();
        ArrayList alignToDays = primary;
        if (this.aligned) {
            alignToDays = this.alignToDays(primary);
        }
        for (int j = 0; j < alignToDays.size(); ++j) {
            this.primaryPoints.add(new BarEntry(j, ((EnergyValue) alignToDays.get(j)).getValue()));
        }
        this.secondaryPoints = new ArrayList();
        ArrayList alignToDays2;
        ArrayList alignToDays3;
        if (this.aligned) {
            alignToDays2 = this.alignToDays(secondary);
            alignToDays3 = this.alignToDays(array);
        }
        else {
            alignToDays3 = array;
            alignToDays2 = secondary;
        }
        // After alignment both lists hold seven readings, so index k refers to the same day in the
        // secondary and the third list.
        for (int k = 0; k < alignToDays2.size(); ++k) {
            final float secondaryValue = ((EnergyValue) alignToDays2.get(k)).getValue();
            final float tertiaryValue = ((EnergyValue) alignToDays3.get(k)).getValue();
            this.secondaryPoints.add(new BarEntry(k, new float[] { secondaryValue, tertiaryValue }));
        }
    }
    
    /**
     * For each of the seven days, scans the whole list and keeps the last reading whose day of
     * month matches, so a later reading for the same day replaces an earlier one. The target day
     * is read in the default time zone, but each reading's time is read in GMT and shifted by two
     * hours. Only the day of month is compared, so a reading from another month with the same day
     * number also matches.
     */
    public final ArrayList alignToDays(final ArrayList list) {
        final ArrayList list2 = new ArrayList<Object>(7);
        for (final Date date : this.days) {
            EnergyValue energyValue = null;
            for (int i = 0; i < list.size(); ++i) {
                final long time = date.getTime();
                final Calendar instance = Calendar.getInstance();
                instance.setTime(new Date(time));
                final Integer value = instance.get(5);
                final long time2 = ((EnergyValue) list.get(i)).getTime();
                final Calendar instance2 = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
                instance2.setTime(new Date(time2));
                // Field 10 is HOUR: adding 2 moves a reading at 23:00 GMT to 01:00 the next day,
                // so it counts for that next day.
                instance2.add(10, 2);
                if (value.equals(instance2.get(5))) {
                    energyValue = (EnergyValue) list.get(i);
                }
            }
            if (energyValue == null) {
                // A day with no reading gets a zero value stamped with that day's date, which
                // keeps the result at exactly seven entries.
                energyValue = new EnergyValue(date.getTime(), 0.0f);
            }
            list2.add(energyValue);
        }
        return list2;
    }
}
