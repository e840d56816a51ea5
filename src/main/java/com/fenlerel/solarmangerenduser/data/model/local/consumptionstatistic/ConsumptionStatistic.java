/*
 * Groups sensors by tag and derives two views of consumption from those groups: a stacked bar
 * chart over a date range and one summary item per group with its total for the whole period. The
 * constructor builds the groups once in a LinkedHashMap, so both views list groups in the order
 * their first sensor appears. Each group's color is the color of that first sensor.
 */
package com.fenlerel.solarmangerenduser.data.model.local.consumptionstatistic;

import app.energy.DateSpinnerAdapter;
import app.energy.SelneTix;
import app.energy.SelneTixItem;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.ISensorInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConsumptionStatistic {

    private List<ISensorInfo> mSensors;
    private List<ChartData> mChartDataList;
    private List<ChartDataItem> mTotalConsumption; // total consumption per sensor for the whole period
    /**
     * Keyed by tag, or by sensor id for untagged sensors; insertion order drives the order of
     * chart slots and summary items.
     */
    private Map<String, SensorGroup> mSensorTagGroups;

    public ConsumptionStatistic(List<ISensorInfo> sensors, List<ChartData> chartDataList, List<ChartDataItem> totalConsumption) {
        mSensors = sensors;
        mChartDataList = chartDataList;
        mTotalConsumption = totalConsumption;
        formSensorTagGroups();
    }

    private void formSensorTagGroups() {
        mSensorTagGroups = new LinkedHashMap<>();

        for (ISensorInfo sensorInfo : mSensors) {
            String tag = sensorInfo.tag();
            if (tag == null) { // a sensor without a tag forms its own group, keyed by its id
                SensorGroup sensorGroup = new SensorGroup(sensorInfo.color());
                sensorGroup.addSensor(sensorInfo);
                mSensorTagGroups.put(sensorInfo.id(), sensorGroup);
            } else {
                // A later sensor with a known tag joins the existing group, and its own color is
                // not used.
                if (mSensorTagGroups.containsKey(tag)) {
                    SensorGroup sensorGroup = mSensorTagGroups.get(tag);
                    if (sensorGroup != null)
                        sensorGroup.addSensor(sensorInfo);
                } else {
                    SensorGroup sensorGroup = new SensorGroup(sensorInfo.color());
                    sensorGroup.addSensor(sensorInfo);
                    mSensorTagGroups.put(tag, sensorGroup);
                }
            }
        }
    }

    /**
     * Each call builds a new chart from the same groups and records; type selects monthly or
     * yearly bars.
     */
    public BarChartData getBarChartData(Date dateFrom, Date dateTo, DateSpinnerAdapter.Granularity type) {
        return new BarChartData(mChartDataList, type, dateFrom, dateTo, mSensorTagGroups);
    }

    public List<SelneTix> getSensorStatisticItems() {
        List<SelneTix> sensorStatisticItems = new ArrayList<>();
        // Without totals or sensors the result is an empty list.
        if (mTotalConsumption != null && mSensors != null) {
            for (String tagKey : mSensorTagGroups.keySet()) {
                SensorGroup tagGroup = mSensorTagGroups.get(tagKey);
                if (tagGroup != null) {
                    // Sums every total whose sensor id matches any sensor in the group; a tag with
                    // two sensors whose totals are 120 and 80 gets 200.
                    int tagConsumption = 0;
                    for (ISensorInfo sensorInfo : tagGroup.getSensorInfoList()) {
                        for (ChartDataItem chartDataItem : mTotalConsumption) {
                            if (chartDataItem.getSensorId().equals(sensorInfo.id())) {
                                tagConsumption += chartDataItem.getConsumption();
                            }
                        }
                    }
                    String name;
                    if (tagGroup.getSensorInfoList().size() == 1) { // an untagged sensor shows its own name
                        ISensorInfo sensorInfo = tagGroup.getSensorInfoList().get(0);
                        // A tag group holding a single sensor keeps the tag as its name; only a
                        // group keyed by that sensor's own id uses the sensor name.
                        if (tagKey.equals(sensorInfo.id()))
                            name = sensorInfo.name();
                        else
                            name = tagKey;
                    } else
                        name = tagKey;
                    SelneTixItem selneTixItem = new SelneTixItem(name, tagConsumption, tagGroup.getColor());
                    sensorStatisticItems.add(selneTixItem);
                }
            }
        }
        return sensorStatisticItems;
    }
}
