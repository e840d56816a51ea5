/*
 * Holds one scheduled time window with its action and many optional battery, charging,
 * peak-shaving and tariff settings. The object can be filled from an org.json JSONObject, from a
 * Gson LinkedTreeMap, or directly through constructors and setters. The two parsing constructors
 * call paired setter overloads for each field: one overload takes a JSONObject, the other a
 * Double, String or Boolean. Each field is caught separately, so a bad or missing value clears
 * only that field. Numbers that arrive as Double from the map are mostly rounded, and a few are
 * truncated. getAction merges switchMode and switchAction into one value for readers.
 */
package com.fenlerel.solarmangerenduser.data.model.local;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * No method here checks one field against another; for example, socLowerLimit is never compared
 * with socUpperLimit, and from is never compared with to.
 */
public class SwitchingTimesValue {

    /**
     * These keys are shared by both parsing paths. Several other keys, such as "batteryManualMode"
     * and "upperSocLimit", are written inline wherever they are used, so renaming a key means
     * editing both the JSONObject setters and the map constructor.
     */
    private static final String FROM = "from";
    private static final String TO = "to";
    private static final String ACTIVE_DAYS = "activeDays";
    private static final String SWITCH_ACTION = "switchAction";
    private static final String CONSTANT_CURRENT_SETTING = "constantCurrentSetting";
    private static final String MIN_CHARGE_QUANTITY_TARGET_AMOUNT = "minimumChargeQuantityTargetAmount";
    private static final String MIN_CHARGE_QUANTITY_TARGET_TIME = "minimumChargeQuantityTargetTime";
    private static final String INTELLIGENT_START_TIME = "intelligentStartTime";
    private static final String BATTERY_POWER = "batteryPower";
    private static final String SOC_LIMIT = "socLimit";
    private static final String SWITCH_MODE = "switchMode";
    private static final String SOC_LOWER_LIMIT = "socLowerLimit";
    private static final String SOC_UPPER_LIMIT = "socUpperLimit";
    private static final String TARGET_SOC = "chargingTargetSoc";
    private static final String POWER_PERCENT = "powerSettingPercent";

    /**
     * from and to are stored as received; no time format is parsed or checked here. The JSONObject
     * constructor sets them to an empty string when they are absent, while the map constructor
     * leaves them null.
     */
    String from;
    String to;
    Integer constantCurrentSetting;
    Integer minimumChargeQuantityTargetAmount;
    String intelligentStartTime;
    Integer batteryPower;
    Integer socLimit;
    Integer socUpperLimit;
    Integer socLowerLimit;
    Integer chargingTargetSoc;
    Integer powerSettingPercent;
    Integer batteryManualMode;
    Integer dischargeSocLimit;
    Integer morningSocLimit;
    Integer chargingSocLimit;
    Integer peakShavingSocDischargeLimit;
    Integer peakShavingSocMaxLimit;
    Integer peakShavingMaxGridPower;
    Integer peakShavingRechargePower;
    /**
     * Stored as a float, so a double such as 0.1 from either source is narrowed and may not
     * compare equal to the original double.
     */
    Float tariffPriceLimit;
    Integer tariffPriceLimitSocMax;
    /**
     * The Boolean fields become false when the JSONObject parsing throws. They stay null in the
     * map path when the key is absent, and they are null after the five-argument constructor.
     */
    Boolean tariffPriceLimitForecast;
    Integer powerCharge;
    Integer powerDischarge;
    Integer standardLowerSocLimit;
    Integer standardUpperSocLimit;
    Boolean standardStandaloneAllowed;

    /**
     * Day numbers are kept exactly as received; their meaning and range are not checked here. The
     * field is null when the JSONObject has no activeDays array.
     */
    int[] activeDays;
    /**
     * switchAction and switchMode are alternatives, and getAction prefers switchMode when it is
     * non-null. The map constructor sets at most one of them, while the JSONObject constructor may
     * set both.
     */
    Integer switchAction;
    Integer switchMode;

