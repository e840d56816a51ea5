// Stand-in for MPAndroidChart's BarChartRenderer (the library is not served here): draws each bar
// from 0 to its value, a stacked bar as segments in the data set's colours, one per stack value.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws each visible data set's bars from zero, a stacked entry as one segment per value;
 * MPAndroidChart also draws value text, bar shadows and the highlighted bar, which this stub never
 * does.
 */
public class BarChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected final BarChart mChart;
    private final RectF mBarRect = new RectF();

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        for (IBarDataSet set : mChart.getBarData().getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    protected void drawDataSet(Canvas c, IBarDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        float half = mChart.getBarData().getBarWidth() / 2f;
        float phase = mAnimator.getPhaseY();
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            BarEntry e = dataSet.getEntryForIndex(i);
            float[] vals = e.getYVals() != null ? e.getYVals() : new float[]{e.getY()};
            float base = 0f;
            for (int k = 0; k < vals.length; k++) {
                mBarRect.set(e.getX() - half, (base + vals[k]) * phase, e.getX() + half, base * phase);
                trans.rectValueToPixel(mBarRect);
                mRenderPaint.setColor(dataSet.getColor(e.getYVals() != null ? k : i));
                c.drawRect(mBarRect, mRenderPaint);
                base += vals[k];
            }
        }
    }
}
