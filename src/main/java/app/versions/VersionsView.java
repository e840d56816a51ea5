/*
 * View contract implemented by VersionsFragment and driven by VersionsPresenterImpl and
 * VersionsErrorHandler.
 */
package app.versions;

import app.base.BaseView;

/**
 * Versions screen view interface definition
 */

public interface VersionsView extends BaseView {

    void showInstalledVersion(String version);

    /**
     * Stops the progress animation and restores the button's idle text.
     */
    void resetUpdateButton();


    void showVersionsDialog();

    void enableUpdateButton();

    void disableUpdateButton();

    void showUpdateProgress();

    void hideRefreshing();

    void showUpdateButton();

    void showContent();

    void showLatestVersion(String version);
}
