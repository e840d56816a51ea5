/*
 * Turns a period choice from the view into a start and end date, and asks ApiView to fetch energy
 * data for it. Both entry points, applyEntry and setDateRange, end in loadSensorData. That method
 * hands results to the attached view through showWelneFen and errors to a PresenterErrorHandler.
 * Hilt builds it through the injected constructor.
 */
package app.obnofen;

import com.fenlerel.solarmangerenduser.data.model.local.welnefen.WelneFenModel;
import android.content.Context;

import dagger.hilt.android.qualifiers.ApplicationContext;

import app.base.PresenterErrorHandler;
import app.base.BasePresenter;
import app.view.ApiView;
import app.prefs.AppPreferences;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

public final class WelneFenPresenterImpl extends BasePresenter<ObnofenDeviceView> implements ObnofenPeriodView {

    public final ApiView sensorsInteractor;

    @Inject
    public WelneFenPresenterImpl(@ApplicationContext Context appContext,
                                       AppPreferences preferenceHelper,
                                       ApiView sensorsInteractor) {
        super(appContext, preferenceHelper);
        this.sensorsInteractor = sensorsInteractor;
    }

    @Override
    public void applyEntry(String periodKey, Date selectedDate) {
        // A null key, or any key other than day, month, year or all, loads nothing.
        if (periodKey != null) {
            switch (periodKey) {
                case "day":
                    // load obnofen data for the selected day
                    loadSensorData("custom", selectedDate, selectedDate);
                    break;

                case "month":
                    // With no date, both bounds stay null, but the load still runs.
                    Date monthStart = null;
                    Date monthEnd = null;
                    if (selectedDate != null) {
                        Calendar startCal = Calendar.getInstance();
                        startCal.setTime(selectedDate);
                        // Only the day is changed, so the time of day from selectedDate is kept in
                        // both bounds; a date on the 14th of a 30-day month gives the 1st and the
                        // 30th.
                        startCal.set(Calendar.DAY_OF_MONTH, 1);
                        monthStart = startCal.getTime();
                        Calendar endCal = Calendar.getInstance();
                        endCal.setTime(selectedDate);
                        endCal.set(Calendar.DAY_OF_MONTH, endCal.getActualMaximum(Calendar.DAY_OF_MONTH));
                        monthEnd = endCal.getTime();
                    }
                    loadSensorData("custom", monthStart, monthEnd);
                    break;

                case "year":
                    Date yearStart = null;
                    Date yearEnd = null;
                    if (selectedDate != null) {
                        Calendar yearStartCal = Calendar.getInstance();
                        yearStartCal.setTime(selectedDate);
                        yearStartCal.set(Calendar.MONTH, Calendar.JANUARY);
                        yearStartCal.set(Calendar.DAY_OF_MONTH, 1);
                        yearStart = yearStartCal.getTime();
                        Calendar yearEndCal = Calendar.getInstance();
                        yearEndCal.setTime(selectedDate);
                        // Month is set to December before asking for the actual maximum, so the
                        // end day comes out as 31.
                        yearEndCal.set(Calendar.MONTH, Calendar.DECEMBER);
                        yearEndCal.set(Calendar.DAY_OF_MONTH, yearEndCal.getActualMaximum(Calendar.DAY_OF_MONTH));
                        yearEnd = yearEndCal.getTime();
                    }
                    loadSensorData("custom", yearStart, yearEnd);
                    break;

                case "all":
                    // Passes "all" through with no bounds, unlike the other keys, which send
                    // "custom".
                    loadSensorData(periodKey, null, null);
                    break;
            }
        }
    }

    @Override
    public void setDateRange(Date startDate, Date endDate) {
        loadSensorData("custom", startDate, endDate);
    }

    public void loadSensorData(String period, Date startDate, Date endDate) {
        sensorsInteractor.fetchEnergyData(period, startDate, endDate,
                sensorsResponse -> {
                    // Checked when the result arrives, so a view detached in the meantime is
                    // skipped; the response is cast to WelneFenModel.
                    if (view != null) {
                        ((ObnofenDeviceView) view).showWelneFen((WelneFenModel) sensorsResponse);
                    }
                },
                new PresenterErrorHandler(this));
    }
}
