/*
 * Contract the add-device fragment keeps in its presenter field. The fragment forwards user
 * actions such as opening a link, picking a server or finishing a data load, and reads state such
 * as the selected device and server name.
 */
package app.adddevice;

import app.widget2.FormField;

import app.base.BasePresenterContract;
import app.battery.model.BatterySettingsModel;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPersonalizationMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface DashboardView extends BasePresenterContract {
    String findModeKey(String str);

    List<IPersonalizationMode> getCarChargerModes();

    String getSelectedDevice();

    String getServerName();

    String getSmId();

    void hideSomething();

    /**
     * Called from ClickHandler kind 0 with the link captured when the listener was built.
     */
    void openLink(String str);

    /**
     * Called by StateChangeListener when the battery settings widget is clicked.
     */
    void onDataLoaded();

    void refreshView();

    /**
     * Called by ServerNameBundleListener with the server name read from a fragment result Bundle.
     */
    void selectServer(String str);

    void showDeviceName(String str);

    void showFormDialog(int i, String str, String str2, String str3, HashMap<String, String> hashMap, ArrayList<FormField> arrayList);

    void showItem(BatterySettingsModel batterySettingsModel);

    void showMessage(String str);

    void showModes(ArrayList<FormField> arrayList);

    void showPremiumFeatureDialog();

    void showPremiumMessage(String str);

    void showSetup(String str, String str2, String str3, ArrayList<FormField> arrayList, int i);

    void showStatus(int i, String str);

    void showWarning(String str);
}
