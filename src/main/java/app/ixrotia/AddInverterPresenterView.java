package app.ixrotia;

import java.util.ArrayList;

import app.base.BasePresenterContract;

public interface AddInverterPresenterView extends BasePresenterContract {

  void showPremiumFeatureDialog();

  /**
   * tagId is an int here, while setTag takes its id as a String.
   */
  void showDeviceDetails(String deviceType,
      String iP,
      ArrayList deviceIpList, int tagId);

  String getDeviceName();

  void openLink(String link);

  void setTag(String tagId);

  void showMessage(String message);
}
