/*
 * Power-flow snapshot that adds to the arrow coefficients. It carries production and consumption
 * as ints, today's totals as boxed values that may be null, and a last update time. It also gives
 * grouped flows, per-device data, the battery and whether to show it, stream status and tags.
 */
package com.fenlerel.solarmangerenduser.data.model.local.interfaces;

import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowDevicesData;
import com.fenlerel.solarmangerenduser.data.model.local.PowerFlowGroup;

import java.util.List;

import app.selnetix.SelneTix;

public interface IPowerFlow extends IArrowsSpeed {

    Double batteryToGridToday();

    Double gridToBatteryToday();

    long lastUpdateTime();

    int production();

    int consumption();

    List<PowerFlowGroup> powerFlowGroups();

    boolean isActiveStream();

    PowerFlowDevicesData getPowerFlowDevicesData();

    Float productionToday();

    IBattery battery();

    boolean displayBattery();

    Float obnofenToday();

    List<SelneTix> tags();
}
