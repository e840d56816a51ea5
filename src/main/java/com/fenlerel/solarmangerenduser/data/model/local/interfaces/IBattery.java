package com.fenlerel.solarmangerenduser.data.model.local.interfaces;

/**
 * The battery of the power flow: its capacity and its charging and discharging values.
 */
public interface IBattery {

    int capacity();

    int charge();

    int discharge();
}
