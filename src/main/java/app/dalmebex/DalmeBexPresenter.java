/*
 * Operations the consumption screen asks of its presenter: load monthly or yearly statistics, or
 * load or reload a date range at a given granularity.
 */
package app.dalmebex;

import app.base.BasePresenterContract;
import app.energy.DateSpinnerAdapter;

import java.util.Date;

public interface DalmeBexPresenter extends BasePresenterContract {
    void loadYearlyStatistics();

    void loadMonthlyStatistics();

    void loadStatisticsBetween(Date from, Date to, DateSpinnerAdapter.Granularity period);

    void reloadStatisticsBetween(Date from, Date to, DateSpinnerAdapter.Granularity period);
}
