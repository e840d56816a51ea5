/*
 * Turns one device entry from the API into a local Sensor. convertToSensor copies the top-level
 * fields, matches the last error against the errorCodes list and reads the tag through getTagId
 * and getTagName. It then pulls typed settings out of the loosely typed data and widgetInfo maps,
 * with defaults for a few absent keys. The tag may arrive as an object carrying "_id" and "name"
 * or as a bare string, and both helpers accept both shapes. getId and getComparedName apply the
 * same id and tag fallbacks for code that works with responses directly.
 */
package com.fenlerel.solarmangerenduser.data.model.api.response;

import com.google.gson.annotations.SerializedName;
import com.fenlerel.solarmangerenduser.data.model.local.DeviceType;
import com.fenlerel.solarmangerenduser.data.model.local.DeviceValueType;
import com.fenlerel.solarmangerenduser.data.model.local.Sensor;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class SensorAPIResponse implements Serializable {

    /**
     * "id" is preferred over "_id" when both are present; getId and convertToSensor use the same
     * fallback.
     */
    @SerializedName("id")
    private String mId;

    @SerializedName("ip")
    String mIp;

    @SerializedName("priority")
    private int mPriority;

    @SerializedName("signal")
    private String mSignal;

    @SerializedName("type")
    private String mType;

    @SerializedName("device_type")
    private String mSensorType;

    @SerializedName("value_type")
    private ValueTypeAPIResponse mValueType;

    @SerializedName("device_group")
    private String mGroup;

    @SerializedName("name")
    private String mName;

    @SerializedName("last_error")
    private String mLastError;

    @SerializedName("errorCodes")
    List<ErrorCode> mErrorcodes;

    /**
     * Declared as Object so it can hold either a JSON object, parsed into a Map, or a plain
     * string; getTagId and getTagName branch on which one arrived.
     */
    @SerializedName("tag")
    private Object mTag;

    @SerializedName("_id")
    private String id;

    @SerializedName("consumption")
    private double mConsumption;

    @SerializedName("devicePowerColor")
    private String mColor;

    @SerializedName("color")
    private String mColorTagDevice;

    @SerializedName("linkId")
    private String mLinkId;

    @SerializedName("deviceActivity")
    private Integer deviceActivity;

    /**
     * Gson fills an Object-valued map with Double for every JSON number, which is why the reads
     * below unbox to double before narrowing to int.
     */
    @SerializedName("data")
    private HashMap<String, Object> mData;

    @SerializedName("widgetInfo")
    private HashMap<String, Object> mWidgetInfo;

    /**
     * Initialised empty, so a response without "car_charger" still returns a list from
     * getCarChargerIds.
     */
    @SerializedName("car_charger")
    private List<String> carChargerIds = new ArrayList<>();

    @SerializedName("smartPlugChargingType")
    private Integer mSmartPlugChargingType;

    @SerializedName("switchState")
    private Integer mSwitchState;

    @SerializedName("brand")
    private String mBrand;

    @SerializedName("soc")
    private int mSoc;

    @SerializedName("remainingDistance")
    private int mRemainingDistance;

    @SerializedName("vin")
    private String mVin;

    @SerializedName("waterHeaterType")
    private String waterHeaterType;

    public Sensor convertToSensor() {
        Sensor sensor = new Sensor();
        sensor.setId(mId == null ? id : mId);
        sensor.setIp(mIp);
        sensor.setPriority(mPriority);
        sensor.setSensorType(mSensorType);
        sensor.setSignal(mSignal);
        sensor.setType(mType);
        // A sensor with no device_group is grouped under its own name.
        sensor.setGroup(mGroup == null ? mName : mGroup);
        sensor.setName(mName);
        sensor.setLastError(mLastError);
        // The entry of errorCodes for last_error; a code not listed there has no label.
        ErrorCode lastErrorCode = mLastError == null ? null : new ErrorCode(mLastError, null, null);
        if (mErrorcodes != null) {
            // The loop never breaks, so when several entries share the code the last one in the
            // list wins.
            for (ErrorCode errorCode : mErrorcodes) {
                if (mLastError != null && mLastError.equals(errorCode.getCode())) {
                    lastErrorCode = errorCode;
                }
            }
        }
        sensor.setErrorCode(lastErrorCode);
        sensor.setTag(getTagId());
        sensor.setTagName(getTagName());
        sensor.setConsumption(mConsumption);
        sensor.setColor(mColor);
        sensor.setColorDevice(mColorTagDevice);
        // An absent deviceActivity becomes -1 rather than null.
        sensor.setDeviceActivity(deviceActivity == null ? -1 : deviceActivity);

        if (mValueType != null) {
            // Left unset when value_type is missing; convertToDeviceType can still return null for
            // labels it does not handle.
            sensor.setDeviceType(mValueType.convertToDeviceType());
        }

        sensor.setData(mData);
        sensor.setWidgetInfo(mWidgetInfo);
        sensor.setSwitchState(mSwitchState);
        sensor.setBrand(mBrand);
        sensor.setSoc(mSoc);
        sensor.setRemainingDistance(mRemainingDistance);
        sensor.setVin(mVin);
        sensor.setLinkId(mLinkId);
        sensor.setWaterHeaterType(waterHeaterType);

        if (mSmartPlugChargingType != null) {
            // Set here first; a "chargingTimes" entry in data later overwrites it, so data wins
            // when both are present.
            sensor.setChargingType(mSmartPlugChargingType);
        }

        // With no data map none of the defaults below apply, so the target times, target SoC,
        // minimum amount and tempCurrentPower keep whatever Sensor starts with.
        if (mData != null) {

            if (mData.get("constantCurrentSetting") != null) {
                // (int) (double) unboxes the Double and truncates toward zero, so 16.0 gives 16
                // and 7.9 gives 7; a value of another type throws ClassCastException.
                sensor.setConstantCurrentSetting((int) (double) mData.get("constantCurrentSetting"));
            }

            if (mData.get("minimumChargeQuantityTargetDateTime") != null) {
                sensor.setMinChargeQuantityTargetTime((String) mData.get("minimumChargeQuantityTargetDateTime"));
            } else {
                // A missing target time falls back to 06:00 on the next local day through
                // getTomorrowDate.
                sensor.setMinChargeQuantityTargetTime(getTomorrowDate());
            }

            // An absent target SoC defaults to 80.
            sensor.setChargingTargetSoc(mData.get("chargingTargetSoc") != null ? (int) (double) mData.get("chargingTargetSoc") : 80);

            if (mData.get("chargingTargetSocDateTime") != null) {
                sensor.setChargingTargetSocDateTime((String) mData.get("chargingTargetSocDateTime"));
            } else {
                sensor.setChargingTargetSocDateTime(getTomorrowDate());
            }

            // An absent minimum charge amount defaults to 20.
            sensor.setMinChargeQuantityTargetAmount(mData.get("minimumChargeQuantityTargetAmount") != null ? (int) (double) mData.get("minimumChargeQuantityTargetAmount") : 20);

            if (mData.get("chargingMode") != null) {
                sensor.setCarChargerSettingsType((int) (double) mData.get("chargingMode"));
            }

            if (mData.get("currentPower") != null) {
                // Cast to Double without narrowing, so fractions are kept.
                sensor.setCurrentPower((Double) mData.get("currentPower"));
            }

            // An absent tempCurrentPower becomes -1.
            sensor.setTempCurrentPower(mData.get("tempCurrentPower") != null ? (Double) mData.get("tempCurrentPower") : -1);

            if (mData.get("temps") != null) {
                // Raw list cast; its elements stay as Gson produced them, with numbers as Double.
                sensor.setTemperatures((ArrayList) mData.get("temps"));
            }

            if (mData.get("chargingTimes") != null) {
                sensor.setChargingType((int) (double) mData.get("chargingTimes"));
            }

            if (mData.get("homeApplianceChargingMode") != null) {
                sensor.setHomeApplianceChargingMode((int) (double) mData.get("homeApplianceChargingMode"));
            }

            if (mData.get("intelligentStartTime") != null) {
                sensor.setIntelligentStartTime((String) mData.get("intelligentStartTime"));
            }

            if (mData.get("heatModeAuto") != null) {
                sensor.setHeatModeAuto((Boolean) mData.get("heatModeAuto"));
            }

            if (mData.get("heaterstep") != null) {
                sensor.setHeaterStep((int) (double) mData.get("heaterstep"));
            }

            if (mData.get("powerSettingPercent") != null) {
                sensor.setPowerSettingsPercent((int) (double) mData.get("powerSettingPercent"));
            }

            // The same powerSettingPercent value also feeds setCurrentPercentOn, while the
            // "currentPercentOn" key goes to setCurrentPercentData below.
            if (mData.get("powerSettingPercent") != null) {
                sensor.setCurrentPercentOn((int) (double) mData.get("powerSettingPercent"));
            }

            if (mData.get("currentPercentOn") != null) {
                sensor.setCurrentPercentData((int) (double) mData.get("currentPercentOn"));
            }

            if (mData.get("minimalSocAvailable") != null) {
                sensor.setMinimalSocAvailable((int) (double) mData.get("minimalSocAvailable"));
            }

            if (mData.get("maximalSocAvailable") != null) {
                sensor.setMaximalSocAvailable((int) (double) mData.get("maximalSocAvailable"));
            }

            if (mData.get("waterHeaterMode") != null) {
                sensor.setWaterHeaterMode((int) (double) mData.get("waterHeaterMode"));
            }

            if (mData.get("batteryMode") != null) {
                sensor.setBatteryMode((int) (double) mData.get("batteryMode"));
            }

            if (mData.get("batteryManualMode") != null) {
                sensor.setBatteryManualMode((int) (double) mData.get("batteryManualMode"));
            }
        }

        if (mWidgetInfo != null) {
            if (mWidgetInfo.get("widgetSequenceNumber") != null) {
                // Widget positions arrive as Doubles and are truncated like the data values.
                sensor.setWidgetSequenceNumber((int) (double) mWidgetInfo.get("widgetSequenceNumber"));
            }
            if (mWidgetInfo.get("widgetSequenceNumberLandscape") != null) {
                sensor.setWidgetSequenceNumberLandscape((int) (double) mWidgetInfo.get("widgetSequenceNumberLandscape"));
            }
            if (mWidgetInfo.get("isWidgetHidden") != null) {
                sensor.setIsWidgetHidden((Boolean) mWidgetInfo.get("isWidgetHidden"));
            }
        }

        return sensor;
    }

    public List<String> getCarChargerIds() {
        return carChargerIds;
    }

    /**
     * Returns the tag id whenever a tag is present, else the name. An object tag without "_id"
     * gives null rather than falling back to the name.
     */
    public String getComparedName() {
        if (mTag != null) {
            String tagId = getTagId();

            return tagId;
        }

        return mName;
    }

    public String getId() {
        if (mId != null) {
            return mId;
        }

        return id;
    }

    public String getName() {
        return mName;
    }

    public String getSensorType() {
        return mSensorType;
    }

    public String getTag() {
        return getTagId();
    }

    public boolean containsTag() {
        return mTag != null;
    }

    /**
     * An object tag gives its "_id" entry and a string tag gives itself; any other shape, such as
     * a number, gives null.
     */
    private String getTagId() {

        if (mTag != null) {
            if (mTag instanceof Map) {
                Map map = (Map) mTag;
                return (String) map.get("_id");
            } else if (mTag instanceof String) {
                return (String) mTag;
            }
        }

        return null;
    }

    /**
     * Follows the same shape rules as getTagId but reads "name", so a string tag serves as both id
     * and name.
     */
    private String getTagName() {

        if (mTag != null) {
            if (mTag instanceof Map) {
                Map map = (Map) mTag;
                return (String) map.get("name");
            } else if (mTag instanceof String) {
                return (String) mTag;
            }
        }

        return null;
    }

    /**
     * Tomorrow at 6:00 AM local time. Setting DATE one past month end rolls over through the
     * lenient Calendar, e.g. Jan 31 becomes Feb 1. It is written in UTC, as the widgets and the
     * charge target dialog read these times.
     */
    public String getTomorrowDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
        // HOUR is the 12-hour field, so it means 06 only together with the AM_PM=AM set below.
        // SECOND and MILLISECOND are not reset and keep the current clock values.
        calendar.set(Calendar.HOUR, 6);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.AM_PM, Calendar.AM);

        Date result = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // 'Z' is quoted literal text in the pattern, not a zone field, so this line is what makes
        // the suffix hold; in a UTC+1 zone, local 06:00 prints as 05:00 with that suffix.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(result);
    }

    /**
     * Holds value_type: a type label and a numeric value that convertToDeviceType wraps in a
     * DeviceType.
     */
    public class ValueTypeAPIResponse {

        @SerializedName("type")
        private String mType;

        @SerializedName("value")
        private double mValue;

        private ValueTypeAPIResponse() {
        }

        public DeviceType convertToDeviceType() {

            // mType must be non-null, since a switch on a null String throws NullPointerException;
            // any label other than the two below returns null.
            switch (mType) {

                case "temperature":
                    return new DeviceType(mValue, DeviceValueType.TEMPERATURE);

                case "battery":
                    return new DeviceType(mValue, DeviceValueType.BATTERY);
            }

            return null;
        }
    }
}
