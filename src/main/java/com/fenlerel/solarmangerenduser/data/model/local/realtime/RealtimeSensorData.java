/*
 * Carries one device's realtime reading as plain fields filled through setters, plus a
 * name-to-value map for values that have no dedicated field. Nothing validates or links the
 * fields, so units, ranges and which fields apply to which device type are up to the code that
 * fills and reads them. Boxed fields read null until set, primitive ones read zero and Strings
 * read null.
 */
package com.fenlerel.solarmangerenduser.data.model.local.realtime;

import com.fenlerel.solarmangerenduser.data.model.api.response.ErrorCode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealtimeSensorData {
    private String mId;
    private ErrorCode errorCode;
    /**
     * Boxed, so null can mean "not reported", which a primitive field cannot express.
     */
    private Float mCurrentPower;
    private Integer mSwitchState;
    /**
     * Independent of mSoc: setting one leaves the other unchanged, and they differ in type
     * (nullable Double versus int defaulting to 0).
     */
    private Double mSOC;
    private int mCurrentPercent;
    private Integer mTempCurrentPower;
    /**
     * These primitive doubles default to 0.0, so an unset value reads the same as a real zero.
     */
    private double mCurrentPowerBattery;
    private double mChargedForLast24h;
    private double mDischargedForLast24h;
    private String mSignal;
    private int mSoc;
    private int mRemainingDistance;
    private String mLastError;
    private int homeAppliancesStatus;
    private List<Double> mCurrentWaterTemp;
    private double mConsumedForLast24h;
    /**
     * Created here and never replaced, since there is no setter, so getDynamicFields never returns
     * null.
     */
    private Map<String, Object> mDynamicFields = new HashMap<>();
    private String timeRemaining;
    private int deviceStateCode;

    public double getChargedForLast24h() {
        return mChargedForLast24h;
    }

    public double getConsumedForLast24h() {
        return mConsumedForLast24h;
    }

    public int getCurrentPercent() {
        return mCurrentPercent;
    }

    public Float getCurrentPower() {
        return mCurrentPower;
    }

    public double getCurrentPowerBattery() {
        return mCurrentPowerBattery;
    }

    public List<Double> getCurrentWaterTemp() {
        return mCurrentWaterTemp;
    }

    public int getDeviceStateCode() {
        return deviceStateCode;
    }

    public double getDischargedForLast24h() {
        return mDischargedForLast24h;
    }

    /**
     * Returns the live map, so puts or removals made through it change this object's dynamic
     * fields.
     */
    public Map<String, Object> getDynamicFields() {
        return mDynamicFields;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public int getHomeAppliancesStatus() {
        return homeAppliancesStatus;
    }

    public String getId() {
        return mId;
    }

    public String getLastError() {
        return mLastError;
    }

    public int getRemainingDistance() {
        return mRemainingDistance;
    }

    public Double getSOC() {
        return mSOC;
    }

    public String getSignal() {
        return mSignal;
    }

    public int getSoc() {
        return mSoc;
    }

    public Integer getSwitchState() {
        return mSwitchState;
    }

    public Integer getTempCurrentPower() {
        return mTempCurrentPower;
    }

    public String getTimeRemaining() {
        return timeRemaining;
    }

    /**
     * Takes the value first and the name second, the reverse of Map.put. A repeated name
     * overwrites: putting 5 under "x" and then 7 under "x" leaves only x=7.
     */
    public void putDynamicField(Object value, String name) {
        mDynamicFields.put(name, value);
    }

    public void setChargedForLast24h(double chargedForLast24h) {
        mChargedForLast24h = chargedForLast24h;
    }

    public void setConsumedForLast24h(double consumedForLast24h) {
        mConsumedForLast24h = consumedForLast24h;
    }

    public void setCurrentPercent(int currentPercent) {
        mCurrentPercent = currentPercent;
    }

    public void setCurrentPower(Float currentPower) {
        mCurrentPower = currentPower;
    }

    public void setCurrentPowerBattery(double currentPowerBattery) {
        mCurrentPowerBattery = currentPowerBattery;
    }

    public void setCurrentWaterTemp(List<Double> currentWaterTemp) {
        mCurrentWaterTemp = currentWaterTemp;
    }

    public void setDeviceStateCode(int deviceStateCode) {
        this.deviceStateCode = deviceStateCode;
    }

    public void setDischargedForLast24h(double dischargedForLast24h) {
        mDischargedForLast24h = dischargedForLast24h;
    }

    /**
     * Despite the plural name, stores the single ErrorCode that getErrorCode returns.
     */
    public void setErrorCodes(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public void setHomeAppliancesStatus(int homeAppliancesStatus) {
        this.homeAppliancesStatus = homeAppliancesStatus;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setLastError(String lastError) {
        mLastError = lastError;
    }

    public void setRemainingDistance(int remainingDistance) {
        mRemainingDistance = remainingDistance;
    }

    public void setSOC(Double SOC) {
        mSOC = SOC;
    }

    public void setSignal(String signal) {
        mSignal = signal;
    }

    public void setSoc(int soc) {
        mSoc = soc;
    }

    public void setSwitchState(Integer switchState) {
        mSwitchState = switchState;
    }

    public void setTempCurrentPower(Integer tempCurrentPower) {
        mTempCurrentPower = tempCurrentPower;
    }

    public void setTimeRemaining(String timeRemaining) {
        this.timeRemaining = timeRemaining;
    }
}
