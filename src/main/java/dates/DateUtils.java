package dates;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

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

    /**
     * Formats the date with the pattern in the given time zone id; a null id keeps the device's
     * time zone.
     */
    public static String formatDate(String pattern, Date date, String timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        if (timeZone != null) {
            format.setTimeZone(TimeZone.getTimeZone(timeZone));
        }
        return format.format(date);
    }

    /**
     * The default target of a timed charge: tomorrow at 06:00, as the date field's own default.
     */
    public static Date defaultDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 6);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    private static Date add(Date date, int field, int amount) {
        Calendar calendar = calendar(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }
}
