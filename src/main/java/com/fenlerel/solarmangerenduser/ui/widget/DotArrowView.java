/*
 * Draws a straight row of dots between two points on the view's edges, ending in a filled
 * triangular arrow head, and enlarges three neighbouring dots around highlightIndex. onSizeChanged
 * turns the chosen start and end edges and their coordinate factors into endpoints, a step count
 * and the first dot position; onDraw reads only those fields and highlightIndex. An endlessly
 * repeating ValueAnimator with a DotArrowAnimationListener runs from construction;
 * setAnimationDuration sets its period, and the attach and detach callbacks cancel and restart it.
 * Both paints share one colour, changed through setArrowColor.
 */
package com.fenlerel.solarmangerenduser.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.fenlerel.solarmangerenduser.helion.R;

import app.widget.view.DotArrowAnimationListener;

import helpers.ViewUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import enums.IntHasher;


/* Absicht: Hier wird ein View gezeichnet, das einen Pfeil anzeigt, welches sich bewegende Punkte beinhaltet.
Erklärung: Es wird die gesamte Strecke berechnet, die Anzahl an Punkten in diese Strecke passen und
 animiert werden, dann werden Punkte gemalt.
 */
public final class DotArrowView extends View {
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    /**
     * Position of the first dot, set in onSizeChanged; onDraw advances only a local copy of it, so
     * every frame starts from the same place.
     */
    public float currentX;
    public float currentY;
    public float arrowLength;
    /**
     * Number of whole dot pitches (two radii plus one spacing) that fit between start and end;
     * onDraw splits the path into this many steps and draws two fewer dots.
     */
    public int totalDotPathLength;
    public final float dotRadius;
    public final float dotSpacing;
    /**
     * Holds an element of IntHasher.range(4); onSizeChanged switches on its IntHasher.ordinal,
     * where 0 is the left edge, 1 the right, 2 the bottom and 3 the top.
     */
    public int startEdge;
    public int endEdge;
    public final Paint dotPaint;
    public final Paint arrowPaint;
    public final Path arrowPath;
    public final ValueAnimator animator;
    /**
     * Index of the middle enlarged dot; the starting -2 puts the three enlarged indexes at -3, -2
     * and -1, so no drawn dot matches.
     */
    public int highlightIndex;
    public final float normalRadius;
    public final int aheadDotAlpha;
    public final int pulseDotAlpha;
    public int arrowColor;
    /**
     * Fraction of the edge length where the start point sits, measured down a side edge or across
     * a top or bottom edge; 0.5 on the left edge of a 200 px tall view gives startY 100.
     */
    public final float coordFactorStart;
    public final float coordFactorEnd;

    public final void pauseAnimation() {
        this.animator.pause();
    }

    public final void resumeAnimation() {
        this.animator.resume();
    }

