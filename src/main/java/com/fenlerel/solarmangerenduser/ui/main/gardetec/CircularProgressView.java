/*
 * Draws a ring-shaped progress indicator: a full background circle with a progress arc painted
 * over it, both starting at the top. Setters store colours, stroke width, cap style and the
 * progress angle, then call invalidate. onDraw recomputes the square size and arc bounds from the
 * measured view before every paint.
 */
package com.fenlerel.solarmangerenduser.ui.main.gardetec;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

public final class CircularProgressView extends View {
    public final Paint progressPaint;
    public final Paint backgroundPaint;
    public final RectF arcBounds;
    /**
     * -90 degrees puts the start at twelve o'clock, since Canvas angles begin at three o'clock and
     * grow clockwise.
     */
    public final float startAngle = -90f;
    public final float sweepAngle = 360f;
    public float progressAngle;
    public float size;

    public final int maxProgress = 100;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        arcBounds = new RectF();
    }

    /**
     * Centres a square of side size in the view and insets it by the full stroke width on each
     * side; a 200 by 300 view with a 20 px stroke gives left 20, top 70, right 180, bottom 230.
     */
    public final void updateArcBounds() {
        float centerX = getMeasuredWidth() / 2f;
        float centerY = getMeasuredHeight() / 2f;
        float radius = size / 2f;
        float strokeWidth = backgroundPaint.getStrokeWidth();
        arcBounds.set(centerX - radius + strokeWidth,
                centerY - radius + strokeWidth,
                centerX + radius - strokeWidth,
                centerY + radius - strokeWidth);
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        updateArcBounds();
        // The background ring is drawn first so the progress arc covers it.
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, backgroundPaint);
        canvas.drawArc(arcBounds, startAngle, progressAngle, false, progressPaint);
    }

    public final void setProgress(float progress) {
        // Maps 0 to maxProgress onto 0 to 360 degrees at 3.6 degrees per unit, so 25 becomes 90, a
        // quarter ring.
        progressAngle = (sweepAngle / maxProgress) * progress;
        invalidate();
    }

    public final void setProgressBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        invalidate();
    }

    public final void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public final void setProgressWidth(float width) {
        progressPaint.setStrokeWidth(width);
        backgroundPaint.setStrokeWidth(width);
        updateArcBounds();
        invalidate();
    }

    public final void setRounded(boolean isRounded) {
        progressPaint.setStrokeCap(isRounded ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        invalidate();
    }
}
