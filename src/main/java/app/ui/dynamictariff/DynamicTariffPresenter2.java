/*
 * Drives the dynamic tariff settings screen. It keeps the list of tariff providers and a general
 * settings object, and turns a spinner position into what the view shows. It also writes the
 * chosen provider back through the user interactor. onScreenResumed starts a user fetch.
 * onProviderSelected combines the provider at a position with the stored settings to set the info
 * text, the metering code field and whether saving is allowed. saveAccessToken records an OAuth
 * token, and connectProvider later copies it into the settings before they are saved.
 */
package app.ui.dynamictariff;

import android.content.Context;

import com.fenlerel.solarmangerenduser.FenleRelEndUserApp;
import com.fenlerel.solarmangerenduser.data.model.local.DynamicTariffProvider;
import com.fenlerel.solarmangerenduser.data.model.local.ProviderInfo;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IGeneralSettings;

import dagger.hilt.android.qualifiers.ApplicationContext;

import app.base.BasePresenter;
import app.base.PresenterErrorHandler;
import app.task.TaskDispatcher;
import app.callbacks2.TaskCallback;
import kotlin.collections.CollectionsKt;
import app.view.UserView;
import app.prefs.AppPreferences;
import app.task.TaskDispatcher;

import java.util.List;

import javax.inject.Inject;

public final class DynamicTariffPresenter2 extends BasePresenter<DynamicTariffView> implements DynamicTariffPresenter {

    /**
     * Holds the token between saveAccessToken and connectProvider. connectProvider writes it into
     * the settings as it is, so it is null if no token was saved.
     */
    public String oauthToken;
    public final UserView userInteractor;
    public IGeneralSettings settings2;
    /**
     * Starts as an empty list, so until it is replaced getProviders returns an empty list and
     * getSelectedProvider returns null. onProviderSelected indexes into this list.
     */
    public List<DynamicTariffProvider> providers;

    @Inject
    public DynamicTariffPresenter2(@ApplicationContext Context appContext, AppPreferences preferenceHelper, UserView userInteractor) {
        super(appContext, preferenceHelper);
        this.userInteractor = userInteractor;
        List<DynamicTariffProvider> emptyProviders = CollectionsKt.emptyList();
        this.providers = emptyProviders;
    }

    @Override
    public final void openProviderLink(String providerName) {
        DynamicTariffView dynamicTariffView = (DynamicTariffView) this.view;
        // Loading is shown first. When settings2 is null the method stops there and sends no
        // request.
        if (dynamicTariffView != null) {
            dynamicTariffView.showLoading();
        }
        if (this.settings2 != null) {
            UserView userInteractor = this.userInteractor;
            String id = userInteractor.getUser().id();
            int intValue = FenleRelEndUserApp.INITIAL_STATE;
            // The user id is read twice: once as the id argument, and once appended to the portal
            // path to form the link sent with the provider name.
            String format = "https://portal.example//users/" + userInteractor.getUser().id();
            userInteractor.submitFeedback(new PresenterErrorHandler(this), new TaskDispatcher(10, this), providerName, id, format);
        }
    }


    @Override
    public final void saveAccessToken(String token) {
        this.oauthToken = token;
        DynamicTariffView dynamicTariffView = this.view;
        dynamicTariffView.setSaveEnabled(true);
        dynamicTariffView.setConnectState(true, true);
    }

    @Override
    public final List<DynamicTariffProvider> getProviders() {
        return this.providers;
    }

    @Override
    public final DynamicTariffProvider getSelectedProvider() {
        // A linear scan that returns the first provider whose value equals the stored provider
        // key, or null when none does. With settings2 null the key is null, so only a provider
        // whose value is also null could match.
        for (DynamicTariffProvider dynamicTariffProvider : this.providers) {
            IGeneralSettings iGeneralSettings = this.settings2;
            if (kotlin.jvm.internal.Intrinsics.areEqual(iGeneralSettings == null ? null : iGeneralSettings.getProvider(), dynamicTariffProvider.getValue())) {
                return dynamicTariffProvider;
            }
        }
        return null;
    }

    @Override
    public final void onScreenResumed() {
        DynamicTariffView view = this.view;
        if (view != null) {
            view.showLoading();
        }
        UserView userInteractor = this.userInteractor;
        // The task callback and the error handler both receive this presenter, so the results and
        // failures of the user fetch come back to it.
        TaskCallback taskCallback = new TaskCallback(10, this);
        PresenterErrorHandler presenterErrorHandler = new PresenterErrorHandler(this);
        userInteractor.fetchUser(taskCallback, presenterErrorHandler);
    }


