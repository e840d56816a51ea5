/*
 * Draws one filled, anti-aliased circle whose color is set by int or by parsed string;
 * onSizeChanged caches the size that onDraw uses.
 */
package com.fenlerel.solarmangerenduser.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleView extends View {

    public int width;
    public int height;

    public Paint paint;

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The radius is half the width, so a view shorter than it is wide clips the top and
        // bottom; before the first size change both sizes are 0 and nothing shows.
        canvas.drawCircle(width / 2f, height / 2f, width / 2f, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        width = w;
        height = h;
    }

    public void setColor(int color) {
        paint.setColor(color);

        invalidate();
    }

    public void setColor(String color) {
        int convertedColor = Color.TRANSPARENT;

        try {
            // Any string Color.parseColor rejects leaves the color transparent, so a bad value
            // hides the circle instead of failing.
            convertedColor = Color.parseColor(color);
        } catch (Exception ex) {
            // do nothing, transparent is fallback
        }

        paint.setColor(convertedColor);

        invalidate();
    }
}
