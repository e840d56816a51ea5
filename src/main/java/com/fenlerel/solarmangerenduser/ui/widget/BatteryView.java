/*
 * Draws battery charge as 50 thin dashes around a circle, next to a looping animator.
 * setBatteryState halves its segment value into a count of filled dashes, picks colors, pauses or
 * resumes the animator by working state and requests a redraw. onDraw paints the filled dashes,
 * one boundary dash in currentColor and the rest in the not-charged color. The animator starts in
 * the constructor, is cancelled on detach and is started again on reattach.
 */
package com.fenlerel.solarmangerenduser.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.helion.R;

import app.widget.view.BatteryAnimatorListener;

/**
 * Displays the battery charge as a ring of segments, partly filled up.
 */
public class BatteryView extends View {

    public final RectF rect = new RectF();

    public Paint paint;

    public ValueAnimator anim;

    public int filledSegments;

    public int fillColor = Color.RED;

    public int currentColor;

    public boolean charging = false;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(1);

        // Produces integer values 0 to 2 over 2000 ms, restarting forever, and hands every frame
        // to a BatteryAnimatorListener holding this view.
        anim = ValueAnimator.ofInt(0, 2);

        anim.setDuration(2000L);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.RESTART);
        anim.addUpdateListener(new BatteryAnimatorListener(this));

        anim.start();
    }

    public final void resumeAnimator() {
        if (anim != null && anim.isPaused()) {
            anim.resume();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching cancels the animator, which leaves it stopped rather than paused, so a
        // reattached view must start it here.
        if (anim != null && !anim.isStarted()) {
            anim.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (anim != null) {
            anim.cancel();
        }
        super.onDetachedFromWindow();
    }

    public final void setBatteryState(int filledSegments, int batteryWorkingState, boolean charging) {
        this.charging = charging;
        // Positive and zero states only change fillColor and resume the animator; a negative state
        // sets currentColor and pauses the animator if it is running.
        if (batteryWorkingState > 0) {
            fillColor = Color.GREEN;
            resumeAnimator();
        } else if (batteryWorkingState == 0) {
            fillColor = Color.RED;
            resumeAnimator();
        } else {
            currentColor = (Oem.RAYO.isCurrent() || Oem.EZEE.isCurrent() || Oem.THREE_S.isCurrent() || Oem.RCT.isCurrent() || charging) ? getResources().getColor(R.color.battery_charged_color) : Color.WHITE;
            if (anim != null && anim.isRunning()) {
                anim.pause();
            }
        }

        // Integer halving: 73 gives 36, so dashes 0 to 35 take the filled color and dash 36 uses
        // currentColor.
        this.filledSegments = filledSegments / 2;

        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int dashWidth = (int) (1 * getResources().getDisplayMetrics().density);
        int dashHeight = (int) (5 * getResources().getDisplayMetrics().density);

        float left = (getMeasuredWidth() - dashWidth) / 2f;
        float top = 0;
        rect.set(left, top, left + dashWidth, top + dashHeight);

        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;

        for (int i = 0; i < 50; i++) {
            // Change color based on battery state
            if (i < filledSegments) {
                paint.setColor((Oem.EZEE.isCurrent() || Oem.THREE_S.isCurrent() || Oem.RCT.isCurrent() || Oem.CKW.isCurrent() || charging) ? getResources().getColor(R.color.battery_charged_color) : Color.WHITE);
            } else if (i == filledSegments) {
                paint.setColor(currentColor);
            } else {
                paint.setColor(getResources().getColor(R.color.battery_not_charged_color));
            }

            canvas.drawRect(rect, paint);
            // Turning 7.2 degrees about the center after each 1 dp by 5 dp dash spreads the 50
            // dashes over a full circle.
            canvas.rotate(360f / 50f, centerX, centerY);
        }
    }
}
