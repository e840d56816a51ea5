/*
 * Screen contract for adding a sensor. A presenter such as SensorAddPresenter drives loading,
 * listing, empty and detail states, forms, messages, live data and the OAuth callback through
 * these methods.
 */
package app.adddevice;

import app.base.BaseView;
import app.battery.model.BatterySettingsModel;
import app.widget2.FormField;

import com.fenlerel.solarmangerenduser.data.model.api.response.HomeConnectOauthModel;
import com.fenlerel.solarmangerenduser.data.model.api.response.config.SensorPreSettingValuesApiModel;

import java.util.List;

public interface SensorView extends BaseView {
    void clearSensors();

    void hideSensorList();

    void onSensorsLoaded();

    void openCallback(String str, HomeConnectOauthModel.CallbackUrl callbackUrl);

    void reloadSensors();

    void showEmptyState();

    void showPresetValues(SensorPreSettingValuesApiModel sensorPreSettingValuesApiModel);

    void showProgress(int i);

    void showSensor(FormField formField);

    /**
     * RealtimeDataCallback passes the JSON text of the live data first and the OEM group second.
     */
    void showSensorData(String str, String str2);

    void showSensorDetails();

    /**
     * Takes app.field.FormField, a different type from the app.widget2.FormField that showSensor
     * uses.
     */
    void showSensorGroups(List<? extends app.field.FormField> list);

    void showSensorItem(BatterySettingsModel batterySettingsModel);

    void showSensorLabel(String str);

    void showSensorList();

    void showSensorMessage(String str);

    void showSensorName(String str);

    void showBatteryMode(int valueStatus, String displayStatus);

    void showSensorType(String str);
}
