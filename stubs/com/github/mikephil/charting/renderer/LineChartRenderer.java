// Stand-in for MPAndroidChart's LineChartRenderer (the library is not served here): draws each line
// data set as a path, its filled area when enabled, and circles on its points.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws each visible line data set as straight segments, with its fill and circles, over all
 * entries cut short by the x phase; MPAndroidChart also follows the cubic and stepped modes and
 * draws values and highlights, which this stub does not.
 */
public class LineChartRenderer extends BarLineScatterCandleBubbleRenderer {
    protected final LineChart mChart;
    protected final Path mGenerateFilledPathBuffer = new Path();

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        for (ILineDataSet set : mChart.getLineData().getDataSets()) {
            if (set.isVisible() && set.getEntryCount() > 0) {
                drawDataSet(c, set);
            }
        }
    }

    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        Transformer trans = mChart.getTransformer(dataSet.getAxisDependency());
        mXBounds.set(dataSet);
        if (dataSet.isDrawFilledEnabled()) {
            drawLinearFill(c, dataSet, trans, mXBounds);
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(dataSet.getLineWidth());
        float[] pts = new float[4];
        for (int i = mXBounds.min; i < mXBounds.max; i++) {
            Entry from = dataSet.getEntryForIndex(i);
            Entry to = dataSet.getEntryForIndex(i + 1);
            pts[0] = from.getX();
            pts[1] = from.getY() * mAnimator.getPhaseY();
            pts[2] = to.getX();
            pts[3] = to.getY() * mAnimator.getPhaseY();
            trans.pointValuesToPixel(pts);
            mRenderPaint.setColor(dataSet.getColor(i));
            c.drawLine(pts[0], pts[1], pts[2], pts[3], mRenderPaint);
        }
        if (dataSet.isDrawCirclesEnabled()) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            for (int i = mXBounds.min; i <= mXBounds.max; i++) {
                Entry e = dataSet.getEntryForIndex(i);
                float[] pt = {e.getX(), e.getY() * mAnimator.getPhaseY()};
                trans.pointValuesToPixel(pt);
                mRenderPaint.setColor(dataSet.getCircleColor(i));
                c.drawCircle(pt[0], pt[1], dataSet.getCircleRadius(), mRenderPaint);
                if (dataSet.isDrawCircleHoleEnabled()) {
                    // The hole here is always white at half the circle radius, whereas
                    // MPAndroidChart uses the data set's circle hole colour and circle hole
                    // radius.
                    mRenderPaint.setColor(Color.WHITE);
                    c.drawCircle(pt[0], pt[1], dataSet.getCircleRadius() / 2f, mRenderPaint);
                }
            }
        }
    }

    /** Fills the area between the line and the fill formatter's y value. */
    protected void drawLinearFill(Canvas c, ILineDataSet dataSet, Transformer trans, XBounds bounds) {
        Path filled = mGenerateFilledPathBuffer;
        filled.reset();
        float fillMin = dataSet.getFillFormatter().getFillLinePosition(dataSet, mChart);
        Entry first = dataSet.getEntryForIndex(bounds.min);
        filled.moveTo(first.getX(), fillMin);
        for (int i = bounds.min; i <= bounds.max; i++) {
            Entry e = dataSet.getEntryForIndex(i);
            filled.lineTo(e.getX(), e.getY() * mAnimator.getPhaseY());
        }
        filled.lineTo(dataSet.getEntryForIndex(bounds.max).getX(), fillMin);
        filled.close();
        trans.pathValueToPixel(filled);
        drawFilledPath(c, filled, dataSet.getFillColor(), dataSet.getFillAlpha());
    }

    protected void drawFilledPath(Canvas c, Path filledPath, int fillColor, int fillAlpha) {
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setColor((fillAlpha << 24) | (fillColor & 0xffffff));
        c.drawPath(filledPath, mRenderPaint);
    }
}
