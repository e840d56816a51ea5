/*
 * Converts API responses inside an RxJava map step. Mode 5 converts consumption statistics, mode 4
 * converts sensors, and any other mode builds a notification list with date headers. The
 * notification path first collects the items, adds an info entry when there is at least one, then
 * walks the list in order. A header is inserted before the first notification of each period, and
 * the mapped list is returned.
 */
package app.callbacks3;


import app.notifications.ItemCollector;

import com.fenlerel.solarmangerenduser.data.model.api.response.NotificationResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.SensorAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.api.response.consumptionstatistic.ConsumptionStatisticsAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.local.notifications.Notification;
import com.fenlerel.solarmangerenduser.data.model.local.notifications.NotificationInfoType;
import com.fenlerel.solarmangerenduser.data.model.local.notifications.NotificationItemType;
import com.fenlerel.solarmangerenduser.helion.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The mode selects the conversion in apply.
 */
public final class ResponseMapper implements io.reactivex.functions.Function {
    public final int mode;

    public ResponseMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.mode) {
            case 5: {
                return ((ConsumptionStatisticsAPIResponse)object).convertToConsumptionStatistic();
            }
            case 4: {
                return ((SensorAPIResponse)object).convertToSensor();
            }
            default: {
                NotificationResponse notificationResponse = (NotificationResponse)object;
                ArrayList<Notification> notifications = new ArrayList<>();
                // Null items leave the list empty, so no info entry is added and an empty list is
                // returned.
                if (notificationResponse.getItems() != null) {
                    notificationResponse.getItems().forEach(new ItemCollector(notifications));
                }
                if (!notifications.isEmpty()) {
                    // The info entry has a null timestamp, so the loop copies it through without a
                    // header; it ends up last.
                    notifications.add(new Notification("info", "", null, null, null, null, NotificationItemType.INFORMATION, new NotificationInfoType.Info()));
                }
                // The trailing 'Z' is matched as a literal, so the time zone is set to UTC
                // explicitly.
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                // start of today
                Calendar calendar = Calendar.getInstance();
                // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so the calendar
                // holds today's local midnight.
                calendar.set(11, 0);
                calendar.set(12, 0);
                calendar.set(13, 0);
                calendar.set(14, 0);
                ArrayList arrayList = new ArrayList();
                HashSet hashSet = new HashSet();
                for (Notification notification : notifications) {
                    // A timestamp that fails to parse drops that notification entirely, because it
                    // is only added after the parse succeeds.
                    try {
                        if (notification.getTimestamp() != null) {
                            Date date = dateFormat.parse(notification.getTimestamp());
                            Calendar notificationCalendar = Calendar.getInstance();
                            if (date != null) {
                                notificationCalendar.setTime(date);
                            }
                            // Whole days from the notification to today's midnight, rounded
                            // up. Example: yesterday 18:00 is 6 hours before midnight,
                            // and 6/24 rounds up to 1, so it counts as Yesterday. Yesterday 00:00 gives
                            // exactly 1.
                            long days = -Math.floorDiv(notificationCalendar.getTimeInMillis() - calendar.getTimeInMillis(), 86400000L);
                            // Days map to labels: 0 Today, 1 Yesterday, 2 to 6 a count of days, 7
                            // to 13 one week, 14 to 20 two weeks and 21 to 27 three weeks. Any
                            // other value gets the four-weeks label.
                            NotificationInfoType type = days == 0L ? (NotificationInfoType)new NotificationInfoType.Today() : (days == 1L ? (NotificationInfoType)new NotificationInfoType.Yesterday() : (days >= 2L && days <= 6L ? (NotificationInfoType)new NotificationInfoType.DaysAgo(days, R.string.days_ago) : (days >= 7L && days <= 13L ? (NotificationInfoType)new NotificationInfoType.WeekAgo() : (days >= 14L && days <= 20L ? (NotificationInfoType)new NotificationInfoType.WeeksAgo(2L, R.string.weeks_ago) : (days >= 21L && days <= 27L ? (NotificationInfoType)new NotificationInfoType.WeeksAgo(3L, R.string.weeks_ago) : (NotificationInfoType)new NotificationInfoType.WeeksAgo(4L, R.string.weeks_ago))))));
                            // one date header per period
                            if (!hashSet.contains(type)) {
                                // The header goes just before the first notification of its period
                                // and carries that notification's timestamp.
                                arrayList.add(new Notification(type.toString(), type.toString(), null, null, notification.getTimestamp(), null, NotificationItemType.DATE, type));
                                hashSet.add(type);
                            }
                        }
                        arrayList.add(notification);
                    }
                    catch (ParseException parseException) {}
                }
                return arrayList;
            }
        }
    }

}
