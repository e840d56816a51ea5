/*
 * Deferred reload of the end-users list. run passes the page fixed at construction, always 0, to
 * the presenter's loadPage.
 */
package app.ui.endusers;

import com.fenlerel.solarmangerenduser.ui.main.dashboard.viewer.endusers.EndUsersPresenter2;

public final class ReloadRunnable implements Runnable {
    public final EndUsersPresenter2 presenter;
    public final int page;

    public ReloadRunnable(EndUsersPresenter2 endUsersPresenter2) {
        this.presenter = endUsersPresenter2;
        this.page = 0;
    }

    @Override
    public final void run() {
        // Reload starting from the first page
        presenter.loadPage(page);
    }
}
