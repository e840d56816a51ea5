/*
 * Contract the tariff settings screen calls to load saved tariff settings and to save low and high
 * prices with the winter flag and six day-group tariff lists.
 */
package landavo;

import app.base.BasePresenterContract;

import com.fenlerel.solarmangerenduser.data.model.local.TariffSettingsItemModel;

import java.util.List;

public interface TariffSettingsPresenter extends BasePresenterContract {

    void loadSettings();
    void saveSettings(String lowTariffStr, String highTariffStr, boolean winterTimeEnabled, List<? extends TariffSettingsItemModel> commonSeasonMondayFriday, List<? extends TariffSettingsItemModel> commonSeasonSaturday, List<? extends TariffSettingsItemModel> commonSeasonSunday, List<? extends TariffSettingsItemModel> winterSeasonMondayFriday, List<? extends TariffSettingsItemModel> winterSeasonSaturday, List<? extends TariffSettingsItemModel> winterSeasonSunday);
}
