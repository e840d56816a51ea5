/*
 * Holds the local state of one device for display as a widget: identity, connection, power and
 * energy figures, car-charger, battery and heater settings, and widget layout values. Plain
 * setters fill the fields and the interface getters read them back, several substituting a default
 * when the field is null or zero. Three constructors build it empty, as a field-by-field copy of
 * another sensor, or from a UserWidget that carries only id, type and layout. mData is a free-form
 * map that getFieldFromData reads and updateData merges into, and it can be shared between a
 * sensor and its copies.
 */
package com.fenlerel.solarmangerenduser.data.model.local;

import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorCode;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ISensor;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.sensor.SensorWidgetData;

public class Sensor implements ISensor, SensorWidgetData, Serializable {

    /**
     * Only mDynamicData is created; mData and every other reference field stay null until set, so
     * setData must come before any updateData call.
     */
    public Sensor() {
        mDynamicData = new HashMap<>();
    }

    /**
     * Copies field by field. Fields not assigned here keep their defaults in the copy, among them
     * brand, mVin, mSoc, mRemainingDistance, widgetType, mWidgetId, mTagName, mColorTagDevice,
     * mWidgetInfo, mCurrentPercentOnData and both charging-target fields.
     */
    public Sensor(Sensor mSensor) {
        mId = mSensor.mId;
        mIp = mSensor.mIp;
        mPriority = mSensor.mPriority;
        mSensorType = mSensor.mSensorType;
        mSignal = mSensor.mSignal;
        mType = mSensor.mType;
        mGroup = mSensor.mGroup;
        mLastError = mSensor.mLastError;
        mDeviceType = mSensor.mDeviceType;
        mCarChargerSettingsType = mSensor.mCarChargerSettingsType;
        mTag = mSensor.mTag;
        mConsumption = mSensor.mConsumption;
        mTranslateType = mSensor.mTranslateType;
        mColor = mSensor.mColor;
        mCurrentPower = mSensor.mCurrentPower;
        // Lists and maps are assigned by reference, so the copy and the source hold the same
        // mTemperatures, mErrorCodes and, two lines below, the same mData.
        mTemperatures = mSensor.mTemperatures;
        mErrorCodes = mSensor.mErrorCodes;
        // getData() returns the map itself, so updateData on either sensor changes the data both
        // of them see.
        mData = mSensor.getData();
        mSwitchState = mSensor.mSwitchState;
        mConstantCurrentSetting = mSensor.mConstantCurrentSetting;
        mMinChargeQualityTargetTimeSetting = mSensor.mMinChargeQualityTargetTimeSetting;
        mMinChargeQualityTargetAmountSetting = mSensor.mMinChargeQualityTargetAmountSetting;
        mChargingType = mSensor.mChargingType;
        mHeatModeAuto = mSensor.mHeatModeAuto;
        mHeaterStep = mSensor.mHeaterStep;
        mPowerSettingsPercent = mSensor.mPowerSettingsPercent;
        mTempCurrentPower = mSensor.mTempCurrentPower;
        // The copy starts with its own empty dynamic-data map; entries of the source's
        // mDynamicData are not carried over.
        mDynamicData = new HashMap<>();
        mConsumedForLast24h = mSensor.mConsumedForLast24h;
        mDischargedForLast24h = mSensor.mDischargedForLast24h;
        mCurrentPowerBattery = mSensor.mCurrentPowerBattery;
        mChargedForLast24h = mSensor.mChargedForLast24h;
        mCurrentPercent = mSensor.mCurrentPercent;
        mIsWidgetHidden = mSensor.mIsWidgetHidden;
        mWidgetSequenceNumber = mSensor.mWidgetSequenceNumber;
        mWidgetSequenceNumberLandscape = mSensor.mWidgetSequenceNumberLandscape;
        mHomeAppliancesStatus = mSensor.mHomeAppliancesStatus;
        mTimeRemaining = mSensor.mTimeRemaining;
        mErrorCode = mSensor.mErrorCode;
        deviceActivity = mSensor.deviceActivity;
        mName = mSensor.mName;
        deviceStateCode = mSensor.deviceStateCode;
        batteryMode = mSensor.batteryMode;
        mCurrentPercentOn = mSensor.mCurrentPercentOn;
        waterHeaterMode = mSensor.waterHeaterMode;
    }

