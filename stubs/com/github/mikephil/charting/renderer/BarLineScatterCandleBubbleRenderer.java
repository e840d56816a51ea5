// Stand-in for MPAndroidChart's BarLineScatterCandleBubbleRenderer (the library is not served
// here): the renderer base of charts with axes, with the range of entry indices to draw.
package com.github.mikephil.charting.renderer;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class BarLineScatterCandleBubbleRenderer extends DataRenderer {
    protected final XBounds mXBounds = new XBounds();

    public BarLineScatterCandleBubbleRenderer(ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
    }

    /** The indices of the entries drawn: from min to max, both included; range is max - min. */
    public class XBounds {
        public int min;
        public int max;
        public int range;

        /** All entries are drawn; the animator's x phase shortens the range. */
        public void set(IDataSet<?> dataSet) {
            min = 0;
            max = (int) ((dataSet.getEntryCount() - 1) * mAnimator.getPhaseX());
            range = max - min;
        }
    }
}
