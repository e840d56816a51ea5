/*
 * Presenter contract; the fragment calls loadSettings from onViewCreated.
 */
package app.settings.tariff;

import app.base.BasePresenterContract;

public interface TariffSettingsPresenter extends BasePresenterContract {
   void loadSettings();
}