    // Only an animation that a detach cancelled runs again on the next attach; one that
    // setArrowState ended for an inactive arrow stays stopped.
    private boolean restartOnAttach;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.restartOnAttach) {
            this.restartOnAttach = false;
            this.animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // isStarted has to be read before cancel, because after cancel it reports false and the
        // animation would never restart.
        this.restartOnAttach = this.animator.isStarted();
        this.animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(@NotNull Canvas canvas) {
        super.onDraw(canvas);
        float currentDotX = this.currentX;
        float currentDotY = this.currentY;
        // The dots before, at and after highlightIndex grow by 1, 2 and 3 px with alpha 120, then
        // the average 187, then 255; every other dot uses alpha 120 and normalRadius.
        int tailIndex = this.highlightIndex - 1;
        int aheadIndex = this.highlightIndex + 1;
        // Fewer than three steps give a zero or negative count, so no dots are drawn, but the
        // arrow head still is.
        int loops = this.totalDotPathLength - 2;

        for (int i = 0; i < loops; ++i) {

            // Alpha is set for every circle because dotPaint is shared across iterations; only the
            // arrow head keeps the alpha of the colour itself.
            float radius;
            if (i == tailIndex) {
                dotPaint.setAlpha(pulseDotAlpha);
                radius = normalRadius + 1.0F;
            } else if (i == highlightIndex) {
                dotPaint.setAlpha((pulseDotAlpha + aheadDotAlpha) / 2);
                radius = normalRadius + 2.0F;
            } else if (i == aheadIndex) {
                dotPaint.setAlpha(aheadDotAlpha);
                radius = normalRadius + 3.0F;
            } else {
                dotPaint.setAlpha(pulseDotAlpha);
                radius = normalRadius;
            }

            canvas.drawCircle(currentDotX, currentDotY, radius, dotPaint);
            // Each step is the whole start-to-end vector divided by totalDotPathLength, not the
            // dot pitch, so the dots spread out to fill the full path.
            currentDotX += (endX - startX) / totalDotPathLength;
            currentDotY += (endY - startY) / totalDotPathLength;
        }

        arrowPath.rewind();

        float deltaX = (endX - startX) / totalDotPathLength;
        float deltaY = (endY - startY) / totalDotPathLength;

        // Half a step, used rotated by 90 degrees: (-offsetY, offsetX) is perpendicular to the
        // path, so the two base corners lie on either side of the point after the last dot.
        float offsetX = deltaX / 2f;
        float offsetY = deltaY / 2f;

        float midPointX = currentDotX + offsetY;
        float midPointY = currentDotY + offsetX;

        // Triangle corners are (x - offsetY, y + offsetX), (x + offsetY, y - offsetX) and a tip
        // one full step ahead; for a left-to-right step of 10 px they are (x, y+5), (x, y-5) and
        // (x+10, y).
        arrowPath.moveTo(currentDotX - offsetY, midPointY);

        arrowPath.lineTo(midPointX, currentDotY - offsetX);

        arrowPath.lineTo(currentDotX + (endX - startX) / totalDotPathLength, currentDotY + (endY - startY) / totalDotPathLength);

        arrowPath.lineTo(currentDotX - offsetY, midPointY);
        arrowPath.close();

        // The EVEN_ODD fill and the 3 px CornerPathEffect set in the constructor apply here and
        // round the triangle's corners.
        canvas.drawPath(arrowPath, arrowPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        //cursor start coordinate

        switch (IntHasher.ordinal(startEdge)) {
            // Side edges place the point at a fraction of the height, top and bottom edges at a
            // fraction of the width; an ordinal outside 0 to 3 leaves the earlier coordinates in
            // place.
            case 0:
                this.startX = 0.0F;
                this.startY = (float) this.getHeight() * coordFactorStart;
                break;
            case 1:
                this.startX = (float) this.getWidth();
                this.startY = (float) this.getHeight() * coordFactorStart;
                break;
            case 2:
                this.startY = (float) this.getHeight();
                this.startX = (float) this.getWidth() * coordFactorStart;
                break;
            case 3:
                this.startY = 0.0F;
                this.startX = (float) this.getWidth() * coordFactorStart;
                break;
        }

        //cursor end coordinate
        switch (IntHasher.ordinal(endEdge)) {
            case 0:
                this.endX = 0.0F;
                this.endY = (float) this.getHeight() * coordFactorEnd;
                break;
            case 1:
                this.endX = (float) this.getWidth();
                this.endY = (float) this.getHeight() * coordFactorEnd;
                break;
            case 2:
                this.endX = (float) this.getWidth() * coordFactorEnd;
                this.endY = (float) this.getHeight();
                break;
            case 3:
                this.endX = (float) this.getWidth() * coordFactorEnd;
                this.endY = 0.0F;
                break;
        }

        // Example with dotRadius 5 px and spacing 7.5 px, a pitch of 17.5: a length of 100 holds 5
        // whole pitches, so totalDotPathLength is 5; the dots span 5 × 17.5 − 7.5 = 80, and the
        // remaining 20 becomes arrowLength.
        float totalLength = (float) Math.sqrt((float) Math.pow(this.endX - this.startX, 2.0D) + (float) Math.pow(this.endY - this.startY, 2.0D));
        float horizontalDotPath;

        float totalDotPathLengthWithoutArrow = totalLength / (this.dotRadius * 2 + this.dotSpacing);
        this.totalDotPathLength = (int) totalDotPathLengthWithoutArrow;

        float dotsLength = (this.dotRadius * 2 + this.dotSpacing) * (int) totalDotPathLengthWithoutArrow;
        totalDotPathLengthWithoutArrow = (dotsLength - this.dotSpacing);

        // remaining length after the dots is used for the arrow head
        horizontalDotPath = totalLength - totalDotPathLengthWithoutArrow;
        // When the remainder is below one pitch, arrowLength becomes one pitch plus one radius,
        // 22.5 with the numbers above.
        if (horizontalDotPath < this.dotRadius * 2 + this.dotSpacing) {
            horizontalDotPath = this.dotRadius * 2 + this.dotSpacing + this.dotRadius;
        }

        this.arrowLength = horizontalDotPath;
        float initialDotPosByArrowLen;

        // The first dot is inset from the start edge by half of (arrowLength − radius), along the
        // axis perpendicular to that edge only; with arrowLength 20 and radius 5, a left-edge
        // start gives currentX 7.5.
        switch (IntHasher.ordinal(startEdge)) {
            case 0:
                initialDotPosByArrowLen = (arrowLength - this.dotRadius) * 0.5F;
                this.currentX = initialDotPosByArrowLen;
                this.currentY = this.startY;
                break;
            case 1:
                initialDotPosByArrowLen = this.startX - (arrowLength - this.dotRadius) * 0.5F;
                this.currentX = initialDotPosByArrowLen;
                this.currentY = this.startY;
                break;
            case 2:
                initialDotPosByArrowLen = this.startY - (arrowLength - this.dotRadius) * 0.5F;
                this.currentY = initialDotPosByArrowLen;
                this.currentX = this.startX;
                break;
            case 3:
                this.currentY = (arrowLength - this.dotRadius) * 0.5F;
                this.currentX = this.startX;
                break;
        }
    }

    public final void setAnimationDuration(double duration) {
        // Values from 0 to 1 map linearly from 800 ms down to 200 ms, so 0.5 gives 500 ms;
        // anything outside that range, or NaN, gives 800 ms.
        double durationMillis = (0.0D <= duration && duration <= 1.0D) ? (-600) * duration + 800 : 800.0;
        this.animator.setDuration((long) durationMillis);
    }

    public final void setArrowColor(int color) {
        this.arrowColor = color;
        this.dotPaint.setColor(this.arrowColor);
        this.arrowPaint.setColor(this.arrowColor);
        this.invalidate();
    }

    public DotArrowView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet, 0, 0);
        this.startEdge = 1;
        this.endEdge = 1;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        dotPaint = new Paint(1);
        this.dotPaint.setAlpha(120);
        this.dotPaint.setStyle(Paint.Style.FILL);
        this.arrowPaint = new Paint(1);
        this.arrowPaint.setStyle(Paint.Style.FILL);
        this.arrowPaint.setPathEffect(new CornerPathEffect(3.0F));
        this.arrowPath = new Path();
        this.arrowPath.setFillType(Path.FillType.EVEN_ODD);
        this.animator = new ValueAnimator();
        this.animator.setFloatValues(7f, 7f);
        this.animator.setInterpolator(new LinearInterpolator());
        // A repeat count of -1 is ValueAnimator.INFINITE, and repeat mode 1 is RESTART.
        this.animator.setRepeatCount(-1);
        this.animator.setRepeatMode(1);
        this.animator.addListener(new DotArrowAnimationListener(this));
        // The animator starts here, before the view is attached, and keeps the ValueAnimator
        // default duration until setAnimationDuration is called.
        this.animator.start();
        this.dotRadius = ViewUtils.dpToPx(2.5F, context);
        // Spacing is 1.5 radii, so the pitch between dot centres is 3.5 radii.
        this.dotSpacing = this.dotRadius * 1.5F;
        this.highlightIndex = -2;
        this.normalRadius = ViewUtils.dpToPx(2.0F, context);
        this.aheadDotAlpha = 255;
        this.pulseDotAlpha = 120;
        this.arrowColor = Color.DKGRAY;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.DotArrowView, 0, 0);
        // Attribute indexes into R.styleable.DotArrowView are 0 start edge, 1 end edge, 2 color, and 3
        // and 4 the edge factors. The stored value is compared with each edge's hash to recover
        // the edge.
        int localStartEdge = typedArray.getInt(0, 0);
        int[] edgeValues = IntHasher.range(4);
        int edgeCount = edgeValues.length;

        int index;
        for (index = 0; index < edgeCount; ++index) {
            int item = edgeValues[index];
            // The first element whose ordinal equals the stored attribute wins; if none matches,
            // startEdge keeps its preset value 1.
            if (IntHasher.ordinal(item) == localStartEdge) {
                startEdge = item;
                break;
            }
        }


        int localEndEdge = typedArray.getInt(1, 0);
        edgeValues = IntHasher.range(4);
        edgeCount = edgeValues.length;

        for (index = 0; index < edgeCount; ++index) {
            int item = edgeValues[index];
            if (IntHasher.ordinal(item) == localEndEdge) {
                endEdge = item;
                break;
            }
        }


        // Both factors default to 0, which puts each point at the top or left end of its edge.
        coordFactorStart = typedArray.getFloat(3, 0f);
        coordFactorEnd = typedArray.getFloat(4, 0f);
        // Applying the colour to both paints also replaces their alpha, including the 120 set on
        // dotPaint earlier.
        this.arrowColor = typedArray.getColor(2, Color.DKGRAY);
        this.dotPaint.setColor(this.arrowColor);
        this.arrowPaint.setColor(this.arrowColor);
        typedArray.recycle();
    }

}