    @Override
    public final void onProviderSelected(int position) {
        // The view is used here without a null check, so this must run while a view is attached.
        // Position must be a valid index into providers, or get throws IndexOutOfBoundsException.
        DynamicTariffView dynamicTariffView = this.view;
        boolean isMetering = this.providers.get(position).getType() == DynamicTariffProvider.ProviderType.METERING;
        IGeneralSettings iGeneralSettings = this.settings2;
        String linkUrl = null;
        // A missing metering code is shown as an empty string. The visibility flag passed with it
        // is whether the provider is of type METERING.
        String meteringCode = iGeneralSettings != null ? iGeneralSettings.getMeteringCode() : null;
        if (meteringCode == null) {
            meteringCode = "";
        }
        dynamicTariffView.showMeteringCode(meteringCode, isMetering);
        boolean isOauth = this.providers.get(position).getType() == DynamicTariffProvider.ProviderType.OAUTH;
        boolean isConnected = false;
        // A provider counts as connected only if it uses OAuth and is the provider already stored
        // in the settings.
        if (isOauth) {
            String value = this.providers.get(position).getValue();
            DynamicTariffProvider selectedProvider = getSelectedProvider();
            if (kotlin.jvm.internal.Intrinsics.areEqual(value, selectedProvider != null ? selectedProvider.getValue() : null)) {
                isConnected = true;
            }
        }
        DynamicTariffView view = this.view;
        ProviderInfo providerInfo = this.providers.get(position).getInfo();
        boolean hasInfo = providerInfo != null && !providerInfo.isEmpty();
        // A connected provider shows its connected text, link text and link URL, and any other
        // provider shows the plain ones. With no info object all three stay null.
        String text = this.providers.get(position).getInfo() == null ? null : isConnected ? this.providers.get(position).getInfo().getConnectedText() : this.providers.get(position).getInfo().getText();
        String linkText = this.providers.get(position).getInfo() == null ? null : isConnected ? this.providers.get(position).getInfo().getConnectedLinkText() : this.providers.get(position).getInfo().getLinkText();
        if (this.providers.get(position).getInfo() != null) {
            linkUrl = isConnected ? this.providers.get(position).getInfo().getConnectedLinkUrl() : this.providers.get(position).getInfo().getLinkUrl();
        }
        view.showProviderInfo(text, linkText, linkUrl, hasInfo);
        this.view.setConnectState(this.providers.get(position).getType() == DynamicTariffProvider.ProviderType.OAUTH, isConnected);
        // Saving is blocked only for an OAuth provider that is not yet connected. Example: picking
        // an OAuth provider that differs from the stored one gives setConnectState(true, false)
        // and setSaveEnabled(false). A later saveAccessToken then enables saving and marks it
        // connected.
        if (this.providers.get(position).getType() != DynamicTariffProvider.ProviderType.OAUTH || isConnected) {
            this.view.setSaveEnabled(true);
            return;
        }
        this.view.setSaveEnabled(false);
    }

    @Override
    public final void connectProvider(String providerName, DynamicTariffProvider.ProviderType providerType, String meteringCode) {
        // A METERING provider needs a non-empty metering code. A null or empty one skips saving
        // and shows the metering code error instead. Other provider types pass even with no code.
        if (providerType != DynamicTariffProvider.ProviderType.METERING || !(meteringCode == null || meteringCode.length() == 0)) {
            IGeneralSettings settings = this.settings2;
            if (settings != null) {
                // The five values are written into the settings object in place before the update
                // request is sent, so the object holds them whatever the request's outcome.
                settings.setTariffType("dynamic");
                settings.setProviderType(providerName);
                settings.setDynamicTariffProviderType(providerType.getTypeKey());
                settings.setOauth2Token(this.oauthToken);
                settings.setMeteringCode(meteringCode);
                DynamicTariffView dynamicTariffView = this.view;
                if (dynamicTariffView != null) {
                    dynamicTariffView.showLoading();
                }
                IGeneralSettings currentSettings = this.settings2;
                if (currentSettings != null) {
                    UserView userInteractor = this.userInteractor;
                    PresenterErrorHandler errorHandler = new PresenterErrorHandler(this);
                    // On success the view closes, as the other tariff screens do
                    userInteractor.updateGeneralSettings(currentSettings, saved -> {
                        if (view != null) {
                            view.hideLoading();
                            view.close();
                        }
                    }, errorHandler);
                }
            }
            return;
        }
        DynamicTariffView tariffView = this.view;
        if (tariffView != null) {
            tariffView.showMeteringCodeError();
        }
    }
}
