/*
 * A sealed hierarchy of notification label variants, so a `when` over it can be exhaustive; each
 * case holds an Android string resource id that defaults to a fixed R.string entry.
 */
package com.fenlerel.solarmangerenduser.data.model.local.notifications

import com.fenlerel.solarmangerenduser.helion.R

sealed class NotificationInfoType {

    data class Today(val stringRes: Int = R.string.today_capital) : NotificationInfoType()

    data class Yesterday(val stringRes: Int = R.string.yesterday) : NotificationInfoType()

    /**
     * DaysAgo and WeeksAgo are the only cases that also hold a Long amount next to the resource
     * id.
     */
    data class DaysAgo(val amount: Long, val stringRes: Int = R.string.days_ago) : NotificationInfoType()

    data class WeekAgo(val stringRes: Int = R.string.a_week_ago) : NotificationInfoType()

    data class WeeksAgo(val amount: Long, val stringRes: Int = R.string.weeks_ago) : NotificationInfoType()

    data class Info(val stringRes: Int = R.string.notification_information) : NotificationInfoType()
}