    /**
     * Each field is read in its own try block through the setter overload that takes a JSONObject.
     * Those setters throw JSONException when the key is missing or its value cannot be converted,
     * and the catch stores a default so one bad field never stops the rest. Most defaults are
     * null; from and to become an empty string, and the two Boolean flags become false.
     * powerSettingPercent is not read here, so it stays null after this constructor. A null
     * jsonObject fails on the first call with a NullPointerException, which no catch here handles.
     */
    public SwitchingTimesValue(JSONObject jsonObject) {
        try {
            setFrom (jsonObject);
        } catch (JSONException e) {
            from = "";
        }

        try {
            setTo (jsonObject);
        } catch (JSONException e) {
            to = "";
        }

        try {
            setActiveDays (jsonObject);
        } catch (JSONException e) {
            activeDays = null;
        }

        try {
            setSwitchAction (jsonObject);
        } catch (JSONException e) {
            switchAction = null;
        }

        try {
            setSwitchMode(jsonObject);
        } catch (JSONException e) {
            switchMode = null;
        }

        try {
            setConstantCurrentSetting (jsonObject);
        } catch (JSONException e) {
            constantCurrentSetting = null;
        }
        try {
            setMinChargeQuantityAmountSetting(jsonObject);
        } catch (JSONException e) {
            minimumChargeQuantityTargetAmount = null;
        }
        try {
            setIntelligentStartTime(jsonObject);
        } catch (JSONException e) {
            intelligentStartTime = null;
        }
        try {
            setBatteryPower(jsonObject);
        } catch (JSONException e) {
            batteryPower = null;
        }

        try {
            setSocLimit(jsonObject);
        } catch (JSONException e) {
            socLimit = null;
        }
        try {
            setSocLowerLimit(jsonObject);
        } catch (JSONException e) {
            socLowerLimit = null;
        }
        try {
            setSocUpperLimit(jsonObject);
        } catch (JSONException e) {
            socUpperLimit = null;
        }
        try {
            setChargingTargetSoc(jsonObject);
        } catch (JSONException e) {
            chargingTargetSoc = null;
        }
        try {
            setBatteryManualMode(jsonObject);
        } catch (JSONException e) {
            batteryManualMode = null;
        }
        try {
            setPowerCharge(jsonObject);
        } catch (JSONException e) {
            powerCharge = null;
        }
        try {
            setPowerDischarge(jsonObject);
        } catch (JSONException e) {
            powerDischarge = null;
        }
        try {
            setDischargeSocLimit(jsonObject);
        } catch (JSONException e) {
            dischargeSocLimit = null;
        }
        try {
            setMorningSocLimit(jsonObject);
        } catch (JSONException e) {
            morningSocLimit = null;
        }
        try {
            setChargingSocLimit(jsonObject);
        } catch (JSONException e) {
            chargingSocLimit = null;
        }
        try {
            setPeakShavingSocDischargeLimit(jsonObject);
        } catch (JSONException e) {
            peakShavingSocDischargeLimit = null;
        }
        try {
            setPeakShavingSocMaxLimit(jsonObject);
        } catch (JSONException e) {
            peakShavingSocMaxLimit = null;
        }
        try {
            setPeakShavingMaxGridPower(jsonObject);
        } catch (JSONException e) {
            peakShavingMaxGridPower = null;
        }
        try {
            setPeakShavingRechargePower(jsonObject);
        } catch (JSONException e) {
            peakShavingRechargePower = null;
        }
        try {
            setTariffPriceLimit(jsonObject);
        } catch (JSONException e) {
            tariffPriceLimit = null;
        }
        try {
            setTariffPriceLimitSocMax(jsonObject);
        } catch (JSONException e) {
            tariffPriceLimitSocMax = null;
        }
        try {
            setTariffPriceLimitForecast(jsonObject);
        } catch (JSONException e) {
            // On this path a missing forecast flag, or one that org.json cannot read as a boolean,
            // becomes false rather than null.
            tariffPriceLimitForecast = false;
        }
        try {
            setStandardActiveLowerSocLimit(jsonObject);
        } catch (JSONException e) {
            standardLowerSocLimit = null;
        }
        try {
            setStandardActiveUpperSocLimit(jsonObject);
        } catch (JSONException e) {
            standardUpperSocLimit = null;
        }
        try {
            setStandardActiveStandaloneAllowed(jsonObject);
        } catch (JSONException e) {
            standardStandaloneAllowed = false;
        }
    }

    /**
     * Every field except the five given stays null, including the Boolean flags, so getters such
     * as getTariffPriceLimitForecast return null rather than false.
     */
    public SwitchingTimesValue(String from, String to, int[] activeDays, Integer switchAction, Integer switchMode) {
        this.from = from;
        this.to = to;
        this.activeDays = activeDays;
        this.switchAction = switchAction;
        this.switchMode = switchMode;
    }

