/*
 * Calls the presenter makes on the dynamic tariff screen to show providers, connect state,
 * provider info, the OAuth page, the metering code and its error, save enablement and closing.
 */
package app.ui.dynamictariff;

import com.fenlerel.solarmangerenduser.data.model.local.DynamicTariffProvider;

import java.util.List;

import app.base.BaseView;

public interface DynamicTariffView extends BaseView {

    void close();

    void showProviders(List<DynamicTariffProvider> providers);

    void setConnectState(boolean active, boolean isConnected);

    void showProviderInfo(String text, String linkText, String linkUrl, boolean visible);

    void loadWebPage(String uri);

    void showMeteringCode(String text, boolean visibility);

    void setSaveEnabled(boolean enabled);

    void showMeteringCodeError();
}
