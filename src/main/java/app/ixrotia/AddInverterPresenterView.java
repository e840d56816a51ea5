/*
 * Calls the add-inverter fragment makes on its presenter: reading the device name, opening a link,
 * setting a tag, showing details, messages and a premium dialog.
 */
package app.ixrotia;

import java.util.ArrayList;

import app.widget2.FormField;

import app.base.BasePresenterContract;

public interface AddInverterPresenterView extends BasePresenterContract {

  void showPremiumFeatureDialog();

  void showDeviceDetails(String deviceIp,
      String tagId,
      ArrayList<FormField> fields, int color);

  String getDeviceName();

  void openLink(String link);

  void setTag(String tagId);

  void showMessage(String message);
}
