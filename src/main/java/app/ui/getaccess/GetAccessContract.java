/*
 * Presenter contract for the get-access screen, adding one user-loading request.
 */
package app.ui.getaccess;

import app.base.BasePresenterContract;

public interface GetAccessContract extends BasePresenterContract {
    void loadUser();
}
