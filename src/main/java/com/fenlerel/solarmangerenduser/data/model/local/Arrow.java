/*
 * Immutable IArrow. The direction key and the value are set once in the constructor and returned
 * unchanged by the interface methods.
 */
package com.fenlerel.solarmangerenduser.data.model.local;

import com.fenlerel.solarmangerenduser.data.model.local.interfaces.IArrow;

public class Arrow implements IArrow {

    private final String mDirection;
    private final double mValue;

    public Arrow(String direction, double value) {
        mDirection = direction;
        mValue = value;
    }

    @Override
    public String direction() {
        return mDirection;
    }

    @Override
    public double value() {
        return mValue;
    }
}
