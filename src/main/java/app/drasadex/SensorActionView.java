/*
 * Extends BasePresenterContract with three callbacks that carry sensor values as positional
 * strings, four or three per call.
 */
package app.drasadex;

import app.base.BasePresenterContract;

public interface SensorActionView extends BasePresenterContract {
    void saveSensorSettings(String str, String str2, String str3, String str4);

    void showSensorInfo(String str, String str2, String str3);

    void updateSensorForm(String str, String str2, String str3, String str4);
}
