/*
 * Operations a presenter drives on the Home Connect and device connection screen: sensor and form
 * fields, car brands, OAuth details, tokens, errors and progress. CarBrandConsumer calls
 * showCarBrand and then hideLoading, which this interface inherits rather than declares.
 */
package app.editsensor;

import com.fenlerel.solarmangerenduser.data.model.api.CarBrandModel;
import com.fenlerel.solarmangerenduser.data.model.api.response.HomeConnectOauthModel;

import app.base.BaseView;
import app.battery.model.BatterySettingsModel;
import app.field.FormField;

import java.util.List;

public interface HomeConnectView extends BaseView {

    void showEmptyState();

    void showSensorList(List<FormField> formFields);

    void openCarBrandList();

    void clearAll();

    void setSensorNames(String requiredText, String toString);

    void onBackClicked(int result);

    /**
     * The parameter names do not describe the values: CarBrandConsumer passes the brand, then the
     * auth type, client id and redirect URI, in that order.
     */
    void showCarBrand(CarBrandModel model, String getItemCount, String findFirst, String str);

    void showWarning(String string);

    void showBatteryMode(int mode, String displayValue);

    void refreshView();

    void showSensorName(String sensorsName);

    void showAuthUrl(String str);


    void showCredentials(String user, String password);


    void showCallback(String str, HomeConnectOauthModel.CallbackUrl callbackUrl);

    void showRedirect(String orDefault);

    void showSecret(String orDefault);

    void showToken(String accessToken);

    void finishLogin();

    void showError(String error_failLogin);

    void showLabel(String label);

    void onRetry();

    void finishFlow();

    void showMessage(String message);

    /**
     * Takes app.widget2.FormField, which is a different type from the app.field.FormField list
     * taken by showSensorList.
     */
    void showDevice(app.widget2.FormField item);

    void hideFields();

    void showOauthDetails(String tokenUrl, String clientId, String clientSecret, String additionalParams);

    void showHomeAppliance(BatterySettingsModel model);

    void onRestrictionsPassed();

    void showHomeConnectSettings(String authCode, String accessToken, String clientId, String clientSecret, String redirectUrl);

    void setProgress(int progress);
}
