/*
 * Immutable IBattery. Capacity, charge and discharge are fixed as ints at construction and
 * returned unchanged. Nothing checks their range or their sign.
 */
package com.fenlerel.solarmangerenduser.data.model.local;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IBattery;

public class Battery implements IBattery {

    private final int mCapacity;
    private final int mCharge;
    private final int mDischarge;

    public Battery(int capacity, int charge, int discharge) {
        mCapacity = capacity;
        mCharge = charge;
        mDischarge = discharge;
    }

    @Override
    public int capacity() {
        return mCapacity;
    }

    @Override
    public int charge() {
        return mCharge;
    }

    @Override
    public int discharge() {
        return mDischarge;
    }
}
