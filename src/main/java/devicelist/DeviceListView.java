/*
 * Screen contract the presenter drives: it receives the device-type items to display.
 */
package devicelist;

import java.util.List;

import app.base.BaseView;
import devicemodel.DeviceItem;

public interface DeviceListView extends BaseView {
    void showDevices(List<DeviceItem> devices);
}
