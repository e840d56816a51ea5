// Stand-in for MPAndroidChart's YAxis (the library is not served here): a vertical axis, left or
// right of the chart.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency axisDependency;
    private boolean useAutoScaleRestrictionMax;

    public YAxis(AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public AxisDependency getAxisDependency() {
        return axisDependency;
    }

    /** Whether a custom maximum also bounds the axis when the chart scales to the visible data. */
    public void setUseAutoScaleMaxRestriction(boolean isEnabled) {
        useAutoScaleRestrictionMax = isEnabled;
    }
}
