/*
 * Turns one power flow API response into the values a power flow view needs: a ratio for each
 * energy path, daily totals, and a list of consumption groups. The constructor runs the grouping
 * once. It collects the tag set from the sensors, buckets the sensors by tag or by name, sums each
 * bucket into a PowerFlowGroup, and appends an Other group for consumption no group accounts for.
 * Arrow-based methods look arrows up by their direction key on every call, and battery ratios read
 * charge or discharge only when the response reports a battery.
 */
package com.fenlerel.solarmangerenduser.data.model.local;

import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.data.model.api.response.PowerFlowAPIResponse;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IArrow;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IBattery;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IPowerFlow;
import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ISensor;

import app.selnetix.SelneTix;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class PowerFlowData implements IPowerFlow, Serializable {

    /**
     * Divisor that turns the battery's charge or discharge figure into a fraction, for example a
     * discharge of 45 gives 0.45.
     */
    private static final double MAX_BATTERY = 100;

    public enum ArrowType {
        PV_TO_GRID("arrowFromPVToGrid"),
        PV_TO_CONSUMER("arrowFromPVToConsumer"),
        PV_TO_BATTERY("arrowFromPVToBattery"),
        BATTERY_TO_CONSUMER("arrowFromBatteryToConsumer"),
        BATTERY_TO_GRID("arrowFromBatteryToGrid"),
        GRID_TO_BATTERY("arrowFromGridToBattery"),
        GRID_TO_CONSUMER("arrowFromGridToConsumer");
        private final String key;

        ArrowType(String key) {
            this.key = key;
        }

        public static String keyFor(ArrowType arrowType) {
            return arrowType.key;
        }

        public String getKey() {
            return key;
        }
    }
    private PowerFlowAPIResponse mPowerFlowAPIResponse;
    private List<Sensor> mSensors;
    private Set<String> mSensorTags;
    private List<PowerFlowGroup> mPowerFlowGroupList;
    private PowerFlowDevicesData mPowerFlowDevicesData;

    public PowerFlowData(PowerFlowAPIResponse response) {
        mPowerFlowAPIResponse = response;
        mSensors = response.getSensors();
        // Tags must exist before the groups are built, because formSensorGroups and
        // formPowerFlowGroups both iterate mSensorTags.
        formSensorTags();
        formPowerFlowGroups();

    }

    /**
     * Must run after all sensor groups are added, because it sums the list. The "Other" group gets
     * the difference between total consumption and the grouped sum, or 0 when the groups exceed
     * the total. For example, a total of 1200 with groups summing to 900 gives 300, and groups
     * summing to 1500 give 0. Its colour depends on the current OEM.
     */
    private void addOtherConsumptionForPowerFlow() {
        double consSum = 0;
        for (PowerFlowGroup group : mPowerFlowGroupList) {
            consSum += group.getConsumption();
        }
        // Two OEMs get their own colour for the Other group, and any other OEM falls back to the
        // default.
        String color;
        if (Oem.RCT.isCurrent())  {
            color = "#CE181E";
        } else if(Oem.THERMONDO.isCurrent()) {
            color = "#323232";
        } else {
            color = "#41BC94";
        }
        PowerFlowGroup otherGroup = new PowerFlowGroup(color, Math.max(0d, mPowerFlowAPIResponse.getConsumption() - consSum), "Other");
        mPowerFlowGroupList.add(otherGroup);

    }

    @Override
    public Float obnofenToday() {
        return mPowerFlowAPIResponse.getAutacrhyToday();
    }

    @Override
    public IBattery battery() {
        return mPowerFlowAPIResponse.battery();
    }

    @Override
    public double batteryGridKoef() {
        // Returns discharge/100 when a battery exists and 0 otherwise; battery() is not called
        // when displayBattery is false.
        return displayBattery() ? (double) ((double)battery().discharge() / (double)MAX_BATTERY) : 0;
    }
    @Override
    public double batteryHomeKoef() {
        return displayBattery() ? (double) ((double)battery().discharge() / (double)MAX_BATTERY) : 0;
    }

    @Override
    public Double batteryToGridToday() {
        IArrow arrow = getArrow(ArrowType.BATTERY_TO_GRID);
        // A missing arrow and a non-positive value both give 0, so the result is never negative or
        // null.
        if(arrow != null && arrow.value() > 0) {
            return arrow.value();
        }
        return 0d;
    }

    @Override
    public int consumption() {
        return mPowerFlowAPIResponse.getConsumption();
    }

    @Override
    public boolean displayBattery() {
        return mPowerFlowAPIResponse.isBatteryExist();
    }

    @Override
    public double electricHomeKoef() {
        IArrow arrow = getArrow(ArrowType.GRID_TO_CONSUMER);
            // Share of the grid-to-consumer flow in production plus consumption. For example, an
            // arrow of 500 with production 1500 and consumption 1000 gives 0.2. The result is 0
            // when the arrow is missing or the sum is 0, which keeps the division from running.
            return (arrow != null && mPowerFlowAPIResponse.getProduction() + mPowerFlowAPIResponse.getConsumption() != 0) ? (double) (arrow.value() / (float) (mPowerFlowAPIResponse.getProduction() + mPowerFlowAPIResponse.getConsumption())) : 0;
    }

    /**
     * Searches the response's arrows linearly on every call and returns the first whose direction
     * equals the type's key, or null when none matches.
     */
    public IArrow getArrow(ArrowType arrowType) {
        for (IArrow arrow : mPowerFlowAPIResponse.getArrows()) {
            if (arrow.direction().equals(ArrowType.keyFor(arrowType))) {
                return arrow;
            }
        }
        return null;
    }

    /**
     * Works like getArrow, but an absent arrow reads as 0 instead of null; negative values pass
     * through unchanged.
     */
    public double getArrowValue(ArrowType arrowType) {
        IArrow arrow = getArrow(arrowType);
        if (arrow != null) {
            return arrow.value();
        }
        return 0;
    }

    /**
     * Stays null until setPowerFlowDevices has been called.
     */
    @Override
    public PowerFlowDevicesData getPowerFlowDevicesData() {
        return mPowerFlowDevicesData;
    }

    @Override
    public double gridBatteryKoef() {
        // Uses the battery's charge rather than its discharge, divided by 100, and gives 0 when
        // there is no battery.
        return displayBattery() ? (double) ((double)battery().charge() / (double)MAX_BATTERY) : 0;
    }

    @Override
    public Double gridToBatteryToday() {
        IArrow arrow = getArrow(ArrowType.GRID_TO_BATTERY);
        if(arrow != null && arrow.value() > 0) {
            return arrow.value();
        }
        return 0d;
    }

    @Override
    public boolean isActiveStream() {
        return mPowerFlowAPIResponse.isActiveStream();
    }

    /**
     * An arrow counts as visible only when it exists and carries a value above 0.
     */
    public boolean isArrowVisible(ArrowType arrowType) {
        IArrow arrow = getArrow(arrowType);
        return arrow != null && arrow.value() > 0;
    }

    @Override
    public long lastUpdateTime() {
        return mPowerFlowAPIResponse.getLastUpdate();
    }

    @Override
    public List<PowerFlowGroup> powerFlowGroups() {
        // Returns the live list, so changes made by a caller alter this object's groups.
        return mPowerFlowGroupList;
    }

    @Override
    public int production() {
        return mPowerFlowAPIResponse.getProduction();
    }

    @Override
    public Float productionToday() {
        return mPowerFlowAPIResponse.getProductionToday();
    }

    public void setPowerFlowDevices(PowerFlowDevicesData powerFlowDevicesData) {
        mPowerFlowDevicesData = powerFlowDevicesData;
    }

    @Override
    public double solarBatteryKoef() {
        return displayBattery() ? (double) ((double)battery().charge() / (double)MAX_BATTERY) : 0;
    }

    @Override
    public double solarElectricKoef() {
        IArrow arrow = getArrow(ArrowType.PV_TO_GRID);
        return (arrow != null && mPowerFlowAPIResponse.getProduction() + mPowerFlowAPIResponse.getConsumption() != 0) ? (double) (arrow.value() / (float) (mPowerFlowAPIResponse.getProduction() + mPowerFlowAPIResponse.getConsumption())) : 0;
    }

    @Override
    public double solarHomeKoef() {
        IArrow arrow = getArrow(ArrowType.PV_TO_CONSUMER);
        return (arrow != null && mPowerFlowAPIResponse.getProduction() + mPowerFlowAPIResponse.getConsumption() != 0) ? (double) (arrow.value() / (float) (mPowerFlowAPIResponse.getProduction() + mPowerFlowAPIResponse.getConsumption())) : 0;
    }

    @Override
    public List<SelneTix> tags() {
        // Copies into a new list typed by the interface, so adding to or removing from it leaves
        // mPowerFlowGroupList untouched; the group objects themselves are shared.
        return new ArrayList<>(mPowerFlowGroupList);
    }

    private void formPowerFlowGroups() {
        mPowerFlowGroupList = new ArrayList<>();
        if (mPowerFlowAPIResponse != null) {
            HashMap<String, List<ISensor>> sensorGroups = formSensorGroups();
            List<PowerFlowGroup> localPowerFlowGroups = new ArrayList<>();
            List<PowerFlowGroup> groupsWithoutTag = new ArrayList<>();

            // Iterates tags in the TreeSet's alphabetical order. For sensors A and B tagged Heat
            // and an untagged sensor named Pool, the Heat group sums A and B, and the Pool group
            // holds only its own sensor.
            for (String tag : mSensorTags) {
                boolean isSummed = false;
                String color = "";
                double consumptionSum = 0;
                for (ISensor sensor : sensorGroups.get(tag)) {
                    consumptionSum += sensor.consumption();
                    // Colour and isSummed come from the last sensor in the bucket, since each pass
                    // overwrites them.
                    color = sensor.colorTagDevice();
                    isSummed = tag.equals(sensor.name());
                }
                // a negative sum counts as zero
                if (consumptionSum < 0) {
                    consumptionSum = 0;
                }
                // A bucket whose last sensor is named like the tag, as with an untagged sensor
                // keyed by its own name, goes after the tagged groups. The list therefore ends up
                // as tagged groups, then name-keyed groups, then Other.
                if (isSummed) {
                    groupsWithoutTag.add(new PowerFlowGroup(color, consumptionSum, tag));
                } else {
                    localPowerFlowGroups.add(new PowerFlowGroup(color, consumptionSum, tag));
                }
            }
            mPowerFlowGroupList.addAll(localPowerFlowGroups);
            mPowerFlowGroupList.addAll(groupsWithoutTag);

            addOtherConsumptionForPowerFlow();
        }
    }

    private HashMap<String, List<ISensor>> formSensorGroups() {
        HashMap<String, List<ISensor>> sensorGroups = new HashMap<>();
        if (mPowerFlowAPIResponse != null) {
            // Creating an empty list for each tag first means every sensor below finds its bucket.
            // Each sensor's key is its tag, or its name when it has no tag, and formSensorTags put
            // both kinds into mSensorTags.
            for (String tag : mSensorTags) {
                sensorGroups.put(tag, new ArrayList<>());
            }

            for (ISensor sensor : mSensors) {
                String key = sensor.tag() != null ? sensor.tag() : sensor.name();
                List<ISensor> sensors = sensorGroups.get(key);
                sensors.add(sensor);
            }
        }
        return sensorGroups;
    }

    private void formSensorTags() {
        // As a TreeSet, the set keeps its strings in natural order whatever order they are added
        // in. A tag equal to an untagged sensor's name becomes a single entry, so both sensors
        // share one bucket.
        mSensorTags = new TreeSet<>();
        List<String> localSensorTags = new LinkedList<>();
        List<String> tagLessSensorTags = new LinkedList<>();
        if (mPowerFlowAPIResponse != null) {
            for (ISensor sensor : mSensors) {
                if (sensor.tag() != null && !localSensorTags.contains(sensor.tag())) {
                    localSensorTags.add(sensor.tag());
                }
            }
            for (ISensor sensor : mSensors) {
                if (sensor.tag() == null) {
                    tagLessSensorTags.add(sensor.name());
                }
            }
        }
        Collections.sort(localSensorTags);
        Collections.sort(tagLessSensorTags);
        mSensorTags.addAll(localSensorTags);
        mSensorTags.addAll(tagLessSensorTags);
    }

}
