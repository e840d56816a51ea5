/*
 * Declares the operations the add-smart-meter screen calls on its presenter: saving, tag and
 * server choices, the device IP, opening links and the premium feature dialog.
 */
package app.sensor2;

import java.util.ArrayList;

import app.widget2.FormField;

import app.base.BasePresenterContract;

public interface AddSmartMeterPresenter extends BasePresenterContract {

    void saveSmartMeter(String deviceIp, String name, ArrayList<FormField> fields, int color);

    void onTagSelected(String userTagId);

    String getDeviceIp();

    void onServerSelected(String serverName);

    void openLink(String link);

    void showPremiumFeatureDialog();
}