    /**
     * This constructor sets the SOC, peak-shaving, tariff, power and standard-mode fields. It
     * leaves constantCurrentSetting, minimumChargeQuantityTargetAmount, intelligentStartTime,
     * batteryPower, socLimit, chargingTargetSoc and powerSettingPercent null. Values are stored as
     * given: nulls are accepted, and no rounding or range check takes place.
     */
    public SwitchingTimesValue(String from, String to, int[] activeDays, Integer switchAction, Integer switchMode, Integer socLowerLimit, Integer socUpperLimit, Integer batteryManualMode, Integer dischargeSocLimit, Integer morningSocLimit, Integer chargingSocLimit, Integer peakShavingSocDischargeLimit, Integer peakShavingSocMaxLimit, Integer peakShavingMaxGridPower, Integer peakShavingRechargePower, Float tariffPriceLimit, Integer tariffPriceLimitSocMax, Boolean tariffPriceLimitForecast, Integer powerCharge, Integer powerDischarge, Integer standardLowerSocLimit, Integer standardUpperSocLimit, Boolean standardStandaloneAllowed) {
        this.from = from;
        this.to = to;
        this.activeDays = activeDays;
        this.switchAction = switchAction;
        this.switchMode = switchMode;
        this.socLowerLimit = socLowerLimit;
        this.socUpperLimit = socUpperLimit;
        this.batteryManualMode = batteryManualMode;
        this.dischargeSocLimit = dischargeSocLimit;
        this.morningSocLimit = morningSocLimit;
        this.chargingSocLimit = chargingSocLimit;
        this.peakShavingSocDischargeLimit = peakShavingSocDischargeLimit;
        this.peakShavingSocMaxLimit = peakShavingSocMaxLimit;
        this.peakShavingMaxGridPower = peakShavingMaxGridPower;
        this.peakShavingRechargePower = peakShavingRechargePower;
        this.tariffPriceLimit = tariffPriceLimit;
        this.tariffPriceLimitSocMax = tariffPriceLimitSocMax;
        this.tariffPriceLimitForecast = tariffPriceLimitForecast;
        this.powerCharge = powerCharge;
        this.powerDischarge = powerDischarge;
        this.standardLowerSocLimit = standardLowerSocLimit;
        this.standardUpperSocLimit = standardUpperSocLimit;
        this.standardStandaloneAllowed = standardStandaloneAllowed;
    }

    /**
     * Every field is set from its argument without conversion, and the activeDays array is stored
     * as the same reference. Many neighbouring parameters share the type Integer, so swapping two
     * arguments still compiles and silently stores values in the wrong fields.
     */
    public SwitchingTimesValue(String from, String to, int[] activeDays, Integer switchAction, Integer switchMode, Integer constantCurrentSetting, Integer minimumChargeQuantityTargetAmount, String intelligentStartTime, Integer batteryPower, Integer socLimit, Integer socLowerLimit, Integer socUpperLimit, Integer chargingTargetSoc, Integer powerSettingPercent, Integer batteryManualMode, Integer dischargeSocLimit, Integer morningSocLimit, Integer chargingSocLimit, Integer peakShavingSocDischargeLimit, Integer peakShavingSocMaxLimit, Integer peakShavingMaxGridPower, Integer peakShavingRechargePower, Float tariffPriceLimit, Integer tariffPriceLimitSocMax, Boolean tariffPriceLimitForecast, Integer powerCharge, Integer powerDischarge, Integer standardLowerSocLimit, Integer standardUpperSocLimit, Boolean standardStandaloneAllowed) {
        this.from = from;
        this.to = to;
        this.activeDays = activeDays;
        this.switchAction = switchAction;
        this.switchMode = switchMode;
        this.constantCurrentSetting = constantCurrentSetting;
        this.minimumChargeQuantityTargetAmount = minimumChargeQuantityTargetAmount;
        this.intelligentStartTime = intelligentStartTime;
        this.socLimit = socLimit;
        this.batteryPower = batteryPower;
        this.socLowerLimit = socLowerLimit;
        this.socUpperLimit = socUpperLimit;
        this.chargingTargetSoc = chargingTargetSoc;
        this.powerSettingPercent = powerSettingPercent;
        this.batteryManualMode = batteryManualMode;
        this.dischargeSocLimit = dischargeSocLimit;
        this.morningSocLimit = morningSocLimit;
        this.chargingSocLimit = chargingSocLimit;
        this.peakShavingSocDischargeLimit = peakShavingSocDischargeLimit;
        this.peakShavingSocMaxLimit = peakShavingSocMaxLimit;
        this.peakShavingMaxGridPower = peakShavingMaxGridPower;
        this.peakShavingRechargePower = peakShavingRechargePower;
        this.tariffPriceLimit = tariffPriceLimit;
        this.tariffPriceLimitSocMax = tariffPriceLimitSocMax;
        this.tariffPriceLimitForecast = tariffPriceLimitForecast;
        this.powerCharge = powerCharge;
        this.powerDischarge = powerDischarge;
        this.standardLowerSocLimit = standardLowerSocLimit;
        this.standardUpperSocLimit = standardUpperSocLimit;
        this.standardStandaloneAllowed = standardStandaloneAllowed;
    }

