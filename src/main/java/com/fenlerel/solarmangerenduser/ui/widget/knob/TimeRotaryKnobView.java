/*
 * Rotates a knob image under the finger in the same way as a stepping knob, but derives value
 * directly from the absolute angle instead of stepping it. Each onScroll rotates the image, maps
 * the angle onto the range and collects clockwise votes in batches of 10. After ten scroll events
 * with no change of direction, it tells the listener the current direction rather than a value.
 * firstTry is cleared by the first scroll and can be set again only through setFirstTry.
 */
package com.fenlerel.solarmangerenduser.ui.widget.knob;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenlerel.solarmangerenduser.helion.R;

import androidx.core.view.GestureDetectorCompat;

import java.util.ArrayList;
import java.util.List;


public final class TimeRotaryKnobView extends RelativeLayout implements GestureDetector.OnGestureListener {

    public int minValue = 1;
    public int maxValue = 8;
    public int stepCount;
    public boolean wasClockwise = true;
    public boolean clockwise = true;
    public boolean lastClockwise = true;
    public final ArrayList<Boolean> directionHistory;
    public double lastSin;
    public final GestureDetectorCompat gestureHelper;
    public StateListener listener;
    public boolean firstTry = true;
    public int value=8;

    public TimeRotaryKnobView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        directionHistory = new ArrayList<>();
        // maxValue goes from its initializer 8 to 9 here, but the attribute read below always
        // overwrites it. The default of 8 applies when the attribute is absent.
        maxValue = 9;
        LayoutInflater.from(context).inflate(R.layout.energy_knob, this, true);

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RotaryKnobView, 0, 0);
        try {
            // Entry 3 sets the minimum and entry 2 the maximum. Entry 0 is read as the starting
            // value, which defaults to 0 and so replaces the field initializer 8.
            minValue = a.getInt(3, 0);
            maxValue = a.getInt(2, 8);
            value = a.getInt(0, 0);
            Drawable mKnobDrawable = a.getDrawable(1);
            ImageView knobImage = findViewById(R.id.knobImageView);
            knobImage.setImageDrawable(mKnobDrawable);
        } finally {
            a.recycle();
        }

        gestureHelper = new GestureDetectorCompat(context, this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureHelper.onTouchEvent(event) || super.onTouchEvent(event);
    }

    private void setKnobPosition(float rotate) {
        Matrix matrix = new Matrix();
        ImageView knobImage = findViewById(R.id.knobImageView);

        if (knobImage != null) {
            knobImage.setScaleType(ImageView.ScaleType.MATRIX);
        }

        float px = getWidth() / 2f;
        float py = getHeight() / 2f;
        matrix.postRotate(rotate, px, py);

        if (knobImage != null) {
            knobImage.setImageMatrix(matrix);
        }
    }

    public int getValue() {
        return value;
    }


    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        float width = (float) getWidth();
        float height = (float) getHeight();
        double x = (event2.getX() / width) - .5;
        // Normalises the touch around the view centre with up as positive, so the angle below runs
        // clockwise from the top and lies in (-180, 180].
        double y = 1 - (event2.getY() / height) - .5;

        float rotate = 90 - (float) Math.toDegrees(Math.atan2(y, x));
        if (rotate > 180) {
            rotate = rotate - 360;
        }

        double sin = Math.sin(Math.atan2(y, x));
        // The vote is clockwise when the sine rises on the left half or falls on the right half.
        // Three or more clockwise votes out of every 10 set clockwise to true.
        directionHistory.add((lastSin < sin && rotate < 0) || (lastSin > sin && rotate > 0));
        if (directionHistory.size() == 10) {
            int i = 0;
            for (Boolean b : directionHistory) {
                if (b) {
                    i++;
                }
            }

            clockwise = i >= 3;
            directionHistory.clear();
        }

        lastSin = sin;

        setKnobPosition(rotate);

        // Negative angles get 360 added, giving a clockwise angle from the top that is scaled by
        // maxValue/360, offset by minValue and truncated. With min 0 and max 8, 90° gives 2 and
        // -90° gives 270*8/360 = 6. Exactly 0° is not "> 0", so it gives 360*8/360 = 8, the
        // highest result.
        value = (int) ((rotate > 0 ? rotate * maxValue : (rotate + 360) * maxValue) / 360 + minValue);

        this.wasClockwise = clockwise;

        if (firstTry) {
            firstTry = false;
        }

        // Restarts the count when the decided direction flips. The listener is then called only
        // after ten more events in the new direction.
        if (lastClockwise != clockwise) {
            stepCount = 0;
        }

        if (listener != null) {
            // The check runs before the increment, so the first call comes on the eleventh scroll
            // and then on every tenth. With no listener the count passes 10 and never matches
            // again until a direction flip resets it.
            if (stepCount == 10) {
                listener.onClockwiseChanged(clockwise);
                stepCount = 0;
            }
        }
        stepCount++;

        lastClockwise = this.clockwise;

        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    public StateListener getListener() {
        return listener;
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    public boolean getFirstTry() {
        return firstTry;
    }

    public void setFirstTry(boolean firstTry) {
        this.firstTry = firstTry;
    }

    /**
     * Returns the live vote list, not a copy, so changes made by the caller affect the next
     * direction decision.
     */
    public List<Boolean> getList() {
        return directionHistory;
    }

    public interface StateListener {
        void onClockwiseChanged(boolean clockWise);
    }

    /**
     * Does not rotate the image or notify anyone. The next scroll replaces the value with one
     * derived from the angle.
     */
    public void setValue(int value){
        this.value=value;
    }
}
