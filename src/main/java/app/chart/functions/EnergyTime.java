package app.chart.functions;

import java.util.Calendar;

/**
 * The calendar year, in the device's time zone, of an energy value's time in milliseconds. The
 * comparison charts group, count and match their values by it.
 */
public final class EnergyTime {

    private EnergyTime() {
    }

    public static int year(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.YEAR);
    }
}