    /**
     * Builds a layout-only sensor: apart from id, hidden flag, both sequence numbers and widget
     * type, every field is at its default, so mData and mDynamicData are null and hasValue() is
     * false until setDeviceType is called.
     */
    public Sensor(UserWidget mUserWidget) {
        mId = mUserWidget.getId();
        mIsWidgetHidden = mUserWidget.mIsWidgetHidden;
        mWidgetSequenceNumber = mUserWidget.mWidgetSequenceNumber;
        mWidgetSequenceNumberLandscape = mUserWidget.widgetSequenceNumberLandscape;
        widgetType = mUserWidget.getType();
    }

    @Override
    public int carChargerSettingsType() {
        return mCarChargerSettingsType;
    }

    public void setCarChargerSettingsType(int mCarChargerSettingsType) {
        this.mCarChargerSettingsType = mCarChargerSettingsType;
    }

    @Override
    public String color() {
        // Falls back to a fixed hex color when none was set, so this never returns null.
        return mColor == null ? "#C6C8D2" : mColor;
    }

    public void setColor(String mColor) {
        this.mColor = mColor;
    }

    @Override
    public String colorTagDevice() {
        // Same fallback color as color(), applied to the value stored by setColorDevice.
        return mColorTagDevice == null ? "#C6C8D2" : mColorTagDevice;
    }

    @Override
    public int constantCurrentSetting() {
        return mConstantCurrentSetting;
    }

    @Override
    public double consumption() {
        return mConsumption;
    }

    @Override
    public SensorStatus deviceActivity() {
        // Decodes the stored int through SensorStatus: 1 gives WARNING, and a never-set field (0)
        // gives ERROR; a code outside 0 to 3 yields null, which callers must handle.
        return SensorStatus.Companion.fromCode(deviceActivity);
    }

    @Override
    public boolean displayIndicator() {
        // True whenever a switch state was set, including 0; only a null Integer gives false.
        return mSwitchState != null;
    }

    @Override
    public int distance() {
        return mRemainingDistance;
    }

    @Override
    public String errorCode() {
        // Returns the literal "none" when no error is stored; hasError() tests the same field, so
        // the two always agree.
        return mLastError == null ? "none" : mLastError;
    }

    @Override
    public int getBatteryManualMode() {
        return batteryManualMode;
    }

    @Override
    public void setBatteryManualMode(int batteryManualMode) {
        this.batteryManualMode = batteryManualMode;
    }

    @Override
    public int getBatteryMode() {
        return batteryMode;
    }

    public void setBatteryMode(int batteryMode) {
        this.batteryMode = batteryMode;
    }

    @Override
    public String getCarBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    @Override
    public String getCarName() {
        // The car name is the value setName writes; name() reads mGroup instead.
        return mName;
    }

    @Override
    public double getChargedForLast24h() {
        return mChargedForLast24h;
    }

    public void setChargedForLast24h(double mChargedForLast24h) {
        this.mChargedForLast24h = mChargedForLast24h;
    }

    @Override
    public int getChargingType() {
        return mChargingType;
    }

    @Override
    public double getConsumptionForLast24h() {
        return mConsumedForLast24h;
    }

    @Override
    public int getCurrentPercent() {
        return mCurrentPercent;
    }

    @Override
    public int getCurrentPercentOn() {
        return mCurrentPercentOn;
    }

    /**
     * Reads the value stored by setCurrentPercentData, which is kept apart from mCurrentPercentOn.
     */
    public int getCurrentPercentOnData() {
        return mCurrentPercentOnData;
    }


    @Override
    public double getCurrentPower() {
        return mCurrentPower;
    }

    @Override
    public double getCurrentPowerBattery() {
        return mCurrentPowerBattery;
    }

    @Override
    public HashMap<String, Object> getData() {
        return mData;
    }

    public int getDeviceStateCode() {
        return deviceStateCode;
    }

