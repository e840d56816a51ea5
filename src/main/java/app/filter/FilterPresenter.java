/*
 * Actions the filter screen sends to its presenter: a setter for each radio group, reset, close,
 * the view-ready signal, and an active-filters query for the reset action's initial state.
 */
package app.filter;

import app.base.BasePresenterContract;
import app.repository.QueryParams;

public interface FilterPresenter extends BasePresenterContract {

    void onResetClick();
    void setSupportContractsFilter(boolean hasSupportContracts);
    void onViewReady();
    boolean hasActiveFilters();
    void setErrorsFilter(boolean hasErrors);
    void close();
    void setConnectionFilter(QueryParams.ConnectionState connectionState);
    void setStatusFilter(QueryParams.Status status);
    void setInstallationFinishedFilter(boolean installationFinished);
}
