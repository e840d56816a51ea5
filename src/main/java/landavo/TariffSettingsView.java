/*
 * Screen callbacks the tariff presenter drives: prices, the weekday, Saturday and Sunday tariff
 * lists for the common and winter seasons, loading, errors and closing.
 */
package landavo;

import app.base.BaseView;

import com.fenlerel.solarmangerenduser.data.model.local.TariffSettingsItemModel;

import java.util.List;

public interface TariffSettingsView extends BaseView {

    /**
     * Null for both means no stored prices.
     */
    void showTariffPrices(Float low, Float high);
    void showMondayFridayTariffs(List<? extends TariffSettingsItemModel> itemList);
    void showSaturdayTariffs(List<? extends TariffSettingsItemModel> itemList);
    void showSundayTariffs(List<? extends TariffSettingsItemModel> itemList);

    void setWinterTimeEnabled(boolean enabled);
    void showWinterMondayFridayTariffs(List<? extends TariffSettingsItemModel> itemList);
    void showWinterSaturdayTariffs(List<? extends TariffSettingsItemModel> itemList);
    void showWinterSundayTariffs(List<? extends TariffSettingsItemModel> itemList);

    /**
     * true marks the low price field, false the high one.
     */
    void showPriceError(boolean isLowPriceError);
    void showPriceText(String text);
    void close();
}
