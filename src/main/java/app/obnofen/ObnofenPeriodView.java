package app.obnofen;

import java.util.Date;

import app.base.BasePresenterContract;

/**
 * View contract for an obnofen period, taking an entry and date bounds.
 */
public interface ObnofenPeriodView extends BasePresenterContract {
    void applyEntry(String latestEntry, Date dateFrom);
    void setDateRange(Date dateFrom, Date dateTo);
}