    /**
     * Expects a map in the shape Gson gives untyped JSON, with numbers as Double and booleans as
     * Boolean. Unlike the JSONObject constructor, from, to and activeDays are not guarded. A null
     * obj, a missing activeDays list, or a from or to value that is not a String throws out of the
     * constructor. Optional fields rely on the Double setters: a missing key yields null, unboxing
     * it throws NullPointerException, and the catch stores null. A value of the wrong type fails
     * the cast and is cleared the same way.
     */
    public SwitchingTimesValue(LinkedTreeMap obj) {
        // A missing key gives null here, not the empty string used by the JSONObject constructor.
        this.from = (String) obj.get(FROM);
        this.to = (String) obj.get(TO);
        // activeDays is required on this path: a missing key passes null, and setActiveDays then
        // throws NullPointerException on size(), which is not caught.
        setActiveDays((ArrayList) obj.get(ACTIVE_DAYS));
        // switchMode is consulted only when switchAction fails: a missing switchAction gives a
        // null Double whose intValue throws, and the catch reads switchMode instead. If switchMode
        // is also missing or not a Double, the exception raised inside the catch escapes the
        // constructor, so at least one of the two must be present. For example, {switchMode: 3.0}
        // leaves switchAction null and switchMode 3, and getAction returns 3.
        try {
            setSwitchAction((Double) obj.get(SWITCH_ACTION));
        } catch (Exception e){
            setSwitchMode((Double) obj.get(SWITCH_MODE));
        }
        // Optional values should be checked in try/catch

        try {
            // A missing key flows as null into setConstantCurrentSetting, whose intValue call
            // throws. This field and minimumChargeQuantityTargetAmount are truncated (7.9 becomes
            // 7), while most other numeric fields are rounded (7.9 becomes 8).
            setConstantCurrentSetting((Double) obj.get(CONSTANT_CURRENT_SETTING));
        } catch (Exception e) {
            this.constantCurrentSetting = null;
        }

        try {
            setMinChargeQuantityTargetAmount((Double) obj.get(MIN_CHARGE_QUANTITY_TARGET_AMOUNT));
        } catch (Exception e) {
            this.minimumChargeQuantityTargetAmount = null;
        }

        // A missing start time is stored as null directly, because setIntelligentStartTime accepts
        // null; only a non-String value reaches the catch.
        try {
            setIntelligentStartTime((String) obj.get(INTELLIGENT_START_TIME));
        } catch (Exception e) {
            this.intelligentStartTime = null;
        }

        try {
            setBatteryPower((Double) obj.get(BATTERY_POWER));
        } catch (Exception e) {
            this.batteryPower = null;
        }

        try {
            setSocLimit((Double) obj.get(SOC_LIMIT));
        } catch (Exception e) {
            this.socLimit = null;
        }

        // Both spellings are accepted, and the second check runs last, so when both are present
        // the upperSocLimit value wins. For example, {socUpperLimit: 90.0, upperSocLimit: 85.4}
        // gives 85. A null or non-Double value under either key ends the block and leaves the
        // field null, even if the other key holds a valid number. With neither key present, no
        // setter runs and the field stays null.
        try {
            if (obj.containsKey(SOC_UPPER_LIMIT)){
                setSocUpperLimit((Double) obj.get(SOC_UPPER_LIMIT));
            }
            if (obj.containsKey("upperSocLimit")) {
                setSocUpperLimit((Double) obj.get("upperSocLimit"));
            }
        } catch (Exception e) {
            this.socUpperLimit = null;
        }

        // The same two-spelling rule as the upper limit applies: lowerSocLimit overrides
        // socLowerLimit, and a bad value under either key leaves socLowerLimit null.
        try {
            if (obj.containsKey(SOC_LOWER_LIMIT)){
                setSocLowerLimit((Double) obj.get(SOC_LOWER_LIMIT));
            }

            if (obj.containsKey("lowerSocLimit")){
                setSocLowerLimit((Double) obj.get("lowerSocLimit"));
            }
        } catch (Exception e) {
            this.socLowerLimit = null;
        }

        // The key is chargingTargetSoc through TARGET_SOC, set by setTargetSoc because the Double
        // overload has that name rather than setChargingTargetSoc.
        try {
            setTargetSoc((Double) obj.get(TARGET_SOC));
        } catch (Exception e) {
            this.chargingTargetSoc = null;
        }

        // powerSettingPercent is filled only on this path and by the 30-argument constructor.
        // Math.round maps 49.5 to 50 and 49.4 to 49.
        try {
            setPowerSettingPercent((Double) obj.get(POWER_PERCENT));
        } catch (Exception e) {
            this.powerSettingPercent = null;
        }

        try {
            setBatteryManualMode((Double) obj.get("batteryManualMode"));
        } catch (Exception e) {
            this.batteryManualMode = null;
        }

        try {
            setDischargeSocLimit((Double) obj.get("dischargeSocLimit"));
        } catch (Exception e) {
            this.dischargeSocLimit = null;
        }

        try {
            setMorningSocLimit((Double) obj.get("morningSocLimit"));
        } catch (Exception e) {
            this.morningSocLimit = null;
        }

        try {
            setChargingSocLimit((Double) obj.get("chargingSocLimit"));
        } catch (Exception e) {
            this.chargingSocLimit = null;
        }

        try {
            setPeakShavingSocDischargeLimit((Double) obj.get("peakShavingSocDischargeLimit"));
        } catch (Exception e) {
            this.peakShavingSocDischargeLimit = null;
        }

        try {
            setPeakShavingSocMaxLimit((Double) obj.get("peakShavingSocMaxLimit"));
        } catch (Exception e) {
            this.peakShavingSocMaxLimit = null;
        }

        try {
            setPeakShavingMaxGridPower((Double) obj.get("peakShavingMaxGridPower"));
        } catch (Exception e) {
            this.peakShavingMaxGridPower = null;
        }

        try {
            setPeakShavingRechargePower((Double) obj.get("peakShavingRechargePower"));
        } catch (Exception e) {
            this.peakShavingRechargePower = null;
        }

        try {
            setTariffPriceLimit((Double) obj.get("tariffPriceLimit"));
        } catch (Exception e) {
            this.tariffPriceLimit = null;
        }

        try {
            setTariffPriceLimitSocMax((Double) obj.get("tariffPriceLimitSocMax"));
        } catch (Exception e) {
            this.tariffPriceLimitSocMax = null;
        }

        // A missing key passes null straight into the field without any exception, so this path
        // yields null, not false, for an absent flag. False is stored only when the value is
        // present but is not a Boolean.
        try {
            setTariffPriceLimitForecast((Boolean) obj.get("tariffPriceLimitForecast"));
        } catch (Exception e) {
            this.tariffPriceLimitForecast = false;
        }

        try {
            setPowerCharge((Double) obj.get("powerCharge"));
        } catch (Exception e) {
            this.powerCharge = null;
        }

        try {
            setPowerDischarge((Double) obj.get("powerDischarge"));
        } catch (Exception e) {
            this.powerDischarge = null;
        }

        try {
            setStandardActiveLowerSocLimit((Double) obj.get("standardLowerSocLimit"));
        } catch (Exception e) {
            this.standardLowerSocLimit = null;
        }

        try {
            setStandardActiveUpperSocLimit((Double) obj.get("standardUpperSocLimit"));
        } catch (Exception e) {
            this.standardUpperSocLimit = null;
        }

        // Works like the forecast flag: an absent key gives null, and a non-Boolean value gives
        // false.
        try {
            setStandardActiveStandaloneAllowed((Boolean) obj.get("standardStandaloneAllowed"));
        } catch (Exception e) {
            this.standardStandaloneAllowed = false;
        }
    }

