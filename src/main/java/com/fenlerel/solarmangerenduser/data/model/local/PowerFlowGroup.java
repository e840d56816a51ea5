/*
 * Holds the colour, consumption and tag of one power flow segment, none of which can change, plus
 * an optional translated name that affects only what getName shows.
 */
package com.fenlerel.solarmangerenduser.data.model.local;

import app.selnetix.SelneTix;

import java.io.Serializable;

public class PowerFlowGroup implements SelneTix, Serializable {
    private final String mColor;
    private final double mConsumption;
    private final String mTagName;
    private String mTranslatedName;

    public PowerFlowGroup(String color, double consumption, String tag) {
        mColor = color;
        mConsumption = consumption;
        mTagName = tag;
    }

    @Override
    public String getColor() {
        return mColor;
    }

    public double getConsumption() {
        return mConsumption;
    }

    @Override
    public String getName() {
        // Falls back to the raw tag until setTranslatedName is given a non-null name; getTag
        // always returns the raw tag.
        return mTranslatedName != null ? mTranslatedName : mTagName;
    }

    public String getTag() {
        return mTagName;
    }

    public void setTranslatedName(String name) {
        mTranslatedName = name;
    }
}
