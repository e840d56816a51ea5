/*
 * Pairs an optional numeric reading with the DeviceValueType that labels it. The icon comes from
 * that type, so the type must not be null.
 */
package com.fenlerel.solarmangerenduser.data.model.local;

import java.io.Serializable;

public class DeviceType implements Serializable {
    private Double mValue;

    private final DeviceValueType mType;

    public DeviceType(Double value, DeviceValueType type) {
        mValue = value;
        mType = type;
    }

    public int getIconRes() {
        return mType.getIconRes();
    }

    public Double getValue() {
        return mValue;
    }

    public DeviceValueType getValueType() {
        return mType;
    }
}