    /**
     * Returns switchMode when it is set, otherwise switchAction, which may also be null. After the
     * map constructor only one of the two is set. After the JSONObject constructor both may be
     * set, and switchMode hides switchAction; for example, switchAction 1 with switchMode 4
     * returns 4.
     */
    public Integer getAction() {
        return switchMode == null? switchAction:switchMode;
    }

    /**
     * Returns the internal array itself, so changes made by the caller alter this object's state;
     * the result may be null.
     */
    public int[] getActiveDays() {
        return activeDays;
    }

    public Integer getBatteryManualMode() {
        return batteryManualMode;
    }

    public Integer getBatteryPower() {
        return batteryPower;
    }

    public Integer getChargingSocLimit() {
        return chargingSocLimit;
    }

    public Integer getChargingTargetSoc() {
        return chargingTargetSoc;
    }

    public Integer getConstantCurrentSetting() {
        return constantCurrentSetting;
    }

    public Integer getDischargeSocLimit() {
        return dischargeSocLimit;
    }

    public String getFrom() {
        return from;
    }

    public String getIntelligentStartTime() {
        return intelligentStartTime;
    }

    public Integer getMinimumChargeQuantityTargetAmount() {
        return minimumChargeQuantityTargetAmount;
    }

    public Integer getMorningSocLimit() {
        return morningSocLimit;
    }

    public Integer getPeakShavingMaxGridPower() {
        return peakShavingMaxGridPower;
    }

    public Integer getPeakShavingRechargePower() {
        return peakShavingRechargePower;
    }

    public Integer getPeakShavingSocDischargeLimit() {
        return peakShavingSocDischargeLimit;
    }

    public Integer getPeakShavingSocMaxLimit() {
        return peakShavingSocMaxLimit;
    }

