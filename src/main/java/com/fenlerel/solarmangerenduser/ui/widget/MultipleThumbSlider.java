/*
 * Draws a horizontal track split by several draggable thumbs and lets the user drag each thumb
 * between its neighbours. Thumb positions live in thumbValues as percentages from 0 to 100 of the
 * track; minValue and maxValue only convert them into the numbers shown on labels and passed to
 * onValueChanged. configure replaces range, thumbs, segment colours and listener in one call.
 * onDraw reads the map to paint coloured segments, optional scale labels and the thumbs, while
 * onTouchEvent selects a thumb on touch down and rewrites its entry on each move.
 */
package com.fenlerel.solarmangerenduser.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.Pair;
import kotlin.Unit;

import com.fenlerel.solarmangerenduser.helion.R;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class MultipleThumbSlider extends View {

    /**
     * Maps a thumb index to its position as a percentage of the track. Drawing and dragging look
     * thumbs up by i, i-1 and i+1, so keys are expected to run from 0 to size-1 in insertion
     * order.
     */
    public final LinkedHashMap<Integer, Float> thumbValues = new LinkedHashMap();

    public final Paint thumbPaint;
    public final Paint labelPaint;
    public final Paint defaultTrackPaint;
    /**
     * Segment i, which ends at thumb i, uses entry i, and segments past the end of the list fall
     * back to defaultTrackPaint. The list holds red, yellow and green until configure replaces it.
     */
    public final ArrayList<Paint> trackPaints;
    public final float trackHeight = 16.0f;
    // Inset of the track ends; also used as the thumb radius.
    public final float horizontalPadding = 32.0f;

    /**
     * Key of the thumb being dragged, or -1 while no thumb is held.
     */
    public int selectedThumb = -1;
    /**
     * Smallest distance, in percent, kept between neighbouring thumbs while dragging.
     */
    public final float minGap = 1f;

    /**
     * Receives the thumb index and its position converted into the minValue..maxValue range,
     * truncated to an int.
     */
    public Function2<? super Integer, ? super Integer, Unit> onValueChanged;

    public int minValue = 0;
    public int maxValue = 100;
    public boolean showLabels = false;
    public int labelCount = 6;

    public MultipleThumbSlider(Context context, AttributeSet attrs) {
        super(context, attrs);

        Intrinsics.checkNotNullParameter(context, "context");

        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setColor(getResources().getColor(R.color.battery_settings_slider_thumb_color));

        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(getResources().getColor(R.color.battery_settings_slider_text_color));
        labelPaint.setTextSize(32f);
        labelPaint.setTextAlign(Paint.Align.CENTER);

        Paint redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        redPaint.setColor(-65536);
        Unit unit = Unit.INSTANCE;
        Paint yellowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        yellowPaint.setColor(-256);
        Paint greenPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        greenPaint.setColor(-16711936);
        trackPaints = new ArrayList<Paint>(Arrays.asList(new Paint[]{redPaint, yellowPaint, greenPaint}));
        defaultTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        defaultTrackPaint.setColor(getResources().getColor(R.color.battery_settings_slider_default_color));

        setWillNotDraw(false);
    }

    /**
     * Sets range, thumbs, track colours and listener. Bit 0x10 of {@code mask} turns the labels off;
     * bit 0x20 selects six labels, otherwise the label count is 0.
     */
    public static void configure(
            MultipleThumbSlider multipleThumbSlider,
            Pair valueRange,
            Map initialValues,
            List colors,
            Function2<? super Integer, ? super Integer, Unit> onThumbMoved, boolean showLabels,
            int mask
    ) {
        boolean labelsShown = (mask & 0x10) != 0 ? false : showLabels;
        int count = (mask & 0x20) != 0 ? 6 : 0;
        Intrinsics.checkNotNullParameter(onThumbMoved, "onThumbMoved");

        multipleThumbSlider.minValue = ((Number) valueRange.getFirst()).intValue();
        multipleThumbSlider.maxValue = ((Number) valueRange.getSecond()).intValue();
        multipleThumbSlider.showLabels = labelsShown;
        multipleThumbSlider.labelCount = count;
        // The map is cleared before copying so no thumbs from an earlier call remain; the copied
        // values are percentages, not range values.
        multipleThumbSlider.thumbValues.clear();
        multipleThumbSlider.thumbValues.putAll(initialValues);
        // The colour list replaces the track paints entirely, so an empty list leaves every
        // segment on the default paint.
        multipleThumbSlider.trackPaints.clear();
        Iterator it = colors.iterator();
        while (it.hasNext()) {
            int col = ((Number) it.next()).intValue();
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(col);
            multipleThumbSlider.trackPaints.add(paint);
        }
        multipleThumbSlider.onValueChanged = onThumbMoved;
        multipleThumbSlider.invalidate();
    }

    private final int getUsefulWidth() {
        // Leaves a 10 px strip at the right edge that the track never reaches.
        return getWidth() - 10;
    }

    /**
     * Maps thumb i's percentage onto the span between the two padded ends. Example: a width of
     * 1010 gives a useful width of 1000 and a span of 936, so 50% lands at 32 + 468 = 500.
     */
    public final float valueToX(int i) {
        return this.horizontalPadding + ((((float) getUsefulWidth()) - (2 * this.horizontalPadding)) * ((Number) this.thumbValues.get(i)).floatValue()) / 100.0f;
    }

    /**
     * Takes a percentage, not a range value, and does not call onValueChanged.
     */
    public final void setThumbValue(int i, float f) {
        this.thumbValues.put(i, Float.valueOf(f));
        invalidate();
    }

    /**
     * Returns the live map, so changes made through it reach the view but only appear after the
     * next invalidate.
     */
    public final Map<Integer, Float> getThumbsValues() {
        return this.thumbValues;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        int size = this.thumbValues.size();
        // Segment i runs from the previous thumb, or from the left edge for the first one, to
        // thumb i; it is centred vertically and its ends are rounded with half the track height as
        // the radius.
        for (int i = 0; i < size; i++) {
            float startX = i == 0 ? 0.0f : valueToX(i - 1);
            float endX = valueToX(i);
            Paint activePaint = this.defaultTrackPaint;
            if (i < this.trackPaints.size()) {
                activePaint = this.trackPaints.get(i);
            }
            float halfTrackHeight = this.trackHeight / 2.0f;
            float trackY = (((float) getHeight()) / 2.0f) - halfTrackHeight;
            canvas.drawRoundRect(startX, trackY, endX, (((float) getHeight()) / 2.0f) + halfTrackHeight, halfTrackHeight, halfTrackHeight, activePaint);
        }
        // The rest of the track, from the last thumb to the useful width, is always drawn with the
        // default paint; with no thumbs it starts at 0.
        float lastThumbX = this.thumbValues.isEmpty() ? 0.0f : valueToX(this.thumbValues.size() - 1);
        float halfTrackHeight = this.trackHeight / 2.0f;
        float lastTrackY = (((float) getHeight()) / 2.0f) - halfTrackHeight;
        canvas.drawRoundRect(lastThumbX, lastTrackY, (float) getUsefulWidth(), (((float) getHeight()) / 2.0f) + halfTrackHeight, halfTrackHeight, halfTrackHeight, this.defaultTrackPaint);
        if (showLabels) {
            // Labels are spaced evenly across the padded span. Example: labelCount 6 with range
            // 0..100 gives a step of one fifth of the span and the texts 0%, 20%, 40%, 60%, 80%
            // and 100%, drawn 80 px below the track.
            float step = (getUsefulWidth() - (2 * this.horizontalPadding)) / (labelCount - 1);
            float labelY = (((float) getHeight()) / 2.0f) + halfTrackHeight + 80f;

            for (int i = 0; i < labelCount; i++) {
                int value = this.minValue + ((this.maxValue - this.minValue) * i) / (labelCount - 1);
                canvas.drawText(value + "%", this.horizontalPadding + (i * step), labelY, this.labelPaint);
            }
        }
        // Thumbs are drawn last so they sit over the track. Each thumb's label converts its
        // percentage into the range and truncates it, so 50% of 10..60 shows 35%, placed 30 px
        // above the top of the circle.
        for (Number next : this.thumbValues.keySet()) {
            int key = next.intValue();
            float x = valueToX(key);
            canvas.drawCircle(x, ((float) getHeight()) / 2.0f, this.horizontalPadding, this.thumbPaint);

            canvas.drawText(((int) ((((Number) this.thumbValues.get(key)).floatValue() / 100f) * ((float) (this.maxValue - this.minValue)) + this.minValue)) + "%", x, (((float) getHeight()) / 2.0f) - this.horizontalPadding - 30f, this.labelPaint);
        }
    }

    // Down picks the thumb under the finger, move drags it between its neighbours, up releases it.
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        int action = motionEvent.getAction();
        float x = motionEvent.getX();
        float touchableWidth = (((float) getUsefulWidth()) - (2 * this.horizontalPadding));

        // Action codes 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE; other actions, and
        // moves while no thumb is held, go to the default handling.
        if (action != 0) {
            if (action != 1) {
                if (action != 2 || this.selectedThumb == -1) {
                    return super.onTouchEvent(motionEvent);
                }
                // Converts the finger x into a percentage of the padded span and clamps it to
                // 0..100.
                float newValue =
                        Math.max(0.0f, Math.min(100.0f, (x - this.horizontalPadding) * 100f / touchableWidth));
                // Clamps the thumb between its neighbours. Example: with thumbs at 20, 50 and 80,
                // dragging thumb 1 to 90 gives bounds of 21 and 79, so 79 is stored.
                float minVal = this.selectedThumb > 0 ? this.thumbValues.get(selectedThumb - 1) + this.minGap : 0.0f;
                float maxVal = this.selectedThumb < this.thumbValues.size() + -1 ? this.thumbValues.get(selectedThumb + 1) - this.minGap : 100.0f;
                thumbValues.put(this.selectedThumb, Float.valueOf(Math.max(minVal, Math.min(maxVal, newValue))));

                if (onValueChanged != null) {
                    // With a range of 0..200, a stored 79 is reported as 158.
                    float realValue = this.minValue + ((thumbValues.get(selectedThumb) / 100f) * ((float) (this.maxValue - this.minValue)));
                    int roundedValue = (int) realValue;
                    onValueChanged.invoke(selectedThumb, roundedValue);
                }
                invalidate();
                return true;
            } else {
                // Releasing only clears the selection; no final callback is sent.
                this.selectedThumb = -1;
                return true;
            }
        } else {
            // Picks the first thumb in map order whose centre lies within 64 px (twice the radius)
            // of the touch. Returning false when no thumb is hit means the rest of the gesture is
            // not delivered to this view.
            Set<Integer> keys = this.thumbValues.keySet();

            for (Integer intValue : keys) {
                if (Math.abs(x - valueToX(intValue)) < 2f * this.horizontalPadding) {
                    this.selectedThumb = intValue;
                    return true;
                }
            }
            return false;
        }
    }
}
