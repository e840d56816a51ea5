/*
 * Range slider that, for the ABB OEM only, paints four vertical tick marks before the normal
 * slider drawing.
 */
package com.fenlerel.solarmangerenduser.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.fenlerel.solarmangerenduser.data.model.Oem;
import com.fenlerel.solarmangerenduser.helion.R;

import com.google.android.material.slider.RangeSlider;

public final class BiDirectionalRangeSliderWidget extends RangeSlider {
   @Override
   public final void onDraw(Canvas canvas) {
      // ABB draws four tick marks at 20 % steps behind the slider
      if (Oem.ABB.isCurrent()) {
         float width = (float)this.getWidth();
         float startX = (float)this.getPaddingLeft() + (float)40.0;
         // Ticks span an area inset 40 px from each padded edge; with width 500 and no padding
         // that is 40 to 460, so the first tick at 20 % lands at 124.
         float endX = width - (float)this.getPaddingRight() - (float)40.0;

         for (int tick = 1; tick < 5; ++tick) {
            float fraction = (float)(tick * 20) / (float)100.0;
            float x = fraction * (endX - startX) + startX;
            float centerY = (float)this.getHeight() / (float)2.0;
            Paint paint = new Paint();
            paint.setColor(this.getContext().getColor(R.color.slider_ticks));
            paint.setStrokeWidth((float)4.0);
            paint.setStyle(Paint.Style.STROKE);
            float halfLength = (float)30.0 / (float)2;
            canvas.drawLine(x, centerY - halfLength, x, centerY + halfLength, paint);
         }
      }

      // Calling super last lets the slider draw on top of the ticks.
      super.onDraw(canvas);
   }

   public BiDirectionalRangeSliderWidget(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
   }
}