    @Override
    public DeviceType getDeviceType() {
        return mDeviceType;
    }

    @Override
    public double getDischargedForLast24h() {
        return mDischargedForLast24h;
    }

    @Override
    public Map<String, Object> getDynamicData() {
        return mDynamicData;
    }

    @Override
    public ErrorCode getErrorCode() {
        return mErrorCode;
    }

    @Override
    public Object getFieldFromData(String fieldName) {
        // Returns null when mData is null, when the key is absent and when the key maps to null,
        // so these cases cannot be told apart from the result.
        if (mData != null && mData.containsKey(fieldName)) {
            return mData.get(fieldName);
        }
        return null;
    }

    public int getHeaterStep() {
        return mHeaterStep;
    }

    @Override
    public int getHomeApplianceChargingMode() {
        return mHomeApplianceChargingMode;
    }

    @Override
    public int getHomeAppliancesStatus() {
        return mHomeAppliancesStatus;
    }

    @Override
    public String getIntelligentStartTime() {
        return mIntelligentStartTime;
    }

    public String getIp() {
        return mIp;
    }

    @Override
    public String getLinkId() {
        return mLinkId;
    }

    @Override
    public int getMaximalSocAvailable() {
        return mMaximalSocAvailable;
    }

    @Override
    public int getMinimalSocAvailable() {
        return mMinimalSocAvailable;
    }

    @Override
    public int getPowerSettingsPercent() {
        return mPowerSettingsPercent;
    }

    @Override
    public int getSoc() {
        return mSoc;
    }

    @Override
    public Integer getSwitchState() {
        return mSwitchState;
    }

    @Override
    public double getTempCurrentPower() {
        return mTempCurrentPower;
    }

    public void setTempCurrentPower(double mTempCurrentPower) {
        this.mTempCurrentPower = mTempCurrentPower;
    }

    @Override
    public List<Double> getTemperatures() {
        return mTemperatures;
    }

    public void setTemperatures(List<Double> mTemperatures) {
        this.mTemperatures = mTemperatures;
    }

    @Override
    public String getTimeRemaining() {
        return mTimeRemaining;
    }

    @Override
    public String getVin() {
        return mVin;
    }

    public void setVin(String mVin) {
        this.mVin = mVin;
    }

    @Override
    public String getWaterHeaterType() {
        return waterHeaterType;
    }

    /**
     * Widget info map, written only by setWidgetInfo and returned as the same object, not a copy.
     */
    private HashMap<String, Object> mWidgetInfo;

    @Override
    public HashMap<String, Object> getWidgetInfo() {
        return mWidgetInfo;
    }

    @Override
    public int getWidgetSequenceNumber() {
        return mWidgetSequenceNumber;
    }

    @Override
    public int getWidgetSequenceNumberLandscape() {
        return mWidgetSequenceNumberLandscape;
    }

    @Override
    public String getWidgetType() {
        return widgetType;
    }

    @Override
    public String group() {
        return mGroup;
    }

    @Override
    public boolean hasError() {
        return mLastError != null;
    }

    @Override
    public boolean hasValue() {
        // True once any DeviceType has been set, whatever the other fields hold.
        return mDeviceType != null;
    }

    @Override
    public String id() {
        return mId;
    }

    @Override
    public String ip() {
        return mIp;
    }

    @Override
    public boolean isHeatModeAuto() {
        return mHeatModeAuto;
    }

    @Override
    public boolean isWidgetHidden() {
        return mIsWidgetHidden;
    }

    @Override
    public int minChargeQualityTargetAmountSetting() {
        return mMinChargeQualityTargetAmountSetting;
    }

    @Override
    public String minChargeQualityTargetTimeSetting() {
        return mMinChargeQualityTargetTimeSetting;
    }

    @Override
    public String name() {
        // Returns the group string, the same value as group().
        return mGroup;
    }

    @Override
    public int priority() {
        return mPriority;
    }

    @Override
    public String sensorType() {
        return mSensorType;
    }

