/*
 * Presenter contract for the custom period screen: the view reports each new from/to range.
 */
package app.performance;

import app.base.BasePresenterContract;

import java.util.Date;

public interface CustomPeriodView extends BasePresenterContract {
    void onPeriodChanged(Date from, Date to);
}
