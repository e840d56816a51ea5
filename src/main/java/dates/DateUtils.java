package dates;

import java.util.Calendar;
import java.util.Date;

/**
 * Calendar arithmetic and comparisons on dates, in the device's time zone.
 */
public final class DateUtils {

    private DateUtils() {
    }

    private static Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static boolean isSameYear(Date first, Date second) {
        return calendar(first).get(Calendar.YEAR) == calendar(second).get(Calendar.YEAR);
    }

    public static boolean isSameMonth(Date first, Date second) {
        return isSameYear(first, second)
                && calendar(first).get(Calendar.MONTH) == calendar(second).get(Calendar.MONTH);
    }

    public static boolean isSameDate(Date first, Date second) {
        return isSameMonth(first, second)
                && calendar(first).get(Calendar.DAY_OF_MONTH) == calendar(second).get(Calendar.DAY_OF_MONTH);
    }

    public static Date addDays(Date date, int days) {
        return add(date, Calendar.DAY_OF_MONTH, days);
    }

    public static Date addMonths(Date date, int months) {
        return add(date, Calendar.MONTH, months);
    }

    public static Date addYears(Date date, int years) {
        return add(date, Calendar.YEAR, years);
    }

    private static Date add(Date date, int field, int amount) {
        Calendar calendar = calendar(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }
}
