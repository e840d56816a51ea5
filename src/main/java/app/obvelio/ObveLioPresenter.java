/*
 * Presenter that builds the date choices for a period picker: three lists of Date values stepping
 * back from now by day, month and year. loadDateItems fills each list only while it is empty, so
 * the first call fixes the contents and later calls leave them as they are. The getters return
 * these same list objects, not copies.
 */
package app.obvelio;

import android.content.Context;

import dagger.hilt.android.qualifiers.ApplicationContext;

import app.base.BasePresenter;
import app.base.BaseView;

import app.prefs.AppPreferences;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

public final class ObveLioPresenter extends BasePresenter<BaseView> implements ObveLioView {

    public final ArrayList<Date> yearItems = new ArrayList<>();
    public final ArrayList<Date> monthItems = new ArrayList<>();
    public final ArrayList<Date> dayItems = new ArrayList<>();

    @Inject
    public ObveLioPresenter(@ApplicationContext Context appContext, AppPreferences preferenceHelper) {
        super(appContext, preferenceHelper);
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        Intrinsics.checkNotNullParameter(preferenceHelper, "preferenceHelper");
    }

    @Override
    public ArrayList<Date> getDayItems() {
        return dayItems;
    }

    @Override
    public ArrayList<Date> getMonthItems() {
        return monthItems;
    }

    @Override
    public ArrayList<Date> getYearItems() {
        return yearItems;
    }

    // Fills the month, year and day lists, newest first, back to 1 January 2018
    @Override
    public void loadDateItems() {
        // Because of this guard, a later call, even on a new day, keeps the lists from the first
        // call.
        if (monthItems.isEmpty()) {
            Calendar currentDate = Calendar.getInstance();
            currentDate.setTime(new Date());
            Calendar firstContractDate = Calendar.getInstance();
            firstContractDate.set(2018, 0, 1);

            // Example: on 15 May 2020 this adds 15 May 2020 back to 15 January 2018, 29 entries;
            // the next step, 15 December 2017, falls before the cutoff.
            while (currentDate.getTimeInMillis() >= firstContractDate.getTimeInMillis()) {
                Date currentTime = currentDate.getTime();
                Intrinsics.checkNotNullExpressionValue(currentTime, "currentDate.time");
                monthItems.add(currentTime);
                // Calendar clamps the day: from 31 March the next entry falls on the last day of
                // February, and earlier entries keep that smaller day.
                currentDate.add(Calendar.MONTH, -1);
            }
        }

        if (yearItems.isEmpty()) {
            Calendar currentYear = Calendar.getInstance();
            currentYear.setTime(new Date());
            Calendar firstContractYear = Calendar.getInstance();
            firstContractYear.set(2018, 0, 1);

            // Only the YEAR fields are compared, so 2018 is always included: in 2020 the list
            // holds 2020, 2019 and 2018, each at today's month and day, with 29 February becoming
            // 28 February.
            while (currentYear.get(Calendar.YEAR) >= firstContractYear.get(Calendar.YEAR)) {
                Date year = currentYear.getTime();
                Intrinsics.checkNotNullExpressionValue(year, "calendar.time");
                yearItems.add(year);
                currentYear.add(Calendar.YEAR, -1);
            }
        }

        if (dayItems.isEmpty()) {
            Calendar currentDate = Calendar.getInstance();
            currentDate.setTime(new Date());
            Calendar firstContractDate = Calendar.getInstance();
            firstContractDate.set(2018, 0, 1);

            // One entry per calendar day, newest first; from 15 May 2020 this is roughly 866
            // Dates.
            while (currentDate.getTimeInMillis() >= firstContractDate.getTimeInMillis()) {
                Date date = currentDate.getTime();
                Intrinsics.checkNotNullExpressionValue(date, "currentDate.time");
                dayItems.add(date);
                currentDate.add(Calendar.DAY_OF_MONTH, -1);
            }
        }
    }
}
