/*
 * Commands the presenter uses to drive the filter screen: check one button per filter group, show
 * the chosen company name, and close the screen.
 */
package app.filter;

import app.base.BaseView;

public interface FilterView extends BaseView {

    void selectConnectedSignal();

    void selectPendingStatus();

    void selectNotConnectedSignal();

    void selectNoSupportContracts();

    void setCompanyName(String companyName);

    void selectNoInstallationFinished();

    void selectYesErrors();

    void selectActiveStatus();

    void selectYesInstallationFinished();

    void selectDeactivatedStatus();

    void close();

    void selectNoErrors();

    void selectYesSupportContracts();
}
