/*
 * Lays a gradient progress arc over the ring that the pie chart renderer has just drawn. The
 * constructor fixes the sweep and the colours. Each drawData pass works out the ring geometry
 * again from the current content area and hole radius, then strokes the arc along the middle
 * circle of the ring, so the arc stays aligned after a resize.
 */
package chart;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.renderer.PieChartRenderer;

/**
 * Draws the heat pump's ring: the slices as usual, then one arc from the top, clockwise, over the
 * given sweep angle, shaded from the first colour to the second.
 */
public final class HeatPumpChartRenderer extends PieChartRenderer {
    private final float sweepAngle;
    private final int[] colors;
    /**
     * This rectangle is reused on every draw and set again from the content rectangle each time.
     */
    private final RectF oval = new RectF();
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HeatPumpChartRenderer(PieChart chart, float sweepAngle, int[] colors) {
        super(chart, chart.getAnimator(), chart.getViewPortHandler());
        this.sweepAngle = sweepAngle;
        this.colors = colors;
        // With a stroke style, drawArc paints a band of strokeWidth centred on the oval rather
        // than a filled wedge.
        arcPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void drawData(Canvas c) {
        super.drawData(c);
        float radius = Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight()) / 2f;
        // The hole radius is a percentage. For radius 100 and hole 75, the ring is 100 - 75 = 25
        // wide.
        float ringWidth = radius - radius * mChart.getHoleRadius() / 100f;
        // The middle circle in that example has radius 100 - 12.5 = 87.5, so a stroke 25 wide
        // covers 75 to 100.
        float middle = radius - ringWidth / 2f;
        float cx = mViewPortHandler.getContentRect().centerX();
        float cy = mViewPortHandler.getContentRect().centerY();
        oval.set(cx - middle, cy - middle, cx + middle, cy + middle);
        SweepGradient gradient = new SweepGradient(cx, cy, colors, null);
        Matrix rotation = new Matrix();
        // A SweepGradient starts at three o'clock. Turning it by -90 degrees puts the first colour
        // at the top, where the arc starts.
        rotation.setRotate(-90f, cx, cy);
        gradient.setLocalMatrix(rotation);
        arcPaint.setShader(gradient);
        arcPaint.setStrokeWidth(ringWidth);
        // The sweep is scaled by the animation phase, from 0 to 1, so the arc grows during
        // animateY.
        c.drawArc(oval, -90f, sweepAngle * mAnimator.getPhaseY(), false, arcPaint);
    }
}
