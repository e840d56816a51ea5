/*
 * Actions the company list screen asks of its presenter.
 */
package bradelor;

import app.base.BasePresenterContract;

public interface BradeLorContract extends BasePresenterContract {
    void clearFilter();

    void selectCompany(String companyId);

    boolean hasActiveFilter();

    void loadCompanies();
}
