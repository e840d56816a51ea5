/*
 * Immutable pair of a day number and a Month, compared and hashed by both values.
 */
package calendar;

import java.time.Month;

public final class DayMonthItem {

    public final int day;
    public final Month month;

    public DayMonthItem(int i2, Month month) {
        this.day = i2;
        this.month = month;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DayMonthItem)) {
            return false;
        }
        DayMonthItem dayMonthItem = (DayMonthItem) obj;
        if (this.day != dayMonthItem.day) {
            return false;
        }
        // Months are enum constants, so comparing references is enough.
        if (this.month == dayMonthItem.month) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the day plus the month's hash. A null month leaves just 31 times
        // the day, so day 5 with no month hashes to 155.
        int i2 = this.day * 31;
        Month month = this.month;
        if (month == null) {
            return i2;
        }
        return month.hashCode() + i2;
    }

    @Override
    public final String toString() {
        return "DayMonthItem(day=" + this.day + ", month=" + this.month + ')';
    }
}
