/*
 * Contract the dynamic tariff screen calls into: it supplies the provider list and the current
 * selection, and reacts to resume, spinner choice, auth tokens, connect requests and link taps.
 */
package app.ui.dynamictariff;

import com.fenlerel.solarmangerenduser.data.model.local.DynamicTariffProvider;

import java.util.List;

import app.base.BasePresenterContract;

public interface DynamicTariffPresenter extends BasePresenterContract {

    List<DynamicTariffProvider> getProviders();

    DynamicTariffProvider getSelectedProvider();

    void onScreenResumed();

    void saveAccessToken(String accessToken);

    void onProviderSelected(int position);

    void connectProvider(String providerValue, DynamicTariffProvider.ProviderType providerType, String meteringCode);

    void openProviderLink(String linkUrl);
}
