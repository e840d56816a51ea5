/*
 * Presenter contract for the cloud status screen, adding one method that starts loading.
 */
package app.cloudstatus;

import app.base.BasePresenterContract;

public interface CloudStatusPresenter extends BasePresenterContract {
    void loadCloudStatus();
}
