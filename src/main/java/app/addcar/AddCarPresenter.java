/*
 * Presenter contract for the car brand screen; loadBrands starts fetching brands.
 */
package app.addcar;

import app.base.BasePresenterContract;

public interface AddCarPresenter extends BasePresenterContract {
    void loadBrands();
}
