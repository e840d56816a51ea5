/*
 * Contract for the edit sensor screen's presenter. The click listeners in this package reach it
 * through the activity's presenter field: some cast that field to this type first, and some call
 * it directly. Typical calls are selectHeatingType, updateSensorValue, openCountryPicker,
 * onSecondaryClick, openTagPicker and showPremiumFeatureDialog.
 */
package app.editsensor;

import com.fenlerel.solarmangerenduser.data.model.api.CarBrandModel;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;

import app.base.BasePresenterContract;
import app.battery.model.BatterySettingsModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface EditSensorView extends BasePresenterContract {

    List<IPersonalizationMode> getPersonalizationModes();

    void showSensors(ArrayList sensorList);

    String getSelectedTag();

    void saveSensor();

    String getSensorName();

    void openBatterySettings();

    boolean isPremium();

    void loadCarBrands();

    void setTag(String tag);

    void selectHeatingType(String heatingType);

    void applyCarBrand(CarBrandModel brandModel, String carBrandId, String apiKey, String apiSecret);

    void setDeviceName(String name);

    /**
     * catalogSensors is a raw ArrayList, so the compiler does not check its element types;
     * userInputCount and battery_control_type are plain ints, and the interface sets no range for
     * them.
     */
    void createSensor(String name, String sn, ArrayList catalogSensors, int userInputCount, String userTagId, int battery_control_type);

    void refreshSensors();

    String getSmId();

    void openCountryPicker();

    void showSensor(BatterySettingsModel model);

    void saveSensorDetails(int userSensorId, String deviceName, String sn, String userTagId, HashMap fields, ArrayList loads);

    void save();

    String lookupName(String input);

    void updateSensorValue(String sensorKey, String key);

    void showErrorMessage(String message);

    void openHomeConnect(String id, String setting, String userTagId, String authorityPrefix);

    void showPremiumFeatureDialog();

    void openTagPicker();

    void onSecondaryClick();

    void setType(String type);

}
