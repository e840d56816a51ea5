// Stand-in for MPAndroidChart's LineDataProvider (the library is not served here): a chart that
// holds line data.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider {
    LineData getLineData();
}
