// Stand-in for MPAndroidChart's BarLineChartBase (the library is not served here): a chart with an
// x axis and left and right y axes, their grid, labels and limit lines, drawn plainly around the
// data. Both y axes show the left axis' range.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Transformer mLeftTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightTransformer = new Transformer(mViewPortHandler);
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mRightTransformer : mLeftTransformer;
    }

    /** Sets the axes' ranges from the data, where the caller fixed none. */
    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        calculateYAxes(false);
    }

    /**
     * Each y axis takes the range of the data sets drawn against it, widened to take in 0 when
     * withZero; an axis with no data sets takes the other's.
     */
    protected void calculateYAxes(boolean withZero) {
        float leftMin = mData.getYMin(YAxis.AxisDependency.LEFT);
        float leftMax = mData.getYMax(YAxis.AxisDependency.LEFT);
        float rightMin = mData.getYMin(YAxis.AxisDependency.RIGHT);
        float rightMax = mData.getYMax(YAxis.AxisDependency.RIGHT);
        if (Float.isNaN(leftMin)) {
            leftMin = Float.isNaN(rightMin) ? 0f : rightMin;
            leftMax = Float.isNaN(rightMax) ? 0f : rightMax;
        }
        if (Float.isNaN(rightMin)) {
            rightMin = leftMin;
            rightMax = leftMax;
        }
        if (withZero) {
            leftMin = Math.min(0f, leftMin);
            leftMax = Math.max(0f, leftMax);
            rightMin = Math.min(0f, rightMin);
            rightMax = Math.max(0f, rightMax);
        }
        mAxisLeft.calculate(leftMin, leftMax);
        mAxisRight.calculate(rightMin, rightMax);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        if (mData != null) {
            calcMinMax();
        }
    }

    private boolean showsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float padding = Utils.convertDpToPixel(8f);
        boolean xBottom = mXAxis.getPosition() != XAxis.XAxisPosition.TOP;
        float xLabels = showsLabels(mXAxis) ? mXAxis.getTextSize() * 1.5f : 0f;
        // The axes' ranges are read from the data again on every draw here, while the library
        // reads them in notifyDataSetChanged or while auto-scaling.
        calcMinMax();
        // The right margin is an estimate of three text sizes here, while the library measures the
        // right axis' widest label to size it.
        calculateOffsets(
                padding + (showsLabels(mAxisLeft) ? labelsWidth(mAxisLeft) + mAxisLeft.getTextSize() * 0.3f : 0f),
                padding + (xBottom ? 0f : xLabels),
                padding + (showsLabels(mAxisRight) ? mAxisRight.getTextSize() * 3f : 0f),
                padding + (xBottom ? xLabels : 0f));
        mLeftTransformer.prepareMatrix(mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum(),
                mAxisLeft.getAxisMinimum(), mAxisLeft.getAxisMaximum());
        mRightTransformer.prepareMatrix(mXAxis.getAxisMinimum(), mXAxis.getAxisMaximum(),
                mAxisRight.getAxisMinimum(), mAxisRight.getAxisMaximum());
        drawAxis(canvas, mXAxis, mLeftTransformer, true, xBottom);
        drawAxis(canvas, mAxisLeft, mLeftTransformer, false, true);
        drawAxis(canvas, mAxisRight, mRightTransformer, false, false);
        if (mXAxis.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas, mXAxis, true);
        }
        if (mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas, mAxisLeft, false);
        }
        getRenderer().drawData(canvas);
        if (!mXAxis.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas, mXAxis, true);
        }
        if (!mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            drawLimitLines(canvas, mAxisLeft, false);
        }
    }

    /** The width of an axis' widest label. */
    private float labelsWidth(AxisBase axis) {
        mAxisPaint.setTextSize(axis.getTextSize());
        float width = 0f;
        for (float value : labelValues(axis)) {
            width = Math.max(width, mAxisPaint.measureText(axis.getValueFormatter().getAxisLabel(value, axis)));
        }
        return width;
    }

    /** The values an axis labels, within its range. */
    private List<Float> labelValues(AxisBase axis) {
        List<Float> values = new ArrayList<>();
        int count = Math.max(2, axis.getLabelCount());
        float min = axis.getAxisMinimum();
        float max = axis.getAxisMaximum();
        float step = (max - min) / (count - 1);
        float from = min;
        if (!axis.isForceLabelsEnabled()) {
            // As the library: labels on the multiples of range / count rounded to one significant
            // digit, at least the granularity where it is enabled, a digit of 6 to 9 going up to 10.
            double interval = Utils.roundToNextSignificant((max - min) / count);
            interval = axis.isGranularityEnabled() ? Math.max(interval, axis.getGranularity()) : interval;
            double magnitude = Utils.roundToNextSignificant(Math.pow(10, (int) Math.log10(interval)));
            step = (float) ((int) (interval / magnitude) > 5 && Math.floor(10 * magnitude) != 0 ? Math.floor(10 * magnitude) : interval);
            from = (float) Math.ceil(min / step) * step;
        }
        // Centred labels sit halfway between two of those values; only those within the range show.
        float shift = axis.isCenterAxisLabelsEnabled() ? -step / 2f : 0f;
        for (int i = 0; step > 0 && from + i * step + shift <= max + step / 1000f; i++) {
            float value = from + i * step + shift;
            if (value < min - step / 1000f) {
                continue;
            }
            values.add(value);
        }
        return values;
    }

    /** Draws an axis' grid lines, axis line and labels; first is bottom for x and left for y. */
    private void drawAxis(Canvas canvas, AxisBase axis, Transformer transformer, boolean horizontal, boolean first) {
        if (!axis.isEnabled()) {
            return;
        }
        float left = mViewPortHandler.contentLeft();
        float right = mViewPortHandler.contentRight();
        float top = mViewPortHandler.contentTop();
        float bottom = mViewPortHandler.contentBottom();
        mAxisPaint.setTextSize(axis.getTextSize());
        mAxisPaint.setTextAlign(horizontal ? Paint.Align.CENTER : first ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (float value : labelValues(axis)) {
            float[] pt = horizontal ? new float[]{value, 0f} : new float[]{0f, value};
            transformer.pointValuesToPixel(pt);
            // Only the x axis and the left y axis draw grid lines here, while in the library an
            // enabled right axis with grid lines on draws its own as well.
            if (axis.isDrawGridLinesEnabled() && (first || horizontal)) {
                mAxisPaint.setColor(axis.getGridColor());
                if (horizontal) {
                    canvas.drawLine(pt[0], top, pt[0], bottom, mAxisPaint);
                } else {
                    canvas.drawLine(left, pt[1], right, pt[1], mAxisPaint);
                }
            }
            if (axis.isDrawLabelsEnabled()) {
                mAxisPaint.setColor(axis.getTextColor());
                String label = axis.getValueFormatter().getAxisLabel(value, axis);
                if (horizontal) {
                    canvas.drawText(label, pt[0], first ? bottom + axis.getTextSize() * 1.2f : top - axis.getTextSize() * 0.3f, mAxisPaint);
                } else {
                    float x = first ? left - axis.getTextSize() * 0.3f : right + axis.getTextSize() * 0.3f;
                    canvas.drawText(label, x, pt[1] + axis.getTextSize() / 3f, mAxisPaint);
                }
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            mAxisPaint.setColor(axis.getAxisLineColor());
            if (horizontal) {
                float y = first ? bottom : top;
                canvas.drawLine(left, y, right, y, mAxisPaint);
            } else {
                float x = first ? left : right;
                canvas.drawLine(x, top, x, bottom, mAxisPaint);
            }
        }
    }

    /**
     * Only the x axis' and the left axis' limit lines are drawn, and without labels, while the
     * library also draws the right axis' limit lines and each line's label.
     */
    private void drawLimitLines(Canvas canvas, AxisBase axis, boolean horizontal) {
        for (LimitLine line : axis.getLimitLines()) {
            float[] pt = horizontal ? new float[]{line.getLimit(), 0f} : new float[]{0f, line.getLimit()};
            mLeftTransformer.pointValuesToPixel(pt);
            mAxisPaint.setColor(line.getLineColor());
            mAxisPaint.setStrokeWidth(line.getLineWidth());
            if (horizontal) {
                canvas.drawLine(pt[0], mViewPortHandler.contentTop(), pt[0], mViewPortHandler.contentBottom(), mAxisPaint);
            } else {
                canvas.drawLine(mViewPortHandler.contentLeft(), pt[1], mViewPortHandler.contentRight(), pt[1], mAxisPaint);
            }
            mAxisPaint.setStrokeWidth(0f);
        }
    }
}
