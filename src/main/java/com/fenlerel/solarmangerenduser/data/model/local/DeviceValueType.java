/*
 * Names the two kinds of value a device can show, each pairing a lowercase key string with the
 * drawable used as its icon.
 */
package com.fenlerel.solarmangerenduser.data.model.local;

import com.fenlerel.solarmangerenduser.helion.R;

public enum DeviceValueType {
    BATTERY("battery", R.drawable.ic_battery),
    TEMPERATURE("temperature", R.drawable.ic_temperature);

    private final int mIconRes;
    private final String mValueType;

    DeviceValueType(String type, int icon) {
        mValueType = type;
        mIconRes = icon;
    }

    public int getIconRes() {
        return mIconRes;
    }

    public String getValueType() {
        return mValueType;
    }
}
