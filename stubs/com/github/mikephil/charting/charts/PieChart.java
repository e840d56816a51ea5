// Stand-in for MPAndroidChart's PieChart (the library is not served here): a ring of slices around
// a hole, drawn by its renderer.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.renderer.PieChartRenderer;

public class PieChart extends Chart<PieData> {
    private float holeRadiusPercent = 50f;
    private int holeColor = Color.WHITE;
    private boolean rotationEnabled = true;
    private boolean drawEntryLabels = true;
    private boolean drawRoundedSlices;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected DataRenderer createRenderer() {
        return new PieChartRenderer(this, mAnimator, mViewPortHandler);
    }

    /** The hole's radius in percent of the chart's radius. */
    public float getHoleRadius() {
        return holeRadiusPercent;
    }

    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    public int getHoleColor() {
        return holeColor;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    /**
     * Dragging never turns the chart here, because Chart's onTouchEvent does no rotation, while
     * the library turns a pie chart on drag while this is on.
     */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public boolean isDrawEntryLabelsEnabled() {
        return drawEntryLabels;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public boolean isDrawRoundedSlicesEnabled() {
        return drawRoundedSlices;
    }

    public void setDrawRoundedSlices(boolean enabled) {
        drawRoundedSlices = enabled;
    }
}
