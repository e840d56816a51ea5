/*
 * Screen contract driven by SettingsPresenter: setters receive values from user info and general
 * settings, show methods toggle dialogs, buttons and banners, and getSwipeRefreshLayout hands the
 * presenter a layout for its refresh error handler.
 */
package app.settings;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenlerel.solarmangerenduser.data.model.local.TariffSettingsItemModel;
import com.fenlerel.solarmangerenduser.data.model.local.User;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IEnergyRecommendationsSettings;

import java.util.List;

import app.base.BaseView;

public interface SettingsView extends BaseView {
    void setUserFullName(String fullName);

    void setEmail(String email);

    void setProvider(String provider);

    void setUserStatus(User.EndUserStatuses status);

    void setGatewayConnected(boolean connected);

    void setHouseFuse2(String houseFuse2);

    void setKwp(String kwp);

    void setOffsetWatt(String offsetWatt);

    void setProduction2(String production2);

    void setConsumption2(String consumption2);

    void setTariffType(String tariffType);

    /**
     * The presenter passes an empty list instead of null to all three tariff setters.
     */
    void setMondayFridayTariffs(List<? extends TariffSettingsItemModel> tariffSettings);

    void setSaturdayTariffs(List<? extends TariffSettingsItemModel> tariffSettings);

    void setSundayTariffs(List<? extends TariffSettingsItemModel> tariffSettings);

    /**
     * checkDeviceLimit calls one of these two per run, depending on the device count against the
     * allowed number.
     */
    void showAddDeviceButton();

    void showDeviceLimitReached();

    void setSingleTariffPrice(String singleTariffPrice);

    /**
     * Receives a "…/kWh" string chosen from the user's country, or else the general settings
     * currency, which may be null.
     */
    void setCurrency(String currency);

    void showOemSubscriptionBanner();

    void showSessionExpired();

    void setLoadManagementEnabled(boolean enabled);

    void setNotificationEnabled(boolean enabled);

    void setNotificationSendAfter(String sendAfter);

    SwipeRefreshLayout getSwipeRefreshLayout();

    void hideEditControls();

    void showUpgradeDialog();

    void showCompanyLogo(String imageUrl);

    void showLoadingError();

    void setEnergyRecommendations(IEnergyRecommendationsSettings energyRecommendationsSettings);
}
