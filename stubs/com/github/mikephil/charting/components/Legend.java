// Stand-in for MPAndroidChart's Legend (the library is not served here): the labels and colours
// drawn in a row under the chart, either set by the caller or taken from the data sets.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.utils.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Legend extends ComponentBase {
    public enum LegendForm { NONE, EMPTY, DEFAULT, SQUARE, CIRCLE, LINE }

    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    private List<LegendEntry> customEntries = Collections.emptyList();
    private boolean custom;
    private LegendForm form = LegendForm.SQUARE;
    private float xEntrySpace = Utils.convertDpToPixel(6f);
    private float yEntrySpace;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;

    public void setCustom(LegendEntry[] entries) {
        setCustom(Arrays.asList(entries));
    }

    public void setCustom(List<LegendEntry> entries) {
        customEntries = entries;
        custom = true;
    }

    public boolean isLegendCustom() {
        return custom;
    }

    public List<LegendEntry> getCustomEntries() {
        return customEntries;
    }

    public LegendForm getForm() {
        return form;
    }

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public float getXEntrySpace() {
        return xEntrySpace;
    }

    /** The space is given in dp. */
    public void setXEntrySpace(float space) {
        xEntrySpace = Utils.convertDpToPixel(space);
    }

    public float getYEntrySpace() {
        return yEntrySpace;
    }

    /** The space is given in dp. */
    public void setYEntrySpace(float space) {
        yEntrySpace = Utils.convertDpToPixel(space);
    }

    public LegendHorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }
}
