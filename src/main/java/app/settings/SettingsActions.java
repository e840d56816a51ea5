/*
 * Presenter operations the settings screen calls; SettingsPresenter implements them, and
 * checkRestrictions takes both outcomes as objects.
 */
package app.settings;

import app.base.BasePresenterContract;

public interface SettingsActions extends BasePresenterContract{
    void refreshData();
    void loadCompanyLogo();
    void loadSettings();
    boolean isDemoUser();
    void checkDeviceLimit();
    void checkRestrictions(PremiumDialogLauncher premiumDialogLauncher, PopBackStackAction popBackStackAction);
}