    public Integer getPowerCharge() {
        return powerCharge;
    }

    public Integer getPowerDischarge() {
        return powerDischarge;
    }

    public Integer getPowerSettingPercent() {
        return powerSettingPercent;
    }

    public Integer getSocLimit() {
        return socLimit;
    }

    public Integer getSocLowerLimit() {
        return socLowerLimit;
    }

    public Integer getSocUpperLimit() {
        return socUpperLimit;
    }

    public Integer getStandardLowerSocLimit() {
        return standardLowerSocLimit;
    }

    public Boolean getStandardStandaloneAllowed() {
        return standardStandaloneAllowed;
    }

    public Integer getStandardUpperSocLimit() {
        return standardUpperSocLimit;
    }

    public Integer getSwitchAction() {
        return switchAction;
    }

    public Integer getSwitchMode() {
        return switchMode;
    }

    public Float getTariffPriceLimit() {
        return tariffPriceLimit;
    }

    public Boolean getTariffPriceLimitForecast() {
        return tariffPriceLimitForecast;
    }

    public Integer getTariffPriceLimitSocMax() {
        return tariffPriceLimitSocMax;
    }

    public String getTo() {
        return to;
    }

    /**
     * Builds a new int array from the list, truncating each Double with intValue, so 2.9 becomes
     * 2. A null list or a null element throws NullPointerException. An element that is not a
     * Double throws ClassCastException, because the map constructor passes a raw ArrayList
     * unchecked.
     */
    public void setActiveDays(ArrayList<Double> activeDays) {
        this.activeDays = new int[activeDays.size()];
        for (int i = 0; i < activeDays.size(); i++) {
            this.activeDays[i] = activeDays.get(i).intValue();
        }
    }

    /**
     * Throws JSONException when the key is missing or not an array. Entries that are not numbers
     * do not throw; optInt turns them into 0, so [1, "x", 3] yields {1, 0, 3}. An empty array
     * gives an empty int array, not null.
     */
    public void setActiveDays(JSONObject jsonObject) throws JSONException {
        JSONArray jsonArray = jsonObject.getJSONArray(ACTIVE_DAYS);

        this.activeDays = new int[jsonArray.length()];
        for (int i = 0; i < jsonArray.length(); i ++){
            this.activeDays[i] = jsonArray.optInt(i);
        }
    }

    /**
     * Stores the caller's array without copying, and accepts null.
     */
    public void setActiveDays(int[] activeDays) {
        this.activeDays = activeDays;
    }

    /**
     * Math.round on a double returns a long, which the cast narrows to int; for example, 20.5
     * becomes 21. A null argument throws NullPointerException on unboxing, which the map
     * constructor relies on to clear missing fields. The other rounding Double setters behave the
     * same way.
     */
    public void setBatteryManualMode(Double batteryManualMode) {
        this.batteryManualMode = (int)Math.round(batteryManualMode);
    }


    /**
     * org.json getInt throws JSONException for a missing key or a value it cannot convert to an
     * int. A fractional number such as 20.7 becomes 20 here, unlike the rounding Double overload,
     * and the other JSONObject Integer setters behave the same way.
     */
    public void setBatteryManualMode(JSONObject jsonObject) throws JSONException {
        this.batteryManualMode = jsonObject.getInt("batteryManualMode");
    }

    public void setBatteryPower(Double batteryPower) {
        this.batteryPower = (int)Math.round(batteryPower);
    }

    public void setBatteryPower(JSONObject jsonObject) throws JSONException {
        this.batteryPower = jsonObject.getInt(BATTERY_POWER);
    }

    public void setChargingSocLimit(Double chargingSocLimit) {
        this.chargingSocLimit = (int) Math.round(chargingSocLimit);
    }

    public void setChargingSocLimit(JSONObject jsonObject) throws JSONException {
        this.chargingSocLimit = jsonObject.getInt("chargingSocLimit");
    }

    /**
     * This field has no Double overload under the same name; the map path uses setTargetSoc, which
     * rounds.
     */
    public void setChargingTargetSoc(JSONObject jsonObject) throws JSONException {
        this.chargingTargetSoc = jsonObject.getInt(TARGET_SOC);
    }

    /**
     * Truncates with intValue instead of rounding, unlike most Double setters; a null argument
     * throws NullPointerException.
     */
    public void setConstantCurrentSetting(Double constantCurrentSetting) {
        this.constantCurrentSetting = constantCurrentSetting.intValue();
    }

    public void setConstantCurrentSetting(JSONObject jsonObject) throws JSONException {
        this.constantCurrentSetting = jsonObject.getInt(CONSTANT_CURRENT_SETTING);
    }

