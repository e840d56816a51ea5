/*
 * Success callback shared by five presenters. The constructor stores a presenter, a string value
 * fixed when the request was made, and a kind. onSuccess casts both the presenter and the result
 * to the types that kind expects before updating that presenter's view. Each branch checks its
 * view for null, and kinds 0 and 3 also skip all work when no view is attached.
 */
package app.ui.adddevice;

import app.base.BasePresenter;
import app.base.BaseView;

import app.api.DeviceCallback;

import app.drasadex.CarChargingView;
import app.drasadex.DrasaDexPresenter;

import changepassword.ChangePasswordPresenterImpl;
import changepassword.ChangePasswordView;

import com.fenlerel.solarmangerenduser.data.model.AppLang;
import com.fenlerel.solarmangerenduser.data.model.local.DynamicTariffProvider;
import com.fenlerel.solarmangerenduser.data.model.local.add_car.CarModel;

import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import app.settings.SettingsPresenter;
import app.settings.SettingsView;

import kotlin.text.StringsKt;

import app.network.RequestBodyFactory;

import webview.WebViewPresenterImpl;
import webview.WebViewView;

/**
 * Success callback shared by several presenters; {@code kind} selects which presenter handles the result.
 */
public final class SensorCallback implements DeviceCallback {
    /**
     * Kind 0 is AddSensorPresenter, 1 DrasaDexPresenter, 2 ChangePasswordPresenterImpl, 3
     * SettingsPresenter, and any other value WebViewPresenterImpl. The presenter and result must
     * match the kind.
     */
    public final int kind;
    /**
     * Held as the base type and cast per kind in onSuccess.
     */
    public final BasePresenter presenter;
    /**
     * Its meaning depends on kind: the sensor type, the car brand, the forgot-password dialog
     * argument, the provider search text, or the last argument of the dashboard URL.
     */
    public final String value;

    public SensorCallback(BasePresenter presenter, String value, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.value = value;
    }

    /**
     * Shortcut for the DrasaDex presenter that fixes kind to 1.
     */
    public SensorCallback(String value, DrasaDexPresenter presenter) {
        this.kind = 1;
        this.value = value;
        this.presenter = presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onSuccess(Object result) {
        String value = this.value;
        BasePresenter presenter = this.presenter;
        switch (this.kind) {
            case 0: {
                AddSensorPresenter sensorPresenter = (AddSensorPresenter) presenter;
                ResponseBody fields = (ResponseBody) result;
                if (sensorPresenter.isViewAttached()) {
                    AppLang lang = sensorPresenter.getAppLang();
                    // The language is applied to the response before the matching added message is
                    // shown. An unrecognised type still applies it but shows nothing.
                    sensorPresenter.deviceFieldsInteractor.applyLanguage(fields, lang);
                    // For example, the value "car" from registerLicense calls showCarAdded;
                    // matching is exact, so "Car" falls through to default.
                    switch (value) {
                        case "smart-meter": {
                            SensorTypeView sensorTypeView = sensorPresenter.view;
                            if (sensorTypeView != null) {
                                sensorTypeView.showSmartMeterAdded();
                            }
                            break;
                        }
                        case "device": {
                            SensorTypeView sensorTypeView = sensorPresenter.view;
                            if (sensorTypeView != null) {
                                sensorTypeView.showDeviceAdded();
                            }
                            break;
                        }
                        case "car": {
                            SensorTypeView sensorTypeView = sensorPresenter.view;
                            if (sensorTypeView != null) {
                                sensorTypeView.showCarAdded();
                            }
                            break;
                        }
                        case "inverter": {
                            SensorTypeView sensorTypeView = sensorPresenter.view;
                            if (sensorTypeView != null) {
                                sensorTypeView.showInverterAdded();
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
                return;
            }
            case 1: {
                BasePresenter drasaDexPresenter = (DrasaDexPresenter) presenter;
                CarModel model = (CarModel) result;
                // Kind 1: the brand known at request time is written onto the returned model
                // before it is shown, and loading is hidden after the details appear.
                model.setBrand(value);
                CarChargingView carChargingView = (CarChargingView) drasaDexPresenter.view;
                if (carChargingView != null) {
                    carChargingView.showCarDetails(model);
                }
                BaseView loadingView = (CarChargingView) drasaDexPresenter.view;
                if (loadingView != null) {
                    loadingView.hideLoading();
                }
                return;
            }
            case 2: {
                BasePresenter changePasswordPresenter = (ChangePasswordPresenterImpl) presenter;
                // Kind 2: loading is hidden first, then the forgot-password dialog is shown with
                // the stored value.
                BaseView loadingView = (ChangePasswordView) changePasswordPresenter.view;
                if (loadingView != null) {
                    loadingView.hideLoading();
                }
                ChangePasswordView changePasswordView = (ChangePasswordView) changePasswordPresenter.view;
                if (changePasswordView != null) {
                    changePasswordView.showForgotPasswordDialog(value);
                }
                return;
            }
            case 3: {
                BasePresenter settingsPresenter = (SettingsPresenter) presenter;
                List<DynamicTariffProvider> providers = (List<DynamicTariffProvider>) result;
                if (settingsPresenter.isViewAttached()) {
                    for (DynamicTariffProvider provider : providers) {
                        // Kind 3: each provider's value is lowercased with the root locale and
                        // searched for the stored text case-sensitively, so the stored text
                        // matches only when written in lowercase. For example, "flex" matches
                        // "FLEX-Tariff" but "Flex" does not.
                        String providerValue = provider.getValue().toLowerCase(Locale.ROOT);
                        if (StringsKt.contains(providerValue, value, false)) {
                            SettingsView settingsView = (SettingsView) settingsPresenter.view;
                            if (settingsView != null) {
                                // Every matching provider calls setProvider, so with several
                                // matches the view is left with the last one's title.
                                settingsView.setProvider(provider.getTitle());
                            }
                        }
                    }
                }
                return;
            }
            default: {
                WebViewPresenterImpl webViewPresenter = (WebViewPresenterImpl) presenter;
                String email = (String) result;
                // Default kind: builds the dashboard URL from the result email, the current user
                // id, the session token and the stored value, sending a missing token as an empty
                // string. It then loads the URL in the web view if one is present.
                String id = webViewPresenter.userInteractor.getCurrentUser().id();
                String token = webViewPresenter.preferenceHelper.getUserSessionToken();
                String dashboardUrl = RequestBodyFactory.getDashboardUrl(email, id, token == null ? "" : token, value);
                WebViewView webViewView = webViewPresenter.view;
                if (webViewView != null) {
                    webViewView.displayWebPage(dashboardUrl);
                }
                return;
            }
        }
    }
}
