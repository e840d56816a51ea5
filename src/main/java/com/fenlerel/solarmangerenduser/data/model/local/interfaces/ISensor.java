/*
 * Full sensor contract built on ISensorInfo. It adds type, status, group and error data, plus a
 * raw data map that can be read by field name, set or updated. On top of that come current and
 * temporary power readings, a widget description, an IP address, a tag color, a priority and a
 * battery manual mode.
 */
package com.fenlerel.solarmangerenduser.data.model.local.interfaces;

import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorCode;
import com.fenlerel.solarmangerenduser.data.model.local.SensorStatus;

import java.util.HashMap;
import java.util.Map;

public interface ISensor extends ISensorInfo {

    String sensorType();

    SensorStatus deviceActivity();

    /**
     * Gives the raw error string. getErrorCode returns the typed ErrorCode, and hasError gives a
     * boolean.
     */
    String errorCode();

    void setTag(String tag);

    String group();

    void updateGroup(String group);

    String type();

    void updateData(HashMap<String, Object> data);

    boolean signal();

    @Override
    String color();

    double consumption();

    String translateType();

    HashMap<String, Object> getData();

    void setData(HashMap<String, Object> data);

    double getTempCurrentPower();

    double getCurrentPower();

    Map<String, Object> getDynamicData();

    /**
     * Reads one named entry rather than the whole map that getData returns.
     */
    Object getFieldFromData(String fieldName);

    void updateAskomaSettings(int minPower, boolean isBarbecue);

    String getWidgetType();

    HashMap<String, Object> getWidgetInfo();

    void setIp(String ip);

    String ip();

    String colorTagDevice();

    void setBatteryManualMode(int manualMode);

    int getBatteryManualMode();

    void setTranslationType(String sensorTranslateType);

    ErrorCode getErrorCode();

    boolean hasError();

    int priority();

    String getCarBrand();
}