    public void setDischargeSocLimit(Double dischargeSocLimit) {
        this.dischargeSocLimit = (int)Math.round(dischargeSocLimit);
    }

    public void setDischargeSocLimit(JSONObject jsonObject) throws JSONException {
        this.dischargeSocLimit = jsonObject.getInt("dischargeSocLimit");
    }

    public void setFrom(String from) {
        this.from = from;
    }
    /**
     * getString throws JSONException when the key is missing, and the JSONObject constructor then
     * stores an empty string.
     */
    public void setFrom(JSONObject jsonObject) throws JSONException {
        this.from = jsonObject.getString(FROM);
    }

    public void setIntelligentStartTime(String intelligentStartTime) {
        this.intelligentStartTime = intelligentStartTime;
    }

    public void setIntelligentStartTime(JSONObject jsonObject) throws JSONException {
        this.intelligentStartTime = jsonObject.getString(INTELLIGENT_START_TIME);
    }

    /**
     * The name differs from its Double counterpart, setMinChargeQuantityTargetAmount, but both
     * write minimumChargeQuantityTargetAmount.
     */
    public void setMinChargeQuantityAmountSetting(JSONObject jsonObject) throws JSONException {
        this.minimumChargeQuantityTargetAmount = jsonObject.getInt(MIN_CHARGE_QUANTITY_TARGET_AMOUNT);
    }

    /**
     * Truncates like setConstantCurrentSetting, so 12.9 becomes 12; a null argument throws.
     */
    public void setMinChargeQuantityTargetAmount(Double minimumChargeQuantityTargetAmount) {
        this.minimumChargeQuantityTargetAmount = minimumChargeQuantityTargetAmount.intValue();
    }

    public void setMorningSocLimit(Double morningSocLimit) {
        this.morningSocLimit = (int)Math.round(morningSocLimit);
    }

    public void setMorningSocLimit(JSONObject jsonObject) throws JSONException {
        this.morningSocLimit = jsonObject.getInt("morningSocLimit");
    }

    public void setPeakShavingMaxGridPower(Double peakShavingMaxGridPower) {
        this.peakShavingMaxGridPower = (int)Math.round(peakShavingMaxGridPower);
    }

    public void setPeakShavingMaxGridPower(JSONObject jsonObject) throws JSONException {
        this.peakShavingMaxGridPower = jsonObject.getInt("peakShavingMaxGridPower");
    }

    public void setPeakShavingRechargePower(Double peakShavingRechargePower) {
        this.peakShavingRechargePower = (int)Math.round(peakShavingRechargePower);
    }

    public void setPeakShavingRechargePower(JSONObject jsonObject) throws JSONException {
        this.peakShavingRechargePower = jsonObject.getInt("peakShavingRechargePower");
    }

    public void setPeakShavingSocDischargeLimit(Double peakShavingSocDischargeLimit) {
        this.peakShavingSocDischargeLimit = (int)Math.round(peakShavingSocDischargeLimit);
    }

    public void setPeakShavingSocDischargeLimit(JSONObject jsonObject) throws JSONException {
        this.peakShavingSocDischargeLimit = jsonObject.getInt("peakShavingSocDischargeLimit");
    }

    public void setPeakShavingSocMaxLimit(Double peakShavingSocMaxLimite) {
        this.peakShavingSocMaxLimit = (int)Math.round(peakShavingSocMaxLimite);
    }

    public void setPeakShavingSocMaxLimit(JSONObject jsonObject) throws JSONException {
        this.peakShavingSocMaxLimit = jsonObject.getInt("peakShavingSocMaxLimit");
    }

    public void setPowerCharge(Double powerCharge) {
        this.powerCharge = (int)Math.round(powerCharge);
    }

    public void setPowerCharge(JSONObject jsonObject) throws JSONException {
        this.powerCharge = jsonObject.getInt("powerCharge");
    }

    public void setPowerDischarge(Double powerDischarge) {
        this.powerDischarge = (int)Math.round(powerDischarge);
    }

    public void setPowerDischarge(JSONObject jsonObject) throws JSONException {
        this.powerDischarge = jsonObject.getInt("powerDischarge");
    }

    /**
     * This is the only setter for powerSettingPercent; there is no JSONObject overload.
     */
    public void setPowerSettingPercent(Double powerSettingPercent) {
        this.powerSettingPercent = (int)Math.round(powerSettingPercent);
    }

    public void setSocLimit(Double socLimit) {
        this.socLimit = (int)Math.round(socLimit);
    }

    public void setSocLimit(JSONObject jsonObject) throws JSONException {
        this.socLimit = jsonObject.getInt(SOC_LIMIT);
    }

