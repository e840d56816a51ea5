/*
 * Six day categories: weekdays, Saturday and Sunday, each also in a winter form.
 */
package app.tariff;

public enum DayType {
    MONDAY_FRIDAY,
    SATURDAY,
    SUNDAY,
    MONDAY_FRIDAY_WINTER,
    SATURDAY_WINTER,
    SUNDAY_WINTER
}
