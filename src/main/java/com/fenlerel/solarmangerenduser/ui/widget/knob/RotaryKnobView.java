/*
 * Turns drag gestures into a rotation of the knob image and, on every fifth scroll event, a
 * one-unit step of an integer value kept between minValue and maxValue. Touches go through
 * GestureDetectorCompat to onScroll. onScroll works out the finger's angle around the view centre,
 * rotates the image to that angle, and adds a clockwise vote to directionHistory. The value is
 * stepped in the direction that the votes last decided. Stepping happens only while a listener is
 * set, and the listener is told each new value.
 */
package com.fenlerel.solarmangerenduser.ui.widget.knob;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenlerel.solarmangerenduser.helion.R;

import androidx.core.view.GestureDetectorCompat;

import java.util.ArrayList;


public final class RotaryKnobView extends RelativeLayout implements GestureDetector.OnGestureListener {
	/**
	 * Holds one clockwise vote per scroll event. onScroll evaluates the list and clears it each
	 * time it reaches 10 entries.
	 */
	public final ArrayList<Boolean> directionHistory;
	public final GestureDetectorCompat gestureHelper;
	public ValueListener listener;
	/**
	 * Sine of the previous touch angle. It starts at 0, so the first vote of a gesture compares
	 * against 0.
	 */
	public double lastSin;
	public int maxValue;
	public int minValue;
	public boolean clockwise;
	public int tickCount;
	public int value;

	public RotaryKnobView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		this.maxValue = 100;
		this.minValue = 1;
		this.directionHistory = new ArrayList<>();
		this.clockwise = true;
		this.value = 20;
		LayoutInflater.from(context).inflate(R.layout.energy_knob, this, true);
		TypedArray attributes =
				context.getTheme().obtainStyledAttributes(attrs, R.styleable.RotaryKnobView, 0, 0);
		try {
			// Styleable entries are read by position: 3 is the minimum (default 1), 2 is the
			// maximum (default 100) and 1 is the knob drawable. Index 0 is not read here, so value
			// keeps its initial 20.
			this.minValue = attributes.getInt(3, 1);
			this.maxValue = attributes.getInt(2, 100);
			Drawable drawable = attributes.getDrawable(1);
			ImageView imageView = (ImageView) this.findViewById(R.id.knobImageView);
			imageView.setImageDrawable(drawable);
		} finally {
			// Recycling in finally returns the TypedArray even if the view lookup or cast above
			// throws.
			attributes.recycle();
		}
		this.gestureHelper = new GestureDetectorCompat(context, this);
	}

	private void setKnobPosition(float degreeZ) {
		Matrix matrix = new Matrix();
		// A new Matrix is built on each call, so the rotation is absolute, not added to the
		// previous one. The pivot is the view centre.
		float halfWidth = (float) this.getWidth() / (float) 2;
		float halfHeight = (float) this.getHeight() / (float) 2;
		matrix.postRotate(degreeZ, halfWidth, halfHeight);
		ImageView imageView = (ImageView) this.findViewById(R.id.knobImageView);
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setImageMatrix(matrix);
	}

	public final ValueListener getListener() {
		return this.listener;
	}

	public final int getValue() {
		return this.value;
	}

	@Override
	public final boolean onDown(MotionEvent event) {
		return true;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public final void onLongPress(MotionEvent e) {
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		float x = e2.getX();
		float y = e2.getY();
		// Maps the touch to a range of -0.5 to 0.5 around the centre, with y flipped so up is
		// positive. The angle is then measured clockwise from the top. Top centre gives atan2 90°
		// and angle 0, the right edge 90, the bottom 180, and the left edge 90-180 = -90.
		double xC = x / this.getWidth() - 0.5D;
		double yC = 1 - y / this.getHeight() - 0.5D;
		float angleDegree = (float) 90 - (float) Math.toDegrees(Math.atan2(yC, xC));
		// Folds angles past 180 into the negative range, so the result lies in (-180, 180]. For
		// example, 190 becomes -170.
		if (angleDegree > (float) 180) {
			angleDegree -= (float) 360;
		}

		double sin = Math.sin(Math.atan2(yC, xC));
		// A step counts as clockwise when the sine rises on the left half (angle < 0) or falls on
		// the right half (angle > 0). Moving from the top towards the right lowers atan2 from 90°
		// towards 0°, so the sine falls.
		boolean clockwiseStep = lastSin < sin && angleDegree < 0.0F || lastSin > sin && angleDegree > 0.0F;
		this.directionHistory.add(clockwiseStep);
		// Every 10 samples the direction is decided: at least 3 matching steps count as clockwise
		if (this.directionHistory.size() == 10) {
			int clockwiseCount = 0;
			for (Boolean step : this.directionHistory) {
				if (step) {
					clockwiseCount++;
				}
			}

			this.clockwise = clockwiseCount >= 3;
			this.directionHistory.clear();
		}

		this.lastSin = sin;
		this.setKnobPosition(angleDegree);
		++this.tickCount;
		// The counter resets every fifth event even when nothing changes, such as at a limit or
		// with no listener. A step is therefore never carried over to later events.
		if (this.tickCount == 5) {
			if (this.clockwise && this.value < this.maxValue) {
				ValueListener valueListener = this.listener;
				if (valueListener != null) {
					int increased = this.value + 1;
					this.value = increased;
					valueListener.onValueChanged(increased);
				}
			} else if (!this.clockwise && this.value > this.minValue) {
				ValueListener valueListener = this.listener;
				if (valueListener != null) {
					int decreased = this.value - 1;
					this.value = decreased;
					valueListener.onValueChanged(decreased);
				}
			}

			this.tickCount = 0;
		}

		this.performHapticFeedback(1);
		return true;
	}

	@Override
	public final void onShowPress(MotionEvent e) {
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// onDown returns true, so the detector claims the down event. That is what lets it go on
		// to report scrolls.
		return this.gestureHelper.onTouchEvent(event) ? true : super.onTouchEvent(event);
	}

	public final void setListener(ValueListener listener) {
		this.listener = listener;
	}

	/**
	 * Sets the value with no clamping to min/max, no listener call and no image rotation.
	 */
	public final void setValue(int value) {
		this.value = value;
	}

	public interface ValueListener {
		void onValueChanged(int value);
	}
}