    /**
     * Read back by targetSocSetting().
     */
    public void setChargingTargetSoc(int chargingTargetSoc) {
        this.chargingTargetSoc = chargingTargetSoc;
    }

    /**
     * Read back by targetSocDateTime().
     */
    public void setChargingTargetSocDateTime(String chargingTargetSocDateTime) {
        this.chargingTargetSocDateTime = chargingTargetSocDateTime;
    }

    public void setChargingType(int mChargingType) {
        this.mChargingType = mChargingType;
    }

    /**
     * Stores the value that colorTagDevice() returns, with its fallback when null.
     */
    public void setColorDevice(String colorDevice) {
        this.mColorTagDevice = colorDevice;
    }

    public void setConstantCurrentSetting(int mConstantCurrentSetting) {
        this.mConstantCurrentSetting = mConstantCurrentSetting;
    }

    public void setConsumedForLast24h(double mConsumedForLast24h) {
        this.mConsumedForLast24h = mConsumedForLast24h;
    }

    public void setConsumption(double mConsumption) {
        this.mConsumption = mConsumption;
    }

    public void setCurrentPercent(int mCurrentPercent) {
        this.mCurrentPercent = mCurrentPercent;
    }

    /**
     * Stores mCurrentPercentOnData for getCurrentPercentOnData, not the field behind
     * getCurrentPercentOn.
     */
    public void setCurrentPercentData(int mCurrentPercentOnData) {
        this.mCurrentPercentOnData = mCurrentPercentOnData;
    }

    public void setCurrentPercentOn(int mCurrentPercentOn) {
        this.mCurrentPercentOn = mCurrentPercentOn;
    }

    public void setCurrentPower(double mCurrentPower) {
        this.mCurrentPower = mCurrentPower;
    }

    public void setCurrentPowerBattery(double mCurrentPowerBattery) {
        this.mCurrentPowerBattery = mCurrentPowerBattery;
    }

    @Override
    public void setData(HashMap<String, Object> mData) {
        this.mData = mData;
    }

    public void setDeviceActivity(int deviceActivity) {
        this.deviceActivity = deviceActivity;
    }

    public void setDeviceStateCode(int deviceStateCode) {
        this.deviceStateCode = deviceStateCode;
    }

    /**
     * A non-null type makes hasValue() true; null makes it false again.
     */
    public void setDeviceType(DeviceType mDeviceType) {
        this.mDeviceType = mDeviceType;
    }

    public void setDischargedForLast24h(double mDischargedForLast24h) {
        this.mDischargedForLast24h = mDischargedForLast24h;
    }

    public void setDynamicData(Map<String, Object> mDynamicData) {
        // Replaces the map the constructors create; a null argument is stored as given.
        this.mDynamicData = mDynamicData;
    }

    public void setErrorCode(ErrorCode mErrorCode) {
        this.mErrorCode = mErrorCode;
    }

    public void setErrorCodes(List<ErrorCode> mErrorCodes) {
        this.mErrorCodes = mErrorCodes;
    }

    public void setGroup(String mGroup) {
        this.mGroup = mGroup;
    }

    public void setHeatModeAuto(boolean mHeatModeAuto) {
        this.mHeatModeAuto = mHeatModeAuto;
    }

    public void setHeaterStep(int mHeaterStep) {
        this.mHeaterStep = mHeaterStep;
    }

    public void setHomeApplianceChargingMode(int mHomeApplianceChargingMode) {
        this.mHomeApplianceChargingMode = mHomeApplianceChargingMode;
    }