    public void setSocLowerLimit(Double socLowerLimit) {
        this.socLowerLimit = (int)Math.round(socLowerLimit);
    }
    public void setSocLowerLimit(JSONObject jsonObject) throws JSONException {
        this.socLowerLimit = jsonObject.getInt(SOC_LOWER_LIMIT);
    }

    public void setSocUpperLimit(Double socUpperLimit) {
        this.socUpperLimit = (int)Math.round(socUpperLimit);
    }
    public void setSocUpperLimit(JSONObject jsonObject) throws JSONException {
        this.socUpperLimit = jsonObject.getInt(SOC_UPPER_LIMIT);
    }

    public void setStandardActiveLowerSocLimit(Double standardLowerSocLimit) {
        this.standardLowerSocLimit = (int)Math.round(standardLowerSocLimit);
    }

    public void setStandardActiveLowerSocLimit(JSONObject jsonObject) throws JSONException {
        this.standardLowerSocLimit = jsonObject.getInt("standardLowerSocLimit");
    }

    /**
     * Accepts null and stores it, so this setter never throws on a missing value.
     */
    public void setStandardActiveStandaloneAllowed(Boolean standardStandaloneAllowed) {
        this.standardStandaloneAllowed = standardStandaloneAllowed;
    }

    public void setStandardActiveStandaloneAllowed(JSONObject jsonObject) throws JSONException {
        // On failure the JSONObject constructor stores false, not null.
        this.standardStandaloneAllowed = jsonObject.getBoolean("standardStandaloneAllowed");
    }

    public void setStandardActiveUpperSocLimit(Double standardUpperSocLimit) {
        this.standardUpperSocLimit = (int)Math.round(standardUpperSocLimit);
    }

    public void setStandardActiveUpperSocLimit(JSONObject jsonObject) throws JSONException {
        this.standardUpperSocLimit = jsonObject.getInt("standardUpperSocLimit");
    }


    /**
     * A primitive overload. The Double overload below truncates and throws on null, which the map
     * constructor uses to fall back to switchMode.
     */
    public void setSwitchAction(int switchAction) {
        this.switchAction = switchAction;
    }

    public void setSwitchAction(Double switchAction) {
        this.switchAction = switchAction.intValue();
    }
    public void setSwitchAction(JSONObject jsonObject) throws JSONException {
        this.switchAction = jsonObject.getInt(SWITCH_ACTION);
    }

    /**
     * Truncates with intValue. A null argument throws NullPointerException, which escapes the map
     * constructor because this setter is called from inside a catch block there.
     */
    public void setSwitchMode(Double switchMode) {
        this.switchMode = switchMode.intValue();
    }
    public void setSwitchMode(JSONObject jsonObject) throws JSONException {
        this.switchMode = jsonObject.getInt(SWITCH_MODE);
    }

    public void setTargetSoc(Double chargingTargetSoc) {
        this.chargingTargetSoc = (int) Math.round(chargingTargetSoc);
    }

    /**
     * Narrows to float, losing precision beyond float range. A null argument throws, and the map
     * constructor then stores null.
     */
    public void setTariffPriceLimit(Double tariffPriceLimit) {
        this.tariffPriceLimit = tariffPriceLimit.floatValue();
    }
    /**
     * getDouble already returns a primitive double; the Double.valueOf wrapper exists only to call
     * floatValue. A missing or non-numeric value throws JSONException.
     */
    public void setTariffPriceLimit(JSONObject jsonObject) throws JSONException {
        this.tariffPriceLimit = Double.valueOf (jsonObject.getDouble("tariffPriceLimit")).floatValue();
    }

    /**
     * Null is stored as is, which is why an absent flag becomes null in the map constructor.
     */
    public void setTariffPriceLimitForecast(Boolean tariffPriceLimitForecast) {
        this.tariffPriceLimitForecast = tariffPriceLimitForecast;
    }
    public void setTariffPriceLimitForecast(JSONObject jsonObject) throws JSONException {
        this.tariffPriceLimitForecast = jsonObject.getBoolean("tariffPriceLimitForecast");
    }

    public void setTariffPriceLimitSocMax(Double tariffPriceLimitSocMax) {
        this.tariffPriceLimitSocMax = (int)Math.round(tariffPriceLimitSocMax);
    }
    public void setTariffPriceLimitSocMax(JSONObject jsonObject) throws JSONException {
        this.tariffPriceLimitSocMax = jsonObject.getInt("tariffPriceLimitSocMax");
    }

    /**
     * Accepts any string, including null, without a format check.
     */
    public void setTo(String to) {
        this.to = to;
    }

    /**
     * getString throws JSONException when the key is missing, and the JSONObject constructor then
     * stores an empty string.
     */
    public void setTo(JSONObject jsonObject) throws JSONException {
        this.to = jsonObject.getString(TO);
    }

}
