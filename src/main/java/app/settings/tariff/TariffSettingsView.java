/*
 * View contract that the presenter drives; setTariffType maps a tariff name onto the fragment's
 * radio buttons.
 */
package app.settings.tariff;

import app.base.BaseView;

public interface TariffSettingsView extends BaseView {
   void setTariffType(String type);
}