    public void setHomeAppliancesStatus(int mHomeAppliancesStatus) {
        this.mHomeAppliancesStatus = mHomeAppliancesStatus;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public void setIntelligentStartTime(String mIntelligentStartTime) {
        this.mIntelligentStartTime = mIntelligentStartTime;
    }

    @Override
    public void setIp(String mIp) {
        this.mIp = mIp;
    }

    @Override
    public void setIsWidgetHidden(boolean mIsWidgetHidden) {
        this.mIsWidgetHidden = mIsWidgetHidden;
    }

    /**
     * A non-null value makes hasError() true and is what errorCode() returns; null clears the
     * error.
     */
    public void setLastError(String mLastError) {
        this.mLastError = mLastError;
    }

    public void setLinkId(String mLinkId) {
        this.mLinkId = mLinkId;
    }

    public void setMaximalSocAvailable(int mMaximalSocAvailable) {
        this.mMaximalSocAvailable = mMaximalSocAvailable;
    }

    /**
     * Writes the field that minChargeQualityTargetAmountSetting() reads.
     */
    public void setMinChargeQuantityTargetAmount(int mMinChargeQualityTargetAmountSetting) {
        this.mMinChargeQualityTargetAmountSetting = mMinChargeQualityTargetAmountSetting;
    }

    /**
     * Writes the field that minChargeQualityTargetTimeSetting() reads.
     */
    public void setMinChargeQuantityTargetTime(String mMinChargeQualityTargetTimeSetting) {
        this.mMinChargeQualityTargetTimeSetting = mMinChargeQualityTargetTimeSetting;
    }

    public void setMinimalSocAvailable(int mMinimalSocAvailable) {
        this.mMinimalSocAvailable = mMinimalSocAvailable;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public void setPowerSettingsPercent(int mPowerSettingsPercent) {
        this.mPowerSettingsPercent = mPowerSettingsPercent;
    }

    public void setPriority(int mPriority) {
        this.mPriority = mPriority;
    }

    public void setRemainingDistance(int mRemainingDistance) {
        this.mRemainingDistance = mRemainingDistance;
    }

    public void setSensorType(String mSensorType) {
        this.mSensorType = mSensorType;
    }

    public void setSignal(String mSignal) {
        this.mSignal = mSignal;
    }

    public void setSoc(int mSoc) {
        this.mSoc = mSoc;
    }

    /**
     * Null makes displayIndicator() false; any value, including 0, makes it true.
     */
    public void setSwitchState(Integer mSwitchState) {
        this.mSwitchState = mSwitchState;
    }

    @Override
    public void setTag(String tag) {
        this.mTag = tag;
    }

    /**
     * Kept apart from mTag, which setTag writes and tag() reads.
     */
    public void setTagName(String mTagName) {
        this.mTagName = mTagName;
    }

    public void setTimeRemaining(String mTimeRemaining) {
        this.mTimeRemaining = mTimeRemaining;
    }

    @Override
    public void setTranslationType(String pType) {
        mTranslateType = pType;
    }

    /**
     * mType is also the fallback that translateType() returns.
     */
    public void setType(String mType) {
        this.mType = mType;
    }

    @Override
    public String tag() {
        return this.mTag;
    }

    @Override
    public String tagName() {
        return this.mTagName;
    }

    @Override
    public String targetSocDateTime() {
        return chargingTargetSocDateTime;
    }

    @Override
    public int targetSocSetting() {
        return chargingTargetSoc;
    }

    @Override
    public String translateType() {
        // Falls back to mType when setTranslationType was never called or was given null.
        return mTranslateType != null ? mTranslateType : mType;
    }

    @Override
    public String type() {
        return mType;
    }

    @Override
    public void updateAskomaSettings(int powerSetting, boolean isHeatModeEnabled) {
        // Writes the power percentage and the heat-mode flag together; setPowerSettingsPercent and
        // setHeatModeAuto change the same two fields one at a time.
        mPowerSettingsPercent = powerSetting;
        mHeatModeAuto = isHeatModeEnabled;
    }

    @Override
    public void updateBiDirectionalSettingsType(int type) {
        // Writes the same field as updateCarChargerSettingsType and setCarChargerSettingsType, so
        // whichever runs last wins.
        mCarChargerSettingsType = type;
    }

    @Override
    public void updateCarChargerSettingsType(int mCarChargerSettingsType) {
        this.mCarChargerSettingsType = mCarChargerSettingsType;
    }

    @Override
    public void updateData(HashMap<String, Object> pData) {
        // Merges pData into mData key by key, overwriting matching keys and keeping the rest:
        // {a=1, b=2} merged with {b=3} gives {a=1, b=3}. Both maps must be non-null, and because
        // copies share mData, the merge shows in them too.
        for (String key : pData.keySet()) {
            mData.put(key, pData.get(key));
        }
    }

    @Override
    public void updateGroup(String newGroup) {
        mGroup = newGroup;
    }

    @Override
    public void setWidgetId(String widgetId) {
        mWidgetId = widgetId;
    }

    public void setWidgetInfo(HashMap<String, Object> mWidgetInfo) {
        this.mWidgetInfo = mWidgetInfo;
    }

    @Override
    public void setWidgetSequenceNumber(int mWidgetSequenceNumber) {
        this.mWidgetSequenceNumber = mWidgetSequenceNumber;
    }

    @Override
    public void setWidgetSequenceNumberLandscape(int widgetSequenceNumberLandscape) {
        mWidgetSequenceNumberLandscape = widgetSequenceNumberLandscape;
    }

    @Override
    public void setWidgetType(String widgetType) {
        this.widgetType = widgetType;
    }

    @Override
    public boolean signal() {
        // True only for the exact, case-sensitive string "connected"; null or any other value
        // gives false.
        return mSignal == null ? false : mSignal.equals("connected");
    }

    public void setWaterHeaterType(String waterHeaterType) {
        this.waterHeaterType = waterHeaterType;
    }

    @Override
    public int waterHeaterMode() {
        // Zero, which is also the value of a never-set field, is reported as mode 3; other values
        // pass through, so setWaterHeaterMode(0) reads back as 3.
        if (waterHeaterMode == 0)
            return 3;
        else
            return waterHeaterMode;
    }

    public void setWaterHeaterMode(int mode) {
        this.waterHeaterMode = mode;
    }

    @Override
    public String widgetId() {
        return mWidgetId;
    }

    private String mId;
    private String mIp;
    private int mPriority;
    private String mSensorType;
    private String mSignal;
    private String mType;
    private String mGroup;
    private String mLastError;
    private DeviceType mDeviceType;
    private int mCarChargerSettingsType;
    private String mTag;
    private double mConsumption;
    private int mConstantCurrentSetting;
    private int mChargingType;
    private String mColor;
    private String brand;
    private double mCurrentPower;
    private List<Double> mTemperatures;
    private List<ErrorCode> mErrorCodes;
    /**
     * Boxed so that no switch state (null) can be told apart from state 0.
     */
    private Integer mSwitchState;
    /**
     * Free-form values keyed by field name; the copy constructor shares this map with the copy
     * instead of duplicating it.
     */
    private HashMap<String, Object> mData;
    private boolean mHeatModeAuto;
    private int mHeaterStep;
    private int mHomeApplianceChargingMode;
    private int mPowerSettingsPercent;
    private String mColorTagDevice;
    private double mTempCurrentPower;
    private String mTimeRemaining;
    private String mTranslateType;
    private double mChargedForLast24h;
    private int mCurrentPercent;
    private double mConsumedForLast24h;
    private double mDischargedForLast24h;
    private double mCurrentPowerBattery;
    private int mCurrentPercentOnData;
    private int mCurrentPercentOn;
    private int mSoc;
    private boolean mIsWidgetHidden;
    private int mWidgetSequenceNumber;
    private int mHomeAppliancesStatus;
    private String mVin;
    private String mMinChargeQualityTargetTimeSetting;
    private int mMinChargeQualityTargetAmountSetting;
    private int mMaximalSocAvailable;
    private int mMinimalSocAvailable;
    private String mIntelligentStartTime;
    private String mLinkId;
    private int mRemainingDistance;
    private ErrorCode mErrorCode;
    /**
     * Raw status code decoded by deviceActivity(); the default 0 decodes as ERROR.
     */
    private int deviceActivity;
    private String widgetType;
    private int mWidgetSequenceNumberLandscape;
    private String mName;
    private int batteryMode;
    private int deviceStateCode;
    private int batteryManualMode;
    private int waterHeaterMode;
    private String waterHeaterType;
    private String chargingTargetSocDateTime;
    private int chargingTargetSoc;
    private Map<String, Object> mDynamicData;
    private String mWidgetId;
    private String mTagName;
}
