/*
 * Operations that VersionsFragment asks of its presenter: load the available version, check
 * permission and start an update.
 */
package app.versions;

import app.base.BasePresenterContract;

/**
 * Versions screen presenter interface definition
 */

public interface VersionsPresenter extends BasePresenterContract {

    void startUpdate();

    void loadAvailableVersion();

    void checkPermission();
}
