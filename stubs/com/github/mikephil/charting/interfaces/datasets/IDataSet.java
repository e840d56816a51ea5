// Stand-in for MPAndroidChart's IDataSet (the library is not served here): what a chart reads from
// a data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * Declares fewer methods than MPAndroidChart's IDataSet, which can also add, remove and find
 * entries by x.
 */
public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    List<T> getEntries();

    String getLabel();

    int getColor();

    int getColor(int index);

    List<Integer> getColors();

    float getYMin();

    float getYMax();

    float getXMin();

    float getXMax();

    void calcMinMax();

    boolean isVisible();

    YAxis.AxisDependency getAxisDependency();

    boolean isDrawValuesEnabled();

    ValueFormatter getValueFormatter();

    void setValueFormatter(ValueFormatter formatter);

    void setDrawValues(boolean enabled);

    int getValueTextColor();

    void setValueTextColor(int color);

    float getValueTextSize();

    void setValueTextSize(float size);
}
