/*
 * Presenter contract whose loadData starts fetching data for the fragment.
 */
package gardetec;

import app.base.BasePresenterContract;

public interface GardeTecPresenter extends BasePresenterContract {
    void loadData();
}
