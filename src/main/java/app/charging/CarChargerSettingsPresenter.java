/*
 * Calls the fragment makes: onNoModesAvailable when its mode list is empty, then onViewReady.
 */
package app.charging;

import app.base.BasePresenterContract;

public interface CarChargerSettingsPresenter extends BasePresenterContract {
    void onNoModesAvailable();

    void onViewReady();
}
