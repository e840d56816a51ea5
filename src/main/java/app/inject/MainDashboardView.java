/*
 * Presenter contract holding an online flag and a refresh action.
 */
package app.inject;

import app.base.BasePresenterContract;

public interface MainDashboardView extends BasePresenterContract {

    void setOnline(Boolean online);

    boolean isOnline();

    void refresh();

}
