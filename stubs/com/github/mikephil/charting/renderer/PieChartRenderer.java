// Stand-in for MPAndroidChart's PieChartRenderer (the library is not served here): draws the pie
// data set as a ring from the top, clockwise, each slice in its colour, with the hole in the hole
// colour, each slice's value text when the data set draws values, and the selected slice wider.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws the one pie data set as a ring of stroked arcs, each sized by its share of the absolute
 * total and starting at 270 degrees, whereas MPAndroidChart starts at the chart's rotation angle.
 */
public class PieChartRenderer extends DataRenderer {
    protected final PieChart mChart;
    private final RectF mOval = new RectF();

    public PieChartRenderer(PieChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        IPieDataSet set = mChart.getData().getDataSet();
        if (set.isVisible() && set.getEntryCount() > 0) {
            drawDataSet(c, set);
        }
    }

    protected void drawDataSet(Canvas c, IPieDataSet dataSet) {
        float total = 0f;
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            total += Math.abs(dataSet.getEntryForIndex(i).getValue());
        }
        if (total == 0f) {
            return;
        }
        // the selected slice is drawn this much wider, outwards
        float shift = Utils.convertDpToPixel(6f);
        Highlight highlight = mChart.getHighlighted();
        float radius = Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight()) / 2f - shift;
        float hole = radius * mChart.getHoleRadius() / 100f;
        float ringWidth = radius - hole;
        float cx = mViewPortHandler.getContentRect().centerX();
        float cy = mViewPortHandler.getContentRect().centerY();
        float mid = hole + ringWidth / 2f;
        mOval.set(cx - mid, cy - mid, cx + mid, cy + mid);
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(ringWidth);
        mRenderPaint.setStrokeCap(mChart.isDrawRoundedSlicesEnabled() ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        float angle = 270f;
        for (int i = 0; i < dataSet.getEntryCount(); i++) {
            PieEntry e = dataSet.getEntryForIndex(i);
            float sweep = Math.abs(e.getValue()) / total * 360f * mAnimator.getPhaseX();
            mRenderPaint.setColor(dataSet.getColor(i));
            if (highlight != null && (int) highlight.getX() == i) {
                RectF wide = new RectF(mOval);
                wide.inset(-shift / 2f, -shift / 2f);
                mRenderPaint.setStrokeWidth(ringWidth + shift);
                c.drawArc(wide, angle, sweep, false, mRenderPaint);
                mRenderPaint.setStrokeWidth(ringWidth);
            } else {
                c.drawArc(mOval, angle, sweep, false, mRenderPaint);
            }
            if (dataSet.isDrawValuesEnabled()) {
                double middle = Math.toRadians(angle + sweep / 2f);
                mValuePaint.setColor(dataSet.getValueTextColor());
                mValuePaint.setTextSize(dataSet.getValueTextSize());
                c.drawText(dataSet.getValueFormatter().getPieLabel(e.getValue(), e),
                        cx + (float) Math.cos(middle) * mid, cy + (float) Math.sin(middle) * mid, mValuePaint);
            }
            angle += sweep;
        }
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setColor(mChart.getHoleColor());
        if (hole > 0f && mChart.getHoleColor() != 0) {
            c.drawCircle(cx, cy, hole, mRenderPaint);
        }
    }
}
